/*
 * Floating circular room badge: it shows the playing film's cover in a white-bordered circle with
 * an animated playing GIF, and reports taps on the badge or its close control to a callback. On
 * attach, it finds a tab host (or failing that, a plain floating host) through its context, and
 * shows itself only when that host allows a floating view for 11. With a tab host, it also
 * observes tab changes until detached. updateFloatingRoomView sets the content and skips reloading
 * when both the film and room ids are unchanged.
 */
package com.bralatec.module_video.ui.film;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.flonline.widge.floating.FloatingViewHost;
import com.flonline.widge.floating.FloatingViewHostTab;
import com.flonline.widge.floating.FloatingViewHostTabObserver;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.room.SimpleFilmRoomInterface;
import com.bralatec.lib_base.util.CommonDisplayUtils;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.floating.ActivityContextWrapper;
import com.bralatec.lib_common.utils.GlideCircleWithBorder;
import com.bralatec.module_video.R;

public class RoomFloatingView extends RelativeLayout implements FloatingViewHostTabObserver {

    private ViewGroup mContentView;
    /**
     * Together with mPlayingFilmId, this holds the last content shown. Both are used for the skip
     * check and passed to the callbacks, and both are null before the first update.
     */
    private SimpleFilmRoomInterface mRoomEntity;
    private String mPlayingFilmId;
    private RoomFloatingViewCallback mCallback;

    public RoomFloatingView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added explicitly as this layout's only child.
        mContentView = (ViewGroup) inflater.inflate(R.layout.video_floating_layout, this, false);
        addView(mContentView);

