/*
 * Binds each row of a list of profile visits: the visitor's avatar, name, sex, city and
 * English-level tags, the visit number with a relative time, and a Hi or Follow button. convert
 * first clears the follow button's text and listener. It then either blanks the row when there is
 * no visitor user or fills it from that user. Hi opens a single chat with the visitor. Follow is
 * forwarded to the listener registered through setOnFollowClickListener, together with the
 * adapter, view and item. The VisitMeViewModel passed to the constructor is kept in a field.
 */
package com.bralatec.module_im.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.im.ui.ImChatActivity;
import com.bralatec.lib_base.bean.message.UserViewMessageEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.util.DateUtilV2;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_im.utils.UpdateView;
import com.bralatec.module_im.vm.VisitMeViewModel;

public class VisitMeAdapter extends BaseQuickAdapter<UserViewMessageEntity, BaseViewHolder> {

    VisitMeViewModel viewModel;

    /**
     * Stays null until setOnFollowClickListener is called; Follow taps before that do nothing.
     */
    OnFollowClickListener onFollowClickListener;

    public VisitMeAdapter(VisitMeViewModel viewModel) {
        super(R.layout.im_visitme_activity_item);
        this.viewModel = viewModel;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setOnFollowClickListener(OnFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserViewMessageEntity item) {
        if(item == null) return;

        PendantAvatarWrapperLayout imVisitmeUserphoto = baseViewHolder.getView(R.id.im_visitme_userphoto);
        TextView imVisitmeUsername = baseViewHolder.getView(R.id.im_visitme_username);
        RImageView imVisitmeSex = baseViewHolder.getView(R.id.im_visitme_sex);
        RTextView imVisitmeLoc = baseViewHolder.getView(R.id.im_visitme_loction);
        TextView imVisitmeEnglishLever = baseViewHolder.getView(R.id.im_visitme_english_level);
        TextView imVisitmeFollow = baseViewHolder.getView(R.id.im_visitme_follow);

        TextView imVisitmeCountTime = baseViewHolder.getView(R.id.im_visitme_count_time);


        // Reads the user again when tapped; a missing user or id does nothing, and the id must
        // parse as a long.
        imVisitmeUserphoto.setOnClickListener(new OnSingleClickListener(v -> {
            ImUserEntity userEntity = item.getUserSimpleResponse();
            if (userEntity == null || userEntity.getId() == null) return;
            RouterUserCenter.navigateUserCenterScreen(null, Long.parseLong(userEntity.getId()),null);
        }, 1000));

        String timeTmp = item.getCreateTime();
        String timeAgo = "";
        if (timeTmp != null) {
            timeAgo = DateUtilV2.INSTANCE.getTimeSpanByNow(Long.parseLong(timeTmp));
        }
        // For tour number 3 the text is "第3次访问·" followed by the relative time; with a null
        // createTime it ends at the dot.
        imVisitmeCountTime.setText("第" + item.getTourNumber() + "次访问" + "·" + timeAgo);

        // Resets the button before any early return, so a recycled row never keeps another
        // visitor's label or click target.
        imVisitmeFollow.setText("");
        imVisitmeFollow.setOnClickListener(null);

        ImUserEntity userEntity = item.getUserSimpleResponse();

        // Without a user, the avatar falls back to the default and name and tags are cleared, so
        // a recycled row does not keep an earlier user's.
        if (userEntity == null) {
            imVisitmeUserphoto.displayAvatar("");
            imVisitmeUsername.setText("");
            UpdateView.IvSex(imVisitmeSex, null);
            UpdateView.TvCity(imVisitmeLoc, (ImUserEntity) null);
            UpdateView.tvLevel(imVisitmeEnglishLever, null);
            return;
        }

        String userPhoto = UrlUtils.fixPhotoUrl(userEntity.getAvatar());
        // With a null button status the follow button is left without text or listener.
        if (userEntity.getButtonStatus() != null) {
            // If the visitor is already followed, a white "Hi" button opens a chat; otherwise a
            // pink "Follow" button defers to the external listener.
            if (userEntity.isFollowByMe()) {
                imVisitmeFollow.setText("Hi");
                imVisitmeFollow.setTextColor(ColorUtils.getColor(R.color.white));
                imVisitmeFollow.setBackgroundResource(R.drawable.im_corners_radius_hi_4dp);
                imVisitmeFollow.setOnClickListener(new OnSingleClickListener(v -> {
                    ImChatActivity.actionStartSingleChat(getContext(), item.getUserSimpleResponse());
                }, 1000));
            } else {
                imVisitmeFollow.setText("Follow");
                imVisitmeFollow.setTextColor(ColorUtils.getColor(R.color.color_ffff7385));
                imVisitmeFollow.setBackgroundResource(R.drawable.im_corners_radius_follow_4dp);
                imVisitmeFollow.setOnClickListener(new OnSingleClickListener(v -> {
                    if(onFollowClickListener != null) {
                        onFollowClickListener.onFollowClick(this, v, item);
                    }
                }, 1000));
            }
        }

        imVisitmeUserphoto.displayAvatar(userPhoto);

        // The UpdateView helpers are called with null in the no-user branch, so they also handle
        // clearing the tags.
        UpdateView.IvSex(imVisitmeSex, userEntity);
        UpdateView.TvCity(imVisitmeLoc, userEntity);
        UpdateView.tvLevel(imVisitmeEnglishLever, userEntity);

        if(userEntity.getName() != null) {
            imVisitmeUsername.setText(userEntity.getName());
        }
    }

    /**
     * Implemented by the host screen, which receives the adapter, the tapped view and the row's
     * visit entity.
     */
    public interface OnFollowClickListener {
        void onFollowClick(BaseQuickAdapter adapter, View view, UserViewMessageEntity item);
    }
}
