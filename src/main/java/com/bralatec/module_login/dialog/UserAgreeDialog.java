/*
 * Shows a consent dialog for the user agreement and privacy policy that cannot be dismissed by
 * back or by touching outside it. init wires the Cancel and Confirm buttons to optional callbacks.
 * The body text is built from five string resources in reading order. Parts two and four are
 * clickable and open the in-app web view route with a url and title taken from resources.
 */
package com.bralatec.module_login.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dialog.BaseDialogFragment;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.iinterf.ViewSpanClickCallback;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.module_login.R;

public class UserAgreeDialog extends BaseDialogFragment {


    UserAgreeDialog.OnCancelClick onCancelClick;
    UserAgreeDialog.OnSureClick onSureClick;


    /**
     * Cancel dismisses and reports the tap only when a cancel callback is set, so without one the
     * tap does nothing. Confirm always dismisses, and then reports the tap if a callback is set.
     */
    private void initView(View view) {
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClick != null) {
                    dismiss();
                    onCancelClick.onCancel(v);
                }
            }
        });

        view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSureClick != null)
                    onSureClick.onSure(v); // 将按钮View传递给监听
            }
        });

        // Resources come from getActivity(), so this must run while the fragment is attached.
        TextView tvTitle = view.findViewById(R.id.txtTitle);
        String title = getActivity().getResources().getString(R.string.user_agree_title);
        tvTitle.setText(title);

        TextView tvSubTitle = view.findViewById(R.id.txtSubTitle);
        String subTitle = getActivity().getResources().getString(R.string.user_agree_title_privacy);
        tvSubTitle.setText(subTitle);


        TextView tvContent = view.findViewById(R.id.txtContent);

        String part1 = getActivity().getResources().getString(R.string.privacy_part_one);
        // The plain parts get a fixed dark text color, while the linked parts take their color
        // from resource c18.
        SpanUtil.createClickableSpanText(tvContent, part1, "#333333");

        String part2Text = getActivity().getResources().getString(R.string.privacy_part_two);
        String part2 = getActivity().getString(R.string.c18);
        SpanUtil.createClickableSpanText(tvContent, part2Text, part2
                , new ViewSpanClickCallback() {
                    @Override
                    public void onSpanClick(View widget, int position) {
                        // Both links pass "url" and "title" in a Bundle to the "/main/webview"
                        // route, and only the string resources they read differ. The resources are
                        // resolved at tap time, so the fragment must still be attached when the
                        // link is tapped.
                        String url = getContext().getString(R.string.user_agreement_url);
                        String title = getContext().getString(R.string.user_agreement);


                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", title);

                        RouteCenter.navigate("/main/webview", bundle);
                    }
                });

        String part3 = getActivity().getResources().getString(R.string.privacy_part_three);
        SpanUtil.createClickableSpanText(tvContent, part3, "#333333");

        String part4Text = getActivity().getResources().getString(R.string.privacy_part_four);
        String part4 = getActivity().getString(R.string.c18);
        SpanUtil.createClickableSpanText(tvContent, part4Text, part4
                , new ViewSpanClickCallback() {
                    @Override
                    public void onSpanClick(View widget, int position) {
                        String url = getContext().getString(R.string.privacy_policy_url);
                        String title = getContext().getString(R.string.privacy_agreement);

                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", title);

                        RouteCenter.navigate("/main/webview", bundle);
                    }
                });

        String part5 = getActivity().getResources().getString(R.string.privacy_part_five);
        SpanUtil.createClickableSpanText(tvContent, part5, "#333333");

    }

    @Override
    public int getLayoutId() {
        return R.layout.login_dialog_user_agree;
    }

    @Override
    protected void init(View view) {
        // Both flags are set so that the only ways out are the two buttons.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView(view);
    }

    /**
     * Stores one callback at a time; a later call replaces the earlier one.
     */
    public void setOnSureClick(OnSureClick onClick) {
        this.onSureClick = onClick;
    }

    public void setCancelClick(OnCancelClick onClick) {
        this.onCancelClick = onClick;
    }

    public interface OnSureClick {
        public void onSure(View view);
    }

    public interface OnCancelClick {
        public void onCancel(View view);
    }
}
