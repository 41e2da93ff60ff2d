/*
 * Routes a layout resource id and an inflated root view to the matching binding class of this
 * module. A layout id is first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. The
 * root view's tag must then equal the exact string expected for that layout before the binding is
 * built. getLayoutId runs the other way, from tag string to layout id, and convertBrIdToString
 * turns a BR id back into its name. collectDependencies lists the mappers of the library modules
 * this one builds on, so their layouts and ids resolve too.
 */
package com.bralatec.module_main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_main.databinding.ActivityFlutterBindingImpl;
import com.bralatec.module_main.databinding.ActivityWebViewBindingImpl;
import com.bralatec.module_main.databinding.ActivityWebViewX5BindingImpl;
import com.bralatec.module_main.databinding.MainActivityMainBindingImpl;
import com.bralatec.module_main.databinding.MainActivitySceneHomeBindingImpl;
import com.bralatec.module_main.databinding.MainFragmentHomeV2BindingImpl;
import com.bralatec.module_main.databinding.MainFragmentHomeV3BindingImpl;
import com.bralatec.module_main.databinding.MainLayoutHomeHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 8 because SparseIntArray.get returns 0 for an absent key, so 0 must
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYFLUTTER = 1;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 2;

  private static final int LAYOUT_ACTIVITYWEBVIEWX5 = 3;

  private static final int LAYOUT_MAINACTIVITYMAIN = 4;

  private static final int LAYOUT_MAINACTIVITYSCENEHOME = 5;

  private static final int LAYOUT_MAINFRAGMENTHOMEV2 = 6;

  private static final int LAYOUT_MAINFRAGMENTHOMEV3 = 7;

  private static final int LAYOUT_MAINLAYOUTHOMEHEADER = 8;

  /**
   * Keyed by R.layout id and valued by the local ids above; the capacity of 8 equals the number of
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flutter, LAYOUT_ACTIVITYFLUTTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view_x5, LAYOUT_ACTIVITYWEBVIEWX5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_main, LAYOUT_MAINACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_scene_home, LAYOUT_MAINACTIVITYSCENEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_home_v2, LAYOUT_MAINFRAGMENTHOMEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_home_v3, LAYOUT_MAINFRAGMENTHOMEV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_layout_home_header, LAYOUT_MAINLAYOUTHOMEHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module has no entry and yields 0, which skips the switch and ends
    // in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout the view was inflated from. Since the layout id did belong
      // to this module, a missing tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFLUTTER: {
          // For example, R.layout.activity_flutter maps to local id 1, and the view is accepted
          // only if its tag equals "layout/activity_flutter_0". Calling equals on the literal
          // simply returns false for a tag that is not a String.
          if ("layout/activity_flutter_0".equals(tag)) {
            return new ActivityFlutterBindingImpl(component, view);
          }
          // A tag naming another layout means the view and the layout id disagree, so the call
          // throws rather than bind the wrong views.
          throw new IllegalArgumentException("The tag for activity_flutter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWX5: {
          if ("layout/activity_web_view_x5_0".equals(tag)) {
            return new ActivityWebViewX5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view_x5 is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYMAIN: {
          if ("layout/main_activity_main_0".equals(tag)) {
            return new MainActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYSCENEHOME: {
          if ("layout/main_activity_scene_home_0".equals(tag)) {
            return new MainActivitySceneHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_scene_home is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTHOMEV2: {
          if ("layout/main_fragment_home_v2_0".equals(tag)) {
            return new MainFragmentHomeV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_home_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTHOMEV3: {
          if ("layout/main_fragment_home_v3_0".equals(tag)) {
            return new MainFragmentHomeV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_home_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINLAYOUTHOMEHEADER: {
          if ("layout/main_layout_home_header_0".equals(tag)) {
            return new MainLayoutHomeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_layout_home_header is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; after this check every path returns null, as no
      // layout here is handled as several root views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag with no entry.
    if (tag == null) {
      return 0;
    }
    // The null check avoids unboxing a missing Integer. For example, "layout/main_activity_main_0"
    // gives R.layout.main_activity_main, and an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry; for example, 16 gives "vm" and 17
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 equals the number of mappers added; each one resolves the layouts and BR
    // ids of its own library module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.hyphenate.easeui.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.ugckit.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_base.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_common.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_lbs.DataBinderMapperImpl());
    result.add(new com.bralatec.module_login.DataBinderMapperImpl());
    result.add(new com.bralatec.module_publish.DataBinderMapperImpl());
    result.add(new com.bralatec.module_study.DataBinderMapperImpl());
    result.add(new com.bralatec.module_video.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the table is filled only when convertBrIdToString first touches it,
   * following Java's class initialization rules.
   */
  private static class InnerBrLookup {
    /**
     * Each pair repeats a constant of BR from 0 through 16, so the two must change together.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addonList");
      sKeys.put(2, "checked");
      sKeys.put(3, "enabled");
      sKeys.put(4, "imageEnabled");
      sKeys.put(5, "index");
      sKeys.put(6, "it");
      sKeys.put(7, "location");
      sKeys.put(8, "mentionList");
      sKeys.put(9, "open");
      sKeys.put(10, "order");
      sKeys.put(11, "summary");
      sKeys.put(12, "topicList");
      sKeys.put(13, "type");
      sKeys.put(14, "videoEnabled");
      sKeys.put(15, "videoItem");
      sKeys.put(16, "vm");
    }
  }

  /**
   * Filled lazily, like InnerBrLookup. Each key equals the tag literal checked in getDataBinder
   * for the same layout, so renaming a layout must update both places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_flutter_0", com.bralatec.module_main.R.layout.activity_flutter);
      sKeys.put("layout/activity_web_view_0", com.bralatec.module_main.R.layout.activity_web_view);
      sKeys.put("layout/activity_web_view_x5_0", com.bralatec.module_main.R.layout.activity_web_view_x5);
      sKeys.put("layout/main_activity_main_0", com.bralatec.module_main.R.layout.main_activity_main);
      sKeys.put("layout/main_activity_scene_home_0", com.bralatec.module_main.R.layout.main_activity_scene_home);
      sKeys.put("layout/main_fragment_home_v2_0", com.bralatec.module_main.R.layout.main_fragment_home_v2);
      sKeys.put("layout/main_fragment_home_v3_0", com.bralatec.module_main.R.layout.main_fragment_home_v3);
      sKeys.put("layout/main_layout_home_header_0", com.bralatec.module_main.R.layout.main_layout_home_header);
    }
  }
}
