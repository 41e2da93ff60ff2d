/*
 * Fixes the ResponseParser result type to a single NotesDetailEntity that the type argument
 * declares as nullable.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.notes.NotesDetailEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetNotesDetailInlinedAsResponse1 : ResponseParser<NotesDetailEntity?>()
