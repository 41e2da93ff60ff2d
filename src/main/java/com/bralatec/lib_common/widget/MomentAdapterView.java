/*
 * Shows a moment's pictures as a fixed-shape preview: up to three image views in a lazily inflated
 * child layout, or a single cover picture when the moment has no image list. Callers pass either a
 * Moment, which is converted to a MomentDetailEntity through JSON, or the entity itself.
 * setDataAndUpdate then inflates the child layout once, wires click listeners, sets the count
 * label and picks which views are shown. The image count it records is read later by onMeasure,
 * which sets the view's height to two-thirds of its width.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.bean.dynamic.MomentDetailEntity;
import com.bralatec.lib_base.bean.media.RichMediaEntity;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;

import java.io.File;
import java.util.ArrayList;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * The child view fields below stay null until findView runs, so any method that touches them must
 * call findView first, as setDataAndUpdate does.
 */
public class MomentAdapterView extends RelativeLayout {


    FrameLayout view;
    /**
     * Receives a caller-supplied click listener along with the three images, but not the built-in
     * image-viewer listener.
     */
    ViewGroup linearLayout;


    ImageView leftImage;
    ImageView rightTopImage;
    ImageView rightBottomImage;
    ViewGroup imageParent;
    private Moment lastMoment = null;
    RTextView tvCount;
    /**
     * Number of image entries from the last bind, zero when the list is null; onMeasure reads it
     * to choose its division.
     */
    private int imageCount = 0;


    public MomentAdapterView(Context context) {
        super(context);
    }

