/*
 * Null-tolerant helpers that fill user-profile views and pick values out of an ImUserEntity,
 * hiding a view whenever its content is missing.
 */
package com.bralatec.lib_common.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_common.R

class ImUserDataHelper {

    companion object {
        @JvmStatic
        fun updateTextViewContent(view: TextView, text: CharSequence?){
            view.text = text

            if (text.isNullOrEmpty()) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun updateImageViewContent(view: ImageView, @DrawableRes imageRes: Int){

            // Any non-positive id hides the view, which pairs with the -1 that
            // extractUserGenderImage returns for an unknown gender.
            if (imageRes <= 0) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }

            view.setImageResource(imageRes)
        }

        @DrawableRes
        @JvmStatic
        fun extractUserGenderImage(user: ImUserEntity?): Int {
            if (user == null || user.sex == null) {
                return -1
            }

            // Only the exact value "WOMAN" picks the female icon; every other non-null value picks
            // the male one.
            return if ("WOMAN" == user.sex) {
                R.drawable.common_gender_female_with_bg
            } else {
                R.drawable.common_gender_male_with_bg
            }
        }

        fun extractUserGender(user: ImUserEntity?) {
            if (user == null || user.sex == null) {
                return
            }

            "MAN" == user.sex
        }

        @JvmStatic
        fun extractUserCity(user: ImUserEntity?): String? {
            // Null when the user, its location or the city is null.
            return user?.location?.city
        }

        @JvmStatic
        fun extractUserEnglishLevel(user: ImUserEntity?): String? {
           if (user?.languageLevel == null) {
               return null
           }

            if (user.languageLevel.name == null) {
                return null
            }
            // The level is shown one higher and joined to the name, so level 2 with name "B1"
            // gives "Lv3B1".
            return "Lv${user.languageLevel.level + 1}${user.languageLevel.name}"
        }
    }
}
