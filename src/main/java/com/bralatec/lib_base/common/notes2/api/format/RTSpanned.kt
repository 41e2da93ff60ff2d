package com.bralatec.lib_base.common.notes2.api.format

import android.text.Spanned

/**
 * Rich text as the editor holds it.
 */
class RTSpanned(val format: RTFormat.Spanned, val text: Spanned)
