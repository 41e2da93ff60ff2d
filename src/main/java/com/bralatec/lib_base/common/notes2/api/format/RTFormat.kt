package com.bralatec.lib_base.common.notes2.api.format

/**
 * The formats rich text is held in: HTML for storage and upload, SPANNED for the editor.
 */
abstract class RTFormat {

    class Html : RTFormat() {
        companion object {
            @JvmStatic
            val HTML: Html
                get() = RTFormat.HTML
        }
    }

    class Spanned : RTFormat()

    companion object {
        @JvmField
        val HTML = Html()

        @JvmField
        val SPANNED = Spanned()
    }
}
