/*
 * Binds recommended-user cards in a single-layout list. Each card shows an avatar, a name, a
 * gender icon, a city, a language level, up to three moment images and one of two action buttons.
 * The follow and hi buttons are registered as child-click views, so taps on them reach the
 * adapter's child click listener rather than the item click.
 */
package com.bralatec.module_im.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout

class UserRecommendAdapter : BaseQuickAdapter<CommonFriendUserEntity, BaseViewHolder>(R.layout.im_adapter_user_recommend) {

    init {
        addChildClickViewIds(R.id.btnFollow, R.id.btnHi)
    }

    override fun convert(holder: BaseViewHolder, item: CommonFriendUserEntity) {
        val userAvatar = holder.getView<PendantAvatarWrapperLayout>(R.id.ivUserAvatar)
        userAvatar.displayAvatar(item.avatar)
        holder.setText(R.id.tvUserName, item.userName)
        val sex = holder.getView<ImageView>(R.id.ivSex)

        // Only "WOMAN" gets the female icon; "MAN", null and any other value all get the male
        // icon.
        val userSex = item.sex
        if ("MAN" == userSex) {
            sex.setImageResource(R.drawable.common_gender_male_with_bg)
        } else if ("WOMAN" == userSex) {
            sex.setImageResource(R.drawable.common_gender_female_with_bg)
        } else {
            sex.setImageResource(R.drawable.common_gender_male_with_bg)
        }

        val location = holder.getView<TextView>(R.id.tvLocation)
        // A missing location or city yields an empty string, which hides the view.
        val area = item.location?.city ?: ""
        location.text = area
        location.visibility = if (StringUtils.isEmpty(area)) View.GONE else View.VISIBLE

        val englishLevel = holder.getView<TextView>(R.id.tvEnglishLevel)
        val languageLevel = item.languageLevel
        if (languageLevel != null) {
            // A level of -1 hides the label, just as a null languageLevel does; any other level
            // shows its name, or empty text when the name is null.
            if (languageLevel.level == -1) {
                englishLevel.visibility = View.GONE
            } else {
                englishLevel.text = languageLevel.name ?: ""
                englishLevel.visibility = View.VISIBLE
            }
        } else {
            englishLevel.visibility = View.GONE
        }

        val moment1 = holder.getView<ImageView>(R.id.ivMoment1)
        val moment2 = holder.getView<ImageView>(R.id.ivMoment2)
        val moment3 = holder.getView<ImageView>(R.id.ivMoment3)

        val momentImages = item.momentImages
        // A null list hides all three image slots.
        if (momentImages == null) {
            moment1.visibility = View.GONE
            moment2.visibility = View.GONE
            moment3.visibility = View.GONE
        }else {
            // Each slot is shown only when the list has an image at that index; for example, a
            // two-image list shows slots 1 and 2 and hides slot 3.
            if (momentImages.size > 0) {
                moment1.visibility = View.VISIBLE
                moment1.load(momentImages[0])
            } else {
                moment1.visibility = View.GONE
            }

            if (momentImages.size > 1) {
                moment2.visibility = View.VISIBLE
                moment2.load(momentImages[1])
            } else {
                moment2.visibility = View.GONE
            }

            if (momentImages.size > 2) {
                moment3.visibility = View.VISIBLE
                moment3.load(momentImages[2])
            } else {
                moment3.visibility = View.GONE
            }
        }

        // Exactly one button is visible: follow when the user is not yet followed by me, and hi
        // once they are.
        holder.setGone(R.id.btnFollow, item.isFollowByMe)
        holder.setGone(R.id.btnHi, !item.isFollowByMe)
    }
}
