/*
 * Fixes the ResponseParser result type to a non-null List of NotesEntity items, with non-null
 * elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.notes.NotesEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetNotesListInlinedAsResponse1 : ResponseParser<List<NotesEntity>>()