        initView();
    }

    private void initView() {
        this.mContentView.findViewById(R.id.view_floating_room_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a callback is set.
                if (mCallback != null) {
                    mCallback.onRoomExitClick(mRoomEntity, mPlayingFilmId);
                }
            }
        });

        this.mContentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onRoomClick(mRoomEntity, mPlayingFilmId);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        FloatingViewHostTab floatingViewHostTab = ActivityContextWrapper.scanForTarget(getContext(), FloatingViewHostTab.class);
        // A tab host takes precedence over a plain host; if neither is found through the context,
        // the badge stays hidden.
        if (floatingViewHostTab != null) {
            floatingViewHostTab.addFloatingViewHostTabObserver(this);

            // With a tab host the badge is also registered as an observer, so later tab changes
            // can show or hide it.
            if (floatingViewHostTab.shouldDisplayFloatingViewNow(11)) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        } else {
            FloatingViewHost floatingViewHost = ActivityContextWrapper.scanForTarget(getContext(), FloatingViewHost.class);
            if (floatingViewHost != null) {
                if (floatingViewHost.shouldDisplayFloatingViewNow(11)) {
                    setVisibility(VISIBLE);
                } else {
                    setVisibility(GONE);
                }
            } else {
                setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        FloatingViewHostTab floatingViewHostTab = ActivityContextWrapper.scanForTarget(getContext(), FloatingViewHostTab.class);
        if (floatingViewHostTab != null) {
            // Only a tab host was registered on attach, so only a tab host needs unregistering
            // here.
            floatingViewHostTab.removeFloatingViewHostTabObserver(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void displayGifV2(Context context) {
        ImageView viewGif = mContentView.findViewById(R.id.iv_floating_room_play_flag);
        // Loads through the application context and skips the memory cache, putting the GIF
        // straight into the play-flag view.
        RequestBuilder<GifDrawable> apply = Glide.with(context.getApplicationContext()).asGif().skipMemoryCache(true);
        apply.load(R.drawable.ic_room_playing).into(viewGif);
    }

    private void displayGifV1(Context context) {
        // This target would receive a fresh copy of the GIF, but the listener below consumes the
        // resource first; unlike displayGifV2, the request is tied to the given context.
        final CustomTarget<GifDrawable> targetLoadGif = new CustomTarget<GifDrawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                // 获取view
                ImageView ivFavoriteGif = mContentView.findViewById(R.id.iv_floating_room_play_flag);
                // 通过状态获取新的Drawable
                GifDrawable loadGif = (GifDrawable) resource.getConstantState().newDrawable();
                // 设置资源
                ivFavoriteGif.setImageDrawable(loadGif);
                // 设为可见并从头播放
                loadGif.setVisible(true, true);

                // 播放
                if (!loadGif.isRunning()) {
                    loadGif.start();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };

        // GifDrawable使用glide加载，并添加请求监听
        RequestBuilder<GifDrawable> resRequestBuilder = Glide.with(context).asGif()
                .load(R.drawable.ic_room_playing)
                .skipMemoryCache(true);

        resRequestBuilder.listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide's normal path for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // 获取view
                ImageView ivFavoriteGif = mContentView.findViewById(R.id.iv_floating_room_play_flag);
                // 通过状态获取新的Drawable
                GifDrawable loadGif = (GifDrawable) resource.getConstantState().newDrawable();
                // 设置资源
                ivFavoriteGif.setImageDrawable(loadGif);
                // 设为可见并从头播放
                loadGif.setVisible(true, true);

                // 播放
                if (!loadGif.isRunning()) {
                    loadGif.start();
                }
                // 返回true，资源已在此处处理，不再交给target
                return true;
            }

        }).into(targetLoadGif);
    }

    private Context getRealContext() {
        // 获取当前context
        if (!isAttachedToWindow() || getContext() == null) return null;

        Context context = getContext();

        View parentView = this;

        // Walks up the parents until one has a context different from this view's own. If that
        // context is an Activity it is returned; a DecorContext or any other context ends the
        // walk. For example, a badge built with the application context inside an activity's view
        // tree returns the activity. If no differing context is found, the view's own context is
        // returned.
        while (parentView != null) {
            Context parentViewContext = parentView.getContext();

            if (parentViewContext != context) {
                String name = parentViewContext.getClass().getName();

                if ("com.android.internal.policy.DecorContext".equals(name)) {
                    break;
                }

                if (parentViewContext instanceof Activity) {
                    return parentViewContext;
                }

                break;
            }

            if (parentView.getParent() instanceof View) {
                parentView = (View) parentView.getParent();
            } else {
                break;
            }
        }

        return context;
    }

    public void updateFloatingRoomView(Context context, SimpleFilmRoomInterface room, SimpleFilmInterface film) {
        if (film == null || room == null) {
            // A null film or room throws instead of being ignored.
            throw new RuntimeException();
        }

        String playingFilmId = film.id();

        // Returns early only when both the film id and the room id match the last update; the same
        // film in another room reloads.
        if (mPlayingFilmId != null && mPlayingFilmId.equals(playingFilmId)) {
            if (this.mRoomEntity != null && this.mRoomEntity.id().equals(room.id())) {
                return;
            }
        }

        String imageUrl = film.coverUrl();
        // State is stored before the images load, so the callbacks already see the new room and
        // film.
        this.mRoomEntity = room;
        this.mPlayingFilmId = playingFilmId;

        {
            displayGifV2(context);
        }

        {
            ImageView imageView = mContentView.findViewById(R.id.iv_floating_room_cover);
            // Both size hints are 82dp converted to pixels and passed on to the URL fixer.
            displayCover(context, imageUrl, imageView, CommonDisplayUtils.dp2px(getContext(), 82), CommonDisplayUtils.dp2px(getContext(), 82));
        }
    }

    private void displayCover(Context context, String coverUrl, ImageView imageView, int widthHint, int heightHint) {
        String url = UrlUtils.fixAvatarUrl(coverUrl, widthHint, heightHint);

        final int border = 1;
        // Crops the cover to a circle with a white border of width 1.
        RequestOptions mRequestOptions = new RequestOptions().transform(new GlideCircleWithBorder(border, ContextCompat.getColor(getContext(), R.color.color_white)));
        BitmapImageViewTarget bitmapImageViewTarget = new BitmapImageViewTarget(imageView);
        // The target waits for the view's layout before loading and clears its request when the
        // view detaches.
        bitmapImageViewTarget.waitForLayout();
        bitmapImageViewTarget.clearOnDetach();
        // The memory cache is skipped but all disk caching is kept; the face drawable is shown
        // both while loading and on error.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_face)
                .error(R.drawable.ic_face)
                .load(url)
                .apply(mRequestOptions)
                .into(bitmapImageViewTarget);
    }

    public void setCallback(RoomFloatingViewCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onTabChanged(int index, int formerTab, boolean display) {
        // Only acts when formerTab equals 11, showing or hiding the badge by the display flag;
        // index is not used.
        if (11 == formerTab) {
            if (display) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Both methods receive the room and film id stored by the last update, which may be null.
     */
    public interface RoomFloatingViewCallback {
        void onRoomClick(SimpleFilmRoomInterface room, String playingFilmId);

        void onRoomExitClick(SimpleFilmRoomInterface room, String playingFilmId);
    }
}
