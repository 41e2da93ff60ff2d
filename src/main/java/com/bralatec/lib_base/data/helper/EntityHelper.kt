/*
 * Splits a keyword string on full-width or ASCII commas and semicolons into a flat list of
 * trimmed, non-empty keywords. extractKeywords starts an empty list and calls
 * extractKeywordsRecursive. That method splits on one separator at a time and recurses into any
 * piece that still holds another separator. Empty input or input made only of separators gives an
 * empty list.
 */
package com.bralatec.lib_base.data.helper

import kotlin.jvm.JvmStatic

class EntityHelper {

    companion object {

        private fun isContainSplitChar(text: String) : Boolean {
            return text.contains("；") || text.contains("，") || text.contains(",") || text.contains(";")
        }

        /**
         * 按分隔符分割多个文本
         */
        private fun splitChars(text: String): List<String> {
            // Only the first separator found is used, checked in this order: full-width semicolon,
            // full-width comma, comma, semicolon. The others are left for the recursive pass.
            return when {
                text.contains("；") -> text.split("；")
                text.contains("，") -> text.split("，")
                text.contains(",") -> text.split(",")
                text.contains(";") -> text.split(";")
                else -> arrayListOf(text)
            }
        }

        @JvmStatic
        fun extractKeywordsRecursive(
            textInput: String,
            container: MutableList<String>,
            isDeep: Boolean = false
        ) {
            var containDeep = false
            val text = if (!isDeep) textInput.trim() else textInput

            // Pieces are trimmed and empty ones dropped, so ",," yields nothing.
            val result = when {
                isContainSplitChar(text) -> {
                    containDeep = true
                    splitChars(text)
                }
                else -> {
                    containDeep = false
                    arrayListOf(text)
                }
            }.map { it.trim() }.filter { it.isNotEmpty() }

            if (!isDeep) {
                // Example: "a，b;c" splits on the full-width comma into "a" and "b;c". "a" is
                // added, and "b;c" recurses and adds "b" and "c", giving [a, b, c].
                result.forEach { itemText ->
                    if (isContainSplitChar(itemText)) {
                        extractKeywordsRecursive(itemText, container, true)
                    } else {
                        container.add(itemText)
                    }
                }
            } else {
                if (containDeep) {
                    result.forEach {itemText ->
                        if (isContainSplitChar(itemText)) {
                            extractKeywordsRecursive(itemText, container, true)
                        } else {
                            container.add(itemText)
                        }
                    }
                } else {
                    container.addAll(result)
                }
            }
        }

        @JvmStatic
        fun extractKeywords(text: String) : List<String> {
            val container = ArrayList<String>()
            extractKeywordsRecursive(text, container, false)
            return container
        }
    }
}
