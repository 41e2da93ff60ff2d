/*
 * Maps this module's nine data-binding layouts to their binding classes. getDataBinder turns a
 * layout resource id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the expected "layout/<name>_0" string and builds the matching binding.
 * getLayoutId does the reverse, from tag string to resource id, through InnerLayoutIdLookup. Each
 * tag string appears both in the switch and in InnerLayoutIdLookup, so adding or renaming a layout
 * means changing both, plus the constants and the static block. collectDependencies returns the
 * mappers of four libraries this module builds on.
 */
package com.tencent.qcloud.ugckit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.qcloud.ugckit.databinding.ActivityMusicSelectBindingImpl;
import com.tencent.qcloud.ugckit.databinding.ActivitySubtitleEditBindingImpl;
import com.tencent.qcloud.ugckit.databinding.ActivityTcmusicTypeBindingImpl;
import com.tencent.qcloud.ugckit.databinding.AdapterMusicItemBindingImpl;
import com.tencent.qcloud.ugckit.databinding.FragmentBubbleSubtitleV2BindingImpl;
import com.tencent.qcloud.ugckit.databinding.FragmentInputWordEnCnBindingImpl;
import com.tencent.qcloud.ugckit.databinding.FragmentMusicDiscoverBindingImpl;
import com.tencent.qcloud.ugckit.databinding.FragmentMusicListBindingImpl;
import com.tencent.qcloud.ugckit.databinding.FragmentRecognizeSubtitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Private data binder mapper to group all Libraries together.
 **/
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which lets
     * getDataBinder read 0 as "not one of these layouts". Each value must stay unique and have its
     * own case in the switch.
     */
    private static final int LAYOUT_ACTIVITYMUSICSELECT = 1;

    private static final int LAYOUT_ACTIVITYSUBTITLEEDIT = 2;

    private static final int LAYOUT_ACTIVITYTCMUSICTYPE = 3;

    private static final int LAYOUT_ADAPTERMUSICITEM = 4;

    private static final int LAYOUT_FRAGMENTBUBBLESUBTITLEV2 = 5;

    private static final int LAYOUT_FRAGMENTINPUTWORDENCN = 6;

    private static final int LAYOUT_FRAGMENTMUSICDISCOVER = 7;

    private static final int LAYOUT_FRAGMENTMUSICLIST = 8;

    private static final int LAYOUT_FRAGMENTRECOGNIZESUBTITLE = 9;

    /**
     * Keyed by R.layout resource id and holding the local id; capacity 9 matches the nine entries
     * put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

    static {
        // Filled once, when the class is initialised, before any getDataBinder call can read it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_select, LAYOUT_ACTIVITYMUSICSELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subtitle_edit, LAYOUT_ACTIVITYSUBTITLEEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tcmusic_type, LAYOUT_ACTIVITYTCMUSICTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_music_item, LAYOUT_ADAPTERMUSICITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bubble_subtitle_v2, LAYOUT_FRAGMENTBUBBLESUBTITLEV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_word_en_cn, LAYOUT_FRAGMENTINPUTWORDENCN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_discover, LAYOUT_FRAGMENTMUSICDISCOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_list, LAYOUT_FRAGMENTMUSICLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recognize_subtitle, LAYOUT_FRAGMENTRECOGNIZESUBTITLE);
    }

    /**
     * Returns the binding for a single-root layout, or null when layoutId is not one of the nine.
     * A known layout whose root has no tag throws RuntimeException. A tag other than the expected
     * string throws IllegalArgumentException, so a view from another layout never gets the wrong
     * binding class.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Unknown resource ids give 0 here and fall through to the final null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMUSICSELECT: {
                    // The tag must match exactly: R.layout.activity_music_select maps to local id
                    // 1, and only the tag "layout/activity_music_select_0" builds
                    // ActivityMusicSelectBindingImpl. Any other tag, such as one ending in "_1",
                    // reaches the throw below. The remaining cases follow the same pattern.
                    if("layout/activity_music_select_0".equals(tag)) {
                        return new ActivityMusicSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_music_select is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSUBTITLEEDIT: {
                    if("layout/activity_subtitle_edit_0".equals(tag)) {
                        return new ActivitySubtitleEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_subtitle_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTCMUSICTYPE: {
                    if("layout/activity_tcmusic_type_0".equals(tag)) {
                        return new ActivityTcmusicTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tcmusic_type is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERMUSICITEM: {
                    if("layout/adapter_music_item_0".equals(tag)) {
                        return new AdapterMusicItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_music_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBUBBLESUBTITLEV2: {
                    if("layout/fragment_bubble_subtitle_v2_0".equals(tag)) {
                        return new FragmentBubbleSubtitleV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bubble_subtitle_v2 is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINPUTWORDENCN: {
                    if("layout/fragment_input_word_en_cn_0".equals(tag)) {
                        return new FragmentInputWordEnCnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_input_word_en_cn is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMUSICDISCOVER: {
                    if("layout/fragment_music_discover_0".equals(tag)) {
                        return new FragmentMusicDiscoverBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_music_discover is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMUSICLIST: {
                    if("layout/fragment_music_list_0".equals(tag)) {
                        return new FragmentMusicListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_music_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECOGNIZESUBTITLE: {
                    if("layout/fragment_recognize_subtitle_0".equals(tag)) {
                        return new FragmentRecognizeSubtitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recognize_subtitle is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case above
        // either returns or throws.
        return null;
    }

    /**
     * Variant for layouts with several root views. A null or empty array gives null before any
     * lookup, and the tag check looks at the first view only.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root-view tag to its layout resource id. A null tag and an unknown
     * string both give 0; for example, "layout/fragment_music_list_0" gives
     * R.layout.fragment_music_list.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // This first access to InnerLayoutIdLookup triggers its static initialiser, so the HashMap
        // is built only when getLayoutId is first called.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Only local id 0 is known, and it maps to "_all"; SparseArray.get returns null for every
     * other id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Each call creates four new mapper instances; the initial capacity of 4 matches that count.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.bralatec.lib_base.DataBinderMapperImpl());
        result.add(new com.bralatec.lib_common.DataBinderMapperImpl());
        return result;
    }

    /**
     * The nine keys here must equal the tag strings tested in getDataBinder, or getLayoutId and
     * getDataBinder will disagree about a layout.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

        static {
            sKeys.put("layout/activity_music_select_0", R.layout.activity_music_select);
            sKeys.put("layout/activity_subtitle_edit_0", R.layout.activity_subtitle_edit);
            sKeys.put("layout/activity_tcmusic_type_0", R.layout.activity_tcmusic_type);
            sKeys.put("layout/adapter_music_item_0", R.layout.adapter_music_item);
            sKeys.put("layout/fragment_bubble_subtitle_v2_0", R.layout.fragment_bubble_subtitle_v2);
            sKeys.put("layout/fragment_input_word_en_cn_0", R.layout.fragment_input_word_en_cn);
            sKeys.put("layout/fragment_music_discover_0", R.layout.fragment_music_discover);
            sKeys.put("layout/fragment_music_list_0", R.layout.fragment_music_list);
            sKeys.put("layout/fragment_recognize_subtitle_0", R.layout.fragment_recognize_subtitle);
        }
    }

    /**
     * Name table read by convertBrIdToString; capacity 1 because it holds a single entry.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

}
