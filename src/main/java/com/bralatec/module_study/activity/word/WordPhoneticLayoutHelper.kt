/*
 * Shows a word's US and UK phonetic spellings in two containers and lays them out by how many are
 * present. updateUi hides any container whose phonetic text is empty and fills the other. When
 * both are present they share the row equally with a spacer between them; when only one is present
 * it shrinks to fit its content. The helper keeps no state, so every call works out visibility and
 * sizing again from the word it is given. Both containers must sit in a LinearLayout, because
 * their layout params are cast to LinearLayout.LayoutParams.
 */
package com.bralatec.module_study.activity.word

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bralatec.lib_base.bean.study.WordInterface
import com.bralatec.lib_common.utils.wordPhoneticsUk
import com.bralatec.lib_common.utils.wordPhoneticsUs

/**
 * 单词音标展示 Helper
 */
class WordPhoneticLayoutHelper(
    private val phoneticRootUs: View,
    private val phoneticRootUk: View,
    private val phoneticTextViewUs: TextView,
    private val phoneticTextViewUk: TextView,
    private val phoneticPlayViewUs: View,
    private val phoneticPlayViewUk: View,
    private val spaceView: View
) {

    fun updateUi(word: WordInterface) {
        val wordPhoneticsUs = word.wordPhoneticsUs
        val wordPhoneticsUk = word.wordPhoneticsUk

        // Both US and UK phonetics are present
        val existsPhonetics = !TextUtils.isEmpty(wordPhoneticsUs) && !TextUtils.isEmpty(wordPhoneticsUk)
        if (TextUtils.isEmpty(wordPhoneticsUs)) {
            phoneticRootUs.visibility = View.GONE
        } else {
            phoneticRootUs.visibility = View.VISIBLE
            phoneticTextViewUs.text = wordPhoneticsUs
        }

        if (TextUtils.isEmpty(wordPhoneticsUk)) {
            phoneticRootUk.visibility = View.GONE
        } else {
            phoneticRootUk.visibility = View.VISIBLE
            phoneticTextViewUk.text = wordPhoneticsUk
        }

        // The spacer only separates two phonetics; with one or none it is removed so no gap is
        // left.
        spaceView.visibility = if (existsPhonetics) View.VISIBLE else View.GONE

        if (existsPhonetics) {

            phoneticRootUk.run {
                // Setting width 0 and weight 1 on both containers splits the parent's remaining
                // width evenly between them; requestLayout makes the changed params take effect.
                var lp = phoneticRootUk.layoutParams as LinearLayout.LayoutParams
                lp.weight = 1f
                lp.width = 0
                phoneticRootUk.requestLayout()
            }

            phoneticRootUs.run {
                var lp = phoneticRootUs.layoutParams as LinearLayout.LayoutParams
                lp.weight = 1f
                lp.width = 0
                phoneticRootUs.requestLayout()
            }
        } else {
            // Only a visible container is reset to wrap its content with no weight; a GONE
            // container takes no space, so its params are left unchanged.
            if (phoneticRootUk.visibility == View.VISIBLE) {
                phoneticRootUk.run {
                    var lp = phoneticRootUk.layoutParams as LinearLayout.LayoutParams
                    lp.weight = 0f
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    phoneticRootUk.requestLayout()
                }
            }


            if (phoneticRootUs.visibility == View.VISIBLE) {
                phoneticRootUs.run {
                    var lp = phoneticRootUs.layoutParams as LinearLayout.LayoutParams
                    lp.weight = 0f
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    phoneticRootUs.requestLayout()
                }
            }
        }
    }
}
