/*
 * Shows a round avatar image with an optional pendant image drawn over it, keeping the pendant's
 * size a fixed multiple of the avatar's. The constructors and init choose an avatar size (a
 * positive pixel size, MATCH_PARENT, or the XML avatar_size value) and inflate one of two
 * templates: one with its own avatar view, or one into which a caller-supplied RImageView is
 * inserted. onMeasure adjusts layout params once, then on every pass sizes the pendant and spacer
 * from the avatar, measures, and in MATCH_PARENT mode sizes the avatar from the measured height.
 * The displayAvatar overloads switch pendant visibility, which feeds those size calculations, and
 * replaceWithExactSize swaps an RImageView already in a parent for this layout.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_common.R;

public class EqualPendantAvatarLayout extends FrameLayout {

    /**
     * Avatar diameter as a fraction of pendant width: the pendant is avatar / 0.722 wide, e.g. a
     * 72 px avatar gives (int) 99.72 = 99 px.
     */
    final float CIRCLE_RATION = 0.722f;
    /**
     * Pendant width divided by its height, so the spacer height is width / 0.83391, e.g. 99 px
     * wide gives (int) 118.71 = 118 px.
     */
    final float OVERLAY_WIDTH_HEIGHT_RATIO = 0.83391f;
    private RImageView mImageViewAvatar;
    private Space mSpaceView;
    private PendantImageView mImageViewOverlay;
    private FrameLayout mLayoutAvatarContainer;
    /**
     * A positive value is a fixed pixel size; MATCH_PARENT means the avatar is derived from the
     * measured height after measuring; any other value leaves the template's sizes untouched.
     */
    int mAvatarSize;
    boolean mIsInitialized = false;

    /**
     * When true, the spacer keeps the pendant's area reserved while the pendant is hidden, so the
     * layout keeps the same size whether or not a pendant is shown.
     */
    boolean mIncludePendantSize;

    public EqualPendantAvatarLayout(Context context, int avatarSize) {
        super(context);
        mIncludePendantSize = true;
        init(context, null, null, avatarSize);
    }

    /**
     * The given image view becomes the avatar instead of the template's own; replaceWithExactSize
     * uses this to keep the caller's view.
     */
    public EqualPendantAvatarLayout(Context context, int avatarSize, RImageView outImageView) {
        super(context);
        mIncludePendantSize = true;
        init(context, null, outImageView, avatarSize);
    }

    public EqualPendantAvatarLayout(Context context, int avatarSize, boolean includePendantSize) {
        super(context);
        mIncludePendantSize = includePendantSize;
        init(context, null, null, avatarSize);
    }

    /**
     * XML constructors take the size and pendant flag from attributes; init ignores its avatarSize
     * argument when attrs is non-null.
     */
    public EqualPendantAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, null, 0);
    }

    public EqualPendantAvatarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, null, 0);
    }

    public EqualPendantAvatarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, null,0);
    }

    void init(Context context, AttributeSet attrs, RImageView outImageView, int avatarSize){

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PendantAvatarLayout);
            // getLayoutDimension with a name throws when the attribute is absent, so XML usages
            // must set avatar_size; it returns either a pixel size or a layout constant such as
            // MATCH_PARENT.
            int avatarSizeReal = a.getLayoutDimension(R.styleable.PendantAvatarLayout_avatar_size, "avatar_size");
            mIncludePendantSize = a.getBoolean(R.styleable.PendantAvatarLayout_include_pendant_size, true);
            mAvatarSize = avatarSizeReal;
            a.recycle();
        } else {
            mAvatarSize = avatarSize;
        }

        if (outImageView == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_template_avatar_pendant, this, true);
            mLayoutAvatarContainer = findViewById(R.id.layout_template_avatar);
            mImageViewAvatar = findViewById(R.id.iv_template_avatar);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_template_avatar_pendant_stub, this, true);
            mLayoutAvatarContainer = findViewById(R.id.layout_template_avatar);
            FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            // Child index 1 puts the caller's view after the container's first child, so
            // FrameLayout draws it above that child; the stub template must already hold at least
            // one child.
            mLayoutAvatarContainer.addView(outImageView, 1, layoutParams);
            mImageViewAvatar = outImageView;
        }

        // Both templates must define the spacer and overlay ids, since later sizing dereferences
        // these fields without null checks.
        mSpaceView = findViewById(R.id.view_template_space);
        mImageViewOverlay = findViewById(R.id.iv_template_avatar_overlay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This block runs only on the first measure. For a positive size, the overlay and space
        // sizes are recalculated on every measure below.
        if (!mIsInitialized) {
            // Fixed-size mode: the layout and container wrap their content, and a corner radius of
            // half the size makes the avatar a circle.
            if (mAvatarSize > 0) {

                getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                mLayoutAvatarContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mLayoutAvatarContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                mImageViewAvatar.getLayoutParams().width = mAvatarSize;
                mImageViewAvatar.getLayoutParams().height = mAvatarSize;
                mImageViewAvatar.setCorner(mAvatarSize / 2);
            } else if (mAvatarSize == ViewGroup.LayoutParams.MATCH_PARENT) {

                // An explicit pixel size set by the caller is kept; wrap or match values fall back
                // to filling the parent.
                if (getLayoutParams().width <= 0 || getLayoutParams().height <= 0) {
                    getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                mLayoutAvatarContainer.getLayoutParams().width = getLayoutParams().width;
                mLayoutAvatarContainer.getLayoutParams().height = getLayoutParams().height;

                ViewGroup.LayoutParams layoutSpace = mImageViewOverlay.getLayoutParams();
                layoutSpace.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutSpace.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                // A 1x1 spacer adds nothing to the size; in this mode the avatar is sized after
                // measuring instead.
                mSpaceView.getLayoutParams().width = 1;
                mSpaceView.getLayoutParams().height = 1;
            }

            mIsInitialized = true;
        }

        // Overlay and spacer params must be set before super.onMeasure so this pass uses them,
        // while the avatar correction needs the measured size, so it runs afterwards.
        calcOverlaySizeAccordingAvatar();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        calcAvatarSizeAccordingOverlayIfNecessary();
    }

    public void setIncludePendantSize(boolean includePendantSize) {
        if (mIncludePendantSize != includePendantSize) {
            mIncludePendantSize = includePendantSize;
            // requestLayout triggers a new onMeasure, which recomputes the spacer for the new
            // flag.
            requestLayout();
        }
    }

    private void calcOverlaySizeAccordingAvatar() {
        if (mAvatarSize > 0){
            int vipPendantSize = (int) (mAvatarSize / CIRCLE_RATION);

            // With a fixed width and WRAP_CONTENT height, adjustViewBounds lets the pendant's
            // height follow its image's aspect ratio.
            mImageViewOverlay.setAdjustViewBounds(true);
            mImageViewOverlay.getLayoutParams().width = vipPendantSize;
            mImageViewOverlay.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Reserve the pendant's area with the space view while the pendant itself is not shown
            if (mIncludePendantSize && mImageViewOverlay.getVisibility() != VISIBLE) {
                mSpaceView.getLayoutParams().width = vipPendantSize;
                mSpaceView.getLayoutParams().height = (int) (vipPendantSize / OVERLAY_WIDTH_HEIGHT_RATIO);
            } else {
                mSpaceView.getLayoutParams().width = 1;
                mSpaceView.getLayoutParams().height = 1;
            }
        }
    }

    /**
     * Example with a visible pendant and a measured height of 200: (int) (200 * 0.83391) = 166,
     * then (int) (166 * 0.722) = 119 px avatar. With the pendant GONE and not included, the avatar
     * takes the smaller of the measured width and height.
     */
    private void calcAvatarSizeAccordingOverlayIfNecessary() {
        if (mAvatarSize == ViewGroup.LayoutParams.MATCH_PARENT && getMeasuredHeight() > 0) {
            int calcSize = getMeasuredHeight();

            if (!mIncludePendantSize && mImageViewOverlay.getVisibility() == GONE) {
                calcSize = Math.min(getMeasuredHeight(), getMeasuredWidth());
            } else {
                calcSize = (int) (getMeasuredHeight() * OVERLAY_WIDTH_HEIGHT_RATIO);
                calcSize = (int) (calcSize * CIRCLE_RATION);
            }

            // The params change only when the avatar's laid-out size differs, which avoids a new
            // layout request on every pass; posting the request defers it until after the current
            // measure.
            if (calcSize != mImageViewAvatar.getHeight() || calcSize != mImageViewAvatar.getWidth()) {

                mImageViewAvatar.getLayoutParams().width = calcSize;
                mImageViewAvatar.getLayoutParams().height = calcSize;
                mImageViewAvatar.setCorner(calcSize / 2);

                post(new Runnable() {
                    @Override
                    public void run() {
                        mImageViewAvatar.requestLayout();
                    }
                });
            }
        }
    }

    public RImageView getAvatarImageView() {
        return mImageViewAvatar;
    }

    public ImageView getPendantImageView() {
        return mImageViewOverlay;
    }

    /**
     * Clears and hides the pendant; on the next measure the spacer reserves its area only if
     * mIncludePendantSize is true.
     */
    public void displayAvatar(String avatarUrl) {
        mImageViewAvatar.setVisibility(VISIBLE);
        ImageViewExtKt.load(mImageViewAvatar,
                avatarUrl,
                R.mipmap.common_default_avatar,
                R.mipmap.common_default_avatar,
                R.mipmap.common_default_avatar,
                false,
                true,
                false,
                null);

        mImageViewOverlay.setImageResource(0);
        mImageViewOverlay.setVisibility(GONE);
    }

    public void displayAvatar(String avatarUrl, String pendantUrl) {
        mImageViewAvatar.setVisibility(VISIBLE);
        ImageViewExtKt.load(mImageViewAvatar,
                avatarUrl,
                R.mipmap.common_default_avatar,
                R.mipmap.common_default_avatar,
                R.mipmap.common_default_avatar,
                false,
                true,
                false,
                null);

        // The pendant becomes visible before loading, so the next measure collapses the spacer and
        // sizes the layout around the pendant.
        mImageViewOverlay.setVisibility(VISIBLE);
        ImageViewExtKt.load(mImageViewOverlay,
                pendantUrl,
                -1,
                -1,
                -1,
                true,
                true,
                false,
                null);
    }

    /**
     * Resource variants set drawables directly instead of going through the image loader.
     */
    public void displayAvatar(int avatarResId) {
        mImageViewAvatar.setVisibility(VISIBLE);
        mImageViewAvatar.setImageResource(avatarResId);
        mImageViewOverlay.setVisibility(GONE);
    }

    public void displayAvatar(int avatarResId, int pendantResId) {
        mImageViewAvatar.setVisibility(VISIBLE);
        mImageViewAvatar.setImageResource(avatarResId);
        mImageViewOverlay.setVisibility(VISIBLE);
        mImageViewOverlay.setImageResource(pendantResId);
    }

    /**
     * Returns null when the view has no parent. The image view's layout width becomes the avatar
     * size, so a positive width gives fixed-size mode and MATCH_PARENT gives height-derived mode.
     */
    public static EqualPendantAvatarLayout replaceWithExactSize(RImageView imageView, boolean useSameView) {

        ViewGroup parent = (ViewGroup) imageView.getParent();

        if (parent == null) {
            return null;
        }

        int target = parent.indexOfChild(imageView);
        parent.removeView(imageView);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        // When useSameView is false, the caller's view stays removed and the template's own avatar
        // view is used instead.
        EqualPendantAvatarLayout pendantAvatarLayout = new EqualPendantAvatarLayout(imageView.getContext(), params.width, useSameView ? imageView : null);
        pendantAvatarLayout.setId(imageView.getId());

        // The id moves to the layout so lookups by that id find it, and the image views are
        // disabled so that touches go to the layout.
        imageView.setId(0);
        imageView.setEnabled(false);
        imageView.setClickable(false);
        pendantAvatarLayout.getAvatarImageView().setEnabled(false);
        pendantAvatarLayout.getAvatarImageView().setClickable(false);

        // The original params are reused at the same child index; a positive width becomes
        // WRAP_CONTENT because the layout sizes itself from mAvatarSize.
        if (params.width > 0) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        parent.addView(pendantAvatarLayout, target, params);

        if (useSameView) {
            // Clicks are forwarded to the original view, with its id and enabled state restored
            // only for the call, so its own listener runs as before and sees its old id;
            // afterwards it is disabled again.
            pendantAvatarLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (useSameView) {
                        imageView.setEnabled(true);
                        imageView.setClickable(true);
                        imageView.setId(pendantAvatarLayout.getId());
                        imageView.callOnClick();
                        imageView.setEnabled(false);
                        imageView.setClickable(false);
                        imageView.setId(0);
                    }
                }
            });
        }

        return pendantAvatarLayout;
    }
}
