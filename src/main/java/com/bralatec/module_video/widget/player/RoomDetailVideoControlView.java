/*
 * Adds watch-room features to a video-on-demand detail controller: room sync, share and chat
 * buttons, a chat message list, an online-user avatar strip, a slide-out left panel that hosts a
 * lines fragment, a subtitle settings dialog, and a screen lock button. Button clicks are handled
 * in onClick, which first runs the controller's own actions and then forwards room actions to a
 * ControllerCallback when one is set. Callbacks from the player about normal or fullscreen mode,
 * play state, lock state and control visibility switch the fullscreen-only overlays on and off. In
 * fullscreen the first usable layout pass puts a copy of the lock button on the container root,
 * and mLockButton points to that copy from then on.
 */
package com.bralatec.module_video.widget.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.ViewsKt;
import com.bralatec.lib_common.common.channel.FilmRoomChannel;
import com.bralatec.lib_common.common.channel.FilmRoomChannel.ImMessage;
import com.bralatec.lib_common.common.channel.FilmRoomChannel.ImUser;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.subtitle.SubtitleStyleSetting;
import com.bralatec.module_video.R;
import com.bralatec.module_video.ui.dialog.NormalSubtitleSettingsDialog;
import com.bralatec.module_video.ui.film.DataLoadCallback;
import com.bralatec.module_video.ui.film.FullscreenFilmLinesFragment;
import com.bralatec.module_video.widget.PlayerVodDetailControlView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加 直播间支持的 UI
 */
public class RoomDetailVideoControlView extends PlayerVodDetailControlView {

    /**
     * Static, so every instance shares it. When it is false, onPlayerStateChanged leaves the
     * fullscreen chat button's visibility alone.
     */
    static boolean sHasChatButtonFullscreen = true;

    /**
     * Three dp converted to pixels once, when the class loads.
     */
    static final int MARGIN_USER_ITEM = ConvertUtils.dp2px(3);

    private View                             mNormalLayoutRoot;
    /**
     * Parent that receives the lock button copy. Its coordinate space is also the one used to
     * place that copy.
     */
    protected FrameLayout                    mContainerRoot;
    private RecyclerView mMessageView;
    private RecyclerView mUserView;
    private TextView     mUserCounterView;
    private ViewGroup    mUserLayout;
    protected RTextView mMessageToggleButton;
    /**
     * After adjustLockButton runs, this points to the copy on mContainerRoot, so all later
     * selection and visibility changes go to the copy and not to the original view.
     */
    protected RTextView    mLockButton;
    // 全屏时在容器根布局上添加的锁屏按钮副本
    protected View               mRealLockButton;
    /**
     * Set to true once the lock button copy has been created and swapped in.
     */
    protected boolean             mRealLockButtonLoaded;

    private View                 mAlwaysShownLayoutRoot;
    private ImageView            mShareSmallIcon;
    private View mChatButtonFullscreen;
    private View mChatButtonFullscreenSplit;

    /**
     * The panel is open when its translationX is 0 or more, and closed when it is shifted left by
     * the fullscreen lines width. The toggle icon shows the state by rotation: 180 when open, 0
     * when closed.
     */
    private ViewGroup mLeftLinesRoot;
    private View mLeftLinesContainerView;
    private View mLeftLinesToggleView;

    /**
     * While this is null, onClick returns before forwarding sync, chat or share clicks, and before
     * toggling the left panel.
     */
    private ControllerCallback mControllerCallback;
    private View mSubtitleSettingView;
    private View mSubtitleSettingViewFullscreen;
    /**
     * The manager and listener are kept together so onDetachedFromWindow can unregister the exact
     * listener on the same manager.
     */
    private FragmentManager mLinesCallbacksManager;
    private FragmentManager.FragmentLifecycleCallbacks mLinesLifecycleCallbacks;

    /**
     * Each constructor calls setupUi only after the parent constructor returns, because setupUi
     * looks up child views by id.
     */
    public RoomDetailVideoControlView(@NonNull Context context) {
        super(context);
        setupUi();
    }

