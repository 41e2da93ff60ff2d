/*
 * Binds study room cards with a cover from the playing film, the room name, a learner count and up
 * to three member avatars. The row at position 1 uses a different layout variant, with a one-line
 * name and the llInfo2 block. Every other row shows a two-line name and llInfo1. Each avatar slot
 * exists in both variants, and populateUser fills the pair together.
 */
package com.bralatec.module_study.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.room.RoomEntity
import com.bralatec.lib_base.bean.user.UserEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.module_study.R

class StudyRoomListAdapterV2 : BaseQuickAdapter<RoomEntity, BaseViewHolder>(R.layout.study_adapter_room_list_v2) {
    override fun convert(holder: BaseViewHolder, item: RoomEntity) {
        // bindingAdapterPosition is read at bind time, so the layout choice depends on where the
        // row sits, not on the room.
        val position = holder.bindingAdapterPosition
        holder.getView<TextView>(R.id.tvName).run {
            setLines(
                if(position == 1){
                    1
                }else{
                    2
                }
            )
        }
        // At position 1, llInfo1 is hidden and llInfo2 is shown; every other position gets the
        // reverse.
        holder.setGone(R.id.llInfo1,position == 1).setGone(R.id.llInfo2,position != 1)
        holder.getView<ImageView>(R.id.ivImage).load(item.playingFilm?.coverUrl(),
            R.mipmap.common_video_placeholder,R.mipmap.common_video_placeholder,R.mipmap.common_video_placeholder,false)
        // A negative memberCount is shown as 0.
        val number = if(item.memberCount > 0) item.memberCount else 0
        holder.setText(R.id.tvName,item.name)
            .setText(R.id.tvNumber1,"${StringUtil.getCommentNum(number)}人已学")
            .setText(R.id.tvNumber2,"${StringUtil.getCommentNum(number)}人已学")
        // With two room users, the third slot gets null and both of its avatar views are hidden.
        populateUser(if (item.roomUsers.size > 0) item.roomUsers[0] else null , holder.getView(R.id.ivAvatar1_1),holder.getView(R.id.ivAvatar2_1))
        populateUser(if (item.roomUsers.size > 1) item.roomUsers[1] else null , holder.getView(R.id.ivAvatar1_2),holder.getView(R.id.ivAvatar2_2))
        populateUser(if (item.roomUsers.size > 2) item.roomUsers[2] else null , holder.getView(R.id.ivAvatar1_3),holder.getView(R.id.ivAvatar2_3))
    }

    /**
     * Both views get the same visibility and image, so the two layout variants stay alike
     * whichever one is visible.
     */
    private fun populateUser(user : UserEntity?, ivAvatar1: ImageView, ivAvatar2: ImageView) {
        ivAvatar1.visibility = if(user == null) View.GONE else View.VISIBLE
        ivAvatar2.visibility = if(user == null) View.GONE else View.VISIBLE
        ivAvatar1.load(user?.avatar, R.mipmap.common_default_avatar,R.mipmap.common_default_avatar,R.mipmap.common_default_avatar,false)
        ivAvatar2.load(user?.avatar, R.mipmap.common_default_avatar,R.mipmap.common_default_avatar,R.mipmap.common_default_avatar,false)
    }
}
