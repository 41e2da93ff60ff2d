/*
 * Static helpers that read display fields from an ImUserEntity and show or hide views depending on
 * whether a value exists.
 */
package com.bralatec.lib_common.helper

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_common.R

class ImUserFieldsHelper {

  companion object {

    @JvmStatic
    fun updateTextViewContent(view: TextView, text: CharSequence?) {
      view.text = text
      if (text.isNullOrEmpty()) {
        view.setVisibility(View.GONE)
      } else {
        view.setVisibility(View.VISIBLE)
      }
    }

    @JvmStatic
    fun updateImageViewContent(view: ImageView, imageRes: Int) {
      // A zero or negative id, such as the -1 from extractUserGenderImage, hides the view, but the
      // id is still passed to setImageResource.
      if (imageRes <= 0) {
        view.setVisibility(View.GONE)
      } else {
        view.setVisibility(View.VISIBLE)
      }
      view.setImageResource(imageRes)
    }

    @JvmStatic
    fun extractUserGenderImage(user: ImUserEntity?): Int {
      // A null user or a null sex gives -1, and any sex value other than "WOMAN" gives the male
      // drawable.
      if (user?.sex == null) {
        return -1
      }
      if ("WOMAN" == user!!.sex) {
        return R.drawable.common_gender_female_with_bg
      } else {
        return R.drawable.common_gender_male_with_bg
      }
    }

    fun extractUserGender(user: ImUserEntity?) {
      val isFemale: Boolean

      if (user?.sex == null) {
        return
      }

      if ("MAN" == user!!.sex) {
        isFemale = true;
      } else {
        isFemale = false
      }
    }

    @JvmStatic
    fun extractUserCity(user: ImUserEntity?): String? {
      return user?.location?.city
    }

    @JvmStatic
    fun extractUserEnglishLevel(user: ImUserEntity?): String? {
      val languageLevel = user?.languageLevel
      val levelName = languageLevel?.name
      // Both the level object and its name must be present. The level is shown one-based, so level
      // 2 with name "B" gives "Lv3B".
      return if (languageLevel != null && levelName != null) {
        String.format("Lv%s%s", languageLevel.level + 1, levelName)
      } else {
        null
      }
    }
  }
}
