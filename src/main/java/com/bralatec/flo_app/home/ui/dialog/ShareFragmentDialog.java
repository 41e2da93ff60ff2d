/*
 * Bottom sheet that shares one video, given by URL, name and id, to a social platform, copies a
 * link to the clipboard, or opens the report screen. newInstance packs the three values into the
 * fragment arguments, and onCreate reads them back into fields. onCreateView inflates the layout
 * and has ButterKnife attach the click handlers. Each share handler builds the same UMWeb card and
 * passes it to ShareAction with one shared listener. When a share begins, that listener closes the
 * sheet and posts a share record for the video id to the server.
 */
package com.bralatec.flo_app.home.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.api.ShareService;
import com.bralatec.flo_app.http.RetrofitHelper;
import com.bralatec.flo_app.message.ui.activity.ReportActivity;
import com.bralatec.flo_app.utils.AppInstalledUtil;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ShareFragmentDialog extends BottomSheetDialogFragment {

    /**
     * Log tag for the share callbacks and the server reply.
     */
    private static final String TAG = ShareFragmentDialog.class.getSimpleName();
    /**
     * Argument keys. newInstance writes under these names and onCreate reads under the same ones,
     * so they must match.
     */
    public static final String VIDEO_URL = "video_url";
    public static final String VIDEO_NAME = "video_name";
    public static final String VIDEO_ID = "video_id";
    /**
     * Filled only from the arguments in onCreate. They stay null when the fragment has no
     * arguments or a key is absent.
     */
    private String videoUrl;
    private String videoName;
    private String videoId;

    @OnClick(R.id.iv_close)
    void closeClick() {
        dismiss();
    }

    /**
     * Shares a web card to the SHARE_MEDIA.WEIXIN target. The client check comes first, so a
     * missing app gives a toast and no share attempt.
     */
    @OnClick(R.id.ll_wechat_share)
    void wechatShareClick() {
        //判断是否安装微信客户端
        if (!AppInstalledUtil.isWeixinAvilible(getContext())) {
            Toast.makeText(getContext(), getString(R.string.please_check_wechat_is_installed), Toast.LENGTH_SHORT).show();
            return;
        }

        // Without a URL there is nothing to link, so the tap is ignored silently.
        if (StringUtil.isEmpty(videoUrl)){
            return;
        }

        // The video name serves as both title and description. The thumbnail is a fixed app image,
        // not a frame of the video.
        UMWeb web = new UMWeb(videoUrl);
        web.setTitle(videoName);//标题
        web.setDescription(videoName);//描述
        UMImage image = new UMImage(getContext(), R.mipmap.icon_video_share);//资源文件
        web.setThumb(image);  //缩略图

        // Shares from the host activity. Progress and outcome arrive in umShareListener.
        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Builds the same card as wechatShareClick and sends it to WEIXIN_CIRCLE, guarded by the same
     * client check.
     */
    @OnClick(R.id.ll_moments_share)
    void momentsShareClick() {
        //判断是否安装微信客户端
        if (!AppInstalledUtil.isWeixinAvilible(getContext())) {
            Toast.makeText(getContext(), getString(R.string.please_check_wechat_is_installed), Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(videoUrl)){
            return;
        }

        UMWeb web = new UMWeb(videoUrl);
        web.setTitle(videoName);//标题
        web.setDescription(videoName);//描述
        UMImage image = new UMImage(getContext(), R.mipmap.icon_video_share);//资源文件
        web.setThumb(image);  //缩略图

        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Builds the same card and sends it to SHARE_MEDIA.QQ after checking that its client is
     * installed.
     */
    @OnClick(R.id.ll_qq_share)
    void qqShareClick() {
        //判断是否安装QQ客户端
        if (!AppInstalledUtil.isQQClientAvailable(getContext())) {
            Toast.makeText(getContext(), getString(R.string.please_check_qq_is_installed), Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(videoUrl)){
            return;
        }

        UMWeb web = new UMWeb(videoUrl);
        web.setTitle(videoName);//标题
        web.setDescription(videoName);//描述
        UMImage image = new UMImage(getContext(), R.mipmap.icon_video_share);//资源文件
        web.setThumb(image);  //缩略图

        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Builds the same card for SHARE_MEDIA.SINA. This path runs no client check and needs only a
     * non-empty URL.
     */
    @OnClick(R.id.ll_microblog_share)
    void microblogShareClick() {
        if (StringUtil.isEmpty(videoUrl)){
            return;
        }

        UMWeb web = new UMWeb(videoUrl);
        web.setTitle(videoName);//标题
        web.setDescription(videoName);//描述
        UMImage image = new UMImage(getContext(), R.mipmap.icon_video_share);//资源文件
        web.setThumb(image);  //缩略图

        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Opens the report screen with no extras, then closes the sheet.
     */
    @OnClick(R.id.ll_report)
    void reportClick() {
        Intent intent = new Intent(getContext(), ReportActivity.class);
        getContext().startActivity(intent);
        dismiss();
    }

    @OnClick(R.id.ll_copylink)
    void copylinkClick() {
        // Builds "#" + title + "#" + name + URL, with no separator between name and URL. For name
        // "Day1" and URL "u" the text ends in "#Day1u", where the title comes from
        // my_foreign_language_life.
        String content = "#" + getString(R.string.my_foreign_language_life) + "#" + videoName + videoUrl;
        // The toast shows only when copyToClipboard reports success, so a failed copy gives no
        // feedback.
        boolean isSuccess = StringUtil.copyToClipboard(getContext(), content);
        if (isSuccess){
            Toast.makeText(getContext(), getString(R.string.copy_link_successful), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * All four share handlers use this listener. Every callback except onStart only logs.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Runs when a share begins, before its outcome is known. So the sheet closes and the share
        // is recorded even if the user later cancels.
        @Override
        public void onStart(final SHARE_MEDIA platform) {
            Log.d(TAG, "onStart:" + platform);
            dismiss();
            // Sends the account id and uid from preferences, the video id and the fixed value "2".
            // The request runs on the io scheduler, is retried per RetryWithDelay(3, 2), and
            // delivers on the main thread.
            RetrofitHelper.getRetrofit()
                    .create(ShareService.class)
                    .shareLog(PreferenceUtil.getInstance().getString("account_id"),
                            PreferenceUtil.getInstance().getString("uid"),
                            videoId, "2")
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        // The reply is only logged as JSON, and nothing in the dialog depends on
                        // it.
                        @Override
                        public void onNext(@NonNull BaseResponse baseResponse) {
                            String json = new Gson().toJson(baseResponse);
                            Log.d(TAG, json);
                        }

                        // Errors still left after the retries are dropped here.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d(TAG, "onResult:" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d(TAG, "onError:" + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d(TAG, "onCancel:" + platform);
        }
    };

    /**
     * Use this instead of the constructor. Values in the arguments Bundle survive the fragment
     * being recreated, whereas fields set directly would be lost.
     */
    public static ShareFragmentDialog newInstance(final String videoUrl, String videoName, String videoId){
        Bundle args = new Bundle();
        args.putString(VIDEO_URL, videoUrl);
        args.putString(VIDEO_NAME, videoName);
        args.putString(VIDEO_ID, videoId);
        ShareFragmentDialog compilationsDialog = new ShareFragmentDialog();
        compilationsDialog.setArguments(args);
        return compilationsDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom bottom sheet theme. setStyle has to run before the dialog is created,
        // which is why it sits in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

        Bundle bundle = getArguments();
        if (bundle != null){
            videoUrl = bundle.getString(VIDEO_URL);
            videoName = bundle.getString(VIDEO_NAME);
            videoId = bundle.getString(VIDEO_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container);
        // Wires the @OnClick methods above to their views through ShareFragmentDialog_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }
}
