/*
 * Chat and lock-screen overlay for a room video player. It extends the base detail control view,
 * wires up its sync, share, chat and message-toggle buttons, and passes clicks and user seeks to
 * an optional ControllerCallback. Player callbacks from the base class decide what is visible:
 * full screen shows the message list, the online-user avatars and the lock button, and normal
 * screen hides them. Callers push chat content through updateMessages and notifyMessageReceived,
 * and online users through notifyOnlineUserUpdated. Each of these feeds a RecyclerView adapter
 * defined below. After the first full-screen layout, the lock button is replaced by a copy placed
 * in the root container, and all later lock updates go to that copy.
 */
package com.bralatec.module_video.widget.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.module_video.R;
import com.bralatec.module_video.widget.PlayerVodDetailControlView;

import java.util.ArrayList;
import java.util.List;

public class StudyRoomDetailVideoControlView extends PlayerVodDetailControlView {

    private RecyclerView mMessageView;
    private RecyclerView mUserView;
    protected RTextView mMessageToggleButton;
    protected RTextView mLockButton;
    private View mChatButtonFullscreen;
    private View mChatButtonFullscreenSplit;
    private TextView mUserCounterView;
    private ViewGroup mUserLayout;
    /**
     * Null until setControllerCallback is called. Sync, chat, share and seek events are dropped
     * while it is null.
     */
    private ControllerCallback mControllerCallback;
    /**
     * Parent that the relocated lock button is added to. Its coordinate space is used to position
     * that button.
     */
    protected FrameLayout mContainerRoot;

    static final int MARGIN_USER_ITEM = ConvertUtils.dp2px(3);
    /**
     * Non-null once adjustLockButton has swapped in the relocated lock button. This is what makes
     * the swap happen only once.
     */
    protected View mStubLockButton;

    @Override
    protected int getLayoutId() {
        return R.layout.video_layout_study_room_detail_control_view;
    }

    public StudyRoomDetailVideoControlView(Context context) {
        super(context);

        // Each constructor calls setupUi after super, because setupUi looks up views from the
        // inflated layout and dereferences them.
        setupUi();
    }

