/*
 * Lets the user place subtitle bubbles over one still picture, style them, and save both the
 * bubble list and a flattened image. After the first layout, onCreate shows the bitmap held by
 * TCSinglePicManager, gives its size to the bubble layer, works out maxWidth and rebuilds any
 * bubbles saved earlier. Each bubble exists twice: as a BubbleView in mTCBubbleViewGroup and as an
 * entry in mSubtitleContainer, and both are keyed by the same BubbleViewParams object, so adds,
 * deletes and selections update the two together. Style changes swap the selected view for a copy
 * that carries the edited params. Confirming renders the composite image, writes the bubble state
 * back to the manager and closes the screen.
 */
package com.tencent.qcloud.ugckit.module.singlepic;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.component.bubbleview.BubbleView;
import com.tencent.qcloud.ugckit.component.bubbleview.BubbleViewFactory;
import com.tencent.qcloud.ugckit.component.bubbleview.BubbleViewParams;
import com.tencent.qcloud.ugckit.component.dialogfragment.TCWordInputDialogFragment;
import com.tencent.qcloud.ugckit.component.floatlayer.FloatLayerView;
import com.tencent.qcloud.ugckit.component.floatlayer.FloatLayerViewGroup;
import com.tencent.qcloud.ugckit.module.effect.IFloatLayerView;
import com.tencent.qcloud.ugckit.module.effect.bubble.TCBubbleManager;
import com.tencent.qcloud.ugckit.module.effect.bubble.TCBubbleViewInfo;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_common.utils.ScreenUtils;
import com.bralatec.lib_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for its own buttons, for the bubble views' operation callbacks, for
 * taps on the bubble layer and for taps on the subtitle list. Every edit path therefore ends in
 * one of this class's methods.
 */
