/*
 * Binds English word data to Android views: a star icon and label for the like flag, plus the
 * word, phonetics and meaning text fields. Like-status updates are posted to the ImageView's queue
 * and run later on the UI thread, while the populate methods set views immediately on the calling
 * thread. All text comes from EnglishWordHelperKt. An empty phonetic string hides both the
 * TextView and its matching ImageView, and any null view argument is skipped. For word types other
 * than the two entity kinds, the like-status methods leave the views unchanged.
 */
package com.bralatec.lib_common.utils

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.SimpleEnglishWordEntity
import com.bralatec.lib_base.bean.study.WordInterface
import com.bralatec.lib_common.R
import kotlin.jvm.JvmStatic

class EnglishWordUiHelper {
    companion object {
        @JvmStatic
        fun updateWordLikeStatus(word:WordInterface, iv:ImageView) {
            // Because the work is posted, isLike is read when the runnable runs, not when this
            // method is called, so the icon shows the flag's value at that later moment.
            iv.post {
                // A WordInterface of any other type matches neither branch, so the previous icon
                // stays.
                if (word is EnglishWordEntity) {
                    if (word.isLike) {
                        iv.setImageResource(R.mipmap.common_star_yellow)
                    } else {
                        iv.setImageResource(R.mipmap.common_star_black_line)
                    }
                } else if (word is SimpleEnglishWordEntity) {
                    if (word.isLike) {
                        iv.setImageResource(R.mipmap.common_star_yellow)
                    } else {
                        iv.setImageResource(R.mipmap.common_star_black_line)
                    }
                }
            }
        }

        /**
         * 标记待强化图标更新
         */
        @JvmStatic
        fun updateWordLikeStatus(word:WordInterface, iv: ImageView, tv: TextView){
            // The icon and the label switch together inside one posted runnable, so a liked word
            // shows the yellow star with the cancel label and an unliked one shows the outline
            // star with the add label.
            iv.post{
                if (word is EnglishWordEntity) {
                    if (word.isLike) {
                        iv.setImageResource(R.mipmap.common_star_yellow)
                        tv.text = "取消待强化"
                    } else {
                        iv.setImageResource(R.mipmap.common_star_black_line)
                        tv.text = "加入待强化"
                    }
                } else if (word is SimpleEnglishWordEntity){
                    if (word.isLike){
                        iv.setImageResource(R.mipmap.common_star_yellow)
                        tv.text = "取消待强化"
                    } else {
                        iv.setImageResource(R.mipmap.common_star_black_line)
                        tv.text = "加入待强化"
                    }
                }
            }
        }

        @JvmStatic
        fun populateWordFields(word: EnglishWordEntity, tvWord: TextView?, tvPhoneticUs:TextView?, tvPhoneticUk: TextView?, tvMeaning: TextView?,  ivPhoneticUs: ImageView?, ivPhoneticUk: ImageView?) {
            // headWord is assigned as is, and it may be null, whereas the WordInterface overload
            // goes through getEnglishWord and always yields a string.
            tvWord?.text = word.headWord
            val usPhone = EnglishWordHelperKt.getWordPhoneticsUs(word)
            // The text and its icon are hidden or shown together, so the icon never appears
            // without a phonetic.
            if (TextUtils.isEmpty(usPhone)) {
                tvPhoneticUs?.visibility = View.GONE
                ivPhoneticUs?.visibility = View.GONE
            } else {
                // VISIBLE is set explicitly because an earlier call for another word may have
                // hidden these same views.
                tvPhoneticUs?.visibility = View.VISIBLE
                tvPhoneticUs?.text = usPhone
                ivPhoneticUs?.visibility = View.VISIBLE
            }

            val ukPhone = EnglishWordHelperKt.getWordPhoneticsUk(word)
            if (TextUtils.isEmpty(ukPhone)) {
                tvPhoneticUk?.visibility = View.GONE
                ivPhoneticUk?.visibility = View.GONE
            } else {
                tvPhoneticUk?.visibility = View.VISIBLE
                tvPhoneticUk?.text = ukPhone
                ivPhoneticUk?.visibility = View.VISIBLE
            }

            // Passing true puts each translation of the entity on its own line.
            tvMeaning?.text = EnglishWordHelperKt.getEnglishWordMeaning(word, true)
        }

        /**
         * Accepts either entity kind; the phonetics and meaning come from the WordInterface
         * overloads, so a SimpleEnglishWordEntity shows its stored meaning unchanged.
         */
        @JvmStatic
        fun populateWordFields(word: WordInterface, tvWord: TextView?, tvPhoneticUs:TextView?, tvPhoneticUk: TextView?, tvMeaning: TextView?,  ivPhoneticUs: ImageView?, ivPhoneticUk: ImageView?) {
            tvWord?.text = EnglishWordHelperKt.getEnglishWord(word)
            val usPhone = EnglishWordHelperKt.getWordPhoneticsUs(word)
            if (TextUtils.isEmpty(usPhone)) {
                tvPhoneticUs?.visibility = View.GONE
                ivPhoneticUs?.visibility = View.GONE
            } else {
                tvPhoneticUs?.visibility = View.VISIBLE
                tvPhoneticUs?.text = usPhone
                ivPhoneticUs?.visibility = View.VISIBLE
            }

            val ukPhone = EnglishWordHelperKt.getWordPhoneticsUk(word)
            if (TextUtils.isEmpty(ukPhone)) {
                tvPhoneticUk?.visibility = View.GONE
                ivPhoneticUk?.visibility = View.GONE
            } else {
                tvPhoneticUk?.visibility = View.VISIBLE
                tvPhoneticUk?.text = ukPhone
                ivPhoneticUk?.visibility = View.VISIBLE
            }

            // This resolves to the (WordInterface?, Boolean) overload, so only EnglishWordEntity
            // meanings are split into lines.
            tvMeaning?.text = EnglishWordHelperKt.getEnglishWordMeaning(word, true)
        }
    }
}
