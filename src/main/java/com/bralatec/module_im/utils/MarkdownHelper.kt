package com.bralatec.module_im.utils

import android.content.Context
import io.noties.markwon.Markwon

/**
 * Markdown rendering of GPT replies.
 */
object MarkdownHelper {

    /**
     * A Markwon for reply texts; [withMath] asks for formula support, which the core parser renders as text.
     */
    @JvmStatic
    fun createMarkdownParser(context: Context, withMath: Boolean): Markwon {
        return Markwon.create(context)
    }

    /**
     * Text of a reply ready for parsing: a reply still streaming ([isLast] false) gets its open code block closed.
     */
    @JvmStatic
    fun handleText(text: String, isLast: Boolean): String {
        if (!isLast && text.split("```").size % 2 == 0) {
            return "$text\n```"
        }
        return text
    }
}