public class TCSinglePicSubtitleActivityV2 extends BaseSinglePicActivity implements View.OnClickListener,
        IFloatLayerView.IOperationViewClickListener, FloatLayerViewGroup.OnItemClickListener, PicSubtitleContainer.OnSubtitleClickListener {
    String           TAG = "TCSinglePicSubtitleActivityV2";
    private ImageView      mImageView;
    private ImageView      btnBack;
    private Button         btnOk;
    private ViewGroup      funcGroup;
    private ViewGroup      subtitleFuncGroup;
    private ViewGroup      subtitleFuncColorsGroup;
    private ViewGroup      subtitleFuncFillsGroup;
    private ViewGroup      subtitleFuncGravityGroup;
    private FloatLayerViewGroup mTCBubbleViewGroup;
    /**
     * Holds 0 until the runnable posted in onCreate calls calculateMaxWidth. Any bubble width set
     * before then is 0.
     */
    private int maxWidth = 0;
    /**
     * Lists the same subtitles as the bubble layer. Its entries are matched to bubbles through
     * their BubbleViewParams object.
     */
    private PicSubtitleContainer mSubtitleContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcsingle_pic_subtitle_v2);
        initView();
        initListener();

        // Posting delays this work until after layout, so the measured size of mImageView, which
        // calculateMaxWidth reads, has been set.
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = TCSinglePicManager.getInstance().getOriginalBitmap();
                Bitmap bitmapScale = SinglePicUtils.scaleBitmapByView(mImageView, bitmap);
                mImageView.setImageBitmap(bitmapScale);
                mImageView.setImageBitmap(bitmap);
                // Gives the bubble layer the bitmap's pixel size as its reference size.
                mTCBubbleViewGroup.setVideoSize(bitmap.getWidth(), bitmap.getHeight());
                // For example, a 1080x1500 view and a 2000x1000 bitmap give ratios 0.54 and 1.5.
                // The smaller one, 0.54, is used, so maxWidth is 1080.
                maxWidth = calculateMaxWidth(mImageView, bitmap.getWidth(), bitmap.getHeight());
                LogUtils.e(TAG, "maxWidth=" + maxWidth);

                // Has to run after maxWidth is assigned, because each rebuilt bubble takes
                // maxWidth as its width.
                recoverFromManager();

            }
        });

    }


    private void initView() {
        mImageView = findViewById(R.id.imageView);
        btnBack = findViewById(R.id.btn_back);
        btnOk = findViewById(R.id.btn_ok);
        funcGroup = findViewById(R.id.add_fun_container);
        subtitleFuncGroup = findViewById(R.id.layout_subtitle_function);
        subtitleFuncColorsGroup = findViewById(R.id.add_subtitle_function_colors);
        subtitleFuncFillsGroup = findViewById(R.id.add_subtitle_function_fills);
        subtitleFuncGravityGroup = findViewById(R.id.add_subtitle_function_gravity);
        mTCBubbleViewGroup = findViewById(R.id.bubble_container);
        mTCBubbleViewGroup.showOnlyTheEdit(false);
        mSubtitleContainer = findViewById(R.id.subtitleContainer);
    }

    private void initListener() {
        btnBack.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        findViewById(R.id.add_subtitle_delete).setOnClickListener(this);
        findViewById(R.id.add_subtitle).setOnClickListener(this);
        findViewById(R.id.ugc_subtitle_add_back).setOnClickListener(this);
        findViewById(R.id.add_subtitle_copy).setOnClickListener(this);
        findViewById(R.id.add_subtitle_color_panel).setOnClickListener(this);
        findViewById(R.id.add_subtitle_fill).setOnClickListener(this);
        findViewById(R.id.add_subtitle_align).setOnClickListener(this);
        findViewById(R.id.ugc_subtitle_delete_colors).setOnClickListener(this);
        findViewById(R.id.ugc_subtitle_delete_fills).setOnClickListener(this);
        findViewById(R.id.ugc_subtitle_delete_gravity).setOnClickListener(this);
        findViewById(R.id.color_white).setOnClickListener(this);
        findViewById(R.id.color_black).setOnClickListener(this);
        findViewById(R.id.color_red).setOnClickListener(this);
        findViewById(R.id.color_orange).setOnClickListener(this);
        findViewById(R.id.color_yellow).setOnClickListener(this);
        findViewById(R.id.color_yellow_light).setOnClickListener(this);
        findViewById(R.id.color_green).setOnClickListener(this);
        findViewById(R.id.color_cyan).setOnClickListener(this);
        findViewById(R.id.fill_none).setOnClickListener(this);
        findViewById(R.id.fill_1).setOnClickListener(this);
        findViewById(R.id.fill_2).setOnClickListener(this);
        findViewById(R.id.fill_3).setOnClickListener(this);
        findViewById(R.id.fill_4).setOnClickListener(this);
        findViewById(R.id.fill_5).setOnClickListener(this);
        findViewById(R.id.fill_6).setOnClickListener(this);
        findViewById(R.id.fill_7).setOnClickListener(this);
        findViewById(R.id.fill_8).setOnClickListener(this);
        findViewById(R.id.fill_9).setOnClickListener(this);
        findViewById(R.id.fill_10).setOnClickListener(this);
        findViewById(R.id.gravity_left).setOnClickListener(this);
        findViewById(R.id.gravity_center).setOnClickListener(this);
        findViewById(R.id.gravity_right).setOnClickListener(this);
        //设置气泡操作监听，比如 删除 选中 ，双击 等等
        mTCBubbleViewGroup.setOnItemClickListener(this);
        //允许单击 点击 功能操作
        mTCBubbleViewGroup.enableChildSingleClick(true);
        //允许双击 点击 功能操作
        mTCBubbleViewGroup.enableDoubleChildClick(true);
        // Taps on list entries come back through onSubtitleClick and onSubtitleDoubleClick, which
        // select the matching bubble.
        mSubtitleContainer.setOnSubtitleClickListener(this);

    }

    /**
     * 计算UI上一个View的宽度 和 原视频原始坐标的宽度和高度的 之间的关系
     */
    public int calculateMaxWidth(View view, int videoWidth, int videoHeight) {
        // Returns the width the bitmap takes up when it is fitted inside the view with its aspect
        // ratio kept. If the bitmap size or the view size is not positive, it returns the measured
        // view width as it stands, and that width is 0 before layout.
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();
        if (videoWidth <= 0 || videoHeight <= 0) {
            return viewWidth;
        }
        if (viewWidth <= 0 || viewHeight <= 0) {
            return viewWidth;
        }
        //算出比率
        float widthRatio = viewWidth * 1.0f / videoWidth;
        // The view's width and height are each divided by the bitmap's, so each ratio says how far
        // the bitmap must shrink to fit that side.
        float heightRatio = viewHeight * 1.0f / videoHeight;
        //根据较小的比例，计算得到 文字背景图宽度的 值
        float ratioMin = widthRatio < heightRatio ? widthRatio : heightRatio;
        // The smaller ratio is the one that keeps the whole bitmap inside the view. For example, a
        // 1080x1920 view and a 1000x1000 bitmap give ratios 1.08 and 1.92, so the result is 1000 *
        // 1.08 = 1080.
        return (int) (videoWidth * ratioMin);

    }

    /**
     * Rebuilds the bubble layer from the list saved in the manager. It clears the layer first, so
     * calling it again does not add duplicates. A null list leaves the layer empty. Each saved
     * entry is deep-copied before use, so edits on this screen leave the stored objects alone
     * until saveIntoManager replaces the list.
     */
    private void recoverFromManager() {
        LogUtils.e(TAG, "recoverFromManager()==》start");
        mTCBubbleViewGroup.removeAllViews();
        List<TCBubbleViewInfo> bubbles = TCSinglePicManager.getInstance().getBubbles();
        if (bubbles == null) {
            return;
        }
        for (int i = 0; i < bubbles.size(); i++) {
            TCBubbleViewInfo viewInfo = bubbles.get(i);
            // Uses the copy from here on. The original in the manager's list is not modified.
            viewInfo = cloneViewInfo(viewInfo);
            BubbleViewParams params = viewInfo.getViewParams();
            // Loads the background bitmap again from assets, using the path stored in the bubble
            // info. The width is reset to this screen's maxWidth, so bubbles fit the current
            // display size.
            Bitmap bitmap = TCBubbleManager.getInstance(this).getBitmapFromAssets(params.wordParamsInfo.getBubbleInfo().getBubblePath());
            params.bubbleBitmap = bitmap;
            params.wordParamsInfo.getBubbleInfo().setWidth(maxWidth);
            BubbleView view = createDefaultBubbleView(viewInfo.getViewParams());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LogUtils.e(TAG, "recoverFromManager()==》info.getViewCenterX()=" + viewInfo.getViewCenterX() + " info.getViewCenterY()=" + viewInfo.getViewCenterY()
                    + " view.getCenterX=" + view.getCenterX() + " view.getCenterY=" + view.getCenterY()
            );
            view.setCenterX(viewInfo.getViewCenterX());
            view.setCenterY(viewInfo.getViewCenterY());
            view.setImageRotate(viewInfo.getRotation());
            view.setImageScale(viewInfo.getScale());
            // getWidth and getHeight are final in View and return 0 before the view is laid out.
            // At this point x and y therefore equal the center values.
            view.setX(view.getCenterX() - view.getWidth() / 2);
            view.setY(view.getCenterY() - view.getHeight() / 2);
            long startTime = viewInfo.getStartTime();
            long endTime = viewInfo.getEndTime();
            // The margins also take the saved center coordinates, cast to int.
            layoutParams.leftMargin = (int) viewInfo.getViewCenterX();
            layoutParams.topMargin = (int) viewInfo.getViewCenterY();
            LogUtils.e(TAG, "recoverFromManager()==》leftMargin=" + layoutParams.leftMargin + " rightMargin=" + layoutParams.rightMargin);

            view.setLayoutParams(layoutParams);
            view.setStartToEndTime(startTime, endTime);
            // Each rebuilt bubble is added in a non-editable state. Its params object is also
            // added to the subtitle list, which ties the two entries together.
            mTCBubbleViewGroup.addOperationView(view);
            view.setEditable(false);
            mSubtitleContainer.addSubtitleView(params);
        }
    }


    /**
     * Makes a deep copy by writing the object to JSON with Gson and reading it back. A null
     * argument returns null.
     */
    private TCBubbleViewInfo cloneViewInfo(TCBubbleViewInfo viewInfo) {
        if (viewInfo == null) {
            return null;
        }
        String json = GsonUtils.toJson(viewInfo);
        return GsonUtils.fromJson(json, TCBubbleViewInfo.class);

    }


    //确定修改
    private void saveInfo() {
        // Takes the selected bubble, if there is one, out of edit mode before the layer is
        // captured into the composite image. An index of -1 means nothing is selected.
        int index = mTCBubbleViewGroup.getSelectedViewIndex();
        if (index != -1) {
            mTCBubbleViewGroup.getOperationView(index).setEditable(false);
        }
        // Posting lets the change in edit state be processed before capture. The steps inside must
        // run in this order: render and save the image, store the bubble list, then finish.
        mTCBubbleViewGroup.post(new Runnable() {
            @Override
            public void run() {
                saveCompositeImage();
                saveIntoManager();
                finish();
            }
        });


    }

    /**
     * Builds a new info for every child of the bubble layer and replaces the manager's whole list
     * with them. Bubbles deleted here are therefore dropped from the saved state. Each child is
     * cast to BubbleView. The info stores the view's params object as returned, not a copy.
     */
    private void saveIntoManager() {
        TCSinglePicManager picManager = TCSinglePicManager.getInstance();
        List<TCBubbleViewInfo> viewInfoList = new ArrayList<>();
        for (int i = 0; i < mTCBubbleViewGroup.getChildCount(); i++) {
            BubbleView targetView = (BubbleView) mTCBubbleViewGroup.getOperationView(i);
            TCBubbleViewInfo info = new TCBubbleViewInfo();
            info.setViewCenterX(targetView.getCenterX());
            info.setViewCenterY(targetView.getCenterY());
            LogUtils.e(TAG, "info.centerX=" + info.getViewCenterX() + " info.centerY=" + info.getViewCenterY());
            info.setRotation(targetView.getImageRotate());
            info.setViewParams(targetView.getBubbleParams());
            info.setStartTime(targetView.getStartTime());
            info.setEndTime(targetView.getEndTime());
            info.setScale(targetView.getImageScale());
            viewInfoList.add(info);
        }
        picManager.setBubbles(viewInfoList);
    }


    /**
     * Draws the bubble layer over the original bitmap. The first save writes a new file and stores
     * its path in the manager. Later saves overwrite that same path. If the composite is null,
     * nothing is written.
     */
    private void saveCompositeImage() {
        Bitmap compositeImage = SinglePicUtils.generateCompositeImage(TCSinglePicManager.getInstance().getOriginalBitmap(), mTCBubbleViewGroup);
        if (compositeImage != null) {
            String filePath = TCSinglePicManager.getInstance().getCompositeImagePath();
            if (TextUtils.isEmpty(filePath)) {
                filePath = SinglePicUtils.saveBitmap(compositeImage);
                TCSinglePicManager.getInstance().setCompositeImagePath(filePath);
            } else {
                SinglePicUtils.saveBitmap(compositeImage, filePath);
            }
        }
    }


    /**
     * The bubble's own delete control ends up in the same path as the delete button on the panel.
     */
    @Override
    public void onDeleteClick() {
        LogUtils.e(TAG, "onDeleteClick()");
        deleteBubble();
    }

    /**
     * Sends each view id to its action. The five panel buttons switch which control group is
     * shown, the preset buttons restyle the selected bubble, and add, delete and OK change the
     * bubble set.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            onBack();
        } else if (id == R.id.btn_ok) {
            saveInfo();
        } else if (id == R.id.add_subtitle_delete) {
            deleteBubble();
        } else if (id == R.id.ugc_subtitle_add_back) {
            showAddFunctionLabel();
        } else if (id == R.id.ugc_subtitle_delete_colors
                || id == R.id.ugc_subtitle_delete_gravity
                || id == R.id.ugc_subtitle_delete_fills) {
            showEditFunctionLabel();
        } else if (id == R.id.add_subtitle_copy) {
            // Copies only the English text to the clipboard. It does so only when the selected
            // layer view is a BubbleView whose params have non-empty textEn.
            if (mTCBubbleViewGroup.getSelectedLayerOperationView() instanceof BubbleView) {
                BubbleView bubbleView = (BubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
                if (bubbleView.getBubbleParams() != null && !TextUtils.isEmpty(bubbleView.getBubbleParams().textEn)) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(bubbleView.getBubbleParams().textEn);
                    ToastUtil.getInstance().showToast("复制成功");
                }
            }
        } else if (id == R.id.fill_none) {
            // The first argument is the text background color and the second is the text color.
            // fill_none and fill_1 pass the same pair.
            changeFillBackgroundColor(getResources().getColor(R.color.translucent), getResources().getColor(R.color.white));
        } else if (id == R.id.fill_1) {
            changeFillBackgroundColor(getResources().getColor(R.color.translucent), getResources().getColor(R.color.white));
        } else if (id == R.id.fill_2) {
            changeFillBackgroundColor(getResources().getColor(R.color.translucent), getResources().getColor(R.color.black));
        } else if (id == R.id.fill_3) {
            changeFillBackgroundColor(getResources().getColor(R.color.translucent), getResources().getColor(R.color.color_ugc_fill3_color));
        } else if (id == R.id.fill_4) {
            changeFillBackgroundColor(getResources().getColor(R.color.translucent), getResources().getColor(R.color.color_ugc_fill4_color));
        } else if (id == R.id.fill_5) {
            changeFillBackgroundColor(getResources().getColor(R.color.translucent), getResources().getColor(R.color.color_ugc_fill5_color));
        } else if (id == R.id.fill_6) {
            // From fill_6 onward the background is an opaque color, not translucent.
            changeFillBackgroundColor(getResources().getColor(R.color.black), getResources().getColor(R.color.white));
        } else if (id == R.id.fill_7) {
            changeFillBackgroundColor(getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        } else if (id == R.id.fill_8) {
            changeFillBackgroundColor(getResources().getColor(R.color.color_ugc_fill3_color), getResources().getColor(R.color.black));
        } else if (id == R.id.fill_9) {
            changeFillBackgroundColor(getResources().getColor(R.color.color_ugc_fill9_color), getResources().getColor(R.color.white));
        } else if (id == R.id.fill_10) {
            changeFillBackgroundColor(getResources().getColor(R.color.black), getResources().getColor(R.color.color_ugc_fill10_color));
        } else if (id == R.id.color_white) {
            // The color presets change only the text color and keep the background fill.
            changeColor(getResources().getColor(R.color.color_ugc_white));
        } else if (id == R.id.color_black) {
            changeColor(getResources().getColor(R.color.color_ugc_black));
        } else if (id == R.id.color_orange) {
            changeColor(getResources().getColor(R.color.color_ugc_orange));
        } else if (id == R.id.color_red) {
            changeColor(getResources().getColor(R.color.color_ugc_red));
        } else if (id == R.id.color_yellow) {
            changeColor(getResources().getColor(R.color.color_ugc_yellow));
        } else if (id == R.id.color_yellow_light) {
            changeColor(getResources().getColor(R.color.color_ugc_yellow_light));
        } else if (id == R.id.color_green) {
            changeColor(getResources().getColor(R.color.color_ugc_green));
        } else if (id == R.id.color_cyan) {
            changeColor(getResources().getColor(R.color.color_ugc_cyan));
        } else if (id == R.id.add_subtitle_fill) {
            // Each of these three branches shows exactly one group and hides the other four, as
            // showAddFunctionLabel and showEditFunctionLabel do.
            funcGroup.setVisibility(View.GONE);
            subtitleFuncGroup.setVisibility(View.GONE);
            subtitleFuncColorsGroup.setVisibility(View.GONE);
            subtitleFuncFillsGroup.setVisibility(View.VISIBLE);
            subtitleFuncGravityGroup.setVisibility(View.GONE);
        } else if (id == R.id.add_subtitle_color_panel) {
            funcGroup.setVisibility(View.GONE);
            subtitleFuncGroup.setVisibility(View.GONE);
            subtitleFuncColorsGroup.setVisibility(View.VISIBLE);
            subtitleFuncFillsGroup.setVisibility(View.GONE);
            subtitleFuncGravityGroup.setVisibility(View.GONE);
        } else if (id == R.id.add_subtitle_align) {
            funcGroup.setVisibility(View.GONE);
            subtitleFuncGroup.setVisibility(View.GONE);
            subtitleFuncColorsGroup.setVisibility(View.GONE);
            subtitleFuncFillsGroup.setVisibility(View.GONE);
            subtitleFuncGravityGroup.setVisibility(View.VISIBLE);
        } else if (id == R.id.add_subtitle) {
            // Shows the edit panel, creates a centered bubble with placeholder text, then opens an
            // empty input dialog. On confirm, the dialog's text is applied to whichever bubble is
            // selected at that moment.
            funcGroup.setVisibility(View.GONE);
            subtitleFuncGroup.setVisibility(View.VISIBLE);
            addBubbleSubtitle();
            showInputDialog("", "", "");
        } else if (id == R.id.gravity_left) {
            setTextGravity(Gravity.LEFT);
        } else if (id == R.id.gravity_center) {
            setTextGravity(Gravity.CENTER);
        } else if (id == R.id.gravity_right) {
            setTextGravity(Gravity.RIGHT);
        }

    }


    /**
     * 增加字幕气泡
     */
    private void addBubbleSubtitle() {
        // Creates a subtitle bubble with the placeholder edit hint and puts it in the middle of
        // the layer. Its first width is the smaller of maxWidth and the screen width: for example,
        // a maxWidth of 1200 on a 1080-pixel screen gives 1080. After the view is added, the word
        // info is swapped for the default subtitle info with width maxWidth, and that info is
        // applied to the view again.
        LogUtils.e(TAG, "addBubbleSubtitle() -> maxWidth=" + maxWidth);
        String text = getResources().getString(R.string.tc_bubble_fragment_double_click_to_edit_text);
        BubbleViewParams params = BubbleViewParams.createDefaultParams(text);

        if (params.wordParamsInfo != null && params.wordParamsInfo.getBubbleInfo() != null) {
            params.wordParamsInfo.getBubbleInfo().setWidth(Math.min(maxWidth, ScreenUtils.screenWidth(this)));
        }
        BubbleView mTCBubbleView = createDefaultBubbleView(params);
        // The view's id is set to its own hashCode.
        mTCBubbleView.setId(mTCBubbleView.hashCode());
        mTCBubbleView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Uses the layer's current size, so the bubble is centered only if the layer has already
        // been laid out.
        mTCBubbleView.setCenterX(mTCBubbleViewGroup.getWidth() / 2);
        mTCBubbleView.setCenterY(mTCBubbleViewGroup.getHeight() / 2);
        mTCBubbleViewGroup.addOperationView(mTCBubbleView);
        // Replaces the word info that createDefaultParams made with the default subtitle info,
        // then sets its width to maxWidth without the screen-width cap.
        params.wordParamsInfo = BubbleViewParams.getDefaultSubtitleInfo();
        params.wordParamsInfo.getBubbleInfo().setWidth(maxWidth);
        Bitmap bitmap = TCBubbleManager.getInstance(this).getBitmapFromAssets(params.wordParamsInfo.getBubbleInfo().getBubblePath());
        params.bubbleBitmap = bitmap;

        mTCBubbleView.setBubbleParams(params);
        params.text = text;
        // The same params object goes into the list, so later in-place edits of params show in
        // both places, and removeSubtitle can match the entry by it.
        mSubtitleContainer.addSubtitleView(params);
    }

    /**
     * Creates a view through the factory, applies params and registers this activity for the
     * view's operation callbacks. The caller has to add the view to the layer.
     */
    public BubbleView createDefaultBubbleView(BubbleViewParams params) {
        BubbleView mTCBubbleView = BubbleViewFactory.newOperationView(this);
        if (params.wordParamsInfo != null && params.wordParamsInfo.getBubbleInfo() != null) {
            LogUtils.e(TAG, "createDefaultBubbleView(BubbleViewParams params)=>" + params.wordParamsInfo.getBubbleInfo().getWidth());
        } else {
            LogUtils.e(TAG, "createDefaultBubbleView(BubbleViewParams params) 传进来的参数null");
        }
        mTCBubbleView.setBubbleParams(params);
        LogUtils.e(TAG, "view.getwidth=" + mTCBubbleView.getMeasuredWidth() + " height=" + mTCBubbleView.getMeasuredHeight()
                + " mTCBubbleViewGroup.getWidth()=" + mTCBubbleViewGroup.getWidth() + " mTCBubbleViewGroup.getHeight()="
                + mTCBubbleViewGroup.getHeight());
        mTCBubbleView.setIOperationViewClickListener(this);
        return mTCBubbleView;
    }

    /**
     * Left empty. Editing the text starts from a double click on a bubble or on a list entry.
     */
    @Override
    public void onEditClick() {

    }

    /**
     * 编辑输入内容
     */
    private void showInputDialog(String text, String textEn, String textCn) {
        // Passes the current English and Chinese text to the dialog under the keys textEn and
        // textCn. The confirm callback decides what text is displayed.
        TCWordInputDialogFragment wordInputDialogFragment = new TCWordInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("textEn",textEn);
        bundle.putString("textCn",textCn);
        wordInputDialogFragment.setArguments(bundle);
        wordInputDialogFragment.setTranslateConfirmOkListener(new TCWordInputDialogFragment.OnTranslateConfirmOkListener() {
            @Override
            public void onTranslateConfirmOk(String textEn, String textCn) {
                // With both texts present, the displayed text is the two joined by a newline, so
                // "Hi" and "Hola" become "Hi\nHola". With only one present, that one is displayed
                // and the other is stored as an empty string.
                if (!TextUtils.isEmpty(textEn) && !TextUtils.isEmpty(textCn)) {
                    sensitiveWordFilter(textEn+"\n"+textCn, textEn,textCn);

                } else if (!TextUtils.isEmpty(textEn)) {
                    sensitiveWordFilter(textEn, textEn, "");
                } else if (!TextUtils.isEmpty(textCn)) {
                    sensitiveWordFilter(textCn, "", textCn);
                }else {
                    //当两个都为空时，相当于无字幕了
                    deleteBubble();
                }

            }
        });
        wordInputDialogFragment.show(getSupportFragmentManager(), "word_input_dialog");
    }

    /**
     * Writes the confirmed text into the selected bubble's params and refreshes the view and its
     * list entry, then shows the edit panel. If nothing is selected it returns and changes
     * nothing.
     */
    public void sensitiveWordFilter(String inputResult, String textEn, String textCn) {
        LogUtils.e(TAG, "用户点击确认后 sensitiveWordFilter");
        BubbleView bubbleView = (BubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
        mTCBubbleViewGroup.getSelectedViewIndex();

        if (bubbleView == null) {
            return;
        }
        bubbleView.setEditable(true);
        BubbleViewParams params = bubbleView.getBubbleParams();
        // text is the string that is drawn. textEn and textCn are kept so the dialog can be filled
        // in again and so copy can read the English text.
        params.text = inputResult;
        params.textCn = textCn;
        params.textEn = textEn;
        if (params.wordParamsInfo != null && params.wordParamsInfo.getBubbleInfo() != null) {
            LogUtils.e(TAG, "sensitiveWordFilter接着往下执行 params.fontSize=" + params.wordParamsInfo.getBubbleInfo().getDefaultSize());
        }
        // When no background bitmap is set yet, it loads the asset named by the bubble info's
        // path. This reads wordParamsInfo and its bubble info without checking them for null.
        if (params.bubbleBitmap == null) {
            LogUtils.e(TAG, "用户没有设置背景字幕图片，给一张默认的，后面会根据文字的长度调整这个背景");
            Bitmap bitmap = TCBubbleManager.getInstance(this).getBitmapFromAssets(params.wordParamsInfo.getBubbleInfo().getBubblePath());
            params.bubbleBitmap = bitmap;
        } else {
            LogUtils.e(TAG, "sensitiveWordFilter 确认用户输入后 params.bubbleBitmap!=null");
        }
        // Applying the params again makes the view use the new text. updateSubtitle then changes
        // the matching list entry.
        bubbleView.setBubbleParams(params);
        mSubtitleContainer.updateSubtitle(params);
        showEditFunctionLabel();
    }

    /**
     * Returns without doing anything when nothing is selected. Otherwise it removes the selected
     * bubble from the layer and its entry from the list. If no selection is left afterwards, it
     * goes back to the add panel.
     */
    private void deleteBubble() {
        int index = mTCBubbleViewGroup.getSelectedViewIndex();
        if (index < 0) {
            return;
        }
        BubbleView selectedBubbleView = (BubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
        if (selectedBubbleView != null) {
            mTCBubbleViewGroup.removeOperationView(selectedBubbleView);
            mSubtitleContainer.removeSubtitle(selectedBubbleView.getBubbleParams());
        }
        if (mTCBubbleViewGroup.getSelectedViewIndex() < 0) {
            showAddFunctionLabel();
        }
    }

    /**
     * Sets the text alignment on the selected bubble's info. It then replaces the view with a copy
     * carrying the updated params and keeps the old layout params. Nothing happens when no bubble
     * is selected.
     */
    private void setTextGravity(int gravity) {
        BubbleView view = (BubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
        if (view == null) {
            LogUtils.e(TAG, "view=null");
            return;
        }
        BubbleViewParams params = view.getBubbleParams();
        params.wordParamsInfo.getBubbleInfo().setGravity(gravity);
        view.setBubbleParams(params);
        // Removes the old view before adding its copy, so the layer never holds both.
        mTCBubbleViewGroup.removeOperationView(view);
        LogUtils.e(TAG, "重新绘制view" + "  view.invalidate()");
        BubbleView newBubbleView = copyBubbleView(view);
        newBubbleView.setLayoutParams(view.getLayoutParams());
        mTCBubbleViewGroup.addOperationView(newBubbleView);
    }

    /**
     * Sets the text color on both the word info and the bubble info, and the background color on
     * the bubble info. It then replaces the selected view with a copy at the same center. Nothing
     * happens when no bubble is selected.
     */
    private void changeFillBackgroundColor(int backgroundColor, int textColor) {
        BubbleView view = (BubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
        if (view == null) {
            LogUtils.e(TAG, "view=null");
            return;
        }
        BubbleViewParams params = view.getBubbleParams();
        params.wordParamsInfo.setTextColor(textColor);
        params.wordParamsInfo.getBubbleInfo().setTextColor(textColor);
        params.wordParamsInfo.getBubbleInfo().setTextBackgroundColor(backgroundColor);
        view.setBubbleParams(params);
        mTCBubbleViewGroup.removeOperationView(view);
        BubbleView newBubbleView = copyBubbleView(view);
        newBubbleView.setCenterX(view.getCenterX());
        newBubbleView.setCenterY(view.getCenterY());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        newBubbleView.setLayoutParams(layoutParams);

        // Applies the same colors again through the params that the copy reports. It checks each
        // level for null first.
        if (newBubbleView.getBubbleParams() != null && newBubbleView.getBubbleParams().wordParamsInfo != null
                && newBubbleView.getBubbleParams().wordParamsInfo.getBubbleInfo() != null) {
            newBubbleView.getBubbleParams().wordParamsInfo.getBubbleInfo().setTextBackgroundColor(backgroundColor);
            newBubbleView.getBubbleParams().wordParamsInfo.getBubbleInfo().setTextColor(textColor);
            newBubbleView.getBubbleParams().wordParamsInfo.setTextColor(textColor);
        }

        LogUtils.e(TAG, "重新绘制view" + "  view.invalidate()" +
                " 好像不行哦 layoutParams.width=" + layoutParams.width +
                " layoutParams.height=" + layoutParams.height +
                " x=");
        mTCBubbleViewGroup.addOperationView(newBubbleView);
    }


    /**
     * Changes only the text color of the selected bubble, then replaces the view with a copy. The
     * bubble info color is set after the old view is removed but before the copy is made, so the
     * copy carries both colors.
     */
    private void changeColor(int textColor) {
        LogUtils.e(TAG, "changeColor------------>改变字体颜色开始了 start 参数textColor=" + textColor);
        BubbleView view = (BubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
        if (view == null) {
            LogUtils.e(TAG, "view=null");
            return;
        }
        BubbleViewParams params = view.getBubbleParams();
        params.wordParamsInfo.setTextColor(textColor);
        view.setBubbleParams(params);
        mTCBubbleViewGroup.removeOperationView(view);

        if (params.wordParamsInfo != null && params.wordParamsInfo.getBubbleInfo() != null) {
            LogUtils.e(TAG, "改变字体颜色属性值");
            params.wordParamsInfo.getBubbleInfo().setTextColor(textColor);
        }

        LogUtils.e(TAG, "重新绘制view" + "  view.invalidate()" + "---旧的SubbleView的hashCode->" + view.hashCode());
        BubbleView newBubbleView = copyBubbleView(view);
        newBubbleView.setLayoutParams(view.getLayoutParams());
        LogUtils.e(TAG, "新的控件newBubbleView的hashCode=" + newBubbleView.hashCode());
        mTCBubbleViewGroup.addOperationView(newBubbleView);
    }

    /**
     * Tries cloneView first. If cloning is not supported, it falls back to a new view from the
     * factory. In both cases it then copies over the params, center, time range, listener and
     * layout params, so the result can take the old view's place. The caller adds it to the layer.
     */
    public BubbleView copyBubbleView(BubbleView view) {
        BubbleView bubbleView;
        try {
            bubbleView = (BubbleView) view.cloneView();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            bubbleView = BubbleViewFactory.newOperationView(this);
        }

        bubbleView.setBubbleParams(view.getBubbleParams());
        bubbleView.setCenterX(view.getCenterX());
        bubbleView.setCenterY(view.getCenterY());
        bubbleView.setStartToEndTime(view.getStartTime(), view.getEndTime());
        bubbleView.setIOperationViewClickListener(this);
        bubbleView.setLayoutParams(view.getLayoutParams());
        return bubbleView;

    }

    /**
     * The add state: only the group that adds new bubbles is visible.
     */
    public void showAddFunctionLabel() {
        funcGroup.setVisibility(View.VISIBLE);
        subtitleFuncGroup.setVisibility(View.GONE);
        subtitleFuncColorsGroup.setVisibility(View.GONE);
        subtitleFuncFillsGroup.setVisibility(View.GONE);
        subtitleFuncGravityGroup.setVisibility(View.GONE);
    }

    /**
     * The edit state: only the editing toolbar of the selected subtitle is visible. The colors,
     * fills and gravity sub-panels are hidden.
     */
    public void showEditFunctionLabel() {
        funcGroup.setVisibility(View.GONE);
        subtitleFuncGroup.setVisibility(View.VISIBLE);
        subtitleFuncColorsGroup.setVisibility(View.GONE);
        subtitleFuncFillsGroup.setVisibility(View.GONE);
        subtitleFuncGravityGroup.setVisibility(View.GONE);
    }

    @Override
    public void onRotateClick() {

    }

    /**
     * 选中
     *
     * @param view
     */
    @Override
    public void onLayerOperationViewItemClick(FloatLayerView view, int oldPos, int newPos) {
        // Selecting a bubble on the picture opens the edit panel and highlights its list entry.
        // The view is cast to BubbleView.
        showEditFunctionLabel();
        BubbleViewParams params = ((BubbleView)view).getBubbleParams();
        mSubtitleContainer.selectSubtitle(params);
    }
    /**
     * 双击
     *
     * @param view
     */
    @Override
    public void onLayerOperationViewItemDoubleClick(FloatLayerView view, int oldPos, int newPos) {
        // A double click also opens the input dialog, filled with the bubble's current English and
        // Chinese text.
        showEditFunctionLabel();
        BubbleViewParams params = ((BubbleView)view).getBubbleParams();
        showInputDialog(params.text, params.textEn, params.textCn);
        mSubtitleContainer.selectSubtitle(params);
    }

    @Override
    public void onSubtitleClick(View subtitleView, BubbleViewParams params) {
        // A tap on the list selects the bubble whose params match. getHashCodeByParams finds that
        // bubble's hash code, and selectOperationViewByHashCode selects it.
        mTCBubbleViewGroup.selectOperationViewByHashCode(mTCBubbleViewGroup.getHashCodeByParams(params));
        mSubtitleContainer.selectSubtitle(params);
        showEditFunctionLabel();
    }

    @Override
    public void onSubtitleDoubleClick(View subtitleView, BubbleViewParams params) {
        mTCBubbleViewGroup.selectOperationViewByHashCode(mTCBubbleViewGroup.getHashCodeByParams(params));
        mSubtitleContainer.selectSubtitle(params);
        showEditFunctionLabel();
        // Opens the dialog after the bubble is selected, because on confirm the text is written to
        // the selected bubble.
        showInputDialog(params.text, params.textEn, params.textCn );
    }
}
