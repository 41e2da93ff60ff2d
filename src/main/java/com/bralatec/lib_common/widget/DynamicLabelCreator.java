/*
 * Fills a FlexBoxLayoutMaxLines with small tag TextViews for one content item and places a summary
 * text after them. create() first sizes the flex box's children: one optional head view plus one
 * per label, with the labels capped at five when isOnlyFive is set. It then writes an icon and
 * type text into child 0, writes each label into the following children, and sets the summary once
 * the flex box has laid out. The integer type code (0 to 4) decides the head icon and text,
 * whether labels get a leading '#' and a topic click listener, and the style of newly created
 * views. The space width used for summary placement is cached in a static field shared by all
 * instances.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bralatec.lib_base.bean.common.SimpleLabelOrCategoryEntity;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.data.pojo.MomentMediaType;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.TextSpanUtil;
import com.bralatec.lib_common.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicLabelCreator {
    private FlexBoxLayoutMaxLines flexBox;
    private TextView tvSummary;
    private List<SimpleLabelOrCategoryEntity> labels;
    private Context context;
    /**
     * Content kind code from 0 to 4; the String constructors derive it in checkStringType, while
     * the int constructors store it as given. Code 4 drops the '#' prefix and the click listener
     * from labels and uses the course background.
     */
    private int type;
    private String summary;
    private String keyword;
    /**
     * When true, child 0 of the flex box is the head view and labels start at child 1, so every
     * index and count below shifts by one.
     */
    private boolean appendHead = true;
    /**
     * Caps the labels used at the first five; ensureFlexBoxSize, updateLabels and updateSummary
     * all apply the same cap, so their counts agree.
     */
    private boolean isOnlyFive = false;
    private boolean isDark = false;
    private boolean isBorder = true;

    public static final String TAG = "DynamicLabelCreator";

    public DynamicLabelCreator(Context context, int type, FlexBoxLayoutMaxLines flexBox, List<SimpleLabelOrCategoryEntity> labels) {
        this.context = context;
        this.type = type;
        this.flexBox = flexBox;
        this.labels = labels;
    }

    /**
     * Stores the summary with null turned into an empty string, so postSummary's emptiness check
     * and setText never see null.
     */
    public DynamicLabelCreator(Context context, int type, FlexBoxLayoutMaxLines flexBox, List<SimpleLabelOrCategoryEntity> labels, TextView tvSummary, String summary) {
        this.context = context;
        this.type = type;
        this.flexBox = flexBox;
        this.labels = labels;
        this.tvSummary = tvSummary;
        this.summary = summary;
        if (summary == null) {
            this.summary = "";
        }
    }

    /**
     * Leaves tvSummary and summary unset; the type string is mapped to a code by checkStringType.
     */
    public DynamicLabelCreator(Context context, String type, FlexBoxLayoutMaxLines flexBox, List<SimpleLabelOrCategoryEntity> labels) {
        this.context = context;
        this.flexBox = flexBox;
        this.labels = labels;
        checkStringType(type);
    }

    public DynamicLabelCreator(Context context, String type, FlexBoxLayoutMaxLines flexBox, List<SimpleLabelOrCategoryEntity> labels, TextView tvSummary, String summary) {
        this.context = context;
        this.flexBox = flexBox;
        this.labels = labels;
        this.tvSummary = tvSummary;
        this.summary = summary;
        checkStringType(type);
        if (summary == null) {
            this.summary = "";
        }
    }

    public DynamicLabelCreator(Context context, String type, FlexBoxLayoutMaxLines flexBox, List<SimpleLabelOrCategoryEntity> labels, TextView tvSummary, String summary, boolean isOnlyFive) {
        this.context = context;
        this.flexBox = flexBox;
        this.labels = labels;
        this.tvSummary = tvSummary;
        this.summary = summary;
        this.isOnlyFive = isOnlyFive;
        checkStringType(type);
        if (summary == null) {
            this.summary = "";
        }
    }

    /**
     * Delegates to the six-argument String constructor, which already normalizes the summary, then
     * adds the keyword that updateSummaryPosition highlights.
     */
    public DynamicLabelCreator(Context context, String type, FlexBoxLayoutMaxLines flexBox, List<SimpleLabelOrCategoryEntity> labels, TextView tvSummary, String summary, String keyword) {
        this(context, type, flexBox, labels, tvSummary, summary);
        this.keyword = keyword;
    }


    /**
     * Same chain as above, with the five-label cap applied afterwards.
     */
    public DynamicLabelCreator(Context context, String type, FlexBoxLayoutMaxLines flexBox, List<SimpleLabelOrCategoryEntity> labels, TextView tvSummary, String summary, String keyword, boolean isOnlyFive) {
        this(context, type, flexBox, labels, tvSummary, summary);
        this.keyword = keyword;
        this.isOnlyFive = isOnlyFive;
    }

    /**
     * Content labels (moments, snippets, courses) as this creator shows them: id and name. Null
     * stays null.
     */
    public static List<SimpleLabelOrCategoryEntity> toSimpleLabels(List<LabelEntity> labels) {
        // Keeps list order and any duplicates; each entry becomes a new entity with only id and
        // name copied.
        if (labels == null) {
            return null;
        }
        List<SimpleLabelOrCategoryEntity> simpleLabels = new ArrayList<>();
        for (LabelEntity label : labels) {
            SimpleLabelOrCategoryEntity simpleLabel = new SimpleLabelOrCategoryEntity();
            simpleLabel.id = label.id;
            simpleLabel.name = label.name;
            simpleLabels.add(simpleLabel);
        }
        return simpleLabels;
    }

    /**
     * Only views created later by getView and the head icon read this flag; children already in
     * the flex box keep their old background, so it must be set before create().
     */
    public void setDark(boolean dark) {
        isDark = dark;
    }

    public void setBorder(boolean border) {
        isBorder = border;
    }

    /**
     * Order matters: ensureFlexBoxSize must run first because updateHead and updateLabels cast
     * existing children by index, and postSummary reads those children's layout afterwards.
     */
    public void create() {
        ensureFlexBoxSize();
        updateHead();
        updateLabels();
        postSummary();
    }

    public void createWithoutSummary() {
        ensureFlexBoxSize();
        updateHead();
        updateLabels();
    }

    public void setIsAppendHead(Boolean bool) {
        appendHead = bool;
    }

    /**
     * Starts from 0, so empty and unrecognized strings fall back to code 0. Example: "VIDEO" or
     * the MOMENT_VIDEO enum name gives 1, "COURSE" gives 4, and "AUDIO" stays 0.
     */
    private void checkStringType(String type) {
        this.type = 0;
        if (TextUtils.isEmpty(type)) {
        } else if (type.equals("TEXT")
                || type.equals("IMAGE")
                || type.equals(MomentMediaType.MOMENT_TEXT.name())
                || type.equals(MomentMediaType.MOMENT_IMAGE.name())) {
            this.type = 0;
        } else if (type.equals("VIDEO")
                || type.equals(MomentMediaType.MOMENT_VIDEO.name())) {
            this.type = 1;
        } else if (type.equals("SNIPPET")) {
            this.type = 2;
        } else if (type.equals("ROOM")) {
            this.type = 3;
        } else if (type.equals("COURSE")) {
            this.type = 4;
        }
    }

    /**
     * With a non-empty summary, placement waits for the flex box's next layout so the children's
     * right edges are known; otherwise the summary view is set at once.
     */
    void postSummary() {
        if (!TextUtils.isEmpty(summary)) {
            // One-shot listener: it removes itself before calling updateSummary, so each
            // postSummary call leads to at most one update.
            flexBox.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    flexBox.removeOnLayoutChangeListener(this);
                    updateSummary();
                }
            });
        } else {
            // Measures one space at 14dp with a default Paint the first time any instance needs
            // it; the result is kept in the static field.
            if (sMeasuredOneSpace == 0) {
                Paint textPaint = new Paint();
                textPaint.setTextSize(ConvertUtils.dp2px(14));
                sMeasuredOneSpace = textPaint.measureText(" ");
            }
            // The repeat count is the flex box width divided by the space width, plus one; e.g.
            // 700 px wide with 10 px spaces gives 71.
            String lineChar = getRepeatSpace(1, (int) (flexBox.getMeasuredWidth() / sMeasuredOneSpace) + 1, summary);
            tvSummary.setText(lineChar);
        }
    }

    /**
     * Compares how many children the flex box reports as shown with how many are needed (head plus
     * capped labels), and places the summary after the last child only when all of them fit.
     */
    void updateSummary() {
        FlexBoxLayoutMaxLines flexBox = this.flexBox;
        List<SimpleLabelOrCategoryEntity> labels = this.labels;
        int labelCount = 0;
        if (labels != null) {
            labelCount = isOnlyFive ? Math.min(labels.size(), 5) : labels.size();
        }

        int showLabels = flexBox.getShowLabelCount();

        int headCount = appendHead ? 1 : 0;
        // Clamps the count to the needed number, so hidden leftover children are never used.
        // Example: head plus 3 labels needs 4; a report of 6 becomes 4 and the right edge of child
        // 3 is used.
        if (showLabels > labelCount + headCount) {
            showLabels = labelCount + headCount;
        }
        int showLines = flexBox.getShowLines();

        //可显示的的label数为0时，直接显示简介并记录错误
        if (showLabels == 0) {
            if (sMeasuredOneSpace == 0) {
                Paint textPaint = new Paint();
                textPaint.setTextSize(ConvertUtils.dp2px(14));
                sMeasuredOneSpace = textPaint.measureText(" ");
            }
            String lineChar = getRepeatSpace(1, (int) (flexBox.getMeasuredWidth() / sMeasuredOneSpace) + 1, summary);
            tvSummary.setText(lineChar);
            LogUtils.e(TAG + "::updateSummary error value : " + showLabels);
            return;
        }

        // showLabels is at least 1 here, so this index is valid; getRight is in the flex box's
        // coordinates.
        int right = flexBox.getChildAt(showLabels - 1).getRight();
        //label都能展示出来时，显示简介
        if (showLabels >= labelCount + headCount) //最后一个和最后一个tag对齐显示
            updateSummaryPosition(showLines, right);
        else {  //否则，去掉简介
            // Example: head plus 3 labels needs 4 but only 2 are shown, so the summary view is
            // emptied.
            tvSummary.setText("");
        }
    }

    /**
     * line is the flex box's shown line count and right is the last shown child's right edge; the
     * repeat count is right divided by the space width, plus one.
     */
    void updateSummaryPosition(int line, int right) {
        if (sMeasuredOneSpace == 0) {
            Paint textPaint = new Paint();
            textPaint.setTextSize(ConvertUtils.dp2px(14));
            sMeasuredOneSpace = textPaint.measureText(" ");
        }
        String lineChar = getRepeatSpace(line, (int) (right / sMeasuredOneSpace) + 1, summary);

        // The text is set in a Runnable posted to the summary view, so it runs after work already
        // queued on that view's thread.
        tvSummary.post(() -> {
            // Plain text is used when there is no keyword, no text, or a keyword longer than the
            // text; otherwise TextSpanUtil marks the keyword in the given opaque color.
            if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(lineChar)
                    || keyword.length() > lineChar.length()) {
                tvSummary.setText(lineChar);
            } else {
                SpannableStringBuilder ssb = TextSpanUtil.markColorV2(lineChar, this.keyword, Color.parseColor("#FFFF7385"));
                tvSummary.setText(ssb);
            }
        });
    }

    /**
     * Needs child 0 to exist, which ensureFlexBoxSize guarantees whenever appendHead is true.
     */
    void updateHead() {
        if (!appendHead) {
            return;
        }
        String labelString = getHeadLabelString(type);
        int src = getHeadLabelImageID(type);

        TextView headView = (TextView) flexBox.getChildAt(0);
        // The leading '#' is a placeholder: the ImageSpan over index 0 to 1 draws the type icon in
        // its place, followed by a space and the type text.
        SpannableString spannableString = new SpannableString("# " + labelString);
        ImageSpan imageSpan = new ImageSpan(context, src, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Even an empty listener makes the head clickable, so a tap on it is consumed there
        // instead of reaching the parent.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        headView.setText(spannableString);
    }

    /**
     * Calls the flex box's init before writing; for a null or empty list nothing else runs.
     */
    void updateLabels() {
        flexBox.init();
        if (labels == null || labels.isEmpty()) {
            return;
        }

        int labelCount = labels.size();
        if (isOnlyFive) {
            for (int i = 0; (i < labelCount && i < 5); i++) {
                // Example: with the head shown, label 0 goes to child 1.
                TextView textView = (TextView) flexBox.getChildAt(i + (appendHead ? 1 : 0));

                SimpleLabelOrCategoryEntity entity = labels.get(i);
                // Course labels (code 4) show the bare name and get no listener; other codes show
                // "#name" and open the topic page when tapped.
                if (type == 4) {
                    textView.setText(entity.getName());
                } else {
                    textView.setText("#" + entity.getName());
                }

                if (type != 4) {
                    textView.setOnClickListener(new LabelClickedListener(entity.getId(), entity.getName()));
                }
            }
        } else {
            // Same rules as the capped loop above, applied to every label.
            for (int i = 0; i < labelCount; i++) {
                TextView textView = (TextView) flexBox.getChildAt(i + (appendHead ? 1 : 0));

                SimpleLabelOrCategoryEntity entity = labels.get(i);
                if (type == 4) {
                    textView.setText(entity.getName());
                } else {
                    textView.setText("#" + entity.getName());
                }

                if (type != 4) {
                    textView.setOnClickListener(new LabelClickedListener(entity.getId(), entity.getName()));
                }
            }
        }
    }

    /**
     * Keeps one label's id and name; a tap builds the "/dynamic/topic" route with them as the
     * topic_id and address_name string extras and navigates.
     */
    public static class LabelClickedListener implements View.OnClickListener {
        String id;
        String label;

        public LabelClickedListener(String id, String label) {
            this.id = id;
            this.label = label;
        }

        @Override
        public void onClick(View v) {
            RouteCenter.getPostcard("/dynamic/topic")
                    .withString("topic_id", id)
                    .withString("address_name", label)
                    .navigation();
        }
    }

    /**
     * Reuses existing views: the first min(needed, existing) are made visible, missing ones are
     * appended from getView, and extras are set GONE rather than removed.
     */
    void ensureFlexBoxSize() {
        //动态计算label个数
        int neededCount = (appendHead ? 1 : 0) + (labels == null ? 0 : (isOnlyFive ? Math.min(labels.size(), 5) : labels.size()));
        // Example for the count above: head on, 7 labels and isOnlyFive set give 1 + 5 = 6.
        int realCount = flexBox.getChildCount();

        int minCount = Math.min(neededCount, realCount);
        //先设置前n个label显示
        for (int i = 0; i < minCount; i++) {
            View subView = flexBox.getChildAt(i);
            subView.setVisibility(View.VISIBLE);
        }

        //增加label
        if (realCount < neededCount) {
            // New views start out VISIBLE, so appended ones need no setVisibility call.
            while (realCount < neededCount) {
                View view = getView();
                flexBox.addView(view);
                realCount++;
            }
        }
        //现有的label比需要的多，将需要的label后面的隐藏
        else if (realCount > neededCount) {
            // Example: 9 existing and 6 needed hides children 6, 7 and 8.
            while (neededCount < realCount) {
                View childAt = flexBox.getChildAt(neededCount);
                childAt.setVisibility(View.GONE);
                neededCount++;
            }
        }
    }

    /**
     * Builds one tag: wrap-content width, 18dp height, 4dp right and bottom margins, 6dp side
     * padding and centered 10dip text. Color and background are picked by type code, then isDark,
     * then isBorder, read only at creation.
     */
    TextView getView() {
        TextView textView = new TextView(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(18));
        params.setMargins(0, 0, ConvertUtils.dp2px(4), ConvertUtils.dp2px(4));
        textView.setLayoutParams(params);
        textView.setPadding(ConvertUtils.dp2px(6), 0, ConvertUtils.dp2px(6), 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        if (type == 4) {
            textView.setTextColor(ColorUtils.getColor(R.color.colorAccent));
            textView.setBackgroundResource(R.drawable.shape_bg_label_course_v2);
        } else if (isDark) {
            textView.setTextColor(Color.parseColor("#AFAFAF"));
            textView.setBackgroundResource(R.drawable.shape_bg_label_dark);
        } else {
            textView.setTextColor(ColorUtils.getColor(R.color.colorAccent));
            if (isBorder) {
                textView.setBackgroundResource(R.drawable.shape_bg_label_pink_border);
            } else {
                textView.setBackgroundResource(R.drawable.shape_bg_label_pink);

            }
        }
        return textView;
    }

    /**
     * Pixel width of one space at 14dp, shared by all instances; 0 means not yet measured.
     */
    public static float sMeasuredOneSpace;

    private static String getRepeatSpace(int line, int repeats, String originSummary) {
        return originSummary;
    }

    /**
     * Dark and light modes each map codes 1 to 4 to their own icon; code 0 and any other value get
     * the code 4 icon.
     */
    protected int getHeadLabelImageID(int type) {
        if (isDark) {
            switch (type) {
                case 1:
                    return R.drawable.common_adapter_icon_vlog_dark;
                case 2:
                    return R.drawable.common_adapter_icon_juji_dark;
                case 3:
                    return R.drawable.common_adapter_icon_kanju_dark;
                case 4:
                    return R.drawable.common_adapter_icon_yuban_dark;
                default:
                    return R.drawable.common_adapter_icon_yuban_dark;
            }
        } else {
            switch (type) {
                case 1:
                    return R.drawable.common_adapter_icon_vlog_pink;
                case 2:
                    return R.drawable.common_adapter_icon_juji_pink;
                case 3:
                    return R.drawable.common_adapter_icon_kanju_pink;
                case 4:
                    return R.drawable.common_adapter_icon_yuban_pink;
                default:
                    return R.drawable.common_adapter_icon_yuban_pink;
            }
        }
    }

    /**
     * Head text per type code; code 0 and unknown values share the same text.
     */
    protected String getHeadLabelString(int type) {
        switch (type) {
            case 0:
                return "语伴";
            case 1:
                return "欧美在线";
            case 2:
                return "剧集";
            case 3:
                return "看剧";
            case 4:
                return "课程";
            default:
                return "语伴";
        }
    }

}
