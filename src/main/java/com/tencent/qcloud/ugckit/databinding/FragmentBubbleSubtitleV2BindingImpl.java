/*
 * Concrete binding for fragment_bubble_subtitle_v2 that finds every view once, at construction,
 * and hands them to the abstract parent's fields. A static table maps each view id to a slot in a
 * 77-slot array, and mapBindings walks the inflated tree to fill those slots, with slot 0 holding
 * the root. The private constructor then casts each slot to its view type in the parent's
 * parameter order. This binding holds no variables and no observed fields, so the dirty-flag
 * methods only track whether a rebind is pending. executeBindings has no values to write into
 * views.
 */
package com.tencent.qcloud.ugckit.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.ugckit.R;

public class FragmentBubbleSubtitleV2BindingImpl extends FragmentBubbleSubtitleV2Binding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indices in the bindings array; indices run from 1
        // to 76, leaving 0 for the root. Adding a view needs a new unique index, a larger array
        // size in the public constructor and a matching cast in the private one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bubble_del, 1);
        sViewsWithIds.put(R.id.add_fun_container, 2);
        sViewsWithIds.put(R.id.add_subtitle, 3);
        sViewsWithIds.put(R.id.add_subtitle_image, 4);
        sViewsWithIds.put(R.id.add_subtitle_text, 5);
        sViewsWithIds.put(R.id.recognize_subtitle, 6);
        sViewsWithIds.put(R.id.recognize_subtitle_image, 7);
        sViewsWithIds.put(R.id.recognize_subtitle_text, 8);
        // Example: add_bubble maps to 9, so mapBindings stores that view in bindings[9]. The
        // constructor's first view argument casts bindings[9] to RelativeLayout, which the parent
        // stores as addBubble.
        sViewsWithIds.put(R.id.add_bubble, 9);
        sViewsWithIds.put(R.id.add_bubble_image, 10);
        sViewsWithIds.put(R.id.add_bubble_text, 11);
        sViewsWithIds.put(R.id.layout_subtitle_function, 12);
        sViewsWithIds.put(R.id.ugc_subtitle_add_back, 13);
        sViewsWithIds.put(R.id.functions_scrollview_parent, 14);
        sViewsWithIds.put(R.id.functions, 15);
        sViewsWithIds.put(R.id.add_subtitle_en_cn, 16);
        sViewsWithIds.put(R.id.add_subtitle_encn_image, 17);
        sViewsWithIds.put(R.id.add_subtitle_encn_text, 18);
        sViewsWithIds.put(R.id.add_subtitle_tts, 19);
        sViewsWithIds.put(R.id.add_subtitle_tts_image, 20);
        sViewsWithIds.put(R.id.add_subtitle_tts_text, 21);
        sViewsWithIds.put(R.id.add_subtitle_copy, 22);
        sViewsWithIds.put(R.id.add_subtitle_copy_image, 23);
        sViewsWithIds.put(R.id.add_subtitle_copy_text, 24);
        sViewsWithIds.put(R.id.add_subtitle_delete, 25);
        sViewsWithIds.put(R.id.add_subtitle_delete_image, 26);
        sViewsWithIds.put(R.id.add_subtitle_delete_text, 27);
        sViewsWithIds.put(R.id.add_subtitle_color_panel, 28);
        sViewsWithIds.put(R.id.add_subtitle_color_panel_image, 29);
        sViewsWithIds.put(R.id.add_subtitle_color_panel_text, 30);
        sViewsWithIds.put(R.id.add_subtitle_fill, 31);
        sViewsWithIds.put(R.id.add_subtitle_fill_image, 32);
        sViewsWithIds.put(R.id.add_subtitle_fill_text, 33);
        sViewsWithIds.put(R.id.add_subtitle_align, 34);
        sViewsWithIds.put(R.id.add_subtitle_align_image, 35);
        sViewsWithIds.put(R.id.add_subtitle_align_text, 36);
        sViewsWithIds.put(R.id.add_subtitle_typeface, 37);
        sViewsWithIds.put(R.id.add_subtitle_typeface_image, 38);
        sViewsWithIds.put(R.id.add_subtitle_typeface_text, 39);
        sViewsWithIds.put(R.id.add_subtitle_function_colors, 40);
        sViewsWithIds.put(R.id.ugc_subtitle_delete_colors, 41);
        sViewsWithIds.put(R.id.functions_scrollview_colors, 42);
        sViewsWithIds.put(R.id.function_colors, 43);
        sViewsWithIds.put(R.id.color_white, 44);
        sViewsWithIds.put(R.id.color_black, 45);
        sViewsWithIds.put(R.id.color_red, 46);
        sViewsWithIds.put(R.id.color_orange, 47);
        sViewsWithIds.put(R.id.color_yellow, 48);
        sViewsWithIds.put(R.id.color_yellow_light, 49);
        sViewsWithIds.put(R.id.color_green, 50);
        sViewsWithIds.put(R.id.color_cyan, 51);
        sViewsWithIds.put(R.id.add_subtitle_function_fills, 52);
        sViewsWithIds.put(R.id.ugc_subtitle_delete_fills, 53);
        sViewsWithIds.put(R.id.functions_scrollview_fills, 54);
        sViewsWithIds.put(R.id.function_fill, 55);
        sViewsWithIds.put(R.id.fill_none, 56);
        sViewsWithIds.put(R.id.fill_1, 57);
        sViewsWithIds.put(R.id.fill_2, 58);
        sViewsWithIds.put(R.id.fill_3, 59);
        sViewsWithIds.put(R.id.fill_4, 60);
        sViewsWithIds.put(R.id.fill_5, 61);
        sViewsWithIds.put(R.id.fill_6, 62);
        sViewsWithIds.put(R.id.fill_7, 63);
        sViewsWithIds.put(R.id.fill_8, 64);
        sViewsWithIds.put(R.id.fill_9, 65);
        sViewsWithIds.put(R.id.fill_10, 66);
        sViewsWithIds.put(R.id.add_subtitle_function_gravity, 67);
        sViewsWithIds.put(R.id.ugc_subtitle_delete_gravity, 68);
        sViewsWithIds.put(R.id.functions_scrollview_gravity, 69);
        sViewsWithIds.put(R.id.function_gravity, 70);
        sViewsWithIds.put(R.id.gravity_left, 71);
        sViewsWithIds.put(R.id.gravity_center, 72);
        sViewsWithIds.put(R.id.gravity_right, 73);
        sViewsWithIds.put(R.id.paster_container, 74);
        sViewsWithIds.put(R.id.ugc_subtitle_add_back2, 75);
        sViewsWithIds.put(R.id.bubble_rv_list, 76);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * 77 is the array size: slot 0 for the root plus the 76 indexed ids. An index of 77 or more in
     * the table would fall outside the array.
     */
    public FragmentBubbleSubtitleV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    private FragmentBubbleSubtitleV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent's constructor exactly. Each cast must match the
        // real type of the view in that slot, or a ClassCastException is thrown while the binding
        // is built. The leading 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[76]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.HorizontalScrollView) bindings[42]
            , (android.widget.HorizontalScrollView) bindings[54]
            , (android.widget.HorizontalScrollView) bindings[69]
            , (android.widget.HorizontalScrollView) bindings[14]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[74]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[68]
            );
        // Slot 0 is the root RelativeLayout. Its tag is cleared, then setRootTag attaches this
        // binding to root so a later bind on the same view finds this binding instead of mapping
        // again.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures executeBindings is scheduled once right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones starting value of mDirtyFlags with the single bit 0x1. It holds
        // the lock on this, the same lock hasPendingBindings and executeBindings use.
        // requestRebind is called after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still queued; once executeBindings has cleared
            // the flags, this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variableId, because this binding has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding no rebind is needed; with zero local fields,
        // nothing is registered that could change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, making hasPendingBindings false. There are no bound expressions,
        // so no view is written to.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
