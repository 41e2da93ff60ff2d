/*
 * Shares one subscription to the same three group events among many screens. start() subscribes
 * with a lifecycle owner. Each event is turned into a group id plus hint text and handed to every
 * registered listener. Each listener decides whether the event concerns it;
 * DefaultSharedGroupChatEventListener does this through an abstract group check and, on a match,
 * shows the hint and finishes its activity. Screens register while open and unregister when
 * leaving, because the singleton's set holds a reference to each listener until it is removed.
 */
package com.bralatec.im.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.hyphenate.easeim.R;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_common.dialog.PopupWindowToast;

import java.util.HashSet;
import java.util.Set;

public class IMSharedGroupChatEventHelper {

    /**
     * A HashSet, so registering the same instance twice keeps one entry, which is notified once
     * per event.
     */
    private Set<SharedGroupChatEventListener> mListeners = new HashSet<>();

    public interface SharedGroupChatEventListener {
        /**
         * Returns true when the listener acted on the event; the dispatcher does not use the
         * result.
         */
        boolean onFinishedEventReceived(String chatGroupImId, String message);
    }

    /**
     * Subclasses supply only the group match; a match ends with the activity finishing, either
     * immediately or after the hint popup calls back.
     */
    public static abstract class DefaultSharedGroupChatEventListener implements SharedGroupChatEventListener {
        AppCompatActivity mActivity;

        public DefaultSharedGroupChatEventListener(AppCompatActivity activity) {
            mActivity = activity;
        }

        @Override
        public boolean onFinishedEventReceived(String chatGroupImId, String message) {
            // Returns true on a match even when the activity is already gone and nothing is shown.
            if (isTargetChatGroup(chatGroupImId)) {
                showHintIfNecessaryAndFinish(message);
                return true;
            }

            return false;
        }

        protected abstract boolean isTargetChatGroup(String chatGroupImId);

        private void showHintIfNecessaryAndFinish(String hint) {
            // A missing, finishing, destroyed or unfocused activity is finished at once. Otherwise
            // the hint is posted 200 ms later on the main looper, and the activity finishes when
            // the popup calls back.
            if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || !mActivity.hasWindowFocus()) {
                finishActivity();
                return;
            }

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View decorView = getDecorView();
                    if (decorView == null) {
                        return;
                    }

                    PopupWindowToast.show(
                            hint,
                            decorView,
                            R.drawable.common_sign_white,
                            new Observer<String>() {
                                @Override
                                public void onChanged(String s) {
                                    finishActivity();
                                }
                            }
                    );
                }
            }, 200);
        }

        private void finishActivity() {
            if (mActivity == null) {
                return;
            }

            mActivity.finish();
        }

        private View getDecorView() {
            if (mActivity == null) {
                return null;
            }
            return mActivity.getWindow().getDecorView();
        }
    }

    private static IMSharedGroupChatEventHelper sInstance;

    private IMSharedGroupChatEventHelper() {
    }

    /**
     * Lazily created under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized IMSharedGroupChatEventHelper getInstance() {
        if (sInstance == null) {
            sInstance = new IMSharedGroupChatEventHelper();
        }
        return sInstance;
    }

    public void registerListener(SharedGroupChatEventListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(SharedGroupChatEventListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Until this is called, no events reach the listeners; the subscription is tied to the given
     * owner.
     */
    public void start(LifecycleOwner lifecycleOwner) {
        register(lifecycleOwner);
    }

    private void register(LifecycleOwner lifecycleOwner) {
        ImEventBusHelperInternal.getSystemDismissChatGroupObservable().observe(lifecycleOwner, new androidx.lifecycle.Observer<Tuple3<String, Integer, String>>() {
            @Override
            public void onChanged(Tuple3<String, Integer, String> tuple3) {
                // This helper-level filter accepts every group, so the real filtering happens
                // inside each listener.
                if (isTargetChatGroup(tuple3.first)) {
                    String hint = tuple3.third;
                    if (TextUtils.isEmpty(hint)) {
                        // An empty server text is replaced with a fixed message before the event
                        // reaches listeners.
                        hint = "该群存在违规操作，已解散";
                    }
                    showHintIfNecessaryAndFinish(tuple3.first, hint);
                }
            }
        });

        ImEventBusHelperInternal.getChatGroupDismissedObservable().observe(lifecycleOwner, new Observer<Tuple2<String, ChatGroupEntity>>() {
            @Override
            public void onChanged(Tuple2<String, ChatGroupEntity> tuple2) {
                if (isTargetChatGroup(tuple2.first)) {
                    showHintIfNecessaryAndFinish(tuple2.first, "聊天群已被群主解散");
                }
            }
        });

        ImEventBusHelperInternal.getMeBeKikFromGroupObservable().observe(lifecycleOwner, imChatGroupId -> {
            if (isTargetChatGroup(imChatGroupId)) {
                showHintIfNecessaryAndFinish(imChatGroupId, "你已被群主移出群聊");
            }
        });
    }

    /**
     * Every registered listener is notified; a listener returning true does not stop the loop.
     */
    private void showHintIfNecessaryAndFinish(String chatGroupImId, String hint) {
        for (SharedGroupChatEventListener listener : mListeners) {
            listener.onFinishedEventReceived(chatGroupImId, hint);
        }
    }

    private boolean isTargetChatGroup(String imChatGroupId) {
        return true;
    }
}
