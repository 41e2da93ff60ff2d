/*
 * Binds chat-mate users into cards whose action button and status views depend on booking status:
 * null means not applied, 0 waiting, 1 accepted and 2 rejected. Not-applied and rejected rows open
 * an apply dialog through ChatMateApplyActionHelper, and accepted rows start a one-to-one chat.
 * The button's text from the layout is saved in a view tag on first bind, so a reused row that
 * showed the accepted text can restore it. The avatar, name, apply count and a wrapping label list
 * follow. Tapping the card opens the profile page, or the login page for visitors.
 */
package com.bralatec.module_study.adapter;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.utils.TextViewUtils;
import com.bralatec.module_study.R;
import com.bralatec.module_study.helper.ChatMateApplyActionHelper;

import java.util.List;

public class OneForOneAdapter extends BaseQuickAdapter<ChatmateUserEntity, BaseViewHolder> {
    public OneForOneAdapter(int layoutResId, List<ChatmateUserEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatmateUserEntity bean) {
        TextViewUtils.setMidBold((TextView) holder.getView(R.id.tvAddSuccess));
        TextViewUtils.setMidBold((TextView) holder.getView(R.id.tvName));
        TextView tvEquipped = holder.getView(R.id.tvEquipped);
        // The tag, keyed by the view's id, stores the layout text once per view; later binds
        // restore it for the null and rejected statuses.
        if (tvEquipped.getTag(R.id.tvEquipped) == null) {
            tvEquipped.setTag(R.id.tvEquipped, tvEquipped.getText());
        }
        //未申请（未预订）之前的状态
        if (bean.getBookingStatus() == null) {
            /**
             *  未预约：tvEquipped、tvApply、tvImmediately
             *  待响应：llAddSuccess、tvAddSuccess
             *  已预约：tvEquipped、tvApply、tvImmediately
             *  未接受：tvEquipped、tvApply、tvImmediately
             *  已接受：tvEquipped、tvHi
             *  已拒绝：tvEquipped、tvApply、tvImmediately
             */
            holder.setVisible(R.id.tvEquipped, true);
            holder.setVisible(R.id.llAddSuccess, false);
            holder.setVisible(R.id.tvImmediatelyTip, false);
            tvEquipped.setText((CharSequence) tvEquipped.getTag(R.id.tvEquipped));
            // OnSingleClickListener with a 1000 ms gap and the AntiShakeHelper key "tvApply" both
            // guard against repeated taps opening the dialog twice.
            holder.getView(R.id.tvEquipped)
                    .setOnClickListener(new OnSingleClickListener(v -> {
                        if (AntiShakeHelper.newInstance().checkIfTooFast("tvApply")) return;
                        ChatMateApplyActionHelper.showApplyDialog(bean, this);
                    }, 1000L));

        } else if (bean.getBookingStatus() == 0) {
            //待响应
            holder.setVisible(R.id.tvEquipped, false);
            // The waiting state hides the button and shows the success block with the adding text
            // and a green check.
            holder.setVisible(R.id.llAddSuccess, true);
            holder.setVisible(R.id.tvImmediatelyTip, true);

            //设置文字的提示
            holder.setText(R.id.tvAddSuccess, R.string.study_adding);
            //设置图片的图标
            holder.setImageResource(R.id.ivAddSuccess, R.drawable.check_box_on_green);
        } else if (bean.getBookingStatus() == 1) {
            //申请已经接受，可以立即来进行沟通
            holder.setVisible(R.id.tvEquipped, true);
            holder.setVisible(R.id.llAddSuccess, false);
            holder.setVisible(R.id.tvImmediatelyTip, false);
            //设置文字内容
            holder.setText(R.id.tvEquipped, R.string.hi_h_upper);
            // Replaces the apply listener with one that opens a single chat using the user's name,
            // avatar and IM id.
            holder.getView(R.id.tvEquipped)
                    .setOnClickListener(new OnSingleClickListener(v -> {
                        CommonImHelper.startSingleChat(
                                bean.getName(),
                                bean.getAvatar(),
                                bean.getRongYunId());
                    }, 1000L));

        } else if (bean.getBookingStatus() == 2) {
            //申请被拒绝了，显示的是已申请，提示重新申请
            holder.setVisible(R.id.tvEquipped, true);
            // Rejected rows look like the not-applied state, with the saved button text and the
            // apply dialog again. A status other than null, 0, 1 or 2 matches no branch, so the
            // views keep what the previous bind set.
            holder.setVisible(R.id.llAddSuccess, false);
            holder.setVisible(R.id.tvImmediatelyTip, false);
            tvEquipped.setText((CharSequence) tvEquipped.getTag(R.id.tvEquipped));
            //点击重新申请
            holder.getView(R.id.tvEquipped)
                    .setOnClickListener(new OnSingleClickListener(v -> {
                        if (AntiShakeHelper.newInstance().checkIfTooFast("tvApply")) return;
                        ChatMateApplyActionHelper.showApplyDialog(bean, this);
                    }, 1000L));
        }


        //下面设置，应该设置的是用户的信息
        Glide.with(getContext())
                .load(UrlUtils.fixAvatarUrl(bean.getAvatar()))
                .into((ImageView) holder.getView(R.id.ivAvatar));
        holder.setText(R.id.tvName, bean.getName());
        //这里应该还是从统计信息当中进行获取
        holder.setText(R.id.tvNumber, "伴读 " + bean.getChatmateStatistic().getApplyCount());
        //设置标签列表
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A new flexbox layout manager and label adapter are created on every bind, so the labels
        // wrap across lines.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(getContext()));
        recyclerView.setAdapter(new ChatMateUserLabelAdapter(R.layout.study_item_1v1_personal_label,
                bean.getLabels()));


        holder.itemView.setOnClickListener(new OnSingleClickListener(v -> {
            // Visitor status is checked when the card is tapped: visitors go to login, and others
            // open the profile with the whole entity stored as Serializable under "arg_entity".
            if (UserProfileUtils.isVisitor()) {
                RouteCenter.navigate("/login/login");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("arg_entity",bean);
            RouteCenter.navigate("/study/chat-mate/profile/home", bundle);
        }, 1000L));




    }


}
