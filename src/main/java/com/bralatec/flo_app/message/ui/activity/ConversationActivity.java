/*
 * Hosts the chat fragment for one conversation and intercepts outgoing text messages to translate
 * them. initData reads the target id, conversation type and title from the intent's URI, passes a
 * rebuilt URI to the fragment, and registers a send listener on the shared RongIM instance. For
 * each outgoing text message, onSend captures the message and, through reflection on the fragment,
 * its input box. When the text contains Chinese, onSend returns null instead of the message and
 * starts a translation request. On the main thread, the result is written into that captured
 * message and input box, or the original text is put back. onDestroy removes the listener.
 */
package com.bralatec.flo_app.message.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.diptok.arms.base.BaseActivity;
import com.google.gson.Gson;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.api.CommentService;
import com.bralatec.flo_app.home.model.entity.TranslationBean;
import com.bralatec.flo_app.http.RetrofitHelper;
import com.bralatec.flo_app.utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

/*
 * 会话界面
 */
public class ConversationActivity extends BaseActivity {

    /**
     * Tag for the error log written when a translation request fails.
     */
    private static final String TAG = "ConversationActivity";
    @BindView(R.id.custom_toolbar)
    RelativeLayout custom_toolbar;
    @BindView(R.id.tv_back)
    TextView mBackTv;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;

    /**
     * Found by reflection in onSend. It stays null when the lookup fails, and then a translation
     * result is dropped and restoreInput does nothing.
     */
    private EditText mInputMessageEt;

    /**
     * Set from the intent URI's targetId query parameter. It is passed to the fragment and to the
     * chat details screen.
     */
    private String mtargetId;
    private Conversation.ConversationType mConversationType;
    private String mTitle;

    private Drawable rightDrawable;

    /**
     * Last outgoing text message seen by onSend. A successful translation overwrites its content.
     */
    private TextMessage mTextMessage;


    /**
     * Opens the chat details screen, passing the target id under the key that screen reads.
     */
    @OnClick(R.id.tv_right)
    void rightClick() {
        Bundle bundle = new Bundle();
        bundle.putString(ConversionMoreActivity.TARGET_USER_ID, mtargetId);
        openActivity(ConversionMoreActivity.class, bundle);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_conversation;
    }


    @OnClick(R.id.tv_back)
    void backClick() {
        finish();
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without URI data there is no conversation to show, so the activity finishes at once.
        if (intent != null && intent.getData() != null) {
            mtargetId = intent.getData().getQueryParameter("targetId");
            // The last path segment names the type. For example, ".../conversation/private"
            // becomes "PRIVATE" before valueOf, and an unknown name throws
            // IllegalArgumentException. Locale.US keeps the upper-casing the same on every device
            // locale.
            mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
            mTitle = intent.getData().getQueryParameter("title");
            ConversationFragment fragement = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                    .appendQueryParameter("targetId", mtargetId).build();
            fragement.setUri(uri);
            mBackTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(mTitle);

            // The listener is set on the app-wide RongIM instance, so it also sees sends made
            // outside this screen until onDestroy clears it.
            RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
                @Override
                public Message onSend(Message message) {
                    //消息即将出站
                    MessageContent messageContent = message.getContent();
                    if (messageContent instanceof TextMessage) {
                        mTextMessage = (TextMessage) messageContent;
                        String content = mTextMessage.getContent();
                        // The extension and its input box are looked up again on every send, and
                        // only when that lookup returns an extension.
                        RongExtension rongExtension = getRongExtensionFiled(fragement);
                        if (rongExtension != null)
                            mInputMessageEt = getEditText(rongExtension);
                        //判断文本消息是否包含中文
                        if (StringUtil.isContainChinese(content)) {
                            postBaiduTranslation(content);
                            // Null is handed back in place of the message. The translated text
                            // later replaces the input box content.
                            message = null;
                        }
                    }
                    return message;
                }

                @Override
                public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                    //消息出站后
                    return false;
                }
            });
            // setCompoundDrawables draws a drawable with the bounds already set on it, so the
            // bounds are set first to the drawable's minimum size.
            rightDrawable = getResources().getDrawable(R.mipmap.icon_chat_right);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            mRightTv.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            finish();
        }

    }

    /**
     * Reads the field "mRongExtension" declared on the object's own runtime class;
     * getDeclaredField does not search superclasses. Any exception is printed and turns into a
     * null result.
     */
    public RongExtension getRongExtensionFiled(Object obj) {
        RongExtension filed = null;
        try {
            Field f;
            f = obj.getClass().getDeclaredField("mRongExtension");
            f.setAccessible(true);
            filed = (RongExtension) f.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filed;
    }

    /**
     * Same lookup as getRongExtensionFiled, but for the field "mEditText"; it returns null on any
     * failure.
     */
    public EditText getEditText(Object obj) {
        EditText filed = null;
        try {
            Field f;
            f = obj.getClass().getDeclaredField("mEditText");
            f.setAccessible(true);
            filed = (EditText) f.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filed;
    }

    /**
     * 使用百度翻译 API
     */
    private void postBaiduTranslation(final String content) {

        // The request runs on the io scheduler, and its callbacks come back on the main thread so
        // they can touch the input box.
        RetrofitHelper.getRetrofit()
                .create(CommentService.class)
                .baiduTranslation(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<TranslationBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<TranslationBean> baseResponse) {
                        // Logs the whole response as JSON.
                        Log.d("onNext", new Gson().toJson(baseResponse));
                        if (baseResponse.isSuccess()) {
                            TranslationBean translationBean = baseResponse.getData();
                            List<TranslationBean.TransResultBean> transResultBeans = translationBean.getTrans_result();
                            // Only the first translation result is used. An empty or null list
                            // puts the original text back in the input.
                            if (transResultBeans != null && transResultBeans.size() > 0) {
                                String dst = transResultBeans.get(0).getDst();
                                // The result is used only when dst is non-empty and both captured
                                // references exist. Otherwise control falls through to
                                // restoreInput.
                                if (!StringUtil.isEmpty(dst) && mTextMessage != null && mInputMessageEt != null) {
                                    mTextMessage.setContent(dst);
                                    mInputMessageEt.setText(dst);
                                    mInputMessageEt.setSelection(dst.length());
                                    Toast.makeText(ConversationActivity.this, getString(R.string.automatic_translation_prompt), Toast.LENGTH_SHORT).show();
                                    // Returning here keeps restoreInput from overwriting the
                                    // translation just written.
                                    return;
                                }

                            }
                        }
                        // Reached on an unsuccessful response, a null or empty result list, an
                        // empty dst, or a missing message or input box.
                        restoreInput(content);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "translation failed", e);
                        // A failed request puts the untranslated text back so the user can edit it
                        // or send it again.
                        restoreInput(content);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Writes the text into the captured input box and moves the cursor to its end. It does nothing
     * when the input box was not found.
     */
    private void restoreInput(String content) {
        if (mInputMessageEt != null) {
            mInputMessageEt.setText(content);
            mInputMessageEt.setSelection(content.length());
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the listener before the activity is torn down stops later sends from running
        // code tied to this finished screen.
        RongIM.getInstance().setSendMessageListener(null);
        super.onDestroy();
    }


}