    public RoomDetailVideoControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupUi();
    }

    public RoomDetailVideoControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupUi();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_layout_room_detail_control_view_v2;
    }

    /**
     * Finds and stores the child views, sets this view as their click listener, builds both
     * RecyclerViews, and sets the starting visibility. The chat list starts hidden with its toggle
     * unselected, and the normal root starts hidden.
     */
    private void setupUi() {
        mNormalLayoutRoot = findViewById(R.id.layout_normal_root);
        mAlwaysShownLayoutRoot = findViewById(R.id.layout_always_shown_root);

        mContainerRoot = findViewById(R.id.layout_video_control_with_lines_root);
        mShareSmallIcon = findViewById(R.id.btn_controller_share_normal);
        mShareSmallIcon.setOnClickListener(this);

        View layoutControlParentNormal = findViewById(R.id.layout_control_parent_normal);
        View layoutControlRootFullscreen = findViewById(R.id.layout_control_root_fullscreen);
        // Each sync button is searched only inside its own normal or fullscreen parent. The
        // lookups must not return null, because listeners are set on the results right away.
        View syncNormalButton = layoutControlParentNormal.findViewById(R.id.btn_player_room_sync_normal);
        View syncFullscreenButton = layoutControlRootFullscreen.findViewById(R.id.btn_player_room_sync_fullscreen);

        syncFullscreenButton.setOnClickListener(this);
        syncNormalButton.setOnClickListener(this);
        layoutControlRootFullscreen.findViewById(R.id.btn_room_share_fullscreen).setOnClickListener(this);

        View chatButtonFullscreen = layoutControlRootFullscreen.findViewById(R.id.btn_controller_chat_fullscreen);
        chatButtonFullscreen.setOnClickListener(this);
        mChatButtonFullscreen = chatButtonFullscreen;
        mChatButtonFullscreenSplit = layoutControlRootFullscreen.findViewById(R.id.btn_controller_chat_fullscreen);

        RecyclerView messageView = findViewById(R.id.rv_chat_message_container);
        setupMessageView(messageView);
        mMessageView = messageView;

        ViewGroup userLayout = findViewById(R.id.layout_chat_online_users);
        RecyclerView userView = userLayout.findViewById(R.id.rv_chat_online_users);
        mUserCounterView = (TextView) userLayout.findViewById(R.id.tv_chat_online_users_count);
        mUserLayout = userLayout;
        mUserView = userView;
        setupUserView(userView);

        mMessageToggleButton = (RTextView) findViewById(R.id.btn_controller_chat_message_toggle);
        mMessageToggleButton.setOnClickListener(this);

        mLockButton = ((RTextView) findViewById(R.id.view_video_control_lock_screen));
        mLockButton.setOnClickListener(this);

        mMessageToggleButton.setSelected(false);
        mMessageView.setVisibility(View.GONE);

        ViewGroup leftLines = findViewById(R.id.layout_left_lines_container);
        ViewGroup leftLinesList = leftLines.findViewById(R.id.layout_left_lines_content_container);
        ViewGroup leftLinesToggle = leftLines.findViewById(R.id.view_left_line_toggle_container);
        View leftLinesToggleIcon = leftLinesToggle.findViewById(R.id.view_left_line_toggle);

        mLeftLinesRoot = leftLines;
        mLeftLinesContainerView = leftLinesList;
        mLeftLinesToggleView = leftLinesToggleIcon;

        leftLinesToggle.setOnClickListener(this);

        // The view is not attached to a window yet at this point, so this call does nothing. The
        // fragment is really added when onAttachedToWindow calls setupLeftLines again.
        setupLeftLines();
        updateRootViewVisibility(false);

        mSubtitleSettingView = findViewById(R.id.iv_player_subtitle_settings_normal);
        // Both subtitle settings views are null-checked here and everywhere else they are used, so
        // a layout without them still works.
        if (mSubtitleSettingView != null) {
            mSubtitleSettingView.setOnClickListener(this);
        }

        mSubtitleSettingViewFullscreen = findViewById(R.id.iv_player_subtitle_settings_fullscreen);
        if (mSubtitleSettingViewFullscreen != null) {
            mSubtitleSettingViewFullscreen.setOnClickListener(this);
        }

        // Applies the current mSubtitleStyleSetting, so subtitles match the stored style before
        // the dialog is ever opened.
        applySubtitleTextStyle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adds a fresh lines fragment each time the view is attached to a window.
        setupLeftLines();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the fragment lifecycle listener and clears both references. The null check
        // makes a detach that happens without a matching registration do nothing.
        if (mLinesLifecycleCallbacks != null) {
            mLinesCallbacksManager.unregisterFragmentLifecycleCallbacks(mLinesLifecycleCallbacks);
            mLinesLifecycleCallbacks = null;
            mLinesCallbacksManager = null;
        }
    }

    private boolean isLeftLinesExpanded() {
        // Treats any translationX of zero or more as open, so a panel caught halfway through its
        // closing animation counts as closed.
        return mLeftLinesRoot.getTranslationX() >= 0;
    }

    /**
     * Opens the panel. When animate is true it uses ViewPropertyAnimator; otherwise it sets the
     * end values directly.
     */
    private void expandLeftLines(boolean animate) {
        if (animate) {
            mLeftLinesRoot.animate().translationX(0).start();
            mLeftLinesToggleView.animate().rotation(180).start();
        } else {
            mLeftLinesRoot.setTranslationX(0);
            mLeftLinesToggleView.setRotation(180);
        }
    }

    /**
     * Flips the panel state. Closing shifts the panel left by the full
     * dimen_lines_width_fullscreen value, so it slides completely out of view, and turns the icon
     * back to 0 degrees.
     */
    private void toggleExpandLeftLines() {
        if (!isLeftLinesExpanded()) {
            mLeftLinesRoot.animate().translationX(0).start();
            mLeftLinesToggleView.animate().rotation(180).start();
        } else {
            Resources resources = getContext().getResources();
            mLeftLinesRoot.animate().translationX(-resources.getDimension(R.dimen.dimen_lines_width_fullscreen)).start();
            mLeftLinesToggleView.animate().rotation(0).start();
        }
    }

    /**
     * Runs only when an AppCompatActivity can be found and the view is attached. It removes any
     * lines fragment left under the same tag, adds a new one into the left container, and hides
     * the container and the toggle until the fragment reports data.
     */
    private void setupLeftLines() {
        Activity activity = ViewsKt.scanForActivity(getContext());
        if (activity instanceof AppCompatActivity && isAttachedToWindow()) {

            String tag = FullscreenFilmLinesFragment.class.getSimpleName();
            AppCompatActivity compatActivity = (AppCompatActivity) activity;
            FragmentManager fragmentManager = compatActivity.getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);

            // A fragment left from an earlier attach gets its callbacks cleared before removal, so
            // it no longer calls into views it used to update.
            if (fragment != null) {
                if (fragment instanceof FullscreenFilmLinesFragment) {
                    ((FullscreenFilmLinesFragment) fragment).clearCallbacks();
                }
                // commitNowAllowingStateLoss runs the removal at once, so the tag is free before
                // the new fragment is added under it. It also does not throw if the activity state
                // has already been saved.
                fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }

            FullscreenFilmLinesFragment linesFragment = FullscreenFilmLinesFragment.newInstance();

            linesFragment.registerDataLoadCallback(new DataLoadCallback() {
                @Override
                public void onDataLoaded(boolean isEmpty) {
                    // The container and toggle become visible only when loaded data is non-empty.
                    // Empty data leaves them at the GONE set just below.
                    if (!isEmpty) {
                        mLeftLinesContainerView.setVisibility(VISIBLE);
                        mLeftLinesToggleView.setVisibility(VISIBLE);
                    }
                }
            }, true);

            // These are hidden before the add is committed, so the panel does not show an empty
            // frame.
            mLeftLinesContainerView.setVisibility(GONE);
            mLeftLinesToggleView.setVisibility(GONE);

            compatActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.layout_left_lines_content_container, linesFragment, tag)
                    .commitNowAllowingStateLoss();

            // The listener methods do nothing; the registration is kept only so it can be undone
            // in onDetachedFromWindow.
            mLinesCallbacksManager = fragmentManager;
            fragmentManager.registerFragmentLifecycleCallbacks(
                    mLinesLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                            super.onFragmentCreated(fm, f, savedInstanceState);
                        }

                        @Override
                        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                        }

                    }, false);
        }
    }


    /**
     * Uses GONE rather than INVISIBLE, so a hidden icon takes no layout space.
     */
    public void setShareSmallIconVisibility(boolean visibility) {
        if (visibility) {
            mShareSmallIcon.setVisibility(VISIBLE);
        } else {
            mShareSmallIcon.setVisibility(GONE);
        }
    }

    /**
     * Shows or hides the fullscreen chat button at runtime. This is separate from the static
     * sHasChatButtonFullscreen flag.
     */
    public void showChatFullScreen(boolean showChatFullScreenFlag) {
        if (showChatFullScreenFlag) {
            mChatButtonFullscreen.setVisibility(VISIBLE);
            mChatButtonFullscreenSplit.setVisibility(VISIBLE);
        } else {
            mChatButtonFullscreen.setVisibility(GONE);
            mChatButtonFullscreenSplit.setVisibility(GONE);
        }
    }

    /**
     * A one-shot listener: it removes itself on the first layout change and then tries to place
     * the lock button copy.
     */
    private void registerLockButtonListener() {
        mLockButton.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mLockButton.removeOnLayoutChangeListener(this);
                adjustLockButton();
            }
        });
    }

    /**
     * Inflates a separate lock button into mContainerRoot at the position of the original, hides
     * the original, and makes the copy the mLockButton. After the swap, clicks and all state
     * changes go to the copy.
     */
    private void adjustLockButton() {

        // Runs at most once, because the copy is never removed or reset.
        if (mRealLockButton != null) {
            return;
        }

        // A width of 0 means the original has not been measured yet, so its position would be
        // wrong. The method returns and runs again on a later layout pass.
        if (mLockButton.getWidth() == 0) {
            return;
        }

        Rect out = new Rect();
        // Offsetting an empty Rect from the descendant to the container gives the lock button's
        // top-left corner in container coordinates. For example, a button at (24, 300) inside the
        // container gives out.left 24 and out.top 300.
        mContainerRoot.offsetDescendantRectToMyCoords(mLockButton, out);

        Rect outRect = new Rect();
        mContainerRoot.offsetRectIntoDescendantCoords(mLockButton, outRect);

        // attachToRoot is false so the container's layout params are applied without attaching;
        // the view is then added explicitly. It is positioned with translation, so no layout rules
        // are needed.
        RTextView realLockButton = (RTextView) LayoutInflater.from(getContext()).inflate(R.layout.view_room_lock_button, mContainerRoot, false);
        mContainerRoot.addView(realLockButton);
        realLockButton.setTranslationX(out.left);
        realLockButton.setTranslationY(out.top);

        // The copy keeps the original's current visibility. The original is set to INVISIBLE, not
        // GONE, so it keeps its space and the surrounding layout does not shift.
        int visibility = mLockButton.getVisibility();
        mLockButton.setVisibility(INVISIBLE);
        mLockButton = realLockButton;
        mRealLockButton = realLockButton;
        realLockButton.setVisibility(visibility);
        mLockButton.setOnClickListener(this);
        mRealLockButtonLoaded = true;
    }

    /**
     * 根据角色不同做 UI 的调整
     */
    public void updateControllerUi(boolean isAdmin) {
        // Admins get no sync buttons, in normal or fullscreen mode. Everyone else sees both.
        View syncButtonNormal = findViewById(R.id.btn_player_room_sync_normal);
        View syncButtonFullscreen = findViewById(R.id.btn_player_room_sync_fullscreen);

        syncButtonNormal.setVisibility(isAdmin ? GONE : VISIBLE);
        syncButtonFullscreen.setVisibility(isAdmin ? GONE : VISIBLE);
    }

    /**
     * setStackFromEnd makes the list fill from the bottom, so the newest messages appended at the
     * end show at the bottom edge.
     */
    private void setupMessageView(RecyclerView messageView) {

        MessageAdapter adapter = new MessageAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);

        messageView.setLayoutManager(layoutManager);
        messageView.setAdapter(adapter);
    }

    /**
     * The user strip scrolls horizontally and starts with an empty adapter. Data arrives through
     * notifyOnlineUserUpdated.
     */
    private void setupUserView(RecyclerView userLayout) {
        UserAdapterWrapper userAdapter = new UserAdapterWrapper();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        userLayout.setLayoutManager(layoutManager);
        userLayout.setAdapter(userAdapter);

        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
    }


    /**
     * Sets the avatar strip width to 32dp per user, up to 4 users. It shows at most 4 avatars
     * without a footer, and sets the counter text, which is shown only when 2 or more users are
     * online. A null or empty list hides both the strip and the counter.
     */
    public void notifyOnlineUserUpdated(List<ImUser> users) {

        RecyclerView userView = mUserView;
        TextView userCounterView = mUserCounterView;

        if (users == null || users.size() == 0) {
            userView.setVisibility(View.GONE);
            userCounterView.setVisibility(View.GONE);
            return;
        }

        userView.setVisibility(View.VISIBLE);
        UserAdapterWrapper adapter = (UserAdapterWrapper) userView.getAdapter();
        // Width example: 2 users give 64dp, and 10 users are capped at 4 × 32 = 128dp, so the
        // strip never grows beyond four avatars.
        if (users.size() >= 4) {
            int width = ConvertUtils.dp2px(32) * 4;
            userView.getLayoutParams().width = width;
        } else {
            int width = ConvertUtils.dp2px(32) * users.size();
            userView.getLayoutParams().width = width;
        }
        // The changed layout params are set again so the new width triggers a layout pass.
        userView.setLayoutParams(userView.getLayoutParams());

        // The count -1 and the cap 4 pass through wrapDataWithoutFooter, which keeps the first 4
        // users when there are more. With 10 users, 4 are shown.
        adapter.updateUserListWithoutFooter(users, -1, 4);

        // Counts above 99 show as "99+". For example, 150 users give "99+" and 42 users give "42".
        if (users.size() > 99) {
            userCounterView.setText("99+");
        } else {
            userCounterView.setText(String.valueOf(users.size()));
        }
        if (users.size() >= 2) {
            userCounterView.setVisibility(View.VISIBLE);
        } else {
            userCounterView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the whole message list. The adapter is found again through the view id rather than
     * through mMessageView.
     */
    public void updateMessages(List<FilmRoomChannel.ImMessage> messages) {
        RecyclerView messageView = findViewById(R.id.rv_chat_message_container);
        MessageAdapter adapter = (MessageAdapter) messageView.getAdapter();
        adapter.setList(messages);
    }

    /**
     * Appends one message to the end of the list.
     */
    public void notifyMessageReceived(FilmRoomChannel.ImMessage messageData) {
        RecyclerView messageView = findViewById(R.id.rv_chat_message_container);
        MessageAdapter adapter = (MessageAdapter) messageView.getAdapter();
        adapter.addData(messageData);
    }

    /**
     * Appends a batch of messages, keeping their order, and writes an error-level log entry for
     * each call.
     */
    public void notifyMessageReceived(List<FilmRoomChannel.ImMessage> messageData) {
        RecyclerView messageView = findViewById(R.id.rv_chat_message_container);
        MessageAdapter adapter = (MessageAdapter) messageView.getAdapter();
        LogUtils.e("RoomDetailVideoControlView", "收到一条消息==》");
        adapter.addData(messageData);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);

        switch (playerState) {
            // 普通模式
            case VideoView.PLAYER_NORMAL: {
                mLeftLinesRoot.setVisibility(GONE);
                if (sHasChatButtonFullscreen) {
                    mChatButtonFullscreen.setVisibility(GONE);
                }
                mMessageView.setVisibility(GONE);
                mUserView.setVisibility(GONE);
                mUserLayout.setVisibility(GONE);
                mLockButton.setVisibility(GONE);
            }
            break;
            // 全屏模式
            case VideoView.PLAYER_FULL_SCREEN: {
                if (mIsHasLines) {
                    mLeftLinesRoot.setVisibility(VISIBLE);
                }
                if (sHasChatButtonFullscreen) {
                    mChatButtonFullscreen.setVisibility(VISIBLE);
                }
                mMessageView.setVisibility(VISIBLE);
                mUserView.setVisibility(VISIBLE);
                mUserLayout.setVisibility(VISIBLE);

                if (mControlWrapper.isShowing()) {
                    mLockButton.setVisibility(VISIBLE);
                } else {
                    mLockButton.setVisibility(GONE);
                }
            }

            break;

            // Any other player mode hides only the lines panel and leaves the other overlays as
            // they are.
            default: {
                mLeftLinesRoot.setVisibility(GONE);
            }

            break;
        }
    }

    @Override
    protected boolean displayOnPreparing() {
        boolean result = super.displayOnPreparing();
        if (result) {
            return true;
        }
        return false;
    }

    @Override
    protected void updateRootViewVisibility(boolean visible) {
        if (mNormalLayoutRoot != null) {
            mNormalLayoutRoot.setVisibility(visible ? VISIBLE : GONE);
        }
    }


    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);

        switch (playState) {
            // 空闲
            case VideoView.STATE_IDLE:
                mLockButton.setSelected(false);
                break;
            // 播放完成
            case VideoView.STATE_PLAYBACK_COMPLETED:

                mLockButton.setVisibility(GONE);
                mLockButton.setSelected(false);

                break;
            default:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        if (mControllerCallback != null) {
            // The seek bar ratio is applied to the duration. For example, duration 120000,
            // progress 250 and max 1000 give a seek target of 30000.
            long seekTo = mControlWrapper.getDuration() * seekBar.getProgress() / seekBar.getMax();
            mControllerCallback.onUserSeekProgress(seekTo);
        }
    }

    @LayoutRes
    @Override
    public int getSourceLayoutResId() {
        return super.getSourceLayoutResId();
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own buttons first. The steps below run only if the clicked view
        // and its activity are still alive.
        super.onClick(v);

        Activity activity = ViewsKt.scanForActivity(getContext());
        // Clicks are ignored when the view is detached or the activity is missing, finishing or
        // destroyed, so no dialog or fragment work starts on a dead activity.
        if (!v.isAttachedToWindow() || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Matches by reference as well as by id, so the inflated lock button copy toggles the lock
        // whatever id it has.
        if (v.getId() == R.id.view_video_control_lock_screen || v == mLockButton || v == mRealLockButton) {
            mControlWrapper.toggleLockState();
        } else if (v.getId() == R.id.btn_controller_chat_message_toggle) {
            boolean isShown = mMessageToggleButton.isSelected();
            mMessageToggleButton.setSelected(!isShown);
            mMessageView.setVisibility(isShown ? VISIBLE : GONE);
        } else if (v.getId() == R.id.iv_player_subtitle_settings_normal || v.getId() == R.id.iv_player_subtitle_settings_fullscreen) {
            boolean fullscreen = v.getId() == R.id.iv_player_subtitle_settings_fullscreen;
            // The fullscreen flag passed to the dialog depends on which of the two subtitle
            // buttons was clicked. The current style goes in as the starting value.
            NormalSubtitleSettingsDialog dialog = NormalSubtitleSettingsDialog.newInstance(mSubtitleStyleSetting, fullscreen);

            // The dialog is shown only from a FragmentActivity, because it needs that activity's
            // support FragmentManager.
            if (activity instanceof FragmentActivity) {
                dialog.setCallback(new NormalSubtitleSettingsDialog.Callback() {
                    @Override
                    public void onSubtitleSettingsChanged(SubtitleStyleSetting style) {
                        // Stores the chosen style and applies it right away, so a later dialog
                        // starts from this style.
                        mSubtitleStyleSetting = style;
                        applySubtitleTextStyle();
                    }
                });
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), dialog.getClass().getSimpleName());
            }
        }

        // 以上是控制器内部逻辑，以下是 UI 逻辑包装
        if (mControllerCallback == null) {
            return;
        }
        if (v.getId() == R.id.btn_player_room_sync_normal || v.getId() == R.id.btn_player_room_sync_fullscreen) {
            mControllerCallback.onSyncClick();
        } else if (v.getId() == R.id.btn_controller_chat_fullscreen) {
            mControllerCallback.onChatClick();
        } else if (v.getId() == R.id.btn_room_share_fullscreen) {
            mControllerCallback.onShareClick();
        } else if (v.getId() == R.id.btn_controller_share_normal) {
            mControllerCallback.onTitleSmallShareClick();
        } else if (v.getId() == R.id.view_left_line_toggle_container) {
            toggleExpandLeftLines();
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        super.onLockStateChanged(isLocked);
        if (isLocked) {
            mLockButton.setSelected(true);
        } else {
            mLockButton.setSelected(false);
        }

        if (mControlWrapper.isFullScreen()) {
            if (mControlWrapper.isShowing()) {
                mLockButton.setVisibility(VISIBLE);
            } else {
                mLockButton.setVisibility(GONE);
            }
        } else {
            mLockButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onToggleComponentOnLocked(boolean isVisible, Animation anim) {
        super.onToggleComponentOnLocked(isVisible, anim);

        if (mControlWrapper.isFullScreen()) {
            if (isVisible) {
                if (mLockButton.getVisibility() == GONE) {
                    mLockButton.setVisibility(VISIBLE);
                }
            } else {
                mLockButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onControlComponentVisibilityChanged(boolean isVisible, Animation anim) {
        super.onControlComponentVisibilityChanged(isVisible, anim);

        if (mControlWrapper.isFullScreen()) {
            if (isVisible) {
                if (mLockButton.getVisibility() == GONE) {
                    mLockButton.setVisibility(VISIBLE);
                }
            } else {
                mLockButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public void showSwitchLineViewVisibility(boolean visibility) {
        super.showSwitchLineViewVisibility(visibility);

        if (!mIsHasLines) {
            mLeftLinesRoot.setVisibility(GONE);
        } else if (mControlWrapper.isFullScreen()) {
            mLeftLinesRoot.setVisibility(VISIBLE);
        } else {
            mLeftLinesRoot.setVisibility(GONE);
        }

        if (!mIsHasLines) {
            if (mSubtitleSettingView != null) {
                mSubtitleSettingView.setVisibility(GONE);
            }
            if (mSubtitleSettingViewFullscreen != null) {
                mSubtitleSettingViewFullscreen.setVisibility(GONE);
            }
        } else {
            if (mSubtitleSettingView != null) {
                mSubtitleSettingView.setVisibility(VISIBLE);
            }
            if (mSubtitleSettingViewFullscreen != null) {
                mSubtitleSettingViewFullscreen.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Passing null stops all room actions from being forwarded and also turns off the left panel
     * toggle.
     */
    public void setControllerCallback(ControllerCallback controllerCallback) {
        mControllerCallback = controllerCallback;
    }

    @Override
    protected void updateLinesTextSizeOnScreenOrientationChanged(int orientation) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (mControlWrapper.isFullScreen()) {
            adjustLockButton();
        }
    }

    @Override
    protected boolean adjustCutout() {
        return false;
    }

    /**
     * Receives room-level actions from the controller. onClick calls each method only when the
     * matching view is clicked, and onStopTrackingTouch calls onUserSeekProgress with the computed
     * seek target.
     */
    public interface ControllerCallback {

        void onShareClick();

        void onTitleSmallShareClick();

        void onChatClick();

        void onUserSeekProgress(long progress);

        void onSyncClick();
    }

    /**
     * Binds one online user. The admin mark is shown only for admins, and the avatar comes from
     * the user's avatar value. It is registered under TYPE_USER.
     */
    static class UserItemProvider extends BaseItemProvider<ImUser> {

        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
            return baseViewHolder;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, ImUser item) {
            ImageView adminMarkView = helper.getView(R.id.iv_admin_mark);
            adminMarkView.setVisibility(item.isAdmin() ? View.VISIBLE : View.GONE);
            PendantAvatarWrapperLayout avatarView = helper.getView(R.id.iv_user_avatar);
            avatarView.displayAvatar(item.avatar());
        }

        @Override
        public int getLayoutId() {
            return R.layout.video_room_user_item_fullscreen;
        }

        @Override
        public int getItemViewType() {
            return UserAdapterWrapper.TYPE_USER;
        }
    }

    /**
     * Binds the footer item that shows the total user count. It is registered under
     * TYPE_USER_MORE.
     */
    static class UserFooterProvider extends BaseItemProvider<UserAdapterWrapper.UserFooterEntity> {

        @Override
        public void convert(@NonNull BaseViewHolder helper, UserAdapterWrapper.UserFooterEntity item) {

            TextView userCountView = helper.getView(R.id.tv_user_count);
            userCountView.setText(String.valueOf(item.userCount));
        }

        @Override
        public int getLayoutId() {
            return R.layout.video_room_user_footer_item_fullscreen;
        }

        @Override
        public int getItemViewType() {
            return UserAdapterWrapper.TYPE_USER_MORE;
        }
    }

    /**
     * A multi-type adapter whose items are either ImUser or UserFooterEntity. getItemType maps
     * each item class to the provider registered for its type.
     */
    static class UserAdapterWrapper extends BaseProviderMultiAdapter<Object> {

        public static final int TYPE_USER      = 1;
        public static final int TYPE_USER_MORE = 2;

        /**
         * More than 3 users: keeps the first 3 and adds a footer holding userCount, or the list
         * size when userCount is 0 or less. For example, 10 users with userCount 0 give 3 users
         * plus a footer of 10. Three or fewer users are copied with no footer.
         */
        public static List<Object> wrapDataWithFooter(List<ImUser> data, int userCount) {
            List<Object> objectList = new ArrayList<>();
            if (data.size() > 3) {
                List<ImUser> imUsers = data.subList(0, 3);
                objectList.addAll(imUsers);

                if (userCount <= 0) {
                    userCount = data.size();
                }
                objectList.add(new UserFooterEntity(userCount));
            } else {
                objectList.addAll(data);
            }
            return objectList;
        }


        /**
         * Keeps the first maxUserCountOnList users when that cap is positive and smaller than the
         * list. For example, 6 users with a cap of 4 give 4 users. A cap of 0 or less, or one at
         * or above the list size, keeps every user. No footer is ever added.
         */
        public static List<Object> wrapDataWithoutFooter(List<ImUser> data, int userCount, int maxUserCountOnList) {
            List<Object> objectList = new ArrayList<>();
            if (maxUserCountOnList > 0 && maxUserCountOnList < data.size()) {
                List<ImUser> imUsers = data.subList(0, maxUserCountOnList);
                objectList.addAll(imUsers);
            } else {
                objectList.addAll(data);
            }
            return objectList;
        }

        public static class UserFooterEntity {

            int userCount;

            public UserFooterEntity(int userCount) {
                this.userCount = userCount;
            }
        }

        /**
         * Fills the adapter at construction with the footer-wrapped form of the data.
         */
        public UserAdapterWrapper(List<ImUser> data, int userCount) {
            super(wrapDataWithFooter(data, userCount));

            // Raw casts let the typed providers register on an adapter whose items are Object.
            addItemProvider((BaseItemProvider) new UserItemProvider());
            addItemProvider((BaseItemProvider) new UserFooterProvider());
        }

        // 空的适配器先穿进来
        public UserAdapterWrapper() {
            // Starts with null data, then registers the same two providers. This constructor is
            // used by setupUserView.
            super(null);

            addItemProvider((BaseItemProvider) new UserItemProvider());
            addItemProvider((BaseItemProvider) new UserFooterProvider());
        }

        // 更新时候多种类型
        public void updateUserListWithFooter(List<ImUser> data, int userCount) {
            List<Object> objectList = wrapDataWithFooter(data, userCount);
            setList(objectList);
        }

        // 更新时候多种类型-不要后面的数字图标
        public void updateUserListWithoutFooter(List<ImUser> data, int userCount, int maxUserCountOnList) {
            List<Object> objectList = wrapDataWithoutFooter(data, userCount, maxUserCountOnList);
            setList(objectList);
        }

        @Override
        protected int getItemType(@NonNull List<?> data, int position) {
            Object object = data.get(position);
            if (object instanceof UserFooterEntity) {
                return TYPE_USER_MORE;
            }
            if (object instanceof ImUser) {
                return TYPE_USER;
            }
            return 0;
        }
    }

    /**
     * Single-type adapter that binds each message's text and sender avatar into one row layout.
     */
    static class MessageAdapter extends BaseQuickAdapter<ImMessage, BaseViewHolder> {

        public MessageAdapter() {
            // Starts with null data. Rows arrive through setList and addData in updateMessages and
            // notifyMessageReceived.
            super(R.layout.video_room_message_item_fullscreen, null);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ImMessage item) {
            TextView messageView = helper.getView(R.id.tv_message_content);
            messageView.setText(item.text());

            PendantAvatarWrapperLayout avatarView = helper.getView(R.id.tv_user_avatar);
            avatarView.displayAvatar(item.avatar());
        }
    }

}
