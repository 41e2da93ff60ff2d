/*
 * Holds final, typed references to the identified views of the fragment_bubble_subtitle_v2 layout,
 * so callers reach each view as a field instead of looking it up by id. The static inflate and
 * bind methods are the entry points: each passes this layout's resource id to ViewDataBinding.
 * ViewDataBinding returns a concrete subclass, whose constructor hands the views in through one
 * fixed parameter order. Most fields come in triples of a RelativeLayout with an ImageView and a
 * TextView. The rest are ImageView choices grouped in LinearLayouts and HorizontalScrollViews,
 * plus one RecyclerView.
 */
package com.tencent.qcloud.ugckit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.ugckit.R;

/**
 * Abstract, so instances come only from the static factories below, which return a concrete
 * subclass. Every field is final and set once in the constructor, so a view reference never
 * changes for the life of the binding.
 */
@SuppressWarnings("unused")
public abstract class FragmentBubbleSubtitleV2Binding extends ViewDataBinding {
    /**
     * Each RelativeLayout here is paired with an ImageView and a TextView field that share its
     * prefix, as with addBubble, addBubbleImage and addBubbleText. All three are separate
     * references taken at construction.
     */
    @NonNull
    public final RelativeLayout addBubble;

    @NonNull
    public final ImageView addBubbleImage;

    @NonNull
    public final TextView addBubbleText;

    @NonNull
    public final LinearLayout addFunContainer;

    @NonNull
    public final RelativeLayout addSubtitle;

    @NonNull
    public final RelativeLayout addSubtitleAlign;

    @NonNull
    public final ImageView addSubtitleAlignImage;

    @NonNull
    public final TextView addSubtitleAlignText;

    @NonNull
    public final RelativeLayout addSubtitleColorPanel;

    @NonNull
    public final ImageView addSubtitleColorPanelImage;

    @NonNull
    public final TextView addSubtitleColorPanelText;

    @NonNull
    public final RelativeLayout addSubtitleCopy;

    @NonNull
    public final ImageView addSubtitleCopyImage;

    @NonNull
    public final TextView addSubtitleCopyText;

    @NonNull
    public final RelativeLayout addSubtitleDelete;

    @NonNull
    public final ImageView addSubtitleDeleteImage;

    @NonNull
    public final TextView addSubtitleDeleteText;

    /**
     * The field spells EnCn while its image and text siblings spell Encn, matching the ids
     * add_subtitle_en_cn and add_subtitle_encn_image. Use the names exactly as declared.
     */
    @NonNull
    public final RelativeLayout addSubtitleEnCn;

    @NonNull
    public final ImageView addSubtitleEncnImage;

    @NonNull
    public final TextView addSubtitleEncnText;

    @NonNull
    public final RelativeLayout addSubtitleFill;

    @NonNull
    public final ImageView addSubtitleFillImage;

    @NonNull
    public final TextView addSubtitleFillText;

    /**
     * The addSubtitleFunction* and function* LinearLayouts come in parallel sets for colors, fills
     * and gravity. Each set also has a HorizontalScrollView and a ugcSubtitleDelete* ImageView
     * declared further down.
     */
    @NonNull
    public final LinearLayout addSubtitleFunctionColors;

    @NonNull
    public final LinearLayout addSubtitleFunctionFills;

    @NonNull
    public final LinearLayout addSubtitleFunctionGravity;

    @NonNull
    public final ImageView addSubtitleImage;

    @NonNull
    public final TextView addSubtitleText;

    @NonNull
    public final RelativeLayout addSubtitleTts;

    @NonNull
    public final ImageView addSubtitleTtsImage;

    @NonNull
    public final TextView addSubtitleTtsText;

    @NonNull
    public final RelativeLayout addSubtitleTypeface;

    @NonNull
    public final ImageView addSubtitleTypefaceImage;

    @NonNull
    public final TextView addSubtitleTypefaceText;

