/*
 * Binds the group and child rows of a foldable settings list and turns taps on row labels into
 * screen launches. onBindView fills group rows from Directory items and child rows from File
 * items, and wires clickable labels to jump2TitlePage, which compares the label text with
 * FoladblelistData constants and opens a screen, shows the log-out dialog, or does nothing. Opened
 * screens receive the title and the user bean in a bundle; the bean comes from setUserInfoBean, so
 * it must be set before a tap that needs it.
 */
package com.bralatec.flo_app.home.view.foldableList;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.mine.ui.activity.UserAgreementActivity;
import com.bralatec.flo_app.utils.dialog.DialogBuilder;
import com.bralatec.flo_app.utils.dialog.DialogViewHolder;
import com.bralatec.flo_app.home.view.TrigonView;
import com.bralatec.flo_app.mine.ui.activity.AboutActivity;
import com.bralatec.flo_app.mine.ui.activity.AddressBookActivity;
import com.bralatec.flo_app.mine.ui.activity.BlackListActivity;
import com.bralatec.flo_app.mine.ui.activity.BugFeedBackActivity;
import com.bralatec.flo_app.mine.ui.activity.ChangePasswordActivity;
import com.bralatec.flo_app.mine.ui.activity.ChangePhoneActivity;
import com.bralatec.flo_app.mine.ui.activity.EditInformationActivity;
import com.bralatec.flo_app.mine.ui.activity.NoDisturbingActivity;
import com.bralatec.flo_app.mine.ui.activity.PasswordBackActivity;
import com.bralatec.flo_app.mine.ui.activity.PushServerActivity;
import com.bralatec.flo_app.mine.ui.activity.TranslateActivity;
import com.bralatec.flo_app.mine.ui.activity.WebViewWithTopActivity;
import com.bralatec.flo_app.utils.PreferenceUtil;

import io.rong.imkit.RongIM;

import java.util.List;

public class DirsAdapter extends FoldableRecyclerViewAdapter<Directory, File> {
    private UserInfoBean bean;
    private Activity activity;

    public DirsAdapter(Context context, int groupLayout, int childLayout,
                       List<FoldableRecyclerViewAdapter.Unit<Directory, File>> dirs) {
        super(context, groupLayout, childLayout, dirs);
        // The context must be an Activity or this cast throws ClassCastException; it is used to
        // start screens, read resources and host the dialog.
        activity = (Activity) context;
    }

