/*
 * Maps this module's layouts to their binding classes in both directions, and names the other
 * binding mappers it depends on. A layout resource id is first turned into a small local number
 * from 1 to 34 through INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder then checks that the
 * root view's tag matches the expected "layout/<name>_0" string before building the matching
 * binding. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString turns a binding variable id into its name through
 * InnerBrLookup. All lookup tables are static and filled once in static initializers, so nothing
 * here changes after class load.
 */
package com.bralatec.module_search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_search.databinding.SearchAllResultFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchBarFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchEnglishCornerFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchFilmResultFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchGroupAboutFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchGroupFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchHistoryItemBindingImpl;
import com.bralatec.module_search.databinding.SearchItemFlexboxItemBindingImpl;
import com.bralatec.module_search.databinding.SearchLabelFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchLabelItemBindingImpl;
import com.bralatec.module_search.databinding.SearchMainActivityBindingImpl;
import com.bralatec.module_search.databinding.SearchMainFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchMomentResultFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchRemenActivityBindingImpl;
import com.bralatec.module_search.databinding.SearchRemenFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchRemenFragmentItemBindingImpl;
import com.bralatec.module_search.databinding.SearchRemenHuatiItemBindingImpl;
import com.bralatec.module_search.databinding.SearchRemenHuatiItemSmallBindingImpl;
import com.bralatec.module_search.databinding.SearchRemenJujiItemBindingImpl;
import com.bralatec.module_search.databinding.SearchRemenJujiItemSmallBindingImpl;
import com.bralatec.module_search.databinding.SearchResultGroupFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchResultHuatiFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchResultMultipleFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchResultMultipleItemBindingImpl;
import com.bralatec.module_search.databinding.SearchResultUserFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchResultZhongheFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchResutlActivityBindingImpl;
import com.bralatec.module_search.databinding.SearchRoomResultFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchSnippetResultFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchSystemRecommendFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchTuijianItemBindingImpl;
import com.bralatec.module_search.databinding.SearchUserAboutFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchUserFragmentBindingImpl;
import com.bralatec.module_search.databinding.SearchVlogActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements every DataBinderMapper hook for this module. To add a layout, four places must stay
 * in step: a new LAYOUT_ constant, its put in INTERNAL_LAYOUT_ID_LOOKUP, its case in getDataBinder
 * with the tag string, and its entry in InnerLayoutIdLookup. Leaving one out means the layout
 * either returns null or fails the tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder treats 0 as "not one of ours", so a constant of 0 could never be told apart from
   * a missing layout.
   */
  private static final int LAYOUT_SEARCHALLRESULTFRAGMENT = 1;

  /**
   * The local ids are dense and follow the alphabetical order of the layout names, each one higher
   * than the last. Their values only need to be unique and positive, since they are used as switch
   * labels and never leave this class.
   */
  private static final int LAYOUT_SEARCHBARFRAGMENT = 2;

  private static final int LAYOUT_SEARCHENGLISHCORNERFRAGMENT = 3;

  private static final int LAYOUT_SEARCHFILMRESULTFRAGMENT = 4;

  private static final int LAYOUT_SEARCHGROUPABOUTFRAGMENT = 5;

  private static final int LAYOUT_SEARCHGROUPFRAGMENT = 6;

  private static final int LAYOUT_SEARCHHISTORYITEM = 7;

  private static final int LAYOUT_SEARCHITEMFLEXBOXITEM = 8;

  private static final int LAYOUT_SEARCHLABELFRAGMENT = 9;

  private static final int LAYOUT_SEARCHLABELITEM = 10;

  private static final int LAYOUT_SEARCHMAINACTIVITY = 11;

  private static final int LAYOUT_SEARCHMAINFRAGMENT = 12;

  private static final int LAYOUT_SEARCHMOMENTRESULTFRAGMENT = 13;

  private static final int LAYOUT_SEARCHREMENACTIVITY = 14;

  private static final int LAYOUT_SEARCHREMENFRAGMENT = 15;

  private static final int LAYOUT_SEARCHREMENFRAGMENTITEM = 16;

  private static final int LAYOUT_SEARCHREMENHUATIITEM = 17;

  private static final int LAYOUT_SEARCHREMENHUATIITEMSMALL = 18;

  private static final int LAYOUT_SEARCHREMENJUJIITEM = 19;

  private static final int LAYOUT_SEARCHREMENJUJIITEMSMALL = 20;

  private static final int LAYOUT_SEARCHRESULTGROUPFRAGMENT = 21;

  private static final int LAYOUT_SEARCHRESULTHUATIFRAGMENT = 22;

  private static final int LAYOUT_SEARCHRESULTMULTIPLEFRAGMENT = 23;

  private static final int LAYOUT_SEARCHRESULTMULTIPLEITEM = 24;

  private static final int LAYOUT_SEARCHRESULTUSERFRAGMENT = 25;

  private static final int LAYOUT_SEARCHRESULTZHONGHEFRAGMENT = 26;

  /**
   * This constant and its layout name are spelled exactly as the resource is named. The tag string
   * in its case and in InnerLayoutIdLookup use the same spelling, so renaming one without the
   * others breaks the match.
   */
  private static final int LAYOUT_SEARCHRESUTLACTIVITY = 27;

  private static final int LAYOUT_SEARCHROOMRESULTFRAGMENT = 28;

  private static final int LAYOUT_SEARCHSNIPPETRESULTFRAGMENT = 29;

  private static final int LAYOUT_SEARCHSYSTEMRECOMMENDFRAGMENT = 30;

  private static final int LAYOUT_SEARCHTUIJIANITEM = 31;

  private static final int LAYOUT_SEARCHUSERABOUTFRAGMENT = 32;

  private static final int LAYOUT_SEARCHUSERFRAGMENT = 33;

  /**
   * The highest local id is 34, which equals the number of layouts. That count is also the
   * capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to the HashMap in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_SEARCHVLOGACTIVITY = 34;

  /**
   * Keyed by the module's R.layout resource id, with the local LAYOUT_ constant as the value. The
   * initial capacity of 34 holds every entry put below, so the array does not grow while the
   * static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Runs once when the class is initialised, before any method can read the table. For example,
    // after this put, looking up R.layout.search_all_result_fragment yields 1, which selects the
    // first case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_all_result_fragment, LAYOUT_SEARCHALLRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_bar_fragment, LAYOUT_SEARCHBARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_english_corner_fragment, LAYOUT_SEARCHENGLISHCORNERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_film_result_fragment, LAYOUT_SEARCHFILMRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_group_about_fragment, LAYOUT_SEARCHGROUPABOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_group_fragment, LAYOUT_SEARCHGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_history_item, LAYOUT_SEARCHHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_item_flexbox_item, LAYOUT_SEARCHITEMFLEXBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_label_fragment, LAYOUT_SEARCHLABELFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_label_item, LAYOUT_SEARCHLABELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_main_activity, LAYOUT_SEARCHMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_main_fragment, LAYOUT_SEARCHMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_moment_result_fragment, LAYOUT_SEARCHMOMENTRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_remen_activity, LAYOUT_SEARCHREMENACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_remen_fragment, LAYOUT_SEARCHREMENFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_remen_fragment_item, LAYOUT_SEARCHREMENFRAGMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_remen_huati_item, LAYOUT_SEARCHREMENHUATIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_remen_huati_item_small, LAYOUT_SEARCHREMENHUATIITEMSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_remen_juji_item, LAYOUT_SEARCHREMENJUJIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_remen_juji_item_small, LAYOUT_SEARCHREMENJUJIITEMSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_result_group_fragment, LAYOUT_SEARCHRESULTGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_result_huati_fragment, LAYOUT_SEARCHRESULTHUATIFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_result_multiple_fragment, LAYOUT_SEARCHRESULTMULTIPLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_result_multiple_item, LAYOUT_SEARCHRESULTMULTIPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_result_user_fragment, LAYOUT_SEARCHRESULTUSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_result_zhonghe_fragment, LAYOUT_SEARCHRESULTZHONGHEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_resutl_activity, LAYOUT_SEARCHRESUTLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_room_result_fragment, LAYOUT_SEARCHROOMRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_snippet_result_fragment, LAYOUT_SEARCHSNIPPETRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_system_recommend_fragment, LAYOUT_SEARCHSYSTEMRECOMMENDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_tuijian_item, LAYOUT_SEARCHTUIJIANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_user_about_fragment, LAYOUT_SEARCHUSERABOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_user_fragment, LAYOUT_SEARCHUSERFRAGMENT);
    // This is the last of the 34 puts, one per LAYOUT_ constant. Any resource id not put here,
    // including those of other modules, reads back as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_search.R.layout.search_vlog_activity, LAYOUT_SEARCHVLOGACTIVITY);
  }

  /**
   * Builds the binding for a single root view. The layoutId is the R.layout id of the inflated
   * layout. The view's tag has to name that same layout, or an exception is thrown. The result is
   * null for layouts this module does not own.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss gives 0, not an exception. That keeps foreign layout ids on the quiet path to the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is only read inside this branch. So a view from another module's layout is never
    // checked and does not need a tag here. A null view would fail at getTag only for this
    // module's layouts.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag cannot be checked against the expected layout.
        // It is treated as a hard error rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 34 has a case here, and each case either returns or throws. So
      // the switch never falls through for a positive id.
      switch(localizedLayoutId) {
        // Trace: layoutId R.layout.search_all_result_fragment gives local id 1. A tag of
        // "layout/search_all_result_fragment_0" builds SearchAllResultFragmentBindingImpl. Any
        // other tag, such as one ending in "_1", throws below.
        case  LAYOUT_SEARCHALLRESULTFRAGMENT: {
          // The string literal is the receiver of equals. A tag that is not a String, or is a
          // different string, simply compares false instead of throwing a ClassCastException.
          if ("layout/search_all_result_fragment_0".equals(tag)) {
            return new SearchAllResultFragmentBindingImpl(component, view);
          }
          // The message includes the received tag. That shows which layout's root actually reached
          // this mapper under this layout id.
          throw new IllegalArgumentException("The tag for search_all_result_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHBARFRAGMENT: {
          if ("layout/search_bar_fragment_0".equals(tag)) {
            return new SearchBarFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_bar_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHENGLISHCORNERFRAGMENT: {
          if ("layout/search_english_corner_fragment_0".equals(tag)) {
            return new SearchEnglishCornerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_english_corner_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFILMRESULTFRAGMENT: {
          if ("layout/search_film_result_fragment_0".equals(tag)) {
            return new SearchFilmResultFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_film_result_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHGROUPABOUTFRAGMENT: {
          if ("layout/search_group_about_fragment_0".equals(tag)) {
            return new SearchGroupAboutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_group_about_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHGROUPFRAGMENT: {
          if ("layout/search_group_fragment_0".equals(tag)) {
            return new SearchGroupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_group_fragment is invalid. Received: " + tag);
        }
        // Item layouts follow the same rule as fragments and activities: the tag must be the exact
        // "layout/<name>_0" string for the layout id passed in.
        case  LAYOUT_SEARCHHISTORYITEM: {
          if ("layout/search_history_item_0".equals(tag)) {
            return new SearchHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEMFLEXBOXITEM: {
          if ("layout/search_item_flexbox_item_0".equals(tag)) {
            return new SearchItemFlexboxItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_flexbox_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLABELFRAGMENT: {
          if ("layout/search_label_fragment_0".equals(tag)) {
            return new SearchLabelFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_label_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLABELITEM: {
          if ("layout/search_label_item_0".equals(tag)) {
            return new SearchLabelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_label_item is invalid. Received: " + tag);
        }
        // Activity layouts are handled no differently here. Only the layout name in the tag and
        // the binding class chosen change from case to case.
        case  LAYOUT_SEARCHMAINACTIVITY: {
          if ("layout/search_main_activity_0".equals(tag)) {
            return new SearchMainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHMAINFRAGMENT: {
          if ("layout/search_main_fragment_0".equals(tag)) {
            return new SearchMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHMOMENTRESULTFRAGMENT: {
          if ("layout/search_moment_result_fragment_0".equals(tag)) {
            return new SearchMomentResultFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_moment_result_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHREMENACTIVITY: {
          if ("layout/search_remen_activity_0".equals(tag)) {
            return new SearchRemenActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_remen_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHREMENFRAGMENT: {
          if ("layout/search_remen_fragment_0".equals(tag)) {
            return new SearchRemenFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_remen_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHREMENFRAGMENTITEM: {
          if ("layout/search_remen_fragment_item_0".equals(tag)) {
            return new SearchRemenFragmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_remen_fragment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHREMENHUATIITEM: {
          if ("layout/search_remen_huati_item_0".equals(tag)) {
            return new SearchRemenHuatiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_remen_huati_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHREMENHUATIITEMSMALL: {
          if ("layout/search_remen_huati_item_small_0".equals(tag)) {
            return new SearchRemenHuatiItemSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_remen_huati_item_small is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHREMENJUJIITEM: {
          if ("layout/search_remen_juji_item_0".equals(tag)) {
            return new SearchRemenJujiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_remen_juji_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHREMENJUJIITEMSMALL: {
          if ("layout/search_remen_juji_item_small_0".equals(tag)) {
            return new SearchRemenJujiItemSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_remen_juji_item_small is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTGROUPFRAGMENT: {
          if ("layout/search_result_group_fragment_0".equals(tag)) {
            return new SearchResultGroupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_group_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTHUATIFRAGMENT: {
          if ("layout/search_result_huati_fragment_0".equals(tag)) {
            return new SearchResultHuatiFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_huati_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTMULTIPLEFRAGMENT: {
          if ("layout/search_result_multiple_fragment_0".equals(tag)) {
            return new SearchResultMultipleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_multiple_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTMULTIPLEITEM: {
          if ("layout/search_result_multiple_item_0".equals(tag)) {
            return new SearchResultMultipleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_multiple_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTUSERFRAGMENT: {
          if ("layout/search_result_user_fragment_0".equals(tag)) {
            return new SearchResultUserFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_user_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTZHONGHEFRAGMENT: {
          if ("layout/search_result_zhonghe_fragment_0".equals(tag)) {
            return new SearchResultZhongheFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_zhonghe_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESUTLACTIVITY: {
          if ("layout/search_resutl_activity_0".equals(tag)) {
            return new SearchResutlActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_resutl_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHROOMRESULTFRAGMENT: {
          if ("layout/search_room_result_fragment_0".equals(tag)) {
            return new SearchRoomResultFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_room_result_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSNIPPETRESULTFRAGMENT: {
          if ("layout/search_snippet_result_fragment_0".equals(tag)) {
            return new SearchSnippetResultFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_snippet_result_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSYSTEMRECOMMENDFRAGMENT: {
          if ("layout/search_system_recommend_fragment_0".equals(tag)) {
            return new SearchSystemRecommendFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_system_recommend_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTUIJIANITEM: {
          if ("layout/search_tuijian_item_0".equals(tag)) {
            return new SearchTuijianItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_tuijian_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHUSERABOUTFRAGMENT: {
          if ("layout/search_user_about_fragment_0".equals(tag)) {
            return new SearchUserAboutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_user_about_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHUSERFRAGMENT: {
          if ("layout/search_user_fragment_0".equals(tag)) {
            return new SearchUserFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_user_fragment is invalid. Received: " + tag);
        }
        // This is the last case, local id 34. If another layout is added after it, it needs its
        // own case with its own tag string.
        case  LAYOUT_SEARCHVLOGACTIVITY: {
          if ("layout/search_vlog_activity_0".equals(tag)) {
            return new SearchVlogActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_vlog_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, since every positive local id returns or throws
    // inside the switch.
    return null;
  }

  /**
   * The variant for layouts whose binding spans several root views. It shares the same id lookup
   * and tag rule, but only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup. This also keeps views[0] from being
    // read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked. The other elements are not inspected in this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, an untagged first view of a known layout is an error, not
        // a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Returned for null or empty input, for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP, and for
    // any known id once the tag check passes.
    return null;
  }

  /**
   * Goes the reverse direction: from a root tag string to the R.layout id it names. It uses 0 to
   * mean no layout of this module.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. The HashMap lookup below would accept a null key, but simply
    // return null.
    if (tag == null) {
      return 0;
    }
    // The first call here triggers class initialisation of InnerLayoutIdLookup, which fills its
    // map. Until then that map costs nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. An unknown tag such as "layout/other_0" yields 0
    // instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name. With the table below, 0 gives "_all", 1 gives "vm",
   * and any other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one mapper for each library or module whose bindings
   * this module relies on. The order is the order of the add calls below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight add calls exactly, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The first entry is the base-adapters mapper from the data binding library. The remaining
    // seven come from other modules on the classpath.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.hyphenate.easeim.DataBinderMapperImpl());
    result.add(new com.hyphenate.easeui.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_base.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_common.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_lbs.DataBinderMapperImpl());
    // This is the last of the eight entries. A new dependency module with bindings needs its own
    // line here and a higher capacity above to avoid a resize.
    result.add(new com.bralatec.module_video.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-id-to-name table in its own nested class. It is only built when
   * convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is paired with "_all". It is the name returned for variable id 0.
      sKeys.put(0, "_all");
      // Id 1 is "vm", the only named binding variable this table knows. Layouts that bind other
      // variables would need their ids added here to be named.
      sKeys.put(1, "vm");
    }
  }

  /**
   * Holds the tag-string-to-layout-id table for getLayoutId. It is loaded on first use, separately
   * from the outer class's own static block.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 34 makes a table of 64 buckets with a resize threshold of 48 at the default
     * 0.75 load factor. All 34 puts therefore fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key is the same tag literal that getDataBinder compares against for that layout. So
      // getLayoutId on a valid root tag returns the id that getDataBinder accepts with that tag.
      sKeys.put("layout/search_all_result_fragment_0", com.bralatec.module_search.R.layout.search_all_result_fragment);
      sKeys.put("layout/search_bar_fragment_0", com.bralatec.module_search.R.layout.search_bar_fragment);
      sKeys.put("layout/search_english_corner_fragment_0", com.bralatec.module_search.R.layout.search_english_corner_fragment);
      sKeys.put("layout/search_film_result_fragment_0", com.bralatec.module_search.R.layout.search_film_result_fragment);
      sKeys.put("layout/search_group_about_fragment_0", com.bralatec.module_search.R.layout.search_group_about_fragment);
      sKeys.put("layout/search_group_fragment_0", com.bralatec.module_search.R.layout.search_group_fragment);
      sKeys.put("layout/search_history_item_0", com.bralatec.module_search.R.layout.search_history_item);
      sKeys.put("layout/search_item_flexbox_item_0", com.bralatec.module_search.R.layout.search_item_flexbox_item);
      sKeys.put("layout/search_label_fragment_0", com.bralatec.module_search.R.layout.search_label_fragment);
      sKeys.put("layout/search_label_item_0", com.bralatec.module_search.R.layout.search_label_item);
      sKeys.put("layout/search_main_activity_0", com.bralatec.module_search.R.layout.search_main_activity);
      sKeys.put("layout/search_main_fragment_0", com.bralatec.module_search.R.layout.search_main_fragment);
      sKeys.put("layout/search_moment_result_fragment_0", com.bralatec.module_search.R.layout.search_moment_result_fragment);
      sKeys.put("layout/search_remen_activity_0", com.bralatec.module_search.R.layout.search_remen_activity);
      sKeys.put("layout/search_remen_fragment_0", com.bralatec.module_search.R.layout.search_remen_fragment);
      sKeys.put("layout/search_remen_fragment_item_0", com.bralatec.module_search.R.layout.search_remen_fragment_item);
      sKeys.put("layout/search_remen_huati_item_0", com.bralatec.module_search.R.layout.search_remen_huati_item);
      sKeys.put("layout/search_remen_huati_item_small_0", com.bralatec.module_search.R.layout.search_remen_huati_item_small);
      sKeys.put("layout/search_remen_juji_item_0", com.bralatec.module_search.R.layout.search_remen_juji_item);
      sKeys.put("layout/search_remen_juji_item_small_0", com.bralatec.module_search.R.layout.search_remen_juji_item_small);
      sKeys.put("layout/search_result_group_fragment_0", com.bralatec.module_search.R.layout.search_result_group_fragment);
      sKeys.put("layout/search_result_huati_fragment_0", com.bralatec.module_search.R.layout.search_result_huati_fragment);
      sKeys.put("layout/search_result_multiple_fragment_0", com.bralatec.module_search.R.layout.search_result_multiple_fragment);
      sKeys.put("layout/search_result_multiple_item_0", com.bralatec.module_search.R.layout.search_result_multiple_item);
      sKeys.put("layout/search_result_user_fragment_0", com.bralatec.module_search.R.layout.search_result_user_fragment);
      sKeys.put("layout/search_result_zhonghe_fragment_0", com.bralatec.module_search.R.layout.search_result_zhonghe_fragment);
      sKeys.put("layout/search_resutl_activity_0", com.bralatec.module_search.R.layout.search_resutl_activity);
      sKeys.put("layout/search_room_result_fragment_0", com.bralatec.module_search.R.layout.search_room_result_fragment);
      sKeys.put("layout/search_snippet_result_fragment_0", com.bralatec.module_search.R.layout.search_snippet_result_fragment);
      sKeys.put("layout/search_system_recommend_fragment_0", com.bralatec.module_search.R.layout.search_system_recommend_fragment);
      sKeys.put("layout/search_tuijian_item_0", com.bralatec.module_search.R.layout.search_tuijian_item);
      sKeys.put("layout/search_user_about_fragment_0", com.bralatec.module_search.R.layout.search_user_about_fragment);
      sKeys.put("layout/search_user_fragment_0", com.bralatec.module_search.R.layout.search_user_fragment);
      // This is the last of the 34 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. A layout
      // missing here would still bind, but getLayoutId would return 0 for its tag.
      sKeys.put("layout/search_vlog_activity_0", com.bralatec.module_search.R.layout.search_vlog_activity);
    }
  }
}