    /**
     * The only RecyclerView reference; nothing in this class sets its adapter.
     */
    @NonNull
    public final RecyclerView bubbleRvList;

    /**
     * Eight colour ImageViews, declared in name order. Their slot order in the subclass's id table
     * differs (white 44, black 45, red 46 and so on), so do not infer layout position from field
     * order.
     */
    @NonNull
    public final ImageView colorBlack;

    @NonNull
    public final ImageView colorCyan;

    @NonNull
    public final ImageView colorGreen;

    @NonNull
    public final ImageView colorOrange;

    @NonNull
    public final ImageView colorRed;

    @NonNull
    public final ImageView colorWhite;

    @NonNull
    public final ImageView colorYellow;

    @NonNull
    public final ImageView colorYellowLight;

    /**
     * Eleven fill choices: fillNone plus fill1 to fill10. fill10 is declared right after fill1
     * because names sort as text, and the constructor takes them in that same order.
     */
    @NonNull
    public final ImageView fill1;

    @NonNull
    public final ImageView fill10;

    @NonNull
    public final ImageView fill2;

    @NonNull
    public final ImageView fill3;

    @NonNull
    public final ImageView fill4;

    @NonNull
    public final ImageView fill5;

    @NonNull
    public final ImageView fill6;

    @NonNull
    public final ImageView fill7;

    @NonNull
    public final ImageView fill8;

    @NonNull
    public final ImageView fill9;

    @NonNull
    public final ImageView fillNone;

    @NonNull
    public final LinearLayout functionColors;

    @NonNull
    public final LinearLayout functionFill;

    @NonNull
    public final LinearLayout functionGravity;

    @NonNull
    public final LinearLayout functions;

    @NonNull
    public final HorizontalScrollView functionsScrollviewColors;

    @NonNull
    public final HorizontalScrollView functionsScrollviewFills;

    @NonNull
    public final HorizontalScrollView functionsScrollviewGravity;

    @NonNull
    public final HorizontalScrollView functionsScrollviewParent;

    /**
     * Three alignment choices, declared center, left, right by name. The subclass's id table
     * indexes them left 71, center 72, right 73.
     */
    @NonNull
    public final ImageView gravityCenter;

    @NonNull
    public final ImageView gravityLeft;

    @NonNull
    public final ImageView gravityRight;

    @NonNull
    public final ImageView ivBubbleDel;

    @NonNull
    public final LinearLayout layoutSubtitleFunction;

    @NonNull
    public final RelativeLayout pasterContainer;

    @NonNull
    public final RelativeLayout recognizeSubtitle;

    @NonNull
    public final ImageView recognizeSubtitleImage;

    @NonNull
    public final TextView recognizeSubtitleText;

    /**
     * ugcSubtitleAddBack and ugcSubtitleAddBack2 are distinct views with distinct ids. In the
     * subclass's table the second sits at 75, next to pasterContainer at 74.
     */
    @NonNull
    public final ImageView ugcSubtitleAddBack;

    @NonNull
    public final ImageView ugcSubtitleAddBack2;

    @NonNull
    public final ImageView ugcSubtitleDeleteColors;

    @NonNull
    public final ImageView ugcSubtitleDeleteFills;

    @NonNull
    public final ImageView ugcSubtitleDeleteGravity;