    public MomentAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomentAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the child layout only on the first call, because the view == null check stops later
     * binds from adding a second copy. The parent is passed only so the inflater can build layout
     * params for the root; attachToRoot is false, and the root is added to this view instead.
     */
    private void findView() {
        if (view == null) {
            ViewGroup viewParent = (ViewGroup) getParent();
            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.moment_adapter_view, viewParent, false);
            view = frameLayout;
            addView(frameLayout);

            linearLayout = view.findViewById(R.id.cv_video_drama_series);
            leftImage = view.findViewById(R.id.search_item_image_left);
            rightTopImage = view.findViewById(R.id.search_item_image_right_top);
            rightBottomImage = view.findViewById(R.id.search_item_image_right_bottom);

            imageParent = view.findViewById(R.id.search_item_right_image_parent);
            tvCount = view.findViewById(R.id.tvCount);
        }
    }

    /**
     * Ignores the incoming height and measures with a height spec of two-thirds of the given
     * width, keeping the width's mode. With width 1000 and fewer than three images, 2*1000/3 is
     * integer division and gives 666; with three or more, 2*1000/3.0 is 666.67, and the cast to
     * int also gives 666.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width_mode = MeasureSpec.getMode(widthMeasureSpec);
        int height_mode = MeasureSpec.getMode(heightMeasureSpec);

        int width_size = MeasureSpec.getSize(widthMeasureSpec);
        int height_size = MeasureSpec.getSize(heightMeasureSpec);


        double ratio = 0;
        if (imageCount < 3) {
            ratio = 2*width_size/3;
        } else {
            ratio = 2 * width_size / 3.0;
        }

        int width_size2 = MeasureSpec.makeMeasureSpec((int) ratio, width_mode);
        super.onMeasure(widthMeasureSpec, width_size2);
    }

    /**
     * Converts the Moment by serialising it to JSON with Gson and parsing that text as a
     * MomentDetailEntity, so only fields whose JSON names match carry over.
     */
    public void setDataAndUpdate(Moment momentBean, SingleClickListener singleClickListener) {
        lastMoment = momentBean;
        setDataAndUpdate((MomentDetailEntity) GsonUtil.fromJson((GsonUtil.toJson(momentBean)), MomentDetailEntity.class), singleClickListener);
    }

    /**
     * A null listener installs a built-in one that opens the image viewer; otherwise the given
     * listener goes on the container and all three images.
     */
    public void setDataAndUpdate(MomentDetailEntity momentBean, SingleClickListener onClickListener) {
        // Must run first so the child views used below exist.
        findView();
        if (onClickListener == null) {
            // Reads the clicked view's plain tag as the starting index. The keyed setTag calls
            // below store URLs under the view's id and leave that plain tag untouched, so it must
            // hold a numeric string. Collects every non-null image URI in list order and routes to
            // the image viewer with the list and the index.
            SingleClickListener singleClickListener = new SingleClickListener() {
                @Override
                public void onRealClick(View v) {
                    int position = Integer.valueOf((String) v.getTag());

                    ArrayList<String> idsList = new ArrayList<>();
                    for (int i = 0; i < momentBean.getImageMedias().size(); i++) {
                        RichMediaEntity item = momentBean.getImageMedias().get(i);
                        if (item != null) {
                            idsList.add(item.getUri());
                            LogUtils.e("click", "item.getUri()=" + item.getUri());
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("image_urls", idsList);
                    bundle.putInt("image_position", position);
                    RouteCenter.navigate("/common/image-view", bundle);
                }
            };
            // The container gets no listener in this case, so only taps on the pictures open the
            // viewer.
            leftImage.setOnClickListener(singleClickListener);
            rightBottomImage.setOnClickListener(singleClickListener);
            rightTopImage.setOnClickListener(singleClickListener);
        } else {
            linearLayout.setOnClickListener(onClickListener);
            leftImage.setOnClickListener(onClickListener);
            rightBottomImage.setOnClickListener(onClickListener);
            rightTopImage.setOnClickListener(onClickListener);
        }

        // The counter shows whenever the list is non-empty and always starts at 1.
        if (momentBean.getImageMedias() == null || momentBean.getImageMedias().isEmpty()) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("1/" + momentBean.getImageMedias().size());
        }
        // Recorded for onMeasure; a null list counts as zero, the same as an empty one.
        imageCount = momentBean.getImageMedias() == null ? 0 : momentBean.getImageMedias().size();
        if (momentBean.getImageMedias() != null) {
            // Three or more: the first three images fill the left slot and the two right slots;
            // images past the third are not shown here.
            if (momentBean.getImageMedias().size() >= 3) {
                linearLayout.setVisibility(View.VISIBLE);
                leftImage.setVisibility(View.VISIBLE);
                imageParent.setVisibility(View.VISIBLE);
                rightBottomImage.setVisibility(View.VISIBLE);
                rightTopImage.setVisibility(View.VISIBLE);
                String leftUrl = UrlUtils.fixUrl(momentBean.getImageMedias().get(0).getUri());
                if (leftUrl.contains("1641440466074.jpeg")) {
                    LogUtils.e("MomentAdapterView", "leftUrl=" + leftUrl);
                    LogUtils.e("MomentAdapterView", "width=" + leftImage.getWidth() + "   height=" + leftImage.getHeight());
                }
                String rightTopUrl = UrlUtils.fixUrl(momentBean.getImageMedias().get(1).getUri());
                String rightBottomUrl = UrlUtils.fixUrl(momentBean.getImageMedias().get(2).getUri());

                // Each view keeps the URL it displays as a keyed tag under its own id.
                leftImage.setTag(leftImage.getId(), leftUrl);
                rightTopImage.setTag(rightTopImage.getId(), rightTopUrl);
                rightBottomImage.setTag(rightBottomImage.getId(), rightBottomUrl);
                // The left image gets ratio 6 and each right one gets 3; the numbers are passed
                // unchanged to the loader.
                showPic(leftImage, leftUrl, 6);
                showPic(rightTopImage, rightTopUrl, 3);
                showPic(rightBottomImage, rightBottomUrl, 3);
            } else if (momentBean.getImageMedias().size() >= 1) {
                linearLayout.setVisibility(View.VISIBLE);
                leftImage.setVisibility(View.VISIBLE);
                imageParent.setVisibility(View.GONE);
                rightBottomImage.setVisibility(View.GONE);
                rightTopImage.setVisibility(View.GONE);
                String leftUrl = UrlUtils.fixUrl(momentBean.getImageMedias().get(0).getUri());

                leftImage.setTag(leftImage.getId(), leftUrl);
                // A single space marks a view with no picture.
                rightTopImage.setTag(rightTopImage.getId(), " ");
                rightBottomImage.setTag(rightBottomImage.getId(), " ");
                showPic(leftImage, leftUrl, 9);
            } else {
                if (!TextUtils.isEmpty(momentBean.getCover())) {
                    linearLayout.setVisibility(View.VISIBLE);
                    leftImage.setVisibility(View.VISIBLE);
                    imageParent.setVisibility(View.GONE);
                    rightBottomImage.setVisibility(View.GONE);
                    rightTopImage.setVisibility(View.GONE);

                    // A cover that names an existing local file is loaded from that path as it is;
                    // otherwise it is passed through UrlUtils.fixUrl like a remote address.
                    File file = new File(momentBean.getCover());
                    if (file.exists()) {
                        leftImage.setTag(leftImage.getId(), momentBean.getCover());
                        rightTopImage.setTag(rightTopImage.getId(), " ");
                        rightBottomImage.setTag(rightBottomImage.getId(), " ");
                        showPic(leftImage, momentBean.getCover(), 9);
                    } else {
                        String leftUrl = UrlUtils.fixUrl(momentBean.getCover());
                        leftImage.setTag(leftImage.getId(), leftUrl);
                        rightTopImage.setTag(rightTopImage.getId(), " ");
                        rightBottomImage.setTag(rightBottomImage.getId(), " ");
                        showPic(leftImage, leftUrl, 9);
                    }
                } else {
                    // No images and no cover: the whole container is hidden and every keyed tag is
                    // reset, so URLs from a previous bind don't linger.
                    leftImage.setTag(leftImage.getId(), " ");
                    rightTopImage.setTag(rightTopImage.getId(), " ");
                    rightBottomImage.setTag(rightBottomImage.getId(), " ");
                    linearLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // Null list: the same cover fallback as the empty-list case above.
            if (!TextUtils.isEmpty(momentBean.getCover())) {
                LogUtils.debug(" momentBean.getMedium() = null   !TextUtils.isEmpty(momentBean.getCover())");
                linearLayout.setVisibility(View.VISIBLE);
                leftImage.setVisibility(View.VISIBLE);
                imageParent.setVisibility(View.GONE);
                rightBottomImage.setVisibility(View.GONE);
                rightTopImage.setVisibility(View.GONE);

                File file = new File(momentBean.getCover());
                if (file.exists()) {
                    leftImage.setTag(leftImage.getId(), momentBean.getCover());
                    rightTopImage.setTag(rightTopImage.getId(), " ");
                    rightBottomImage.setTag(rightBottomImage.getId(), " ");
                    showPic(leftImage, momentBean.getCover(), 9);
                } else {
                    String leftUrl = UrlUtils.fixUrl(momentBean.getCover());
                    leftImage.setTag(leftImage.getId(), leftUrl);
                    rightTopImage.setTag(rightTopImage.getId(), " ");
                    rightBottomImage.setTag(rightBottomImage.getId(), " ");
                    showPic(leftImage, leftUrl, 9);
                }
            } else {
                leftImage.setTag(leftImage.getId(), " ");
                rightTopImage.setTag(rightTopImage.getId(), " ");
                rightBottomImage.setTag(rightBottomImage.getId(), " ");
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Supplies two fixed mipmap resources and a trailing 0, so each call site picks only the view,
     * the source and the ratio.
     */
    private void showPic(ImageView imageView, String url, int dimensionRatio) {
        BaseGlideRequestHelper.showPic(
                imageView,
                url,
                R.mipmap.ic_common_bg_square, R.mipmap.ic_photo_403_b, dimensionRatio, 0
        );
    }
}
