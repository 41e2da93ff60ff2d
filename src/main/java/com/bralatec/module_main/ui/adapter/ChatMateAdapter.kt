/*
 * Binds one user profile per horizontal card: avatar, a sex icon, name, a signature or the default
 * signature text, and up to four label chips built into a container. Taps on btnHi go to the base
 * adapter's child click listener, which ChatMateItemProvider sets.
 */
package com.bralatec.module_main.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.bean.common.SimpleLabelOrCategoryEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_main.R

class ChatMateAdapter :
    BaseQuickAdapter<UserProfileEntity, BaseViewHolder>(R.layout.main_adapter_home_chat_mate, null) {

    init {
        // Registering btnHi makes taps on that button reach the child click listener.
        addChildClickViewIds(R.id.btnHi)
    }

    override fun convert(holder: BaseViewHolder, item: UserProfileEntity) {

        holder.getView<PendantAvatarWrapperLayout>(R.id.ivAvatar).displayAvatar(item.avatar)
        holder.getView<ImageView>(R.id.ivSex).apply {
            // Only "WOMAN" selects the lady icon; "MAN", any other value and null all show the boy
            // icon.
            when(item.sex) {
                "MAN" -> setImageResource(R.mipmap.common_sex_boy)
                "WOMAN" -> setImageResource(R.mipmap.common_sex_lady)
                else -> setImageResource(R.mipmap.common_sex_boy)
            }
        }
        holder.setText(R.id.tvUserName, item.name)
        // isEmpty is true for both null and "", so either one shows the default signature string.
        if (TextUtils.isEmpty(item.signature)) {
            holder.setText(R.id.tvIntroduce, Utils.getApp().getResources().getString(R.string.user_default_signature))
        } else {
            holder.setText(R.id.tvIntroduce, item.signature)
        }

        val personalityContainer = holder.getView<LinearLayout>(R.id.llPersonalityContainer)
        // Recycled holders still carry chips from the previous user, so the container is emptied
        // before new chips go in.
        personalityContainer.removeAllViews()

        // Labels are merged in a fixed order: dispositions, then moment labels, then snippet
        // labels; a null list adds nothing.
        val personalities = mutableListOf<SimpleLabelOrCategoryEntity>()

        var added = 0
        item.dispositions?.let {
            personalities.addAll(it)
        }

        item.momentLabels?.let {
            personalities.addAll(it)
        }

        item.snippetLabels?.let {
            personalities.addAll(it)
        }

        // Show at most four labels
        var dataIndex = 0
        // Only the first four merged labels become chips. For example, 3 dispositions and 2 moment
        // labels show the three dispositions and the first moment label, and an empty list leaves
        // the container empty.
        while (added < 4 && dataIndex < personalities.size) {
            val text = personalities[dataIndex].name
            val textView = LayoutInflater.from(personalityContainer.context)
                .inflate(R.layout.main_item_personality, personalityContainer, false) as RTextView
            textView.text = text
            personalityContainer.addView(textView)
            added++
            dataIndex++
        }
    }
}