    @Override
    public void onBindView(FoldableRecyclerViewAdapter.FoldableViewHolder holder, int position) {
        if (holder instanceof FoldableRecyclerViewAdapter.GroupViewHolder) {
            TextView textView = holder.getView(R.id.tv_name);
            TrigonView img_right = holder.getView(R.id.trigonView);
            ImageView img_left = holder.getView(R.id.img_left);
            final Directory directory = (Directory) getItem(position);
            // Keep the layout's own text color and triangle visibility so recycled rows can be reset.
            if (textView.getTag(R.id.tv_name) == null) {
                // The tag is keyed by the view's own id and keeps the layout's ColorStateList,
                // which is restored for non-account rows.
                textView.setTag(R.id.tv_name, textView.getTextColors());
                img_right.setTag(R.id.trigonView, img_right.getVisibility());
            }
            // The account row is a dimmed heading with no left icon; every other row resets color
            // and icon visibility because a recycled holder may last have shown the account row.
            if (directory.name.equals(FoladblelistData.ACCOUNT)) {
                textView.setText(directory.name);
                textView.setTextColor(activity.getResources().getColor(R.color.color_99FFFFFF));
                img_left.setVisibility(View.GONE);
            } else {
                textView.setText(directory.name);
                img_left.setImageResource(directory.imgLeftId);
                textView.setTextColor((ColorStateList) textView.getTag(R.id.tv_name));
                img_left.setVisibility(View.VISIBLE);
            }

            // Rows without children act as links and get back the layout's triangle visibility;
            // rows with children lose the label listener and clickability, so a recycled label
            // stops reacting to taps, and they always show the triangle.
            if (!directory.hasSecondary) {
                img_right.setVisibility((Integer) img_right.getTag(R.id.trigonView));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump2TitlePage(directory.name);
                    }
                });
            } else {
                textView.setOnClickListener(null);
                textView.setClickable(false);
                img_right.setVisibility(View.VISIBLE);
            }
        }

        // A child row shows only its name, and a tap on it goes through the same name-based
        // dispatch as a leaf group row.
        if (holder instanceof FoldableRecyclerViewAdapter.ChildViewHolder) {
            TextView title = holder.getView(R.id.tv_child_name);
            ImageView img_left = holder.getView(R.id.img_left_child);
            final File file = (File) getItem(position);
            title.setText(file.name);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump2TitlePage(file.name);
                }
            });
        }
    }

    /**
     * 处理二级列表页
     */
    private void jump2TitlePage(String title) {
        // Titles are compared with case-sensitive equals, so a title matching no branch starts
        // nothing.
        if (title.equals(FoladblelistData.EDIT_PROFILE)) {//编辑资料
            jump2TitlePage(title, EditInformationActivity.class);

        } else if (title.equals(FoladblelistData.HOBBIES_AND_INTERESTS)) {//喜好和兴趣
            // The hobbies screen loads a page from the app's assets and reads languageLevel from
            // bean directly, so setUserInfoBean must have been called before this tap.
            Intent intent = new Intent(activity, WebViewWithTopActivity.class);
            intent.putExtra("url", "file:////android_asset/label.html");
            intent.putExtra("languageLevel", bean.getLanguageLevel());
            intent.putExtra("title", title);
            activity.startActivity(intent);
        } else if (title.equals(FoladblelistData.CHANGE_PASSWORD)) {//修改密码
            jump2TitlePage(title, ChangePasswordActivity.class);
            //安全中心
        } else if (title.equals(FoladblelistData.SECURITY_CENTER)) {

        } else if (title.equals(FoladblelistData.MOBILE_PHONE)) {
            jump2TitlePage(title, ChangePhoneActivity.class);
        } else if (title.equals(FoladblelistData.PASSWORD_BACK)) {
            jump2TitlePage(title, PasswordBackActivity.class);

        } else if (title.equals(FoladblelistData.SETTING_UP)) {//会话设置

        } else if (title.equals(FoladblelistData.PRIVACY_SETTINGS)) {//隐私设置

        } else if (title.equals(FoladblelistData.BLACKLIST)) {//黑名单
            jump2TitlePage(title, BlackListActivity.class);
        } else if (title.equals(FoladblelistData.ADDRESS_BOOK)) {//通讯录
            jump2TitlePage(title, AddressBookActivity.class);
        } else if (title.equals(FoladblelistData.NO_DISTURBING)) {//免打扰
            jump2TitlePage(title, NoDisturbingActivity.class);
        } else if (title.equals(FoladblelistData.GENERAL_SETTINGS)) {//通用设置

        } else if (title.equals(FoladblelistData.PUSH_SERVER)) {//推送服务
            jump2TitlePage(title, PushServerActivity.class);

        } else if (title.equals(FoladblelistData.TRANSLATE)) {//翻译
            jump2TitlePage(title, TranslateActivity.class);

        } else if (title.equals(FoladblelistData.USER_AGREEMENT)) {//用户协议
            // The user agreement is started with the action "user" instead of the title and bean
            // bundle the other screens get.
            Intent intent = new Intent(activity, UserAgreementActivity.class);
            intent.setAction("user");
            activity.startActivity(intent);

        } else if (title.equals(FoladblelistData.BUG_FEEDBACK)) {//bugFeedBack
            jump2TitlePage(title, BugFeedBackActivity.class);

        } else if (title.equals(FoladblelistData.ABOUT)) {//关于
            jump2TitlePage(title, AboutActivity.class);

        }
        else if (title.equals(FoladblelistData.LOG_OUT)) {//退出账号
            loginOut();
        }
    }

    private void loginOut() {
        // The dialog is built from normal_dialog, and convert fills in its message and the two
        // buttons.
        DialogBuilder.getBuilder(activity,
                R.layout.normal_dialog)
                .setLayoutDialog(new DialogBuilder.LayoutDialog() {
            @Override
            public void convert(DialogViewHolder holder, Dialog dialog) {
                holder.setText(R.id.tv_content, "是否退出登录？");
                holder.setText(R.id.tv_left_btn, "取消");
                holder.setText(R.id.tv_right_btn, "确定");
                holder.setOnClickListener(R.id.tv_left_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog and changes nothing stored.
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.tv_right_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm removes the stored uid, account_id, account and rong_token
                        // values, logs out of RongIM, then finishes this activity and starts it
                        // again with its own intent so the screen reloads without those values.
                        dialog.dismiss();
                        PreferenceUtil.getInstance().remove("uid");
                        PreferenceUtil.getInstance().remove("account_id");
                        PreferenceUtil.getInstance().remove("account");
                        PreferenceUtil.getInstance().remove("rong_token");
                        RongIM.getInstance().logout();
                        activity.finish();
                        activity.startActivity(activity.getIntent());
                    }
                });
            }
        }).build();
    }

    /**
     * Keeps the given object for later taps; the two-argument jump2TitlePage and the hobbies
     * branch read it when a row is clicked, not when it is bound.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.bean = userInfoBean;
    }

    /**
     * 跳转二级列表页
     */
    private void jump2TitlePage(String title, Class clz) {
        // Title and bean travel inside a Bundle stored under the "bundle" extra key, so target
        // screens must read that bundle first instead of top-level extras.
        Intent intent = new Intent();
        intent.setClass(activity, clz);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("bean", bean);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }
}
