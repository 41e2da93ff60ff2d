/*
 * Closes a group chat screen when its group is dissolved by the system or by its owner, or when
 * the current user is removed from it. register() subscribes to three event streams with the
 * activity as lifecycle owner. Each handler ignores the event once the activity is gone or
 * finishing, and keeps it only if isTargetChatGroup matches. It then either finishes the activity
 * at once, or shows a popup hint whose callback finishes it. Construct with a GroupChatChecker or
 * a fixed group id, then call register().
 */
package com.bralatec.im.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.hyphenate.easeim.R;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_common.dialog.PopupWindowToast;

public class IMGroupChatEventHelper {

    private AppCompatActivity mActivity;
    private GroupChatChecker mGroupChatChecker;
    /**
     * Class-wide switch read by every constructor and by showHintAndFinish; while it is true,
     * hints are forced on and every hint goes through showHintIfNecessaryAndFinish.
     */
    private static boolean SHOW_HINT_IN_CURRENT_PAGE = true;
    /**
     * Group id used for matching only when no GroupChatChecker is set.
     */
    private String mChatGroupImId;

    /**
     * Lets a caller match events by its own rule, for example several groups; when set, it takes
     * precedence over mChatGroupImId.
     */
    public interface GroupChatChecker {
        boolean matchChatGroup(String chatGroupImId);
    }

    private static IMGroupChatEventHelper sInstance = new IMGroupChatEventHelper();

    /**
     * When false, a matching event finishes the activity with no popup.
     */
    private boolean mShowHint = false;

    private IMGroupChatEventHelper() {
    }

    /**
     * This variant leaves mChatGroupImId null, so matching depends only on the checker; while
     * SHOW_HINT_IN_CURRENT_PAGE is true, the showHint argument is overridden to true.
     */
    public IMGroupChatEventHelper(AppCompatActivity activity, GroupChatChecker chatChecker, boolean showHint) {
        this.mActivity = activity;
        this.mGroupChatChecker = chatChecker;
        this.mShowHint = showHint;
        if (SHOW_HINT_IN_CURRENT_PAGE) {
            mShowHint = true;
        }
    }

    /**
     * Matches events by exact group id; mShowHint starts false and becomes true here only through
     * SHOW_HINT_IN_CURRENT_PAGE.
     */
    public IMGroupChatEventHelper(AppCompatActivity activity, String chatGroupImId) {
        this.mActivity = activity;
        this.mChatGroupImId = chatGroupImId;
        if (SHOW_HINT_IN_CURRENT_PAGE) {
            mShowHint = true;
        }
    }

    public IMGroupChatEventHelper(AppCompatActivity activity, String chatGroupImId, boolean showHint) {
        this.mActivity = activity;
        this.mChatGroupImId = chatGroupImId;
        this.mShowHint = showHint;
        if (SHOW_HINT_IN_CURRENT_PAGE) {
            mShowHint = true;
        }
    }

    public IMGroupChatEventHelper getInstance() {
        return sInstance;
    }

    /**
     * Call after construction; the observers are registered with mActivity as their lifecycle
     * owner.
     */
    public void register() {
        ImEventBusHelperInternal.getSystemDismissChatGroupObservable().observe(mActivity, new androidx.lifecycle.Observer<Tuple3<String, Integer, String>>() {
            @Override
            public void onChanged(Tuple3<String, Integer, String> tuple3) {
                // checkActivity returns true when there is no usable activity, so true means the
                // event is dropped.
                if (checkActivity()) {
                    return;
                }

                // first carries the group id and third an optional hint from the server; the
                // Integer is not used here.
                if (isTargetChatGroup(tuple3.first)) {
                    if (!mShowHint) {
                        finishActivity();
                    } else {
                        String hint = tuple3.third;
                        // A null or empty server hint falls back to a fixed message.
                        if (TextUtils.isEmpty(hint)) {
                            hint = "该群存在违规操作，已解散";
                        }
                        showHintAndFinish(hint);
                    }
                }
            }
        });

        ImEventBusHelperInternal.getChatGroupDismissedObservable().observe(mActivity, new Observer<Tuple2<String, ChatGroupEntity>>() {
            @Override
            public void onChanged(Tuple2<String, ChatGroupEntity> tuple2) {
                if (checkActivity()) {
                    return;
                }

                // Owner dissolution also carries the group entity, but only the id is compared.
                if (isTargetChatGroup(tuple2.first)) {
                    if (!mShowHint) {
                        finishActivity();
                    } else {
                        showHintAndFinish("聊天群已被群主解散");
                    }
                }
            }
        });

        // This stream delivers just the group id when the current user is removed from a group.
        ImEventBusHelperInternal.getMeBeKikFromGroupObservable().observe(mActivity, imChatGroupId -> {
            if (checkActivity()) {
                return;
            }

            if (isTargetChatGroup(imChatGroupId)) {
                if (!mShowHint) {
                    finishActivity();
                } else {
                    showHintAndFinish("你已被群主移出群聊");
                }
            }
        });
    }

    /**
     * If the activity is missing, finishing, destroyed or unfocused, no popup is shown and the
     * screen finishes at once. Otherwise the popup is posted 200 ms later on the main looper and
     * anchored to the decor view. The activity finishes only when the popup reports back through
     * its Observer, so the screen stays open while the hint is visible.
     */
    private void showHintIfNecessaryAndFinish(String hint) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || !mActivity.hasWindowFocus()) {
            finishActivity();
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                View decorView = getDecorView();
                // Reached only when the activity is null, in which case there is nothing to finish
                // either.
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

    /**
     * While SHOW_HINT_IN_CURRENT_PAGE is true, every call is handed straight to
     * showHintIfNecessaryAndFinish.
     */
    private void showHintAndFinish(String hint) {
        if (SHOW_HINT_IN_CURRENT_PAGE) {
            showHintIfNecessaryAndFinish(hint);
            return;
        }

        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || mActivity.hasWindowFocus()) {
            PopupWindowToast.show(hint, getDecorView(), R.drawable.common_sign_white, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    finishActivity();
                }
            });

            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PopupWindowToast.show(
                        hint,
                        getDecorView(),
                        R.drawable.common_sign_white,
                        new Observer<String>() {
                            @Override
                            public void onChanged(String s) {
                                finishActivity();
                            }
                        }
                );
            }
        }, 500);
    }

    /**
     * The checker wins when present; otherwise an exact equals against mChatGroupImId, so a null
     * stored id matches nothing. Example: with stored id "g1", event "g1" gives true and event
     * "g2" gives false.
     */
    private boolean isTargetChatGroup(String chatGroupImId) {
        if (mGroupChatChecker != null) {
            return mGroupChatChecker.matchChatGroup(chatGroupImId);
        } else {
            return mChatGroupImId != null && mChatGroupImId.equals(chatGroupImId);
        }
    }

    private View getDecorView() {
        if (mActivity == null) {
            return null;
        }
        return mActivity.getWindow().getDecorView();
    }

    /**
     * Returns true, meaning skip, when the activity is null, finishing or destroyed, so events
     * stop being handled once the screen is going away.
     */
    private boolean checkActivity() {
        if (mActivity == null) {
            return true;
        }

        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        }

        return false;
    }

    /**
     * The instance built by the private constructor has no activity, so activity access here is
     * guarded against null.
     */
    private void finishActivity() {
        if (mActivity == null) {
            return;
        }

        mActivity.finish();
    }

    public void markUserDismissChatGroup() {
    }
}
