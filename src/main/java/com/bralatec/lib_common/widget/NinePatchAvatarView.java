/*
 * Arranges child image views inside a square tile as a group avatar, placing each child directly
 * in onLayout without ever measuring it. Callers fill it through populateGroupAvatars or
 * populateGroupAvatarUrls, which clear the old children and add one Glide-loaded rounded image per
 * entry. onLayout chooses two columns for fewer than five children and three columns otherwise.
 * putImg then walks the children in order, with the row and column fields acting as a shared
 * cursor that the position helpers advance. Counts 3, 5, 6 and 7 get special placement so that
 * partial rows sit centered.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.user.SimpleUserEntity;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;

import java.util.List;

public class NinePatchAvatarView extends ViewGroup {

    /**
     * Grid cursor shared by putImg and the position helpers; putImg resets both to zero at the
     * start of every layout pass.
     */
    int row;
    int column;
    int dp1 = SizeUtils.dp2px(1);

    public NinePatchAvatarView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
    }

    public NinePatchAvatarView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured height gets the same value as measured width, so the tile is square. Padding
        // and background are reapplied on every measure pass.
        setPadding(dp1, dp1, dp1, dp1);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
        setBackgroundResource(R.drawable.common_corners_radius_4sp);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // One to four children use a 2×2 grid, and five or more use a 3×3 grid.
        if (count >= 5) {
            putImg(count, 3);
        } else {
            putImg(count, 2);
        }
    }

    /**
     * Only 5 and 6 images fill just two of the three rows, so shifting them down by half a cell
     * centers the block vertically.
     */
    private int setVertical(int count, int width) {
        if (count == 5 || count == 6) {
            return width / 2;
        } else {
            return 0;
        }
    }

    /**
     * The first image ignores the passed cell and spans from half a cell to one and a half cells
     * on the top row, then the cursor moves to row 1, so the other two fill the bottom row.
     */
    private void setThreePicPosition(int i, int width, int l, int t, int r, int b) {
        View childAt = getChildAt(i - 1);
        if (i == 1) {
            childAt.layout(width / 2, 0, width + width / 2, width);
            row++;
            column = 0;
        } else {
            childAt.layout(l, t, r, b);
            column++;
        }
    }

    /**
     * Images 1 and 2 are shifted right by half a cell, and the cursor wraps after image 2, leaving
     * three images beneath. With a 100 px cell and dp1 of 3 px, image 1 spans x 53..153 and image
     * 2 spans x 153..253, both shifted down 50 px.
     */
    private void setFivePicPosition(int i, int width, int count, int l, int t, int r, int b) {
        View childAt = getChildAt(i - 1);
        int vertical = setVertical(count, width);
        if (i == 1 || i == 2) {
            childAt.layout(l + width / 2, t + vertical, r + width / 2, b + vertical);
            column++;
            if (i == 2) {
                row++;
                column = 0;
            }
        } else {
            childAt.layout(l, t + vertical, r, b + vertical);
            column++;
        }
    }

    /**
     * Plain row-major placement for every count except 3 and 5; the cursor wraps to the next row
     * after every row_num images.
     */
    private void setOthersPicPosition(int i, int width, int row_num, int count, int l, int t, int r, int b) {
        View childAt = getChildAt(i - 1);
        int vertical = setVertical(count, width);
        childAt.layout(l,
        t + vertical,
        r,
        b + vertical);
        column++;
        if (i % row_num == 0) {
            row++;
            column = 0;
        }
    }

    private void putImg(int count, final int row_num) {
        // Example: with a width of 302 px, dp2px(2) of 2 px and three columns, each cell is (302 -
        // 2) / 3 = 100 px, and the cells start dp1 from the edge.
        int singleWidth = (int) ((getWidth() - SizeUtils.dp2px(2)) / row_num);  //为图片添加单位宽度
        row = column = 0;
        for (int i = 1; i <= count; i++) {
            // The cell is computed from the cursor before the helper advances it for the next
            // image.
            final int l = column * (singleWidth) + dp1,
                    t = row * (singleWidth) + dp1,
                    r = singleWidth + l,
                    b = t + singleWidth;
            switch (count) {
                case 3:
                    setThreePicPosition(i, singleWidth, l, t, r, b);
                    break;
                case 5:
                    setFivePicPosition(i, singleWidth, count, l, t, r, b);
                    break;
                default:
                    setOthersPicPosition(i, singleWidth, row_num, count, l, t, r, b);
                    // The seventh image first lands at the start of the third row and is then laid
                    // out again over the middle cell, from one to two cells across, without the
                    // dp1 offset the others get.
                    if (count == 7 && i == 7) {
                        View childAt = getChildAt(i - 1);
                        //针对7图片的情况
                        //将第七张图片放到第三行中间
                        int x1 = singleWidth;
                        int x2 = 2 * singleWidth;
                        int y1 = 2 * singleWidth;
                        int y2 = 3 * singleWidth;
                        childAt.layout(
                                x1,
                                y1,
                                x2,
                                y2);
                    }
                    break;
            }
        }
    }

    /**
     * addView throws if the view already has a parent, so the old parent is emptied first, which
     * removes all of its children and not only this view. onLayout positions children by index and
     * never reads the params set here.
     */
    public void addPhoto(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeAllViews();
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        addView(view);
    }

    /**
     * Adds the image as the next child and returns it while Glide loads asynchronously. The URL
     * first goes through getResizeUrl with 80, and the default picture shows while loading and if
     * loading fails.
     */
    public ImageView addImageViewGlideLoad(String img_url) {
        String url = BaseGlideRequestHelper.getResizeUrl(img_url, 80);
        RImageView imgv = (RImageView) LayoutInflater.from(getContext()).inflate(R.layout.empty_rimageview, null);
        float dp2px = SizeUtils.dp2px(2);
        imgv.setCorner(dp2px, dp2px, dp2px, dp2px);

        imgv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (imgv.getParent() != null) {
            ((ViewGroup) imgv.getParent()).removeAllViews();
        }
        imgv.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) imgv.getLayoutParams();
        SizeUtils.dp2px(2);
        imgv.setLayoutParams(linearLayoutParams);
        // Raw pixel padding, not converted from dp.
        imgv.setPadding(2, 2, 2, 2);
        addView(imgv);

        Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.common_default_user_pic)
                .error(R.drawable.common_default_user_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgv);
        return imgv;
    }

    public void populateGroupAvatars(@Nullable List<? extends SimpleUserEntity> data) {
        populateGroupAvatars(data, 9);
    }

    /**
     * A null list yields one default avatar, while an empty list yields none. Null entries are
     * skipped without counting toward the cap, and a user with no avatar gets an empty URL. For
     * example, with 12 entries, one of them null, and a cap of 9, the first nine non-null users
     * are shown.
     */
    public void populateGroupAvatars(@Nullable List<? extends SimpleUserEntity> data, int maxAvatarCount) {
        removeAllViews();

        if (data == null) {
            addImageViewGlideLoad("");
            return;
        }

        int count = 0;
        int size = data.size();
        for (int index = 0; index < size; index++) {
            SimpleUserEntity item = data.get(index);
            if (item == null) {
                continue;
            }

            // The cap is checked before counting, so at most maxAvatarCount images are added, and
            // a cap of 0 adds none.
            if (count >= maxAvatarCount) {
                return;
            }
            count++;

            String pic = item.avatar;
            if (pic != null) {
                addImageViewGlideLoad(UrlUtils.fixPhotoUrl(pic));
            } else {
                addImageViewGlideLoad("");
            }
        }
    }

    public void populateGroupAvatarUrls(@Nullable List<String> data) {
        populateGroupAvatarUrls(data, 9);
    }

    /**
     * Unlike the user variant, entries are passed to fixPhotoUrl as they stand, null included, and
     * each one counts toward the cap.
     */
    public void populateGroupAvatarUrls(@Nullable List<String> data, int maxAvatarCount) {
        removeAllViews();

        if (data == null) {
            addImageViewGlideLoad("");
            return;
        }
        int count = 0;
        int size = data.size();
        for (int index = 0; index < size; index++) {
            String item = data.get(index);

            if (count >= maxAvatarCount) {
                return;
            }
            count++;
            addImageViewGlideLoad(UrlUtils.fixPhotoUrl(item));
        }
    }
}
