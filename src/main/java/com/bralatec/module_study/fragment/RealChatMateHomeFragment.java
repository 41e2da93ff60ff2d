/*
 * Shows one chat mate's profile: the summary text, the labels in a flex layout, and a banner of
 * video covers that open a player when tapped. The record can arrive through setEntity before or
 * after the view exists, and updateViews runs once both the record and binding are present. A
 * sticky "chat_mate_loaded" event replaces the record when it belongs to the same user.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.media.RichMediaEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.utils.FlexboxLayoutManagerUtil;
import com.bralatec.lib_common.utils.RecyclerViewUtils;
import com.bralatec.module_study.R;
import com.bralatec.module_study.activity.video.UrlVideoPlayerActivity;
import com.bralatec.module_study.adapter.ChatMateUserLabelAdapter;
import com.bralatec.module_study.databinding.StudyFragment1v1PersonalHomeBinding;
import com.bralatec.module_study.helper.StudyViewGlideUtil;
import com.bralatec.module_study.vm.Study1v1PersonalHomeFragmentViewModel;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

public class RealChatMateHomeFragment extends BaseFragment<StudyFragment1v1PersonalHomeBinding, Study1v1PersonalHomeFragmentViewModel> {

    public static final String TAG = "RealChatMateHomeFragment";
    /**
     * Stored by setEntity and may be set before the binding exists.
     */
    ChatmateUserEntity mEntity;
    /**
     * Created on the first call that has videos and reused afterwards, so the banner's adapter is
     * set only once.
     */
    BannerAdapter adapter;
    ChatMateUserLabelAdapter labelAdapter;

    @Override
    public int layoutId() {
        return R.layout.study_fragment_1v1_personal_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Narrow grey dots with a wider pink bar for the selected page, placed 12 dp above the
        // bottom.
        binding.banner.setIndicator(new RectangleIndicator(getContext()))
                .setIndicatorMargins(new IndicatorConfig.Margins(0,0,0, SizeUtils.dp2px(12f)))
                .setIndicatorNormalWidth(SizeUtils.dp2px(4f))
                .setIndicatorSelectedWidth(SizeUtils.dp2px(16f))
                .setIndicatorRadius(SizeUtils.dp2px(2f))
                .setIndicatorHeight(SizeUtils.dp2px(4f))
                .setIndicatorNormalColorRes(R.color.color_f2f2f2)
                .setIndicatorSelectedColorRes(R.color.color_ffff7385);

        binding.banner.setIntercept(false);

        // Covers a record passed through setEntity before the view was created.
        if (mEntity != null) {
            updateViews();
        }
    }

    @Override
    public void initViewObservable() {
        // Because it is sticky, the last posted record is delivered even if it was posted before
        // this fragment subscribed. It is applied only when a record is already held and the
        // userId matches, so a value for another user, or one that arrives while mEntity is null,
        // is ignored.
        LiveEventBus.get("chat_mate_loaded", ChatmateUserEntity.class).observeSticky(
                this, new Observer<ChatmateUserEntity>() {
                    @Override
                    public void onChanged(ChatmateUserEntity t) {
                        if (mEntity != null && mEntity.getUserId() == t.getUserId()) {
                            setEntity(t);
                        }
                    }
                });
    }

    /**
     * Can be called at any time; with no binding yet the record is only stored and initView draws
     * it.
     */
    public void setEntity(ChatmateUserEntity entity) {
        this.mEntity = entity;
        if (binding != null) {
            updateViews();
        }
    }

    /**
     * Requires mEntity to be non-null. The label adapter is rebuilt on every call, while the
     * banner adapter is built only once.
     */
    void updateViews() {
        binding.studyTvIntroduce.setText(mEntity.getSummary());
        labelAdapter = new ChatMateUserLabelAdapter(R.layout.study_item_1v1_personal_label, mEntity.getLabels());

        FlexboxLayoutManager layoutManager = FlexboxLayoutManagerUtil.getFlexboxLayoutManager(getContext());
        // updateViews can run more than once; add the spacing decoration only once
        if (binding.studyRvLabel.getItemDecorationCount() == 0) {
            binding.studyRvLabel.addItemDecoration(RecyclerViewUtils.getItemDecoration(0, 4));
        }
        binding.studyRvLabel.setLayoutManager(layoutManager);
        binding.studyRvLabel.setAdapter(labelAdapter);

        List<RichMediaEntity> videos = mEntity.getVideos();
        // With no videos the video section is hidden, but an existing banner adapter is kept.
        if (videos ==null ||videos.isEmpty()) {
            binding.studyIvVideoIntroduce.setVisibility(View.GONE);
            binding.tvVideoLable.setVisibility(View.GONE);
            binding.banner.setVisibility(View.GONE);
        } else {
            binding.studyIvVideoIntroduce.setVisibility(View.VISIBLE);
            binding.tvVideoLable.setVisibility(View.VISIBLE);
            binding.banner.setVisibility(View.VISIBLE);
            if (adapter == null) {
                 adapter = new BannerAdapter<RichMediaEntity, BaseViewHolder>(
                        videos
                ) {
                    @Override
                    public BaseViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {

                        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.study_adapter_videoview_only, viewGroup, false);
                        return new BaseViewHolder(inflate);
                    }

                    @Override
                    public void onBindView(BaseViewHolder holder, RichMediaEntity data, int position, int size) {
                        ImageView imageView = holder.getView(R.id.video);
                        StudyViewGlideUtil.showChatMateVideoCover(imageView, data.getCover());
                        // Each cover opens the player with the video's uri passed through
                        // UrlUtils.fixUrl, with a 1000 ms single-click guard.
                        imageView.setOnClickListener(new OnSingleClickListener(v ->
                                UrlVideoPlayerActivity.start(requireActivity(),
                                                             UrlUtils.fixUrl(data.getUri())), 1000L));
                    }
                };

                binding.banner.setAdapter(adapter);
            }

            // Runs on every call, including the first, so later records swap their videos into the
            // same adapter.
            adapter.setDatas(videos);
        }
        // Runs whenever an adapter exists, even when this record has no videos.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
