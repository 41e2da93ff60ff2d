/*
 * Edits the subtitle bubbles laid over a video in the editor. Each bubble is a BubbleView in an
 * activity-owned FloatLayerViewGroup and is paired with a timeline range slider tagged with the
 * view's hash code. After each add, delete, style, text, rotation or time change,
 * addSubtitlesIntoVideo rebuilds the editor's whole subtitle list from the views, and
 * saveIntoManager snapshots them into TCBubbleViewInfoManager. recoverFromManager rebuilds views
 * and sliders from that snapshot once the player area is measured. Style changes swap the selected
 * view for a copy and relink its slider, and player callbacks hide the bubbles during playback.
 */
package com.tencent.qcloud.ugckit.module.effect.bubble;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.UGCKitVideoEffect;
import com.tencent.qcloud.ugckit.component.bubbleview.BubbleView;
import com.tencent.qcloud.ugckit.component.bubbleview.BubbleViewFactory;
import com.tencent.qcloud.ugckit.component.bubbleview.BubbleViewParams;
import com.tencent.qcloud.ugckit.component.dialogfragment.TCWordInputDialogFragment;
import com.tencent.qcloud.ugckit.component.floatlayer.FloatLayerView;
import com.tencent.qcloud.ugckit.component.floatlayer.FloatLayerViewGroup;
import com.tencent.qcloud.ugckit.component.timeline.RangeSliderViewContainer;
import com.tencent.qcloud.ugckit.component.timeline.SubtitleRangeSliderViewContainer;
import com.tencent.qcloud.ugckit.component.timeline.VideoProgressController;
import com.tencent.qcloud.ugckit.databinding.FragmentBubbleSubtitleV2Binding;
import com.tencent.qcloud.ugckit.module.PlayerManagerKit;
import com.tencent.qcloud.ugckit.module.cut.VideoPlayLayout;
import com.tencent.qcloud.ugckit.module.effect.IFloatLayerView;
import com.tencent.qcloud.ugckit.module.effect.PlayControlLayout;
import com.tencent.qcloud.ugckit.module.effect.TimeLineView;
import com.tencent.qcloud.ugckit.module.effect.TimelineViewUtil;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.ui.TCVideoEffectActivity;
import com.tencent.qcloud.ugckit.vm.TranslateViewModel;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.bralatec.lib_base.base.BaseDialogFragment;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.utils.ScreenUtils;
import com.bralatec.lib_common.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click handler for its own buttons, as listener for the bubble group, the text dialog,
 * the player state and the timeline sliders, so most work arrives through the callbacks below.
 * deleteBubble and sensitiveWordFilter index mAddBubbleInfoList, and deleteBubble also the slider
 * list, with the group's selected index, so these collections are expected to stay in step with
 * the group's children.
 */