    protected FragmentBubbleSubtitleV2Binding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout addBubble, ImageView addBubbleImage,
            TextView addBubbleText, LinearLayout addFunContainer, RelativeLayout addSubtitle,
            RelativeLayout addSubtitleAlign, ImageView addSubtitleAlignImage,
            TextView addSubtitleAlignText, RelativeLayout addSubtitleColorPanel,
            ImageView addSubtitleColorPanelImage, TextView addSubtitleColorPanelText,
            RelativeLayout addSubtitleCopy, ImageView addSubtitleCopyImage,
            TextView addSubtitleCopyText, RelativeLayout addSubtitleDelete,
            ImageView addSubtitleDeleteImage, TextView addSubtitleDeleteText,
            RelativeLayout addSubtitleEnCn, ImageView addSubtitleEncnImage,
            TextView addSubtitleEncnText, RelativeLayout addSubtitleFill,
            ImageView addSubtitleFillImage, TextView addSubtitleFillText,
            LinearLayout addSubtitleFunctionColors, LinearLayout addSubtitleFunctionFills,
            LinearLayout addSubtitleFunctionGravity, ImageView addSubtitleImage,
            TextView addSubtitleText, RelativeLayout addSubtitleTts,
            ImageView addSubtitleTtsImage, TextView addSubtitleTtsText,
            RelativeLayout addSubtitleTypeface, ImageView addSubtitleTypefaceImage,
            TextView addSubtitleTypefaceText, RecyclerView bubbleRvList, ImageView colorBlack,
            ImageView colorCyan, ImageView colorGreen, ImageView colorOrange, ImageView colorRed,
            ImageView colorWhite, ImageView colorYellow, ImageView colorYellowLight,
            ImageView fill1, ImageView fill10, ImageView fill2, ImageView fill3, ImageView fill4,
            ImageView fill5, ImageView fill6, ImageView fill7, ImageView fill8, ImageView fill9,
            ImageView fillNone, LinearLayout functionColors, LinearLayout functionFill,
            LinearLayout functionGravity, LinearLayout functions,
            HorizontalScrollView functionsScrollviewColors,
            HorizontalScrollView functionsScrollviewFills,
            HorizontalScrollView functionsScrollviewGravity,
            HorizontalScrollView functionsScrollviewParent, ImageView gravityCenter,
            ImageView gravityLeft, ImageView gravityRight, ImageView ivBubbleDel,
            LinearLayout layoutSubtitleFunction, RelativeLayout pasterContainer,
            RelativeLayout recognizeSubtitle, ImageView recognizeSubtitleImage,
            TextView recognizeSubtitleText, ImageView ugcSubtitleAddBack,
            ImageView ugcSubtitleAddBack2, ImageView ugcSubtitleDeleteColors,
            ImageView ugcSubtitleDeleteFills, ImageView ugcSubtitleDeleteGravity) {
        // _localFieldCount is how many observable fields ViewDataBinding tracks for this binding;
        // the subclass in this package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.addBubble = addBubble;
        this.addBubbleImage = addBubbleImage;
        this.addBubbleText = addBubbleText;
        this.addFunContainer = addFunContainer;
        this.addSubtitle = addSubtitle;
        this.addSubtitleAlign = addSubtitleAlign;
        this.addSubtitleAlignImage = addSubtitleAlignImage;
        this.addSubtitleAlignText = addSubtitleAlignText;
        this.addSubtitleColorPanel = addSubtitleColorPanel;
        this.addSubtitleColorPanelImage = addSubtitleColorPanelImage;
        this.addSubtitleColorPanelText = addSubtitleColorPanelText;
        this.addSubtitleCopy = addSubtitleCopy;
        this.addSubtitleCopyImage = addSubtitleCopyImage;
        this.addSubtitleCopyText = addSubtitleCopyText;
        this.addSubtitleDelete = addSubtitleDelete;
        this.addSubtitleDeleteImage = addSubtitleDeleteImage;
        this.addSubtitleDeleteText = addSubtitleDeleteText;
        this.addSubtitleEnCn = addSubtitleEnCn;
        this.addSubtitleEncnImage = addSubtitleEncnImage;
        this.addSubtitleEncnText = addSubtitleEncnText;
        this.addSubtitleFill = addSubtitleFill;
        this.addSubtitleFillImage = addSubtitleFillImage;
        this.addSubtitleFillText = addSubtitleFillText;
        this.addSubtitleFunctionColors = addSubtitleFunctionColors;
        this.addSubtitleFunctionFills = addSubtitleFunctionFills;
        this.addSubtitleFunctionGravity = addSubtitleFunctionGravity;
        this.addSubtitleImage = addSubtitleImage;
        this.addSubtitleText = addSubtitleText;
        this.addSubtitleTts = addSubtitleTts;
        this.addSubtitleTtsImage = addSubtitleTtsImage;
        this.addSubtitleTtsText = addSubtitleTtsText;
        this.addSubtitleTypeface = addSubtitleTypeface;
        this.addSubtitleTypefaceImage = addSubtitleTypefaceImage;
        this.addSubtitleTypefaceText = addSubtitleTypefaceText;
        this.bubbleRvList = bubbleRvList;
        this.colorBlack = colorBlack;
        this.colorCyan = colorCyan;
        this.colorGreen = colorGreen;
        this.colorOrange = colorOrange;
        this.colorRed = colorRed;
        this.colorWhite = colorWhite;
        this.colorYellow = colorYellow;
        this.colorYellowLight = colorYellowLight;
        this.fill1 = fill1;
        this.fill10 = fill10;
        this.fill2 = fill2;
        this.fill3 = fill3;
        this.fill4 = fill4;
        this.fill5 = fill5;
        this.fill6 = fill6;
        this.fill7 = fill7;
        this.fill8 = fill8;
        this.fill9 = fill9;
        this.fillNone = fillNone;
        this.functionColors = functionColors;
        this.functionFill = functionFill;
        this.functionGravity = functionGravity;
        this.functions = functions;
        this.functionsScrollviewColors = functionsScrollviewColors;
        this.functionsScrollviewFills = functionsScrollviewFills;
        this.functionsScrollviewGravity = functionsScrollviewGravity;
        this.functionsScrollviewParent = functionsScrollviewParent;
        this.gravityCenter = gravityCenter;
        this.gravityLeft = gravityLeft;
        this.gravityRight = gravityRight;
        this.ivBubbleDel = ivBubbleDel;
        this.layoutSubtitleFunction = layoutSubtitleFunction;
        this.pasterContainer = pasterContainer;
        this.recognizeSubtitle = recognizeSubtitle;
        this.recognizeSubtitleImage = recognizeSubtitleImage;
        this.recognizeSubtitleText = recognizeSubtitleText;
        this.ugcSubtitleAddBack = ugcSubtitleAddBack;
        this.ugcSubtitleAddBack2 = ugcSubtitleAddBack2;
        this.ugcSubtitleDeleteColors = ugcSubtitleDeleteColors;
        this.ugcSubtitleDeleteFills = ugcSubtitleDeleteFills;
        this.ugcSubtitleDeleteGravity = ugcSubtitleDeleteGravity;
    }

    /**
     * Uses whatever component was set through DataBindingUtil.setDefaultComponent, which is null
     * if none was set.
     */
    @NonNull
    public static FragmentBubbleSubtitleV2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBubbleSubtitleV2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true, the new layout is added to root. With false, root only supplies
        // layout params, and the caller must add getRoot() to a parent itself.
        return ViewDataBinding.<FragmentBubbleSubtitleV2Binding>inflateInternal(inflater, 
                R.layout.fragment_bubble_subtitle_v2, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBubbleSubtitleV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false. As a result, layout_ attributes on
        // the layout's root element are not applied until the view is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBubbleSubtitleV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentBubbleSubtitleV2Binding>inflateInternal(inflater, R.layout.fragment_bubble_subtitle_v2, null, false, component);
    }

    /**
     * Wraps a view that already exists instead of inflating a new one. The view is expected to be
     * the root of fragment_bubble_subtitle_v2.
     */
    public static FragmentBubbleSubtitleV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBubbleSubtitleV2Binding bind(@NonNull View view,
            @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout's id. The cast assumes view is the
        // root of that layout.
        return (FragmentBubbleSubtitleV2Binding)bind(component, view, R.layout.fragment_bubble_subtitle_v2);
    }
}
