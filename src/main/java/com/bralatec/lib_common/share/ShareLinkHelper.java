/*
 * Wraps the umeng share and link SDK for one app. On activity launch it passes any incoming link
 * URI to MobclickLink. After a 200 ms delay it asks for install parameters through
 * UMLinkListenerImpl, which can store an inviter's user id in ShareLinkStorage once, on the first
 * call, and then mark that call done. The share methods each build one media object (text, image,
 * web page, music, video, file, emoji, mini program) and send it through a new ShareAction that
 * uses the shared shareListener. handleOnActivityResult forwards activity results to UMShareAPI.
 */
package com.bralatec.lib_common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.tracker.TrackerManager;
import com.umeng.socialize.tracker.TrackerResultHandler;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import com.bralatec.lib_base.common.ShareLinkStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.HashMap;

public class ShareLinkHelper {

    /**
     * Every ShareAction built in this class gets this one listener instance as its callback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Hands the new intent's data to MobclickLink with the activity as context. There is no null
     * check here, unlike handleLinkStart, so a null URI is passed on as is.
     */
    public void handleLinkStartOrNewIntent(Activity activity, Intent intent) {
        Uri uri = intent.getData();
        UMLinkListenerImpl listener = new UMLinkListenerImpl(activity.getApplication());
        MobclickLink.handleUMLinkURI(activity, intent.getData(), listener);
    }

