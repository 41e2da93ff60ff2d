/*
 * Turns this module's three data-binding layouts into their binding classes. A resource layout id
 * is first translated to a small local constant, then the root view's tag is checked against the
 * expected "layout/..._0" string before the matching binding is built. getLayoutId does the
 * reverse lookup from tag to resource id, and convertBrIdToString names variable ids.
 * collectDependencies returns the mappers of four other modules, which the data-binding library
 * consults alongside this one.
 */
package com.bralatec.lib_lbs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_lbs.databinding.AdapterLbsNearbyPoiBindingImpl;
import com.bralatec.lib_lbs.databinding.LbsActivityLocationBindingImpl;
import com.bralatec.lib_lbs.databinding.LbsMapActivityV2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not a layout of this module".
   */
  private static final int LAYOUT_ADAPTERLBSNEARBYPOI = 1;

  private static final int LAYOUT_LBSACTIVITYLOCATION = 2;

  private static final int LAYOUT_LBSMAPACTIVITYV2 = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.lib_lbs.R.layout.adapter_lbs_nearby_poi, LAYOUT_ADAPTERLBSNEARBYPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.lib_lbs.R.layout.lbs_activity_location, LAYOUT_LBSACTIVITYLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.lib_lbs.R.layout.lbs_map_activity_v2, LAYOUT_LBSMAPACTIVITYV2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module yields 0, skips the switch and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A tagged root is required; a view without a tag fails at once with a RuntimeException
      // rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERLBSNEARBYPOI: {
          // Only the _0 variant of the tag is accepted; any other tag for this layout throws
          // IllegalArgumentException.
          if ("layout/adapter_lbs_nearby_poi_0".equals(tag)) {
            return new AdapterLbsNearbyPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_lbs_nearby_poi is invalid. Received: " + tag);
        }
        case  LAYOUT_LBSACTIVITYLOCATION: {
          if ("layout/lbs_activity_location_0".equals(tag)) {
            return new LbsActivityLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lbs_activity_location is invalid. Received: " + tag);
        }
        case  LAYOUT_LBSMAPACTIVITYV2: {
          if ("layout/lbs_map_activity_v2_0".equals(tag)) {
            return new LbsMapActivityV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lbs_map_activity_v2 is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root form: after checking the first view's tag, it returns null for every layout,
    // including this module's.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the same "none" value used by the lookup above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 1, the only two entries in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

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
   * The nested holder classes fill their tables only when first touched, because a nested class is
   * initialised on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/adapter_lbs_nearby_poi_0", com.bralatec.lib_lbs.R.layout.adapter_lbs_nearby_poi);
      sKeys.put("layout/lbs_activity_location_0", com.bralatec.lib_lbs.R.layout.lbs_activity_location);
      sKeys.put("layout/lbs_map_activity_v2_0", com.bralatec.lib_lbs.R.layout.lbs_map_activity_v2);
    }
  }
}