public class TCBubbleSubtitleV2Fragment extends BaseDialogFragment<FragmentBubbleSubtitleV2Binding, TranslateViewModel> implements
        FloatLayerViewGroup.OnItemClickListener, IFloatLayerView.IOperationViewClickListener,
        TCWordInputDialogFragment.OnTranslateConfirmOkListener, View.OnClickListener,
        PlayerManagerKit.OnPlayStateListener, VideoProgressController.RangeSlideViewContainerClickListener {
    String TAG = "TCBubbleSubtitleV2Fragment";
    private TXVideoEditer mTXVideoEditer;
    /**
     * Length of the cut range in ms, end minus start, set in initData; every slider is initialised
     * with it as its total span. Example: a cut from 2000 to 12000 gives 10000.
     */
    private long mDuration;
    /**
     * Start time for a new bubble; 0 until addBubbleSubtitle takes it from the timeline's current
     * position, and createDefaultBubbleView stamps it on each new view.
     */
    private long mDefaultWordStartTime;
    /**
     * End time for a new bubble; first set to start plus TIME_DURATION in initData, then reset to
     * the cutter end time whenever a bubble is added.
     */
    private long mDefaultWordEndTime;
    /**
     * Set to the last index of the bubble list after add, delete and recovery, which is -1 when
     * that list is empty.
     */
    private int mCurrentSelectedPos = -1;
    private boolean mIsEditWordAgain = false;

    private ImageView mIvDel;
    /**
     * Params of each bubble in the order they were added; the adapter holds the same list object,
     * so changes here need notifyDataSetChanged to show in the bottom strip.
     */
    private List<BubbleViewParams> mAddBubbleInfoList;
    private RecyclerView mRvBubble;
    private AddBubbleAdapter mAddBubbleAdapter;

    private VideoProgressController mVideoProgressController;
    private RangeSliderViewContainer.OnDurationChangeListener mOnDurationChangeListener;

    /**
     * Both this and mTCBubbleViewGroup are looked up by R.id.bubble_container in the activity; the
     * methods here work through mTCBubbleViewGroup.
     */
    private FloatLayerViewGroup mBubbleContainer;
    private FloatLayerViewGroup mTCBubbleViewGroup;
    private PlayControlLayout mPlayControlLayout;
    private BubbleSubtitlePannel mBubbleSubtitlePannel;

    private int mCoverIcon;
    /**
     * Three seconds in ms, used only in initData to give the first default end time.
     */
    public static int TIME_DURATION = 3 * 1000;
    private ViewGroup funcGroup;// 默认开启
    private ViewGroup subtitleFuncGroup;// 开启添加了字幕之后
    private ViewGroup subtitleFuncColorsGroup;// 开启字体颜色面板
    private ViewGroup subtitleFuncFillsGroup;// 开启字体的背景色面板
    private ViewGroup subtitleFuncGravityGroup;// 矫正文字的左中右
    private ViewGroup pasterContainer;// 字幕配置面板的容器

    /**
     * Image shown on the footer add item that initView inflates.
     */
    private int addIcon = R.drawable.ic_edit_add_selector;
    private int deleteIcon = R.drawable.ic_word_del_normal;
    private View mFootView;
    private TimeLineView timeLineView;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both are handed to the adapter in initView as they stand; nothing here assigns them, so the
     * adapter receives the int default of 0.
     */
    private int pasterTextColor;
    private int pasterTextSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so the onPlayState callbacks only reach
        // this fragment while it is started.
        PlayerManagerKit.getInstance().addOnPlayStateListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        PlayerManagerKit.getInstance().removeOnPlayStateListener(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_bubble_subtitle_v2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first because initData and the later callbacks use the views it finds.
        // recoverFromManager is posted from initView, so it runs only after this method returns,
        // when mTXVideoEditer, mDuration, timeLineView and the duration listener all exist.
        initView(view);
        initData();
        initRangeDurationChangeListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding also hides the bubble group; showing again only restores the subtitle sliders,
        // and the group becomes visible again through a pause, an add or a slider tap.
        if (hidden) {
            mTCBubbleViewGroup.setVisibility(View.GONE);
            // 隐藏字幕滑块
            mVideoProgressController.showAllRangeSliderView(2, false);
        } else {
            // 展示字幕滑块
            mVideoProgressController.showAllRangeSliderView(2, true);
        }
    }

    @Override
    protected void initData() {
        // Shared editor instance; addSubtitlesIntoVideo, clickBtnAdd and the pause callback call
        // into it, so it must be set before any of them runs.
        mTXVideoEditer = VideoEditerSDK.getInstance().getEditer();

        long endTime = VideoEditerSDK.getInstance().getCutterEndTime();
        long startTime = VideoEditerSDK.getInstance().getCutterStartTime();

        // The cut length is end minus start of the trimmed range, for example 12000 minus 2000
        // gives 10000.
        mDuration = (endTime - startTime);
        LogUtils.e(TAG, "init==>startTime=" + startTime + " endTime=" + endTime + " mDuration=" + mDuration);

        // mDefaultWordStartTime is still 0 here, so the first end value is 3000 ms;
        // addBubbleSubtitle later overwrites both values.
        mDefaultWordEndTime = mDefaultWordStartTime + TIME_DURATION;
        LogUtils.e(TAG, "initData()  mDefaultWordStartTime=" + mDefaultWordStartTime +
                " mDefaultWordEndTime=" + mDefaultWordEndTime + " mDuration=" + mDuration);

        // Field lookup in the activity; recoverFromManager searches it for the slider rows, while
        // initView uses a separate local obtained from TimelineViewUtil.
        timeLineView = getActivity().findViewById(R.id.timeline_view);

        mPlayControlLayout = (PlayControlLayout) getActivity().findViewById(R.id.play_control_layout);
        mBubbleContainer = getActivity().findViewById(R.id.bubble_container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 暂停播放
        PlayerManagerKit.getInstance().pausePlay();
    }

    private void initView(View view) {
        // Inflated without a parent and given to the adapter as the footer item of the horizontal
        // strip.
        mFootView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_add, null);
        CircleImageView pasterImg = mFootView.findViewById(R.id.add_paster_image);
        pasterImg.setImageResource(addIcon);

        pasterContainer = view.findViewById(R.id.paster_container);
        funcGroup = view.findViewById(R.id.add_fun_container);
        subtitleFuncGroup = view.findViewById(R.id.layout_subtitle_function);
        subtitleFuncColorsGroup = view.findViewById(R.id.add_subtitle_function_colors);
        subtitleFuncFillsGroup = view.findViewById(R.id.add_subtitle_function_fills);
        subtitleFuncGravityGroup = view.findViewById(R.id.add_subtitle_function_gravity);

        // Created empty here, before the posted recovery appends to it, so after
        // recoverFromManager it holds one entry per restored view.
        mAddBubbleInfoList = new ArrayList<>();
        mRvBubble = (RecyclerView) view.findViewById(R.id.bubble_rv_list);
        mRvBubble.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAddBubbleAdapter = new AddBubbleAdapter(mAddBubbleInfoList, getActivity());
        mAddBubbleAdapter.setCoverIconResources(mCoverIcon);
        mAddBubbleAdapter.setPasterTextSize(pasterTextSize);
        mAddBubbleAdapter.setPasterTextColor(pasterTextColor);
        mRvBubble.setAdapter(mAddBubbleAdapter);
        mAddBubbleAdapter.setFooterView(mFootView);
        mAddBubbleAdapter.notifyDataSetChanged();

        // Single taps on children are turned off and double taps on, so a double tap on a bubble
        // reaches onLayerOperationViewItemDoubleClick and opens the text dialog.
        mTCBubbleViewGroup = getActivity().findViewById(R.id.bubble_container);
        mTCBubbleViewGroup.setOnItemClickListener(this);
        mTCBubbleViewGroup.enableChildSingleClick(false);
        mTCBubbleViewGroup.enableDoubleChildClick(true);

        // The group gets the source video size only when video info is loaded; otherwise
        // setVideoSize is skipped.
        if (VideoEditerSDK.getInstance().getTXVideoInfo() != null) {
            int videoWidth = VideoEditerSDK.getInstance().getTXVideoInfo().width;
            int videoHeight = VideoEditerSDK.getInstance().getTXVideoInfo().height;
            mTCBubbleViewGroup.setVideoSize(videoWidth, videoHeight);
        }

        mBubbleSubtitlePannel = getActivity().findViewById(R.id.bubble_setting_view);
        // The bubble panel is filled with the bubble styles that TCBubbleManager loads.
        mBubbleSubtitlePannel.loadAllBubble(TCBubbleManager.getInstance(getActivity()).loadBubbles());

        mIvDel = (ImageView) view.findViewById(R.id.iv_bubble_del);
        mIvDel.setOnClickListener(this);
        // The delete icon stays hidden until clickBtnAdd shows it.
        mIvDel.setVisibility(View.GONE);
        // 删除当前字幕
        view.findViewById(R.id.add_subtitle_delete).setOnClickListener(this);
        // 添加文本氣泡
        view.findViewById(R.id.add_subtitle).setOnClickListener(this);
        // 返回主页，方法有2个入口，
        view.findViewById(R.id.ugc_subtitle_add_back).setOnClickListener(this);
        view.findViewById(R.id.ugc_subtitle_add_back2).setOnClickListener(this);
        view.findViewById(R.id.add_bubble).setOnClickListener(this);
        view.findViewById(R.id.add_subtitle_en_cn).setOnClickListener(this);
        view.findViewById(R.id.add_subtitle_copy).setOnClickListener(this);
        view.findViewById(R.id.add_subtitle_color_panel).setOnClickListener(this);
        view.findViewById(R.id.add_subtitle_fill).setOnClickListener(this);
        view.findViewById(R.id.add_subtitle_align).setOnClickListener(this);
        view.findViewById(R.id.add_subtitle_typeface).setOnClickListener(this);
        // 字体颜色面板
        view.findViewById(R.id.ugc_subtitle_delete_colors).setOnClickListener(this);
        view.findViewById(R.id.ugc_subtitle_delete_fills).setOnClickListener(this);
        // 字体矫正（左、中、右）
        view.findViewById(R.id.ugc_subtitle_delete_gravity).setOnClickListener(this);


        view.findViewById(R.id.color_white).setOnClickListener(this);
        view.findViewById(R.id.color_black).setOnClickListener(this);
        view.findViewById(R.id.color_red).setOnClickListener(this);
        view.findViewById(R.id.color_orange).setOnClickListener(this);
        view.findViewById(R.id.color_yellow).setOnClickListener(this);
        view.findViewById(R.id.color_yellow_light).setOnClickListener(this);
        view.findViewById(R.id.color_green).setOnClickListener(this);
        view.findViewById(R.id.color_cyan).setOnClickListener(this);

        view.findViewById(R.id.fill_none).setOnClickListener(this);
        view.findViewById(R.id.fill_1).setOnClickListener(this);
        view.findViewById(R.id.fill_2).setOnClickListener(this);
        view.findViewById(R.id.fill_3).setOnClickListener(this);
        view.findViewById(R.id.fill_4).setOnClickListener(this);
        view.findViewById(R.id.fill_5).setOnClickListener(this);
        view.findViewById(R.id.fill_6).setOnClickListener(this);
        view.findViewById(R.id.fill_7).setOnClickListener(this);
        view.findViewById(R.id.fill_8).setOnClickListener(this);
        view.findViewById(R.id.fill_9).setOnClickListener(this);
        view.findViewById(R.id.fill_10).setOnClickListener(this);

        view.findViewById(R.id.gravity_left).setOnClickListener(this);
        view.findViewById(R.id.gravity_center).setOnClickListener(this);
        view.findViewById(R.id.gravity_right).setOnClickListener(this);

        // Opens TCVideoEffectActivity with fragment_type 7 under request code 100;
        // onActivityResult matches that code and rebuilds the player layout when it returns.
        view.findViewById(R.id.recognize_subtitle).setOnClickListener(new OnSingleClickListener(v -> {
            Context context = getContext();
            Intent intent = new Intent(context, TCVideoEffectActivity.class);
            intent.putExtra("fragment_type", 7);
            startActivityForResult(intent,100);
        }, 2000L));

        // This local shadows the timeLineView field; mVideoProgressController is set only when a
        // timeline exists, and the later slider calls depend on it having been set here.
        TimeLineView timeLineView = TimelineViewUtil.getInstance().getTimeLineView();
        if (timeLineView != null) {
            mVideoProgressController = timeLineView.getVideoProgressController();
            mVideoProgressController.setRangeSlideViewContainerClickListener(this);
        }

        VideoPlayLayout videoPlayLayout = getActivity().findViewById(R.id.video_play_layout);
        // Posted so it runs after layout, when the player view has a measured size; maxWidth has
        // to be computed before recoverFromManager, because each restored bubble takes it as its
        // width.
        videoPlayLayout.post(() -> {
            maxWidth = calculateMaxWidth(videoPlayLayout);
            recoverFromManager();
        });
    }

    // 计算视频在播放区域内实际显示的宽度，作为字幕宽度的基准值
    public int calculateMaxWidth(View videoPlayLayout) {
        // The video is fitted inside the player area keeping its aspect ratio, so the smaller
        // scale factor decides. Example: a 1080x1920 video in a 1080x1500 area gives scaleX 1.0
        // and scaleY 0.78125, so the result is 1080 × 0.78125 = 843 after truncation. Without
        // video info, with a zero video size or with an unmeasured view, the measured width is
        // returned as it is.
        if (VideoEditerSDK.getInstance().getTXVideoInfo() != null) {
            int videoWidth = VideoEditerSDK.getInstance().getTXVideoInfo().width;
            int videoHeight = VideoEditerSDK.getInstance().getTXVideoInfo().height;
            if (videoWidth > 0 && videoHeight > 0) {
                int visibilityWidth = videoPlayLayout.getMeasuredWidth();
                int visibilityHeight = videoPlayLayout.getMeasuredHeight();
                if (visibilityWidth > 0 && visibilityHeight > 0) {
                    float scaleX = visibilityWidth * 1F / videoWidth;
                    float scaleY = visibilityHeight * 1F / videoHeight;
                    float realScale = Math.min(scaleX, scaleY);
                    return (int) (videoWidth * realScale);
                }
            }
        }
        return videoPlayLayout.getMeasuredWidth();
    }

    @Override
    public void onClick(View v) {
        // Both the small delete icon and the panel's delete button remove the selected bubble.
        if (v.getId() == R.id.iv_bubble_del || v.getId() == R.id.add_subtitle_delete) {
            deleteBubble();
        } else if (v.getId() == R.id.add_bubble) {
            clickBtnAdd();
        } else if (v.getId() == R.id.ugc_subtitle_add_back || v.getId() == R.id.ugc_subtitle_add_back2) {
            // Either back button returns to the first panel with the add actions.
            showAddFunctionLabel();
        } else if (v.getId() == R.id.ugc_subtitle_delete_colors || v.getId() == R.id.ugc_subtitle_delete_gravity || v.getId() == R.id.ugc_subtitle_delete_fills) {
            // Closing the colour, fill or alignment sub-panel goes back to the subtitle edit
            // panel.
            showEditFunctionLabel();
        } else if (v.getId() == R.id.add_subtitle_copy){
            // Only the English text of the selected bubble is copied; nothing happens when no
            // BubbleView is selected or that text is empty.
            FloatLayerView selectedLayerOperationView = mTCBubbleViewGroup.getSelectedLayerOperationView();
            if (selectedLayerOperationView instanceof BubbleView) {
                BubbleView bubbleView = (BubbleView) selectedLayerOperationView;
                if (bubbleView.getBubbleParams() != null && !TextUtils.isEmpty(bubbleView.getBubbleParams().textEn)){
                    ClipboardManager clipboardManager = (ClipboardManager) (getContext().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboardManager.setText(bubbleView.getBubbleParams().textEn);
                    ToastUtil.getInstance().showToast("复制成功");
                }
            }
        } else if (v.getId() == R.id.fill_none) {
            // Each fill button passes a background colour, then a text colour; fill_none and
            // fill_1 pass the same pair.
            changeFillBackgroundColor(getResources().getColor(R.color.translucent), getResources().getColor(R.color.white));
        } else if (v.getId() == R.id.fill_1) {
            changeFillBackgroundColor(getResources().getColor(R.color.translucent), getResources().getColor(R.color.white));
        } else if (v.getId() == R.id.fill_2) {
            changeFillBackgroundColor(getResources().getColor(R.color.translucent), getResources().getColor(R.color.black));
        } else if (v.getId() == R.id.fill_3) {
            changeFillBackgroundColor(getResources().getColor(R.color.translucent), getResources().getColor(R.color.color_ugc_fill3_color));
        } else if (v.getId() == R.id.fill_4) {
            changeFillBackgroundColor(getResources().getColor(R.color.translucent), getResources().getColor(R.color.color_ugc_fill4_color));
        } else if (v.getId() == R.id.fill_5) {
            changeFillBackgroundColor(getResources().getColor(R.color.translucent), getResources().getColor(R.color.color_ugc_fill5_color));
        } else if (v.getId() == R.id.fill_6) {
            changeFillBackgroundColor(getResources().getColor(R.color.black), getResources().getColor(R.color.white));
        } else if (v.getId() == R.id.fill_7) {
            changeFillBackgroundColor(getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        } else if (v.getId() == R.id.fill_8) {
            changeFillBackgroundColor(getResources().getColor(R.color.color_ugc_fill3_color), getResources().getColor(R.color.black));
        } else if (v.getId() == R.id.fill_9) {
            changeFillBackgroundColor(getResources().getColor(R.color.color_ugc_fill9_color), getResources().getColor(R.color.white));
        } else if (v.getId() == R.id.fill_10) {
            changeFillBackgroundColor(getResources().getColor(R.color.black), getResources().getColor(R.color.color_ugc_fill10_color));
        } else if (v.getId() == R.id.color_white) {
            // Colour buttons change only the text colour of the selected bubble.
            changeColor(getResources().getColor(R.color.color_ugc_white));
        } else if (v.getId() == R.id.color_black) {
            changeColor(getResources().getColor(R.color.color_ugc_black));
        } else if (v.getId() == R.id.color_orange) {
            changeColor(getResources().getColor(R.color.color_ugc_orange));
        } else if (v.getId() == R.id.color_red) {
            changeColor(getResources().getColor(R.color.color_ugc_red));
        } else if (v.getId() == R.id.color_yellow) {
            changeColor(getResources().getColor(R.color.color_ugc_yellow));
        } else if (v.getId() == R.id.color_yellow_light) {
            changeColor(getResources().getColor(R.color.color_ugc_yellow_light));
        } else if (v.getId() == R.id.color_green) {
            changeColor(getResources().getColor(R.color.color_ugc_green));
        } else if (v.getId() == R.id.color_cyan) {
            changeColor(getResources().getColor(R.color.color_ugc_cyan));
        } else if (v.getId() == R.id.add_subtitle_fill) {// 字幕 - 背景色设置
            // Each panel switch shows exactly one of the five groups and hides the others;
            // showAddFunctionLabel and showEditFunctionLabel do the same for the remaining two
            // states.
            funcGroup.setVisibility(View.GONE);
            subtitleFuncGroup.setVisibility(View.GONE);
            subtitleFuncColorsGroup.setVisibility(View.GONE);
            subtitleFuncFillsGroup.setVisibility(View.VISIBLE);
            subtitleFuncGravityGroup.setVisibility(View.GONE);
        } else if (v.getId() == R.id.add_subtitle_color_panel) {// 字幕 - 颜色设置面板
            funcGroup.setVisibility(View.GONE);
            subtitleFuncGroup.setVisibility(View.GONE);
            subtitleFuncColorsGroup.setVisibility(View.VISIBLE);
            subtitleFuncFillsGroup.setVisibility(View.GONE);
            subtitleFuncGravityGroup.setVisibility(View.GONE);
        } else if (v.getId() == R.id.add_subtitle_align) {// 字幕 - 字体左中右面板
            funcGroup.setVisibility(View.GONE);
            subtitleFuncGroup.setVisibility(View.GONE);
            subtitleFuncColorsGroup.setVisibility(View.GONE);
            subtitleFuncFillsGroup.setVisibility(View.GONE);
            subtitleFuncGravityGroup.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.add_subtitle) {// 转换成字幕
            // Adding a subtitle switches to the edit panel, creates a placeholder bubble, then
            // opens the input dialog empty; its confirmation reaches onTranslateConfirmOk, which
            // deletes the bubble if both fields come back empty.
            funcGroup.setVisibility(View.GONE);
            subtitleFuncGroup.setVisibility(View.VISIBLE);
            // 1.直接加字幕
            addBubbleSubtitle();
            // 2.直接显示英文输入弹窗
            showInputDialog("", "", "");
        } else if (v.getId() == R.id.gravity_left) {
            // Alignment uses android.view.Gravity constants stored in the bubble info.
            setTextGravity(Gravity.LEFT);
        } else if (v.getId() == R.id.gravity_center) {
            setTextGravity(Gravity.CENTER);
        } else if (v.getId() == R.id.gravity_right) {
            setTextGravity(Gravity.RIGHT);
        }
        // After any click handled here, the player is paused when its state reads 1 or 2.
        if (PlayerManagerKit.getInstance().getCurrentState() == 2
                || PlayerManagerKit.getInstance().getCurrentState() == 1) {
            PlayerManagerKit.getInstance().pausePlay();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the recognition request is handled, and the player layout is rebuilt whatever the
        // result code.
        if (requestCode == 100) {
            UGCKitVideoEffect videoEffectLayout = getActivity().findViewById(R.id.video_effect_layout);
            videoEffectLayout.initPlayerLayout();
        }
    }

    public void removeAllMessage() {
    }

    // 设置字幕文字的对齐方式
    private void setTextGravity(int gravity) {
        // The cast assumes the group holds only BubbleViews; with no selection the method just
        // logs and returns.
        BubbleView view = (BubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
        if (view == null) {
            LogUtils.e(TAG, "view=null");
            return;
        }
        BubbleViewParams params = view.getBubbleParams();
        // Only the alignment in the bubble info changes, and setBubbleParams applies it to the old
        // view before that view is copied.
        params.wordParamsInfo.getBubbleInfo().setGravity(gravity);
        view.setBubbleParams(params);
        // The old view is removed and a copy added in its place, so the new settings are drawn by
        // a freshly created view.
        mTCBubbleViewGroup.removeOperationView(view);
        LogUtils.e(TAG, "重新绘制view  view.invalidate()");
        BubbleView newBubbleView = copyBubbleView(view);
        newBubbleView.setLayoutParams(view.getLayoutParams());
        mTCBubbleViewGroup.addOperationView(newBubbleView);
        // Sliders are tagged with their bubble's hash code, and the copy has a different one, so
        // the slider is moved from the old code to the new one; otherwise later hash lookups would
        // miss it.
        mVideoProgressController.replaceRangeSliderView(2, view.hashCode(), newBubbleView.hashCode());
        // 重新生成字幕
        addSubtitlesIntoVideo();
        // 并将原始字幕全部保存到管理器中，便于恢复和保存
        saveIntoManager();
    }

    /**
     * Sets the text colour on both the word params and the bubble info and the background colour
     * on the bubble info, then swaps the view for a copy the same way setTextGravity does.
     */
    private void changeFillBackgroundColor(int backGroundColor, int textColor) {
        // 1. 改变 BubbleParams属性值，产生一个新的BubbleView对象
        BubbleView view = (BubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
        if (view == null) {
            LogUtils.e(TAG, "view=null");
            return;
        }
        BubbleViewParams params = view.getBubbleParams();
        params.wordParamsInfo.setTextColor(textColor);
        params.wordParamsInfo.getBubbleInfo().setTextColor(textColor);
        params.wordParamsInfo.getBubbleInfo().setTextBackgroundColor(backGroundColor);
        view.setBubbleParams(params);
        mTCBubbleViewGroup.removeOperationView(view);
        BubbleView newBubbleView = copyBubbleView(view);
        newBubbleView.setCenterX(view.getCenterX());
        newBubbleView.setCenterY(view.getCenterY());
        // 2. 更改布局属性
        ViewGroup.LayoutParams originParams = view.getLayoutParams();
        newBubbleView.setLayoutParams(originParams);
        // The same two colours are written again through the copy's params, with each level
        // checked for null first.
        if (newBubbleView.getBubbleParams() != null) {
            if (newBubbleView.getBubbleParams().wordParamsInfo != null) {
                if (newBubbleView.getBubbleParams().wordParamsInfo.getBubbleInfo() != null) {
                    newBubbleView.getBubbleParams().wordParamsInfo.getBubbleInfo().setTextBackgroundColor(backGroundColor);
                    newBubbleView.getBubbleParams().wordParamsInfo.getBubbleInfo().setTextColor(textColor);

                    newBubbleView.getBubbleParams().wordParamsInfo.setTextColor(textColor);
                }
            }
        }
        LogUtils.e(TAG, "重新绘制view  view.invalidate() 好像不行哦 layoutParams.width=" + originParams.width + " layoutParams.height=" + originParams.height + " x=");
        mTCBubbleViewGroup.addOperationView(newBubbleView);
        // Relinks the slider to the copy's hash code, as in setTextGravity.
        mVideoProgressController.replaceRangeSliderView(2, view.hashCode(), newBubbleView.hashCode());
        // 3. 修改完字体属性，重新生成字幕
        addSubtitlesIntoVideo();
        // 4. 并将原始字幕全部保存到管理器中，便于恢复和保存
        saveIntoManager();
    }

    /**
     * The text colour goes into the word params before the view is removed; the bubble info's copy
     * of the colour is set only when that info exists.
     */
    private void changeColor(int color) {
        LogUtils.e(TAG, "changeColor------------>改变字体颜色开始了 start 参数textColor=" + color);
        // 1. 改变 BubbleParams属性值，产生一个新的BubbleView对象
        BubbleView view = (BubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
        if (view == null) {
            LogUtils.e(TAG, "view=null");
            return;
        }
        BubbleViewParams params = view.getBubbleParams();
        params.wordParamsInfo.setTextColor(color);
        view.setBubbleParams(params);

        mTCBubbleViewGroup.removeOperationView(view);// 先变化view
        if (params.wordParamsInfo != null && params.wordParamsInfo.getBubbleInfo() != null) {
            LogUtils.e(TAG, "改变字体颜色属性值");
            params.wordParamsInfo.getBubbleInfo().setTextColor(color);
        }
        LogUtils.e(TAG, "重新绘制view  view.invalidate()---旧的SubbleView的hashCode->" + view.hashCode());
        // The copy carries the updated params; its new hash code is then used to relink the
        // slider.
        BubbleView newView = copyBubbleView(view);
        newView.setLayoutParams(view.getLayoutParams());
        LogUtils.e(TAG, "新的控件newBubbleView的hashCode=" + newView.hashCode());
        mTCBubbleViewGroup.addOperationView(newView);

        mVideoProgressController.replaceRangeSliderView(2, view.hashCode(), newView.hashCode());
        LogUtils.e(TAG, "changeColor------------>改变字体颜色开始了 end");
        // 3. 修改完字体属性，重新生成字幕
        addSubtitlesIntoVideo();
        // 4. 并将原始字幕全部保存到管理器中，便于恢复和保存
        saveIntoManager();
    }

    private void initRangeDurationChangeListener() {
        // One listener is shared by every slider. It applies the new range to whichever bubble is
        // selected in the group, not to a view looked up from the slider, then rebuilds the
        // editor's subtitles and the snapshot even when nothing is selected.
        mOnDurationChangeListener = new RangeSliderViewContainer.OnDurationChangeListener() {
            @Override
            public void onDurationChange(long startTime, long endTime) {
                BubbleView view = (BubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
                LogUtils.e(TAG, "滑块的时间改变了：view!=null ? " + (view != null));
                if (view != null) {
                    view.setStartToEndTime(startTime, endTime);
                }
                addSubtitlesIntoVideo();
                saveIntoManager();
            }
        };
    }

    // 滑块，气泡，字幕使用defaultStartTime
    private void updateDefaultTime() {
        // Only the end time changes, to the cutter end; the child count is computed for the log
        // alone.
        int count = 0;
        if (mTCBubbleViewGroup != null) {
            count = mTCBubbleViewGroup.getChildCount();
        }
        mDefaultWordEndTime = VideoEditerSDK.getInstance().getCutterEndTime();
        LogUtils.e(TAG, "当前添加的气泡 count=" + count +
                " mDefaultWordStartTime=" + mDefaultWordStartTime +
                " mDefaultWordEndTime=" + mDefaultWordEndTime +
                " mDuration=" + mDuration);
    }

    /**
     * 添加气泡
     */
    private void clickBtnAdd() {
        // Shows the bubble style panel with no bubble passed, reveals the group and the delete
        // icon, and has the editor redraw the current frame.
        mBubbleSubtitlePannel.show(null);
        mTCBubbleViewGroup.setVisibility(View.VISIBLE);
        mIvDel.setVisibility(View.VISIBLE);
        mTXVideoEditer.refreshOneFrame();
    }

    // 英文显示在第一行，中文显示在第二行
    private void showInputDialog(String text, String textEn, String textCn) {
        // Only textEn and textCn reach the dialog's arguments; the combined text argument is not
        // put in the bundle. The dialog lives in the child fragment manager and reports back
        // through onTranslateConfirmOk.
        TCWordInputDialogFragment fragment = new TCWordInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("textEn", textEn);
        bundle.putString("textCn", textCn);
        fragment.setArguments(bundle);
        fragment.setTranslateConfirmOkListener(this);
        fragment.show(getChildFragmentManager(), "word_input_dialog");
    }

    @Override
    public void onLayerOperationViewItemClick(FloatLayerView newView, int lastViewIndex, int newViewIndex) {
    }

    @Override
    public void onLayerOperationViewItemDoubleClick(FloatLayerView newView, int lastViewIndex, int newViewIndex) {
        //编辑字幕氣泡控件
        BubbleView newBv = (BubbleView) newView;
        // The cast assumes every child is a BubbleView; the dialog is pre-filled with the bubble's
        // current texts.
        BubbleViewParams bubbleViewParams = newBv.getBubbleParams();
        showInputDialog(bubbleViewParams.text, bubbleViewParams.textEn, bubbleViewParams.textCn);
    }

    // 根据参数端进来创建
    public BubbleView createDefaultBubbleView(BubbleViewParams param) {
        // Creates a factory view, centres it on the screen size read from the app context and
        // stamps the current default times; both callers here overwrite the position and times
        // afterwards. Registering this fragment as listener routes the bubble's delete and rotate
        // actions to onDeleteClick and onRotateClick.
        BubbleView view = BubbleViewFactory.newOperationView(getActivity());
        if (param.wordParamsInfo != null && param.wordParamsInfo.getBubbleInfo() != null) {
            LogUtils.e(TAG, "createDefaultBubbleView(BubbleViewParams params)=>" + param.wordParamsInfo.getBubbleInfo().getWidth());
        } else {
            LogUtils.e(TAG, "createDefaultBubbleView(BubbleViewParams params) 传进来的参数null");
        }
        view.setBubbleParams(param);
        LogUtils.e(TAG, "view.getwidth=" + view.getMeasuredWidth() + " height=" + view.getMeasuredHeight()
                + " mTCBubbleViewGroup.getWidth()=" + mTCBubbleViewGroup.getWidth() + " mTCBubbleViewGroup.getHeight()=" + mTCBubbleViewGroup.getHeight());
        view.setCenterX(ScreenUtils.screenWidth(Utils.getApp()) / 2);
        view.setCenterY(ScreenUtils.screenHeight(Utils.getApp()) / 2);
        view.setStartToEndTime(mDefaultWordStartTime, mDefaultWordEndTime);
        view.setIOperationViewClickListener(this);
        return view;
    }

    // 根据原始源复制数据
    public BubbleView copyBubbleView(BubbleView bubbleView) {
        // Tries a clone first and falls back to a new factory view if cloning is refused. Either
        // way params, centre, times, listener and layout params are then copied from the source,
        // so both paths end in the same state.
        BubbleView view = null;
        try {
            view = (BubbleView) bubbleView.cloneView();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            view = BubbleViewFactory.newOperationView(getActivity());
        }
        view.setBubbleParams(bubbleView.getBubbleParams());
        view.setCenterX(bubbleView.getCenterX());
        view.setCenterY(bubbleView.getCenterY());
        view.setStartToEndTime(bubbleView.getStartTime(), bubbleView.getEndTime());
        view.setIOperationViewClickListener(this);
        ViewGroup.LayoutParams layoutParams = bubbleView.getLayoutParams();
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Width of the video as shown in the player, from calculateMaxWidth; 0 until the post in
     * initView has run.
     */
    private int maxWidth = 0;

    // 直接添加字幕
    private void addBubbleSubtitle() {
        // Builds a placeholder bubble, adds its view, list entry and slider, then rebuilds the
        // editor list and the snapshot.
        LogUtils.e(TAG, "addBubbleSubtitle() -> " + "maxWidth=" + maxWidth);
        String defaultText = getResources().getString(R.string.tc_bubble_fragment_double_click_to_edit_text);
        BubbleViewParams params = BubbleViewParams.createDefaultParams(defaultText);

        // params里面的宽度字幕的最大宽度
        if (params.wordParamsInfo != null && params.wordParamsInfo.getBubbleInfo() != null) {
            // The width is capped at the smaller of maxWidth and the screen width. Example:
            // maxWidth 843 on a 1080 px screen gives 843.
            params.wordParamsInfo.getBubbleInfo().setWidth(Math.min(maxWidth, ScreenUtils.screenWidth(getContext())));
            LogUtils.e(TAG, "字幕的最大宽度不能超出了视频的宽度 maxWidth=" + params.wordParamsInfo.getBubbleInfo().getWidth());
        } else {
            LogUtils.e(TAG, "addBubbleSubtitle() params 是null 没有设置到 字体的最大宽度哦");
        }

        // 1.显示气泡的控件
        BubbleView view = createDefaultBubbleView(params);
        // The view id is its hash code, the same value later used as its slider's tag.
        view.setId(view.hashCode());
        LogUtils.e(TAG, "screenHeight=" + ScreenUtils.screenHeight(getContext()) + " screenHeight=" + ScreenUtils.screenHeight(getContext()));
        LogUtils.e(TAG, "addBubbleSubtitle view.getMeasuredWidth=" + view.getMeasuredWidth() + " getMeasuredHeight=" + view.getMeasuredHeight() +
                " mTCBubbleViewGroup.width=" + mTCBubbleViewGroup.getWidth() + " mTCBubbleViewGroup.height=" + mTCBubbleViewGroup.getHeight() +
                " view.getCenterX()=" + view.getCenterX() + " view.centerY=" + view.getCenterY() + " getHeight=" + getHeight() + " getMeasuredHeight=" + binding.getRoot().getMeasuredHeight());
        // Places the bubble at the horizontal screen centre and halfway down the screen height
        // left after the fragment's own height. Example: a 1080x2340 screen with a 900 px tall
        // fragment root gives leftMargin 540 and topMargin 720; the centre fields get the same
        // numbers.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ScreenUtils.screenWidth(getContext()) / 2;
        layoutParams.topMargin = (ScreenUtils.screenHeight(getContext()) - binding.getRoot().getMeasuredHeight()) / 2;
        view.setLayoutParams(layoutParams);
        view.setCenterX(ScreenUtils.screenWidth(getContext()) / 2);
        view.setCenterY((ScreenUtils.screenHeight(getContext()) - binding.getRoot().getMeasuredHeight()) / 2);
        mTCBubbleViewGroup.addOperationView(view);

        // After the view is added, its params get the default subtitle info with width maxWidth,
        // this time uncapped, plus the bubble image loaded from that info's asset path, and are
        // applied again.
        params.wordParamsInfo = BubbleViewParams.getDefaultSubtitleInfo();
        // 2. 重点：根据视频的宽度确定字幕的最大宽度
        params.wordParamsInfo.getBubbleInfo().setWidth(maxWidth);
        params.bubbleBitmap = TCBubbleManager.getInstance(getActivity()).getBitmapFromAssets(params.wordParamsInfo.getBubbleInfo().getBubblePath());
        view.setBubbleParams(params);
        params.text = defaultText;
        // 添加到底部集合中
        mAddBubbleInfoList.add(params);

        LogUtils.e(TAG, "addBubbleSubtitle " + "宽度：" + params.wordParamsInfo.getBubbleInfo().getWidth() + " left=" + params.wordParamsInfo.getBubbleInfo().getLeft() + " right=" + params.wordParamsInfo.getBubbleInfo().getRight());

        SubtitleRangeSliderViewContainer rangeSliderViewContainer = new SubtitleRangeSliderViewContainer(getActivity());
        if (mVideoProgressController != null) {
            // The new subtitle starts at the playhead and runs to the cut end. Example: playhead
            // 4000 ms and cut end 12000 ms give a slider of length 8000 within mDuration.
            mDefaultWordStartTime = mVideoProgressController.getCurrentTimeMs();
            // 结束时间直接为剪切的结束时间
            mDefaultWordEndTime = VideoEditerSDK.getInstance().getCutterEndTime();
        }
        // Sets the end to the cutter end again, which also covers the case with no progress
        // controller.
        updateDefaultTime();
        view.setStartToEndTime(mDefaultWordStartTime, mDefaultWordEndTime);
        LogUtils.e(TAG, "mDefaultWordStartTime=" + mDefaultWordStartTime +
                " 结束时间：" + mDefaultWordEndTime + " 时间间隔：" + (mDefaultWordEndTime - mDefaultWordStartTime) + "  mDuration=" + mDuration);
        // The slider takes start, length and total span; its tag is the view's hash code, so it
        // can be found again by that code.
        rangeSliderViewContainer.init(mVideoProgressController, mDefaultWordStartTime, (mDefaultWordEndTime - mDefaultWordStartTime), mDuration);
        rangeSliderViewContainer.setDurationChangeListener(mOnDurationChangeListener);
        rangeSliderViewContainer.setTag(view.hashCode());
        mVideoProgressController.addRangeSliderView(2, rangeSliderViewContainer);
        // 设置进度条拖动到字幕的第一帧
        mVideoProgressController.setCurrentTimeMs(mDefaultWordStartTime);
        // 建立滑块与气泡控件的联系
        rangeSliderViewContainer.setLinkBubbleView(view);

        mTCBubbleViewGroup.setVisibility(View.VISIBLE);
        // The selection moves to the new last entry; then the editor's subtitle list and the
        // snapshot are rebuilt to include it.
        mCurrentSelectedPos = mAddBubbleInfoList.size() - 1;
        addSubtitlesIntoVideo();
        saveIntoManager();
    }

    @Override
    public void onTranslateConfirmOk(String textEn, String textCn) {
        // Both fields give English, a newline, then Chinese as the shown text, so Hi and Ni become
        // Hi on the first line and Ni on the second; one field alone is used as is; two empty
        // fields remove the selected bubble.
        if (!TextUtils.isEmpty(textEn) && !TextUtils.isEmpty(textCn)) {
            sensitiveWordFilter(textEn + "\n" + textCn, textEn, textCn);
        } else if (!TextUtils.isEmpty(textEn)) {
            sensitiveWordFilter(textEn, textEn, "");
        } else if (!TextUtils.isEmpty(textCn)) {
            sensitiveWordFilter(textCn, "", textCn);
        } else {
            deleteBubble();
        }
    }

    @Override
    public void onEditClick() {

    }

    /**
     * Called from the bubble's own delete control, through the listener set in
     * createDefaultBubbleView and copyBubbleView.
     */
    @Override
    public void onDeleteClick() {
        LogUtils.e(TAG, "onDeleteClick()");
        deleteBubble();
    }

    /**
     * After a rotation the editor list and the snapshot are rebuilt so they carry the view's
     * current rotated bitmap and rotation.
     */
    @Override
    public void onRotateClick() {
        LogUtils.d("WanYun", "onRotateClick");
        addSubtitlesIntoVideo();
        saveIntoManager();
    }

    /**
     * Rebuilds the whole list from the group's children on each call and hands it to the editor,
     * replacing the earlier list, so removed bubbles disappear too. Each child is cast to
     * BubbleView, and the frame gets the image position and width.
     */
    private void addSubtitlesIntoVideo() {
        List<TXVideoEditConstants.TXSubtitle> bubbleSubtitleList = new ArrayList<>();
        for (int i = 0; i < mTCBubbleViewGroup.getChildCount(); i++) {
            BubbleView view = (BubbleView) mTCBubbleViewGroup.getOperationView(i);
            TXVideoEditConstants.TXSubtitle subTitle = new TXVideoEditConstants.TXSubtitle();
            subTitle.titleImage = view.getRotateBitmap();

            TXVideoEditConstants.TXRect rect = new TXVideoEditConstants.TXRect();
            rect.x = view.getImageX();
            rect.y = view.getImageY();
            rect.width = view.getImageWidth();
            subTitle.frame = rect;
            // 传递开始到结束的时间
            subTitle.startTime = view.getStartTime();
            subTitle.endTime = view.getEndTime();
            // An end before the start is replaced by the cutter end. Example: start 9000 and end
            // 5000 become 9000 to the cut end.
            if (subTitle.endTime < subTitle.startTime){
                subTitle.endTime = VideoEditerSDK.getInstance().getCutterEndTime();
            }
            LogUtils.e(TAG, "subTitle.startTime=" + subTitle.startTime + "  subTitle.endTime=" + subTitle.endTime + " rect.width=" + rect.width + " rect.height=");
            bubbleSubtitleList.add(subTitle);
        }
        mTXVideoEditer.setSubtitleList(bubbleSubtitleList);
    }

    // 将原始字幕全部保存到管理器中，便于恢复和保存
    private void saveIntoManager() {
        // The snapshot is cleared and refilled from the group, so it mirrors the current children
        // in their order; params are stored as the view returns them.
        TCBubbleViewInfoManager infoManager = TCBubbleViewInfoManager.getInstance();
        infoManager.clear();//清空所有，重新填充；
        for (int i = 0; i < mTCBubbleViewGroup.getChildCount(); i++) {
            BubbleView view = (BubbleView) mTCBubbleViewGroup.getOperationView(i);
            TCBubbleViewInfo info = new TCBubbleViewInfo();
            info.setViewCenterX(view.getCenterX());
            info.setViewCenterY(view.getCenterY());
            LogUtils.e(TAG, "info.centerX=" + info.getViewCenterX() + " info.centerY=" + info.getViewCenterY());
            info.setRotation(view.getImageRotate());
            info.setViewParams(view.getBubbleParams());
            info.setStartTime(view.getStartTime());
            info.setEndTime(view.getEndTime());
            info.setScale(view.getImageScale());
            infoManager.add(info);
        }
    }

    // 重新绘制字幕气泡
    private void recoverFromManager() {
        // Starts from an empty group and adds one view and one slider per snapshot entry, in
        // snapshot order.
        LogUtils.e(TAG, "recoverFromManager()==》start");
        mTCBubbleViewGroup.removeAllViews();
        TCBubbleViewInfoManager infoManager = TCBubbleViewInfoManager.getInstance();
        BubbleViewParams params;
        for (int i = 0; i < infoManager.size(); i++) {
            TCBubbleViewInfo info = infoManager.get(i);
            params = info.getViewParams();
            // The bubble image is reloaded from the asset path in the params and the width is
            // reset to maxWidth, which is why maxWidth must be computed first.
            params.bubbleBitmap = TCBubbleManager.getInstance(getActivity()).getBitmapFromAssets(params.wordParamsInfo.getBubbleInfo().getBubblePath());
            // 将最大宽度确定到-->确保长宽等比例缩放
            params.wordParamsInfo.getBubbleInfo().setWidth(maxWidth);

            // The default centre and times from createDefaultBubbleView are replaced below by the
            // saved ones, and the margins are set to the saved centre coordinates.
            BubbleView newView = createDefaultBubbleView(info.getViewParams());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LogUtils.e(TAG, "recoverFromManager()==》info.getViewCenterX()=" + info.getViewCenterX() +
                    " info.getViewCenterY()=" + info.getViewCenterY() + " view.getCenterX=" + newView.getCenterX() + " view.getCenterY=" + newView.getCenterX());
            newView.setCenterX(info.getViewCenterX());
            newView.setCenterY(info.getViewCenterY());
            newView.setImageRotate(info.getRotation());
            newView.setImageScale(info.getScale());
            // Positions the view so its centre sits at the saved point, using the view's current
            // width and height.
            newView.setX(newView.getCenterX() - newView.getWidth() / 2);
            newView.setY(newView.getCenterY() - newView.getHeight() / 2);

            long startTime = info.getStartTime();
            long endTime = info.getEndTime();
            layoutParams.leftMargin = (int) (info.getViewCenterX());
            layoutParams.topMargin = (int) (info.getViewCenterY());
            LogUtils.e(TAG, "recoverFromManager()==》leftMargin=" + layoutParams.leftMargin + " rightMargin=" + layoutParams.rightMargin);
            newView.setLayoutParams(layoutParams);
            newView.setStartToEndTime(startTime, endTime);
            mTCBubbleViewGroup.addOperationView(newView);
            // Restored bubbles start non-editable; sensitiveWordFilter makes a bubble editable
            // again once its text is confirmed.
            newView.setEditable(false);

            SubtitleRangeSliderViewContainer rangeSliderViewContainer = new SubtitleRangeSliderViewContainer(getActivity());
            // Restored sliders are marked as finished and added with false as the last argument,
            // unlike a newly added one.
            rangeSliderViewContainer.init(mVideoProgressController, startTime, (endTime - startTime), mDuration);
            rangeSliderViewContainer.setEditComplete();
            rangeSliderViewContainer.setTag(newView.hashCode());
            // 建立滑块与气泡控件的联系
            rangeSliderViewContainer.setLinkBubbleView(newView);
            rangeSliderViewContainer.setDurationChangeListener(mOnDurationChangeListener);
            mVideoProgressController.addRangeSliderView(2, rangeSliderViewContainer, false);
            // Appends to the list initView created, keeping one params entry per restored view.
            mAddBubbleInfoList.add(params);
        }
        // This is -1 when nothing was restored.
        mCurrentSelectedPos = infoManager.size() - 1;
        //刷新底部
        mAddBubbleAdapter.notifyDataSetChanged();
        mTCBubbleViewGroup.showAllOperationView();
        // Every subtitle slider row under wordListParent is deselected, so none is highlighted
        // after recovery.
        LinearLayout wordsChildParent = (LinearLayout) timeLineView.findViewById(R.id.wordListParent);
        LogUtils.e(TAG, "底部的滑块都不选中");
        for (int i = 0; i < wordsChildParent.getChildCount(); i++) {
            View container = wordsChildParent.getChildAt(i);
            if (container instanceof SubtitleRangeSliderViewContainer) {
                LogUtils.e(TAG, "让底部的滑块都不选中===》i=" + i);
                ((SubtitleRangeSliderViewContainer) container).setSelected(false);
                ((SubtitleRangeSliderViewContainer) container).changeSelected();
            }
        }
        LogUtils.e(TAG, "recoverFromManager()==》end");
    }

    // 删除选中的字幕气泡、对应的滑块和字幕
    private void deleteBubble() {
        // Nothing happens without a selected bubble. The same selected index removes the slider
        // and the list entry, so the group, slider list and bubble list must share one order for
        // the matching entries to go.
        int currentSelectPosition = mTCBubbleViewGroup.getSelectedViewIndex();
        if (currentSelectPosition < 0) {
            return;
        }
        // 删除控件
        BubbleView floatLayerView = (BubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
        if (floatLayerView != null) {
            mTCBubbleViewGroup.removeOperationView(floatLayerView);
        }

        // 删除滑块
        mVideoProgressController.removeRangeSliderView(2, currentSelectPosition);
        // 删除配置参数，更新底部的控件
        mAddBubbleInfoList.remove(currentSelectPosition);
        mAddBubbleAdapter.notifyDataSetChanged();
        // 删除对应的字幕
        addSubtitlesIntoVideo();
        // Adapter selection and mCurrentSelectedPos move to the last remaining entry, -1 when none
        // is left; if the group then has no selection, the first panel is shown again.
        mAddBubbleAdapter.setCurrentSelectedPos(mAddBubbleInfoList.size() - 1);
        saveIntoManager();
        mCurrentSelectedPos = mAddBubbleInfoList.size() - 1;
        if (mTCBubbleViewGroup.getSelectedViewIndex() < 0) {
            showAddFunctionLabel();
        }
    }

    @Override
    public void onPlayStateStart() {
        // While the video starts or resumes, the editable bubble overlay is hidden.
        if (mTCBubbleViewGroup != null) {
            mTCBubbleViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayStateResume() {
        if (mTCBubbleViewGroup != null) {
            mTCBubbleViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayStateStop() {
    }

    @Override
    public void onPlayStatePause() {
        // On pause the editor redraws the current frame and the overlay returns for editing.
        mTXVideoEditer.refreshOneFrame();
        if (mTCBubbleViewGroup != null) {
            mTCBubbleViewGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayStateFinish() {

    }

    /**
     * Applies confirmed text to the selected bubble in three places: the view's params, the list
     * entry at the group's selected index, and the slider found by the view's hash code. Returns
     * early when nothing is selected.
     */
    public void sensitiveWordFilter(String text, String textEn, String textCn) {
        LogUtils.e(TAG, "用户点击确认后 sensitiveWordFilter");
        final BubbleView view = (BubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
        final int selectPos = mTCBubbleViewGroup.getSelectedViewIndex();
        if (view == null) {
            return;
        }
        // view 可编辑
        view.setEditable(true);
        BubbleViewParams params = view.getBubbleParams();
        params.text = text;
        params.textCn = textCn;
        params.textEn = textEn;

        if (params.wordParamsInfo != null) {
            if (params.wordParamsInfo.getBubbleInfo() != null) {
                LogUtils.e(TAG, "sensitiveWordFilter接着往下执行 params.fontSize=" + params.wordParamsInfo.getBubbleInfo().getDefaultSize());
            }
        }
        // A bubble without an image gets the default one from its bubble info's asset path.
        if (params.bubbleBitmap == null) {
            LogUtils.e(TAG, "用户没有设置背景字幕图片，给一张默认的，后面会根据文字的长度调整这个背景");
            params.bubbleBitmap = TCBubbleManager.getInstance(getActivity()).getBitmapFromAssets(params.wordParamsInfo.getBubbleInfo().getBubblePath());
        } else {
            LogUtils.e(TAG, "sensitiveWordFilter 确认用户输入后 params.bubbleBitmap!=null");
        }
        // 绘制控件
        view.setBubbleParams(params);
        // 继续保存到整体控件中
        BubbleViewParams subtitleParamsInfo = mAddBubbleInfoList.get(selectPos);
        subtitleParamsInfo.text = text;
        subtitleParamsInfo.textCn = textCn;
        subtitleParamsInfo.textEn = textEn;

        // A missing slider is only logged; the view and the list are still updated.
        SubtitleRangeSliderViewContainer container =
                mVideoProgressController.getSubtitleRangeSliderViewContainerByHashCode(view.hashCode());
        if (container != null) {
            LogUtils.e(TAG, "ok后sensitiveWordFilter，view.centerX=" + view.getCenterX() + " centerY=" + view.getCenterY());
            container.updateText(text, textEn, textCn);
            container.updateSelected(container);
        } else {
            LogUtils.e(TAG, "ok后sensitiveWordFilter，没有找到对应的SubtitleRangeSliderViewContainer ");
        }
        mIsEditWordAgain = false;
        // Rebuilding and saving make the new text appear in the editor and survive recovery; the
        // edit panel is shown afterwards.
        addSubtitlesIntoVideo();
        saveIntoManager();
        // 每次确认后，都显示字幕编辑面板
        showEditFunctionLabel();
    }

    /**
     * Called when a timeline slider is tapped: shows the edit panel and the overlay, then selects
     * the bubble whose hash code matches, if the group has children.
     */
    @Override
    public void onClick(View view, int hashCode) {
        // 选中View 的时候显示字幕编辑面板
        showEditFunctionLabel();
        mTCBubbleViewGroup.setVisibility(View.VISIBLE);
        LogUtils.e(TAG, "onClick(View view, int hashCode)-->选中对应hashCode的SubbleView===参数新控件的hashCode=>" + hashCode);
        if (mTCBubbleViewGroup != null && mTCBubbleViewGroup.getChildCount() > 0) {
            LogUtils.e(TAG, "onClick(View view, int hashCode)--> mTCBubbleViewGroup.selectOperationViewByHashCode(hashCode)");
            mTCBubbleViewGroup.selectOperationViewByHashCode(hashCode);
        }
    }

    /**
     * A double tap on a slider also puts the matching bubble into edit mode and opens the text
     * dialog with its current texts.
     */
    @Override
    public void onDoubleClick(View view, int hashCode) {
        // 选中View 的时候显示字幕编辑面板
        showEditFunctionLabel();
        if (mTCBubbleViewGroup != null && mTCBubbleViewGroup.getChildCount() > 0) {
            mTCBubbleViewGroup.selectOperationViewByHashCode(hashCode);
            mTCBubbleViewGroup.editOperationViewByHashCode(hashCode);
            FloatLayerView floatLayerOperationView = mTCBubbleViewGroup.getSelectedLayerOperationView();
            if (floatLayerOperationView != null) {
                BubbleViewParams bubbleViewParams = ((BubbleView) floatLayerOperationView).getBubbleParams();
                showInputDialog(bubbleViewParams.text, bubbleViewParams.textEn, bubbleViewParams.textCn);
            }
        }
    }

    //显示添加字幕的控制面板，也是初始化的控制面板
    public void showAddFunctionLabel() {
        // Shows only the first panel with the add actions; used by the back buttons and when a
        // deletion leaves no selection.
        funcGroup.setVisibility(View.VISIBLE);
        subtitleFuncGroup.setVisibility(View.GONE);
        subtitleFuncColorsGroup.setVisibility(View.GONE);
        subtitleFuncFillsGroup.setVisibility(View.GONE);
        subtitleFuncGravityGroup.setVisibility(View.GONE);
    }

    //显示字号、字背景 事件的控制面板
    public void showEditFunctionLabel() {
        // Shows only the subtitle edit panel, whose buttons open the colour, fill and alignment
        // sub-panels.
        funcGroup.setVisibility(View.GONE);
        subtitleFuncGroup.setVisibility(View.VISIBLE);
        subtitleFuncColorsGroup.setVisibility(View.GONE);
        subtitleFuncFillsGroup.setVisibility(View.GONE);
        subtitleFuncGravityGroup.setVisibility(View.GONE);
    }

    @Override
    protected void initViewObservable() {
        super.initViewObservable();
    }
}