    public StudyRoomDetailVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupUi();
    }

    public StudyRoomDetailVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupUi();
    }

    /**
     * Looks up the overlay views, routes every button click to onClick, and builds both adapters.
     * The message list starts hidden and the toggle starts unselected.
     */
    private void setupUi() {
        mContainerRoot = findViewById(R.id.layout_video_control_with_lines_root);
        View normalLayout = findViewById(R.id.layout_control_parent_normal);
        View fullscreenLayout = findViewById(R.id.layout_control_root_fullscreen);

        View syncButton = normalLayout.findViewById(R.id.btn_player_room_sync_normal);
        View fullscreenSyncButton = fullscreenLayout.findViewById(R.id.btn_player_room_sync_fullscreen);
        fullscreenSyncButton.setOnClickListener(StudyRoomDetailVideoControlView.this);
        syncButton.setOnClickListener(StudyRoomDetailVideoControlView.this);
        fullscreenLayout.findViewById(R.id.btn_room_share_fullscreen).setOnClickListener(StudyRoomDetailVideoControlView.this);
        mChatButtonFullscreen = fullscreenLayout.findViewById(R.id.btn_controller_chat_fullscreen);
        mChatButtonFullscreen.setOnClickListener(StudyRoomDetailVideoControlView.this);
        mChatButtonFullscreenSplit = fullscreenLayout.findViewById(R.id.btn_controller_chat_fullscreen);

        RecyclerView messageView = findViewById(R.id.rv_chat_message_container);

        // The message adapter is attached here. updateMessages and notifyMessageReceived cast the
        // RecyclerView's adapter to MessageAdapter, so they depend on this step.
        setupMessageView(messageView);
        mMessageView = messageView;

        ViewGroup userLayout = findViewById(R.id.layout_chat_online_users);
        RecyclerView userView = userLayout.findViewById(R.id.rv_chat_online_users);
        mUserCounterView = userLayout.findViewById(R.id.tv_chat_online_users_count);
        mUserLayout = userLayout;
        mUserView = userView;
        setupUserView(userView);

        mMessageToggleButton = findViewById(R.id.btn_controller_chat_message_toggle);
        mMessageToggleButton.setOnClickListener(StudyRoomDetailVideoControlView.this);

        mLockButton = findViewById(R.id.view_video_control_lock_screen);
        mLockButton.setOnClickListener(StudyRoomDetailVideoControlView.this);

        // 默认隐藏
        mMessageToggleButton.setSelected(false);
        mMessageView.setVisibility(GONE);
    }

    /**
     * Static, so it is shared by every instance. It only gates whether onPlayerStateChanged
     * touches the full-screen chat button.
     */
    static boolean sHasChatButtonFullscreen = true;
    /**
     * Sets the full-screen chat button's visibility directly. A later switch to full screen makes
     * it visible again while sHasChatButtonFullscreen is true.
     */
    public void showChatFullScreen(boolean showChatFullScreenFlag) {
        if(showChatFullScreenFlag) {
           mChatButtonFullscreen.setVisibility(VISIBLE);
            mChatButtonFullscreenSplit.setVisibility(VISIBLE);
        } else {
            mChatButtonFullscreen.setVisibility(GONE);
            mChatButtonFullscreenSplit.setVisibility(GONE);
        }
    }

    /**
     * The listener removes itself on its first layout pass and then tries the lock-button swap
     * once.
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
     * Moves the lock button into mContainerRoot as a separately inflated view placed over the
     * original one. It returns early once the swap is done, and also when the button has zero
     * width because it has not been measured yet. onLayout calls it on every full-screen layout,
     * so it retries until the button has a size.
     */
    private void adjustLockButton() {
        if (mStubLockButton != null) {
            return;
        }

        if (mLockButton.getWidth() == 0) {
            return;
        }

        // An empty rect at 0,0 offset into the container's coordinates gives the top-left corner
        // of the original button. For example, a button 40px from the container's left edge and
        // 300px down yields left 40 and top 300.
        Rect rectangle = new Rect();
        mContainerRoot.offsetDescendantRectToMyCoords(mLockButton, rectangle);

        Rect rectangle2 = new Rect();
        mContainerRoot.offsetRectIntoDescendantCoords(mLockButton, rectangle2);

        // The copy is inflated without attaching and then added, so it sits on top of the
        // container's other children. Its translation then places it over the original.
        RTextView view = (RTextView) LayoutInflater.from(getContext()).inflate(R.layout.view_room_lock_button, mContainerRoot, false);
        mContainerRoot.addView(view);

        view.setTranslationX(rectangle.left);
        view.setTranslationY(rectangle.top);

        int oldVisibility = mLockButton.getVisibility();

        // INVISIBLE rather than GONE keeps the original button's space in its layout, so the
        // copy's computed position stays valid.
        mLockButton.setVisibility(INVISIBLE);

        // From here on, mLockButton refers to the copy. onClick matches it by reference because
        // its id may differ from the original's.
        mLockButton = view;
        mStubLockButton = view;

        mLockButton.setVisibility(oldVisibility);
        mLockButton.setOnClickListener(this);
        mStubLockButtonLoaded = true;
    }

    /**
     * Hides both sync buttons for admins and shows them for everyone else.
     */
    public void updateControllerUi(boolean isAdmin) {
        View normalSyncButton = findViewById(R.id.btn_player_room_sync_normal);
        View fullscreenSyncButton = findViewById(R.id.btn_player_room_sync_fullscreen);

        normalSyncButton.setVisibility(isAdmin ? GONE : VISIBLE);
        fullscreenSyncButton.setVisibility(isAdmin ? GONE : VISIBLE);
    }

    protected boolean mStubLockButtonLoaded;

    private void setupMessageView(RecyclerView messageView) {
        MessageAdapter adapter = new MessageAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short message list against the bottom edge, so new
        // messages appear at the bottom.
        linearLayoutManager.setStackFromEnd(true);
        messageView.setLayoutManager(linearLayoutManager);

        messageView.setAdapter(adapter);
    }

    private void setupUserView(RecyclerView userLayout) {
        UserAdapterWrapper adapter = new UserAdapterWrapper();

        userLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        userLayout.setAdapter(adapter);

        // The click listener is empty, so tapping an avatar does nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
            }
        });
    }

    /**
     * A null or empty list hides both the avatar strip and the counter. Otherwise the strip is
     * sized to 32dp per avatar, capped at four avatars. For example, 2 users gives 64dp, and 10
     * users gives 128dp with four avatars shown.
     */
    public void notifyOnlineUserUpdated(List<FilmRoomChannel.ImUser> list) {
        RecyclerView userLayout = mUserView;
        TextView userCountView = mUserCounterView;

        if (list == null || list.size() == 0) {
            userLayout.setVisibility(GONE);
            userCountView.setVisibility(GONE);
            return;
        }

        userLayout.setVisibility(VISIBLE);
        UserAdapterWrapper adapter = (UserAdapterWrapper) userLayout.getAdapter();
        if (list.size() >= 4) {
            int width = ConvertUtils.dp2px(32) * 4;
            userLayout.getLayoutParams().width = width;
        } else {
            int width = list.size() * (ConvertUtils.dp2px(32));
            userLayout.getLayoutParams().width = width;
        }

        // Passing the same params back triggers a new layout, so the changed width takes effect.
        userLayout.setLayoutParams(userLayout.getLayoutParams());

        // Only the first four users are shown, and no "more" footer is added.
        adapter.updateUserListWithoutFooter(list, -1, 4);

        // For example, a list of 150 users shows "99+", and a list of 37 users shows "37".
        if (list.size() > 99) {
            userCountView.setText("99+");
        } else {
            userCountView.setText(String.valueOf(list.size()));
        }

        // The counter is shown only for two or more users. A single user shows the avatar alone.
        if (list.size() >= 2) {
            userCountView.setVisibility(VISIBLE);
        } else {
            userCountView.setVisibility(GONE);
        }
    }

    /**
     * Replaces the whole chat list. The RecyclerView is looked up by id each time rather than
     * through mMessageView, but it is the same view.
     */
    public void updateMessages(List<FilmRoomChannel.ImMessage> list) {
        RecyclerView messageView = findViewById(R.id.rv_chat_message_container);
        MessageAdapter adapter = (MessageAdapter) messageView.getAdapter();

        adapter.setList(list);
    }

    /**
     * Appends one message at the end. That is the bottom of the list because of stack-from-end.
     */
    public void notifyMessageReceived(FilmRoomChannel.ImMessage message) {
        RecyclerView messageView = findViewById(R.id.rv_chat_message_container);
        MessageAdapter adapter = (MessageAdapter) messageView.getAdapter();

        adapter.addData(message);
    }

    /**
     * Appends a batch of messages in the order given.
     */
    public void notifyMessageReceived(List<FilmRoomChannel.ImMessage> messages) {
        RecyclerView messageView = findViewById(R.id.rv_chat_message_container);
        MessageAdapter adapter = (MessageAdapter) messageView.getAdapter();

        LogUtils.e("RoomDetailVideoControlView", "收到一条消息==》");

        adapter.addData(messages);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);

        // Normal screen hides the whole chat overlay and the lock button. Full screen shows the
        // overlay, and the lock button follows whether the controls are currently showing.
        switch (playerState) {
            // normal screen
            case VideoView.PLAYER_NORMAL:
                if(sHasChatButtonFullscreen) mChatButtonFullscreen.setVisibility(GONE);
                mMessageView.setVisibility(GONE);
                mUserView.setVisibility(GONE);
                mUserLayout.setVisibility(GONE);
                mLockButton.setVisibility(GONE);
                break;

            // full screen
            case VideoView.PLAYER_FULL_SCREEN:
                if(sHasChatButtonFullscreen) mChatButtonFullscreen.setVisibility(VISIBLE);
                mMessageView.setVisibility(VISIBLE);
                mUserView.setVisibility(VISIBLE);
                mUserLayout.setVisibility(VISIBLE);

                if (mControlWrapper.isShowing()) {
                    mLockButton.setVisibility(VISIBLE);
                } else {
                    mLockButton.setVisibility(GONE);
                }
                break;
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Idle clears the lock button's selected state. Playback completion also hides the button.
        switch (playState) {
            // idle
            case VideoView.STATE_IDLE:
                mLockButton.setSelected(false);
                break;
            // playback completed
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mLockButton.setVisibility(GONE);
                mLockButton.setSelected(false);
                break;
        }
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);

        if (mControllerCallback != null) {
            // Converts the seek bar fraction to a position on the same scale as the duration. For
            // example, a duration of 600000, progress 250 and max 1000 gives 150000.
            long seekPosition = mControlWrapper.getDuration() * seekBar.getProgress() / seekBar.getMax();
            mControllerCallback.onUserSeekProgress(seekPosition);
        }
    }

    @Override
    public int getSourceLayoutResId() {
        return super.getSourceLayoutResId();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks are ignored when the clicked view is detached or the hosting activity is gone or
        // finishing. This keeps the lock toggle and callbacks from acting on a torn-down screen.
        Activity activity = ViewsKt.scanForActivity(getContext());

        if (!v.isAttachedToWindow()) {
            return;
        }

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // The lock and message-toggle actions run before the callback check, so they work even
        // when no ControllerCallback is set.
        if (v.getId() == R.id.view_video_control_lock_screen || v == mLockButton) {
            mControlWrapper.toggleLockState();
        } else if (v.getId() == R.id.btn_controller_chat_message_toggle) {
            // Flips the toggle's selected state. The message list's visibility is set from the
            // state before the click: visible if the toggle was selected, hidden otherwise.
            boolean isFellowActive = mMessageToggleButton.isSelected();
            mMessageToggleButton.setSelected(!isFellowActive);
            mMessageView.setVisibility(isFellowActive ? VISIBLE : GONE);
        }

        if (mControllerCallback == null) {
            return;
        }

        // Both sync buttons map to the same callback. Chat and share exist only in the full-screen
        // layout.
        if (v.getId() == R.id.btn_player_room_sync_normal || v.getId() == R.id.btn_player_room_sync_fullscreen) {
            mControllerCallback.onSyncClick();
        } else if (v.getId() == R.id.btn_controller_chat_fullscreen) {
            mControllerCallback.onChatClick();
        } else if (v.getId() == R.id.btn_room_share_fullscreen) {
            mControllerCallback.onShareClick();
        }
    }

    /**
     * 锁定状态改变，隐藏或显示锁定按钮
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Selected mirrors the lock state. In full screen the button is visible only while the
        // controls are showing; outside full screen it is always made visible here.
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

    /**
     * 锁住后，点击屏幕所触发的逻辑
     */
    @Override
    public void onToggleComponentOnLocked(boolean needToShow, Animation animation) {
        // Only acts in full screen. The animation argument is not used, and the lock button is
        // simply shown or hidden.
        if (mControlWrapper.isFullScreen()) {
            if (needToShow) {
                if (mLockButton.getVisibility() == GONE) {
                    mLockButton.setVisibility(VISIBLE);
                }
            } else {
                mLockButton.setVisibility(GONE);
            }
        }
    }

    /**
     * 显示或隐藏顶部等底部控制条时，也要显示或隐藏锁定按钮
     */
    @Override
    public void onControlComponentVisibilityChanged(boolean isVisible, Animation animation) {
        super.onControlComponentVisibilityChanged(isVisible, animation);
        // Keeps the full-screen lock button in step with the top and bottom bars. It is shown only
        // if it was GONE, so an INVISIBLE button stays as it is.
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

    public void setControllerCallback(ControllerCallback callback) {
        mControllerCallback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The lock-button swap is attempted only in full screen. adjustLockButton itself stops
        // after the first successful swap.
        if (mControlWrapper.isFullScreen()) {
            adjustLockButton();
        }
    }

    @Override
    protected boolean adjustCutout() {
        // Reports false for the base class's cutout adjustment.
        return false;
    }

    /**
     * Multi-type adapter whose items are either ImUser rows or a single UserFooterEntity showing a
     * count. Each item type is drawn by its own registered provider.
     */
    static class UserAdapterWrapper extends BaseProviderMultiAdapter<Object> {

        public static final int TYPE_USER = 1;
        public static final int TYPE_USER_MORE = 2;

        public static class UserFooterEntity {
            int userCount;

            public UserFooterEntity(int userCount) {
                this.userCount = userCount;
            }
        }

        /**
         * Lists of up to three users are kept as they are. Longer lists keep the first three and
         * add a footer whose count is userCount, or the list size when userCount is 0 or less. For
         * example, 5 users with userCount 0 gives three avatars and a footer of 5.
         */
        public static List<Object> wrapDataWithFooter(List<FilmRoomChannel.ImUser> list, int userCount) {
            List<Object> listNew = new ArrayList<>();

            if (list.size() > 3) {
                listNew.addAll(list.subList(0, 3));

                listNew.add(new UserFooterEntity(userCount <= 0 ? list.size() : userCount));
            } else {
                listNew.addAll(list);
            }

            return listNew;
        }

        /**
         * Truncates the list to max when max is positive and smaller than the list size; otherwise
         * copies it whole. userCount is not used. For example, 6 users with max 4 gives four
         * items.
         */
        public static List<Object> wrapDataWithoutFooter(List<FilmRoomChannel.ImUser> list, int userCount, int max) {
            List<Object> listNew = new ArrayList<>();

            if (max > 0 && max < list.size()) {
                listNew.addAll(list.subList(0, max));
            } else {
                listNew.addAll(list);
            }

            return listNew;
        }

        /**
         * Both constructors register the same two providers, so either item type can render.
         */
        public UserAdapterWrapper(List<FilmRoomChannel.ImUser> list, int userCount) {
            super(wrapDataWithFooter(list, userCount));
            addItemProvider((BaseItemProvider) new UserItemProvider());
            addItemProvider((BaseItemProvider) new UserFooterProvider());
        }

        public UserAdapterWrapper() {
            super(null);
            addItemProvider((BaseItemProvider) new UserItemProvider());
            addItemProvider((BaseItemProvider) new UserFooterProvider());
        }

        public void updateUserListWithFooter(List<FilmRoomChannel.ImUser> list, int userCount) {
            setList(wrapDataWithFooter(list, userCount));
        }

        public void updateUserListWithoutFooter(List<FilmRoomChannel.ImUser> list, int userCount, int max) {
            setList(wrapDataWithoutFooter(list, userCount, max));
        }

        /**
         * Any object that is neither a footer nor an ImUser gets type 0, which has no registered
         * provider.
         */
        @Override
        protected int getItemType(List<?> list, int i) {
            Object o = list.get(i);
            if (o instanceof UserFooterEntity) {
                return TYPE_USER_MORE;
            } else if (o instanceof FilmRoomChannel.ImUser) {
                return TYPE_USER;
            }

            return 0;
        }
    }

    static class UserItemProvider extends BaseItemProvider<FilmRoomChannel.ImUser> {

        public UserItemProvider() {
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            BaseViewHolder holder = super.onCreateViewHolder(viewGroup, i);
            return holder;
        }

        /**
         * Shows the admin mark only for admins and loads the user's avatar into the pendant
         * wrapper.
         */
        @Override
        public void convert(BaseViewHolder baseViewHolder, FilmRoomChannel.ImUser imUser) {
            ImageView imageView = baseViewHolder.getView(R.id.iv_admin_mark);
            PendantAvatarWrapperLayout imageViewAvatar = baseViewHolder.getView(R.id.iv_user_avatar);

            imageView.setVisibility(imUser.isAdmin() ? VISIBLE : GONE);

            imageViewAvatar.displayAvatar(imUser.avatar());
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

    static class UserFooterProvider extends BaseItemProvider<UserAdapterWrapper.UserFooterEntity> {

        @Override
        public void convert(BaseViewHolder baseViewHolder, UserAdapterWrapper.UserFooterEntity userFooterEntity) {
            // Shows the footer's stored count as plain text.
            TextView textView = baseViewHolder.getView(R.id.tv_user_count);
            textView.setText(String.valueOf(userFooterEntity.userCount));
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
     * Single-layout adapter for chat rows. It starts with no data and is filled only through
     * setList and addData calls from the outer view.
     */
    static class MessageAdapter extends BaseQuickAdapter<FilmRoomChannel.ImMessage, BaseViewHolder> {

        public MessageAdapter() {
            super(R.layout.video_room_message_item_fullscreen, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, FilmRoomChannel.ImMessage imMessage) {
            TextView textViewMessage = baseViewHolder.getView(R.id.tv_message_content);

            PendantAvatarWrapperLayout imageViewAvatar = baseViewHolder.getView(R.id.tv_user_avatar);

            textViewMessage.setText(imMessage.text());

            imageViewAvatar.displayAvatar(imMessage.avatar());
        }
    }

    /**
     * Implemented by the host screen. onUserSeekProgress receives the position computed in
     * onStopTrackingTouch.
     */
    public interface ControllerCallback {
        void onSyncClick();
        void onUserSeekProgress(long seekTo);
        void onChatClick();
        void onShareClick();
    }
}
