/*
 * Binds cart entries of courses into rows showing a title, up to two labels, a price, a
 * struck-through original price, a cover and an apply count. Admins see the explain, send,
 * sold-out and go-top controls, which are registered as child-click targets for the host; other
 * viewers see an equipped label instead. The entry at position 0 is flagged as top on the entity
 * itself, and its go-top button is drawn in hint colors.
 */
package com.bralatec.module_video.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.bean.statistic.CourseStatisticsEntity;
import com.bralatec.lib_base.bean.study.ShopCartCourseDetailsEntity;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.RecyclerViewUtils;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.module_video.R;

import java.util.ArrayList;
import java.util.List;

public class StudyRoomCartAdapter extends BaseQuickAdapter<ShopCartCourseDetailsEntity, BaseViewHolder> {
    /**
     * Set once in the constructor; it decides whether the admin controls or the equipped label
     * show on every row.
     */
    boolean mIsAdmin = false;


    public StudyRoomCartAdapter(List<ShopCartCourseDetailsEntity> data, boolean isAdmin) {
        super(R.layout.video_study_adapter_cart_dialog, data);
        mIsAdmin = isAdmin;
        // These views report to the adapter's child-click listener; viewTop is included along with
        // the four admin buttons.
        addChildClickViewIds(R.id.tvExplains, R.id.tvSend, R.id.tvSoldOut, R.id.tvGoTop, R.id.viewTop);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartCourseDetailsEntity item) {
        // Rows lacking an item or a course document return before any view is touched.
        if (item == null || item.getCourseDocument() == null) return;
        RTextView tvExplains = helper.findView(R.id.tvExplains);
        RTextView tvSend = helper.findView(R.id.tvSend);
        RTextView tvSoldOut = helper.findView(R.id.tvSoldOut);
        RTextView tvGoTop = helper.findView(R.id.tvGoTop);
        TextView tvEquipped = helper.findView(R.id.tvEquipped);
        View viewBaseLine = helper.findView(R.id.viewBaseLine);
        // The position comes from looking the item up in the data list. At index 0 the entity
        // itself is marked top, and the flag is not cleared for any other row here.
        int layoutPosition = getItemPosition(item);
        if (layoutPosition == 0) {
            item.setTop(true);
        }
        if (mIsAdmin) {
            tvExplains.setVisibility(View.VISIBLE);
            tvSend.setVisibility(View.VISIBLE);
            tvSoldOut.setVisibility(View.VISIBLE);
            tvGoTop.setVisibility(View.VISIBLE);
            viewBaseLine.setVisibility(View.VISIBLE);
            tvEquipped.setVisibility(View.GONE);
            // Because the first item was just marked top, its go-top button gets hint-colored
            // border and text. Every other row gets accent colors.
            if (layoutPosition == 0) {
                if (item.isTop()) {
                    tvGoTop.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R.color.white));
                    tvGoTop.getHelper().setBorderColorNormal(getContext().getResources().getColor(R.color.em_base_color_text_hint));
                    tvGoTop.setTextColor(getContext().getResources().getColor(R.color.em_base_color_text_hint));
                } else {
                    tvGoTop.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R.color.white));
                    tvGoTop.getHelper().setBorderColorNormal(getContext().getResources().getColor(R.color.colorAccent));
                    tvGoTop.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                }

            } else {
                tvGoTop.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R.color.white));
                tvGoTop.getHelper().setBorderColorNormal(getContext().getResources().getColor(R.color.colorAccent));
                tvGoTop.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            }
        } else {
            tvExplains.setVisibility(View.GONE);
            tvSend.setVisibility(View.GONE);
            tvSoldOut.setVisibility(View.GONE);
            tvGoTop.setVisibility(View.GONE);
            viewBaseLine.setVisibility(View.GONE);
            tvEquipped.setVisibility(View.VISIBLE);
        }

        TextView tvTitle = helper.findView(R.id.tvTitle);
        tvTitle.setText(item.getCourseDocument().getName());
        List labels = item.getCourseDocument().getLabels();


        RecyclerView rvLabel = helper.getView(R.id.recyclerView);
        // A new layout manager is set on each bind, with horizontal scrolling disabled so the
        // labels stay on one fixed line.
        rvLabel.setLayoutManager(new FixedLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Holders are recycled, so the decoration is added only once; adding it again on every
        // bind would stack the spacing.
        if (rvLabel.getItemDecorationCount() == 0) {
            rvLabel.addItemDecoration(RecyclerViewUtils.getItemDecoration(0, 6));
        }

        // at most two labels are shown
        rvLabel.post(() -> {
            // This runs inside post so the RecyclerView's left and right edges, handed to the
            // label adapter, are read after it is laid out. A null label list leaves whatever
            // adapter the view already had.
            if (labels != null) {
                if (labels.size() <= 2) {
                    StudyRoomLabelAdapterOneLine adapterLabel = new StudyRoomLabelAdapterOneLine(R.layout.study_adapter_label, labels);
                    adapterLabel.setRvRight(rvLabel.getRight());
                    adapterLabel.setRvleft(rvLabel.getLeft());
                    rvLabel.setAdapter(adapterLabel);
                } else {
                    // Lists longer than two are cut to their first two entries; shorter lists are
                    // passed through unchanged.
                    List list = new ArrayList<>();
                    list.add(labels.get(0));
                    list.add(labels.get(1));
                    StudyRoomLabelAdapterOneLine adapterLabel = new StudyRoomLabelAdapterOneLine(R.layout.study_adapter_label, list);
                    adapterLabel.setRvRight(rvLabel.getRight());
                    adapterLabel.setRvleft(rvLabel.getLeft());
                    rvLabel.setAdapter(adapterLabel);
                }
            }
        });


        TextView tvPrice = helper.getView(R.id.tvPrice);


        // The yen sign is the first character, which the span below shrinks to half size while the
        // amount keeps full size.
        String initText = "￥" + item.getCourseDocument().getPrice();
        // 创建 SpannableString
        SpannableString spannableString = new SpannableString(initText);
        // 设置第一个字符的相对大小
        spannableString.setSpan(new RelativeSizeSpan(0.5F), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);


        TextView tvPriceOld = helper.getView(R.id.tvOriginalPrice);
        tvPriceOld.setVisibility(View.GONE);
        // The original price shows only when it exceeds the current price. It is cast to int, so
        // any fraction is dropped, and the whole string is struck through.
        if (item.getCourseDocument().getOriginalPrice() > item.getCourseDocument().getPrice()) {
            tvPriceOld.setVisibility(View.VISIBLE);
            String oldPrice = "￥" + (int) item.getCourseDocument().getOriginalPrice();
            SpannableString spannableStringOld = new SpannableString(oldPrice);
            spannableStringOld.setSpan(new StrikethroughSpan(), 0, oldPrice.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPriceOld.setText(spannableStringOld);
        } else {
            tvPriceOld.setVisibility(View.GONE);
        }

        // The cover URL is passed through getResizeUrl with 500, and the placeholder image serves
        // both while loading and on error.
        String cover = BaseGlideRequestHelper.getResizeUrl(item.getCourseDocument().getCover(), 500);
        Glide.with(getContext())
                .load(cover)
                .placeholder(R.mipmap.common_video_placeholder)
                .error(R.mipmap.common_video_placeholder)
                .centerCrop()
                .into((RImageView) helper.getView(R.id.ivBg));

        CourseStatisticsEntity filmStatistic = item.getCourseDocument().getCourseStatistic();
        // The count starts hidden. A missing statistic sets a "0" text that stays hidden, and only
        // an apply count above 0 makes the view visible.
        helper.getView(R.id.studyTvApplyCount).setVisibility(View.GONE);
        if (filmStatistic == null) {
            ((TextView) helper.getView(R.id.studyTvApplyCount)).setText(String.format(getContext().getString(R.string.got_n_study), "0"));
        } else {
            ((TextView) helper.getView(R.id.studyTvApplyCount)).setText(String.format(getContext().getString(R.string.got_n_study)
                    , StringUtil.getCommentNum(filmStatistic.getApplyCount())));
            if (filmStatistic.getApplyCount() > 0) {
                helper.getView(R.id.studyTvApplyCount).setVisibility(View.VISIBLE);
            }
        }


    }
}
