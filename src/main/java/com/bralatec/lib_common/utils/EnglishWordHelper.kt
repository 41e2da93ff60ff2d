/*
 * Turns word objects behind WordInterface into display strings: the head word, a joined meaning,
 * and labelled US and UK phonetics. Each WordInterface overload branches on the two entity kinds.
 * EnglishWordEntity values are read from the nested content?.word?.content chain, and
 * SimpleEnglishWordEntity values come from flat fields. A null word or any other type falls back
 * to "" or to a fallback the caller passes in. Meaning lists go through one formatter that
 * prefixes each entry's part of speech and joins entries with newlines or full-width semicolons.
 * The phonetic overloads return "" when there is no phonetic, so callers can test for emptiness
 * and hide views.
 */
package com.bralatec.lib_common.utils

import android.text.TextUtils
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.SimpleEnglishWordEntity
import com.bralatec.lib_base.bean.study.WordDetailTransEntity
import com.bralatec.lib_base.bean.study.WordInterface

class EnglishWordHelperKt {
    companion object {
        /**
         * 获取单词或短语原型
         */
        @JvmStatic
        fun getEnglishWord(word: WordInterface): String {
            if (word is EnglishWordEntity) {
                // A null headWord or word becomes "", so the result is never null.
                return word.headWord ?: ""
            } else if (word is SimpleEnglishWordEntity) {
                return word.word ?: ""
            }

            return ""
        }

        /**
         * Accepts a null word; when it is null or neither entity kind, wordString is returned
         * instead, e.g. getEnglishWord(null, "apple") gives "apple".
         */
        @JvmStatic
        fun getEnglishWord(word: WordInterface?, wordString:String? = null) : String {
            if (word is EnglishWordEntity) {
                return word.headWord ?: ""
            } else if (word is SimpleEnglishWordEntity) {
                return word.word ?: ""
            }

            return wordString ?: ""
        }

        @JvmStatic
        fun getEnglishWordMeaning(word: EnglishWordEntity, breakLine: Boolean): String {
            // A null at any level of content.word.content.trans passes null to the list formatter,
            // which returns "".
            return getEnglishWordMeaning(word.content?.word?.content?.trans, breakLine)
        }

        /**
         * wordMeaningString is used only for a null or unknown word type; a
         * SimpleEnglishWordEntity with a null meaning yields "", not the fallback. breakLine only
         * affects EnglishWordEntity, because simple meanings are returned as stored.
         */
        @JvmStatic
        fun getEnglishWordMeaning(word: WordInterface?, wordMeaningString:String? = null, breakLine: Boolean): String {
            if (word is EnglishWordEntity) {
                // The smart cast makes this call resolve to the EnglishWordEntity overload, so it
                // does not recurse into this method.
                return getEnglishWordMeaning(word, breakLine)
            } else if (word is SimpleEnglishWordEntity) {
                return word.meaning ?: ""
            }

            return wordMeaningString ?: ""
        }

        /**
         * 获取单词或短语含义
         */
        @JvmStatic
        fun getEnglishWordMeaning(word:WordInterface?, breakLine:Boolean) : String {
            if (word is EnglishWordEntity) {
                return getEnglishWordMeaning(word, breakLine)
            } else if (word is SimpleEnglishWordEntity) {
                return word.meaning ?: ""
            }

            return ""
        }

        /**
         * 获取单词或短语含义
         */
        @JvmStatic
        fun getEnglishWordMeaning(trans: List<WordDetailTransEntity>?): String {
            // Defaults to the single-line, semicolon-joined form.
            return getEnglishWordMeaning(trans, false)
        }

        /**
         * 获取单词或短语含义
         */
        @JvmStatic
        fun getEnglishWordMeaning(trans: List<WordDetailTransEntity>?, breakLine : Boolean): String {
            // A null or empty list returns "" before any building starts.
            if (trans == null || trans.isEmpty()) return ""
            val sentenceBuilder = StringBuilder()

            for (cnWord in trans.indices) {
                val word = trans[cnWord]
                // The part of speech is prefixed as "pos. " only when it is non-empty; an entry
                // without one starts directly with its translation.
                if (!TextUtils.isEmpty(word.pos)) {
                    sentenceBuilder.append(word.pos)
                    sentenceBuilder.append(". ")
                }

                if (breakLine){
                    // Each translation is trimmed and loses one trailing full-width semicolon, so
                    // separators already stored in the data are not doubled.
                    sentenceBuilder.append(word.tranCn.trim().removeSuffix("；"))
                    // A newline goes between entries and never after the last, e.g. [pos "n",
                    // tranCn "A；"] and [pos "v", tranCn "B"] give "n. A\nv. B".
                    if (cnWord != trans.size -1 && trans.size > 1){
                        sentenceBuilder.append("\n")
                    }
                } else {
                    // The three branches together put a full-width semicolon after every entry
                    // except the last, so the same two-entry list gives "n. A；v. B", and a single
                    // entry gets no separator.
                    if (cnWord == 0) {
                        if (trans.size == 1) {
                            sentenceBuilder.append(word.tranCn.trim().removeSuffix("；"))
                        } else {
                            sentenceBuilder.append(word.tranCn.trim().removeSuffix("；") + "；")
                        }
                    } else if (cnWord < trans.size - 1) {
                        sentenceBuilder.append(word.tranCn.trim().removeSuffix("；") + "；")
                    } else {
                        sentenceBuilder.append(word.tranCn.trim().removeSuffix("；"))
                    }
                }
            }

            return sentenceBuilder.toString()
        }

        /**
         * 获取美式音标
         */
        @JvmStatic
        fun getWordPhoneticsUs(word: EnglishWordEntity): String {
            // Missing nested levels give null, which the String? overload turns into "".
            return getWordPhoneticsUs(word.content?.word?.content?.usphone)
        }

        /**
         * 获取英式音标
         */
        @JvmStatic
        fun getWordPhoneticsUk(word: EnglishWordEntity): String {
            return getWordPhoneticsUk(word.content?.word?.content?.ukphone)
        }

        /**
         * 获取美式音标
         */
        @JvmStatic
        fun getWordPhoneticsUs(word: WordInterface): String {
            if (word is EnglishWordEntity) {
                // The smart cast routes this call to the EnglishWordEntity overload, which reads
                // usphone from nested content.
                return getWordPhoneticsUs(word)
            } else if (word is SimpleEnglishWordEntity) {
                // Simple entities use the same "美 [...]" format as the String? overload, and an
                // empty phonetic still yields "".
                if (TextUtils.isEmpty(word.phoneticsUs))return "";
                return "美 [" + word.phoneticsUs + "]"
            }

            return ""
        }

        @JvmStatic
        fun getWordPhoneticsUk(word:WordInterface) : String{
            if (word is EnglishWordEntity) {
                // The smart cast routes this call to the EnglishWordEntity overload, which reads
                // ukphone from nested content.
                return getWordPhoneticsUk(word)
            } else if (word is SimpleEnglishWordEntity) {
                if (TextUtils.isEmpty(word.phoneticsUk))return "";
                return "英 [" + word.phoneticsUk + "]"
            }

            return ""
        }

        /**
         * 获取美式音标
         */
        @JvmStatic
        fun getWordPhoneticsUs(original: String?): String {
            // Null or empty input yields "" so callers can hide phonetic views; otherwise, for
            // example, "ə'pæl" becomes "美 [ə'pæl]".
            if (TextUtils.isEmpty(original)) return ""
            return "美 [$original]"
        }

        /**
         * 获取英式音标
         */
        @JvmStatic
        fun getWordPhoneticsUk(original: String?): String {
            if (TextUtils.isEmpty(original)) return ""
            return "英 [$original]"
        }
    }
}