    /**
     * Handles the launch intent's URI, if there is one, then schedules the install-parameter
     * request. The isFirstCallInstallParams result becomes the listener's isFirstInstall flag, and
     * that flag decides whether onInstall saves the inviter id and marks the parameters as
     * fetched.
     */
    public void handleLinkStart(Activity activity) {

        Context applicationContext = activity.getApplication();
        final Uri activityBoundData = activity.getIntent().getData();

        // Activities started without a data URI skip link handling and still go on to the
        // install-parameter request.
        if (activityBoundData != null) {
            MobclickLink.handleUMLinkURI(applicationContext, activityBoundData, new UMLinkListenerImpl(activity.getApplication()));
        }

        // 延迟获取安装参数，首次获取时由回调保存邀请人参数
        if (ShareLinkStorage.isFirstCallInstallParams()) {
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread. The runnable then runs on that thread
            // after 200 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Passing true lets onInstall persist a found inviter id and call
                    // markGotInstallParams.
                    UMLinkListenerImpl umLink = new UMLinkListenerImpl(activity.getApplication(), true);
                    MobclickLink.getInstallParams(applicationContext, true, umLink);
                }
            }, 200);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Passing false makes onInstall skip both saving and marking, while it still
                    // dispatches any returned URI.
                    UMLinkListenerImpl umLink = new UMLinkListenerImpl(activity.getApplication(), false);
                    MobclickLink.getInstallParams(applicationContext, true, umLink);
                }
            }, 200);
        }
    }

    /**
     * Null or empty input is skipped. Malformed percent-escapes make decode throw, and the catch
     * swallows that. Only decoded text starting with "bralatec" is parsed as a Uri.
     */
    private void parseClipBoardParams(String pasteboard) {
        if (!TextUtils.isEmpty(pasteboard)) {
            try {
                String decode = URLDecoder.decode(pasteboard, "UTF-8");

                Uri clipBoardUri = null;
                if (decode.startsWith("bralatec")) {
                    clipBoardUri = Uri.parse(decode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the stream to filePath in chunks of 4112 bytes and returns true once the end of the
     * stream is reached. The result is false only when the FileOutputStream cannot be opened. Any
     * other IOException from reading, writing or closing propagates to the caller. Opening with
     * FileOutputStream truncates an existing file.
     */
    private boolean writeFile(String filePath, InputStream inputStream) throws IOException {
        try {
            OutputStream outputStream = new FileOutputStream(filePath);
            try {
                byte buffer[] = new byte[4096 + 16];
                int len = 0;
                while (true) {
                    len = inputStream.read(buffer);
                    // read returns -1 only at end of stream. Any other count is written as is, so
                    // a short final chunk is copied exactly.
                    if (len == -1) {
                        break;
                    } else {
                        outputStream.write(buffer, 0, len);
                    }
                }

                outputStream.flush();
            } finally {
                // The nested finally closes the input first and still closes the output if closing
                // the input throws.
                try {
                    inputStream.close();
                } finally {
                    outputStream.close();
                }
            }

            return true;
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();

            return false;
        }
    }


    public void shareText(Activity activity, SHARE_MEDIA shareMedia, String text) {

        // Only the text and the target platform come from the caller.
        new ShareAction(activity).withText(text).setPlatform(shareMedia).setCallback(shareListener).share();
    }

    public void shareImageUrl(Activity activity, SHARE_MEDIA shareMedia, String imgUrl, int thumbResId) {

        // The main image is loaded from a URL, and the thumbnail comes from a drawable resource
        // id.
        UMImage image = new UMImage(activity, imgUrl);
        image.setThumb(new UMImage(activity, thumbResId));

        new ShareAction(activity).withMedia(image).setPlatform(shareMedia).setCallback(shareListener).share();
    }

    public void shareImageLocal() {

    }

    /**
     * Shares a web card. Only the URL and thumbnail come from the caller; the title and
     * description are fixed strings.
     */
    public void shareUrl(Activity activity, SHARE_MEDIA shareMedia, String url, int thumbResId) {
        UMWeb web = new UMWeb(url);
        web.setTitle("This is web title");//标题
        web.setThumb(new UMImage(activity, thumbResId));  //缩略图
        web.setDescription("my description");//描述

        new ShareAction(activity).withMedia(web).setPlatform(shareMedia).setCallback(shareListener).share();
    }

    /**
     * Asks TrackerManager for a root track code for webUrl, using the fixed params map. On success
     * the page is shared with the code appended; on failure the plain URL is shared. If the UMID
     * is empty, a toast is shown and nothing is shared. Both result paths post to the main looper
     * before building the ShareAction.
     */
    public void shareUrlWithRootTrackCode(final Activity activity, SHARE_MEDIA shareMedia, final String webUrl, final int thumbResId) {
        HashMap<String, String> params = new HashMap<String, String>();
        // 添加自定义参数
        params.put("userId", "123566");
        params.put("website", "baidu.com");
        // 添加自定义参数，key字段长度超限
        params.put("0123456789abcdefg", "key_length_too_long");
        // 添加自定义参数，value字段长度超限
        params.put("值长度超限", "012345678901234567890123456789012345678901234567890123456789abcde");
        // 添加自定义参数，value值为空
        params.put("valueIsEmpty", "");

        String umid = TrackerManager.getUMID(activity);
        // An empty or null UMID stops the call here, before any tracker request is made.
        if (TextUtils.isEmpty(umid)) {
            Toast.makeText(activity, "UMID获取失败，请稍后重试！", Toast.LENGTH_LONG).show();

            return;
        }

        // 获取root trackcode 字符串
        TrackerManager.requestTrackerCode(activity, "YOUR_UMENG_APPKEY", umid, webUrl, null, params, new TrackerResultHandler() {
            @Override
            public void codeGenerateSuccess(final String rootTrackCode) {
                // The callback's thread is not assumed, so doShareWithCode posts to the main
                // thread itself.
                doShareWithCode(activity, shareMedia, webUrl, rootTrackCode, thumbResId);
            }

            @Override
            public void codeGenerateFailed(Throwable throwable) {
                String msg = throwable.getMessage();
                doShareWithoutCode(activity, shareMedia, webUrl, thumbResId);
            }
        });
    }

    /**
     * Its imgUrl parameter receives the page URL that shareUrlWithRootTrackCode passes as webUrl.
     * That URL is shared without a track code.
     */
    private void doShareWithoutCode(final Activity activity, final SHARE_MEDIA shareMedia, final String imgUrl, final int thumbResId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UMWeb web = new UMWeb(imgUrl);
                web.setTitle("This is web title");//标题
                web.setThumb(new UMImage(activity, thumbResId));  //缩略图
                web.setDescription("my description");//描述

                new ShareAction(activity).withMedia(web).setPlatform(shareMedia).setCallback(shareListener).share();
            }
        });
    }

    private void doShareWithCode(final Activity activity, final SHARE_MEDIA shareMedia, final String webUrl, final String rootTrackCode, final int thumbResId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The code is appended with "?", or with "&" when webUrl already carries a query string.
                // For example, "page" and code "abc" give "page?um_rtc=abc".
                String finalUrl = null;
                // When the URL already has a query, "page?a=1" with code "abc" gives
                // "page?a=1&um_rtc=abc". The code is concatenated without encoding.
                finalUrl = webUrl + (webUrl.contains("?") ? "&" : "?") + "um_rtc=" + rootTrackCode;

                UMWeb web = new UMWeb(finalUrl);
                web.setTitle("Web title with root track code.");//标题
                web.setThumb(new UMImage(activity, thumbResId));  //缩略图
                web.setDescription("root track code sample.");//描述

                new ShareAction(activity).withMedia(web).setPlatform(shareMedia).setCallback(shareListener).share();
            }
        });
    }

    /**
     * The music URL serves both as the stream source and as the target link opened from the shared
     * card.
     */
    public void shareMusic(Activity activity, SHARE_MEDIA shareMedia, String musicUrl, int thumbResId) {

        UMusic music = new UMusic(musicUrl);
        music.setTitle("This is music title");//音乐标题
        music.setThumb(new UMImage(activity, thumbResId));  //音乐缩略图
        music.setDescription("my description");//音乐描述
        // 跳转链接
        music.setmTargetUrl(musicUrl);

        new ShareAction(activity).withMedia(music).setPlatform(shareMedia).setCallback(shareListener).share();
    }

    public void shareVideo(Activity activity, SHARE_MEDIA shareMedia, String videoUrl, int thumbResId) {
        UMVideo video = new UMVideo(videoUrl);

        video.setThumb(new UMImage(activity, thumbResId));  //视频缩略图
        video.setTitle("This is video title");
        video.setDescription("my description");

        new ShareAction(activity).withMedia(video).setPlatform(shareMedia).setCallback(shareListener).share();
    }

    public void shareLocalVideo(Activity activity, SHARE_MEDIA shareMedia, File localVideoFile) {
        // Only the file itself is sent, with no thumbnail, title or description.
        UMVideo video = new UMVideo(localVideoFile);

        new ShareAction(activity).withMedia(video).setPlatform(shareMedia).setCallback(shareListener).share();
   }

    /**
     * Sends the title as text together with an image loaded from a drawable resource, which also
     * has its own thumbnail.
     */
    public void shareTextAndImage(Activity activity,SHARE_MEDIA shareMedia, String title, int imgResId, int thumbResId) {
        UMImage image = new UMImage(activity, imgResId);
        image.setThumb(new UMImage(activity, thumbResId));

        new ShareAction(activity).withText(title).withMedia(image).setPlatform(shareMedia).setCallback(shareListener).share();
    }

    public void shareLocalFile(Activity activity, SHARE_MEDIA shareMedia, File localFile) {
        // Shares the file directly through withFile instead of wrapping it in a media object.
        new ShareAction(activity).withFile(localFile).setPlatform(shareMedia).setCallback(shareListener).share();
    }

    public void shareEmoji(Activity activity, SHARE_MEDIA shareMedia, int emojiResId, int thumb) {
        UMEmoji emoji = new UMEmoji(activity, emojiResId);
        emoji.setThumb(new UMImage(activity, thumb));

        new ShareAction(activity).withMedia(emoji).setPlatform(shareMedia).setCallback(shareListener).share();
    }

    /**
     * The url goes to the UMMin constructor, while the page path and user name are fixed strings
     * here rather than parameters.
     */
    public void shareMINApp(Activity activity, SHARE_MEDIA shareMedia, String url, int thumb) {
        UMMin min = new UMMin(url);
        min.setThumb(new UMImage(activity, thumb));
        min.setPath("pages/page10007/page10007");
        min.setUserName("YOUR_MINI_PROGRAM_ID");

        new ShareAction(activity).withMedia(min).setPlatform(shareMedia).setCallback(shareListener).share();
    }

    public void handleOnActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // Hands the request code, result code and intent unchanged to the UMShareAPI instance for
        // this activity.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Receives the link and install callbacks from MobclickLink. It keeps the application context
     * passed in by ShareLinkHelper, and re-dispatches install URIs through that context.
     */
    static class UMLinkListenerImpl implements UMLinkListener {
        private Context context;
        private boolean isFirstInstall;

        /**
         * This constructor leaves isFirstInstall false, so onInstall will neither save an inviter
         * id nor mark the parameters as fetched.
         */
        public UMLinkListenerImpl(Context context) {
            this.context = context;
        }

        public UMLinkListenerImpl(Context context, boolean isFirstInstall) {
            this.context = context;
            this.isFirstInstall = isFirstInstall;
        }

        @Override
        public void onLink(String path, HashMap<String, String> query_params) {

        }

        @Override
        public void onInstall(HashMap<String, String> query_params, Uri data) {
            // query_params is dereferenced without a null check. Parsing runs only when there are
            // parameters or a non-empty URI.
            if (!query_params.isEmpty() || (data != null && !data.toString().isEmpty())) {
                // 解析下发参数

                String fromUserId = null;

                // For the bralatec scheme, "userId" wins over "fromUserId". For query_params
                // the precedence is reversed.
                if (data != null && "bralatec".equals(data.getScheme())) {
                    fromUserId = data.getQueryParameter("userId");
                    if (TextUtils.isEmpty(fromUserId)) {
                        fromUserId = data.getQueryParameter("fromUserId");
                    }

                    if (isFirstInstall && !TextUtils.isEmpty(fromUserId)) {
                        ShareLinkStorage.saveInstallParams(fromUserId);
                    }
                } else if (!query_params.isEmpty()) {
                    fromUserId = query_params.get("fromUserId");
                    if (TextUtils.isEmpty(fromUserId)) {
                        fromUserId = query_params.get("userId");
                    }

                    if (isFirstInstall && !TextUtils.isEmpty(fromUserId)) {
                        ShareLinkStorage.saveInstallParams(fromUserId);
                    }
                }

                if (data != null && !data.toString().isEmpty()) {
                    // After parsing, a non-empty URI is passed back to handleUMLinkURI with this
                    // same listener, so link routing still happens.
                    MobclickLink.handleUMLinkURI(context, data, this);
                }
            }

            // The mark is written whenever this is the first-call listener, whether or not an
            // inviter id was found or saved.
            if (isFirstInstall) {
                ShareLinkStorage.markGotInstallParams();
            }
        }

        @Override
        public void onError(String data) {

        }
    }
}
