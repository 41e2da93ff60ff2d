/*
 * Maps this module's layout resources to their data binding classes and back, for the androidx
 * data binding runtime. A layout resource id is first turned into a local number from 1 to 42
 * through a sparse lookup. The root view's tag is then checked against that layout's exact tag
 * string, and on a match the matching binding class is constructed; resource ids not in the table
 * yield null. getLayoutId goes the other way, from tag string to resource id, and
 * convertBrIdToString turns a bindable property index into its name, each through a nested table
 * built on first use. The layout tables and the switch must agree entry for entry: each resource
 * id, local number and tag string belongs to exactly one layout.
 */
package com.bralatec.module_publish;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.databinding.DynamicActivityPhotoDetailBindingImpl;
import com.bralatec.module_publish.databinding.DynamicActivitySquareBindingImpl;
import com.bralatec.module_publish.databinding.DynamicActivityTopicBindingImpl;
import com.bralatec.module_publish.databinding.DynamicFragmentSquareBindingImpl;
import com.bralatec.module_publish.databinding.DynamicHomeFragmentBindingImpl;
import com.bralatec.module_publish.databinding.DynamicIncludeMomentItemBottomBindingImpl;
import com.bralatec.module_publish.databinding.DynamicIncludeMomentItemTopBindingImpl;
import com.bralatec.module_publish.databinding.DynamicItemNoneBindingImpl;
import com.bralatec.module_publish.databinding.DynamicMayInterestingBindingImpl;
import com.bralatec.module_publish.databinding.DynamicPhotoDetailHeadBindingImpl;
import com.bralatec.module_publish.databinding.DynamicRecylerItemCourseBindingImpl;
import com.bralatec.module_publish.databinding.DynamicRecylerItemFollowBindingImpl;
import com.bralatec.module_publish.databinding.DynamicRecylerItemMomentImageBindingImpl;
import com.bralatec.module_publish.databinding.DynamicRecylerItemMomentTextBindingImpl;
import com.bralatec.module_publish.databinding.DynamicRecylerItemMomentVideoBindingImpl;
import com.bralatec.module_publish.databinding.DynamicRecylerItemRoomBindingImpl;
import com.bralatec.module_publish.databinding.DynamicSplitBindingImpl;
import com.bralatec.module_publish.databinding.DynamicTopNodynamicBindingImpl;
import com.bralatec.module_publish.databinding.DynamicTopNofollowBindingImpl;
import com.bralatec.module_publish.databinding.DynamicTopNologinBindingImpl;
import com.bralatec.module_publish.databinding.DynamicTopicIncludeMomentItemBottomBindingImpl;
import com.bralatec.module_publish.databinding.DynamicTopicIncludeMomentItemTopBindingImpl;
import com.bralatec.module_publish.databinding.DynamicTopicRecylerItemCourseBindingImpl;
import com.bralatec.module_publish.databinding.DynamicTopicRecylerItemMomentImageBindingImpl;
import com.bralatec.module_publish.databinding.DynamicTopicRecylerItemMomentTextBindingImpl;
import com.bralatec.module_publish.databinding.DynamicTopicRecylerItemMomentVideoBindingImpl;
import com.bralatec.module_publish.databinding.DynamicTopicRecylerItemRoomBindingImpl;
import com.bralatec.module_publish.databinding.FragmentMineMomentsBindingImpl;
import com.bralatec.module_publish.databinding.GalleryActivityBindingImpl;
import com.bralatec.module_publish.databinding.GalleryItemBindingImpl;
import com.bralatec.module_publish.databinding.GalleryItemFolderBindingImpl;
import com.bralatec.module_publish.databinding.PublishActivityDraftBindingImpl;
import com.bralatec.module_publish.databinding.PublishActivityMentionBindingImpl;
import com.bralatec.module_publish.databinding.PublishActivityPreviewBindingImpl;
import com.bralatec.module_publish.databinding.PublishActivityTopicBindingImpl;
import com.bralatec.module_publish.databinding.PublishActivityV2BindingImpl;
import com.bralatec.module_publish.databinding.PublishItemAddonBindingImpl;
import com.bralatec.module_publish.databinding.PublishItemAddonTopicBindingImpl;
import com.bralatec.module_publish.databinding.PublishItemMentionBindingImpl;
import com.bralatec.module_publish.databinding.PublishItemTopic2BindingImpl;
import com.bralatec.module_publish.databinding.PublishItemTopicBindingImpl;
import com.bralatec.module_publish.databinding.PublishPrivacyPickerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields; every method reads only static tables, so separate instances give
 * identical answers. Each public method overrides DataBinderMapper, so its signature has to stay
 * as it is.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 42 with no gaps and start at 1, not 0, because getDataBinder
   * treats 0 as "layout not in this module". Adding a layout takes the next free number, a put in
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch of getDataBinder and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_DYNAMICACTIVITYPHOTODETAIL = 1;

  private static final int LAYOUT_DYNAMICACTIVITYSQUARE = 2;

  private static final int LAYOUT_DYNAMICACTIVITYTOPIC = 3;

  private static final int LAYOUT_DYNAMICFRAGMENTSQUARE = 4;

  private static final int LAYOUT_DYNAMICHOMEFRAGMENT = 5;

  private static final int LAYOUT_DYNAMICINCLUDEMOMENTITEMBOTTOM = 6;

  private static final int LAYOUT_DYNAMICINCLUDEMOMENTITEMTOP = 7;

  private static final int LAYOUT_DYNAMICITEMNONE = 8;

  private static final int LAYOUT_DYNAMICMAYINTERESTING = 9;

  private static final int LAYOUT_DYNAMICPHOTODETAILHEAD = 10;

  private static final int LAYOUT_DYNAMICRECYLERITEMCOURSE = 11;

  private static final int LAYOUT_DYNAMICRECYLERITEMFOLLOW = 12;

  private static final int LAYOUT_DYNAMICRECYLERITEMMOMENTIMAGE = 13;

  private static final int LAYOUT_DYNAMICRECYLERITEMMOMENTTEXT = 14;

  private static final int LAYOUT_DYNAMICRECYLERITEMMOMENTVIDEO = 15;

  private static final int LAYOUT_DYNAMICRECYLERITEMROOM = 16;

  private static final int LAYOUT_DYNAMICSPLIT = 17;

  private static final int LAYOUT_DYNAMICTOPNODYNAMIC = 18;

  private static final int LAYOUT_DYNAMICTOPNOFOLLOW = 19;

  private static final int LAYOUT_DYNAMICTOPNOLOGIN = 20;

  /**
   * The topic layouts from here through LAYOUT_DYNAMICTOPICRECYLERITEMROOM are mapped apart from
   * the similarly named layouts above: each has its own number, its own tag string and its own
   * binding class in this file.
   */
  private static final int LAYOUT_DYNAMICTOPICINCLUDEMOMENTITEMBOTTOM = 21;

  private static final int LAYOUT_DYNAMICTOPICINCLUDEMOMENTITEMTOP = 22;

  private static final int LAYOUT_DYNAMICTOPICRECYLERITEMCOURSE = 23;

  private static final int LAYOUT_DYNAMICTOPICRECYLERITEMMOMENTIMAGE = 24;

  private static final int LAYOUT_DYNAMICTOPICRECYLERITEMMOMENTTEXT = 25;

  private static final int LAYOUT_DYNAMICTOPICRECYLERITEMMOMENTVIDEO = 26;

  private static final int LAYOUT_DYNAMICTOPICRECYLERITEMROOM = 27;

  private static final int LAYOUT_FRAGMENTMINEMOMENTS = 28;

  private static final int LAYOUT_GALLERYACTIVITY = 29;

  private static final int LAYOUT_GALLERYITEM = 30;

  private static final int LAYOUT_GALLERYITEMFOLDER = 31;

  private static final int LAYOUT_PUBLISHACTIVITYDRAFT = 32;

  private static final int LAYOUT_PUBLISHACTIVITYMENTION = 33;

  private static final int LAYOUT_PUBLISHACTIVITYPREVIEW = 34;

  private static final int LAYOUT_PUBLISHACTIVITYTOPIC = 35;

  private static final int LAYOUT_PUBLISHACTIVITYV2 = 36;

  private static final int LAYOUT_PUBLISHITEMADDON = 37;

  private static final int LAYOUT_PUBLISHITEMADDONTOPIC = 38;

  private static final int LAYOUT_PUBLISHITEMMENTION = 39;

  private static final int LAYOUT_PUBLISHITEMTOPIC = 40;

  private static final int LAYOUT_PUBLISHITEMTOPIC2 = 41;

  /**
   * 42 is both the highest local number and the number of layouts, matching the initial capacities
   * given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_PUBLISHPRIVACYPICKER = 42;

  /**
   * Keys are R.layout resource ids and values the local numbers above. SparseIntArray keeps int
   * keys in a sorted array searched by binary search, without boxing, and get returns 0 for a key
   * it does not hold, which is what makes 0 usable as the "not found" value. A capacity of 42
   * holds every entry without the array growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // Runs once, when the class is initialised. Each resource id must appear only once: a second
    // put with the same key would replace the first value, sending that layout to the later case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_activity_photo_detail, LAYOUT_DYNAMICACTIVITYPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_activity_square, LAYOUT_DYNAMICACTIVITYSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_activity_topic, LAYOUT_DYNAMICACTIVITYTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_fragment_square, LAYOUT_DYNAMICFRAGMENTSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_home_fragment, LAYOUT_DYNAMICHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_include_moment_item_bottom, LAYOUT_DYNAMICINCLUDEMOMENTITEMBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_include_moment_item_top, LAYOUT_DYNAMICINCLUDEMOMENTITEMTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_item_none, LAYOUT_DYNAMICITEMNONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_may_interesting, LAYOUT_DYNAMICMAYINTERESTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_photo_detail_head, LAYOUT_DYNAMICPHOTODETAILHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_recyler_item_course, LAYOUT_DYNAMICRECYLERITEMCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_recyler_item_follow, LAYOUT_DYNAMICRECYLERITEMFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_recyler_item_moment_image, LAYOUT_DYNAMICRECYLERITEMMOMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_recyler_item_moment_text, LAYOUT_DYNAMICRECYLERITEMMOMENTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_recyler_item_moment_video, LAYOUT_DYNAMICRECYLERITEMMOMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_recyler_item_room, LAYOUT_DYNAMICRECYLERITEMROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_split, LAYOUT_DYNAMICSPLIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_top_nodynamic, LAYOUT_DYNAMICTOPNODYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_top_nofollow, LAYOUT_DYNAMICTOPNOFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_top_nologin, LAYOUT_DYNAMICTOPNOLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_topic_include_moment_item_bottom, LAYOUT_DYNAMICTOPICINCLUDEMOMENTITEMBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_topic_include_moment_item_top, LAYOUT_DYNAMICTOPICINCLUDEMOMENTITEMTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_topic_recyler_item_course, LAYOUT_DYNAMICTOPICRECYLERITEMCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_topic_recyler_item_moment_image, LAYOUT_DYNAMICTOPICRECYLERITEMMOMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_topic_recyler_item_moment_text, LAYOUT_DYNAMICTOPICRECYLERITEMMOMENTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_topic_recyler_item_moment_video, LAYOUT_DYNAMICTOPICRECYLERITEMMOMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_topic_recyler_item_room, LAYOUT_DYNAMICTOPICRECYLERITEMROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_moments, LAYOUT_FRAGMENTMINEMOMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_activity, LAYOUT_GALLERYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_item, LAYOUT_GALLERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_item_folder, LAYOUT_GALLERYITEMFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_activity_draft, LAYOUT_PUBLISHACTIVITYDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_activity_mention, LAYOUT_PUBLISHACTIVITYMENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_activity_preview, LAYOUT_PUBLISHACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_activity_topic, LAYOUT_PUBLISHACTIVITYTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_activity_v2, LAYOUT_PUBLISHACTIVITYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_item_addon, LAYOUT_PUBLISHITEMADDON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_item_addon_topic, LAYOUT_PUBLISHITEMADDONTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_item_mention, LAYOUT_PUBLISHITEMMENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_item_topic, LAYOUT_PUBLISHITEMTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_item_topic2, LAYOUT_PUBLISHITEMTOPIC2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_privacy_picker, LAYOUT_PUBLISHPRIVACYPICKER);
  }

  /**
   * Resolves a single-root layout to its binding. The resource id becomes a local number, which is
   * 0 for ids not in this module and then gives null. A null tag throws RuntimeException, and a
   * tag other than the exact string for that layout throws IllegalArgumentException. For example
   * R.layout.gallery_item gives 30, case LAYOUT_GALLERYITEM; with tag "layout/gallery_item_0" a
   * GalleryItemBindingImpl is returned, and with any other tag the call throws. A null view throws
   * NullPointerException at getTag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module, or any id never put in the table, is absent, so get
    // returns 0 and the whole block is skipped without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts in this table, so views of layouts this mapper does not
      // know are never required to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so no case falls through. The 42 cases cover exactly
      // the numbers 1 to 42 stored in the lookup, so every positive localizedLayoutId matches one
      // of them and the missing default is never needed.
      switch(localizedLayoutId) {
        case  LAYOUT_DYNAMICACTIVITYPHOTODETAIL: {
          // Calling equals on the string constant works for a tag of any type: a tag that is not a
          // String, or a string that differs in any character, fails the test and reaches the
          // throw below.
          if ("layout/dynamic_activity_photo_detail_0".equals(tag)) {
            return new DynamicActivityPhotoDetailBindingImpl(component, view);
          }
          // The message includes the tag actually received, so a mismatch can be told apart from a
          // missing tag, which throws the RuntimeException above instead.
          throw new IllegalArgumentException("The tag for dynamic_activity_photo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICACTIVITYSQUARE: {
          if ("layout/dynamic_activity_square_0".equals(tag)) {
            return new DynamicActivitySquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_activity_square is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICACTIVITYTOPIC: {
          if ("layout/dynamic_activity_topic_0".equals(tag)) {
            return new DynamicActivityTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_activity_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICFRAGMENTSQUARE: {
          if ("layout/dynamic_fragment_square_0".equals(tag)) {
            return new DynamicFragmentSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_fragment_square is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICHOMEFRAGMENT: {
          if ("layout/dynamic_home_fragment_0".equals(tag)) {
            return new DynamicHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICINCLUDEMOMENTITEMBOTTOM: {
          if ("layout/dynamic_include_moment_item_bottom_0".equals(tag)) {
            return new DynamicIncludeMomentItemBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_include_moment_item_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICINCLUDEMOMENTITEMTOP: {
          if ("layout/dynamic_include_moment_item_top_0".equals(tag)) {
            return new DynamicIncludeMomentItemTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_include_moment_item_top is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICITEMNONE: {
          if ("layout/dynamic_item_none_0".equals(tag)) {
            return new DynamicItemNoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_item_none is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICMAYINTERESTING: {
          if ("layout/dynamic_may_interesting_0".equals(tag)) {
            return new DynamicMayInterestingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_may_interesting is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICPHOTODETAILHEAD: {
          if ("layout/dynamic_photo_detail_head_0".equals(tag)) {
            return new DynamicPhotoDetailHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_photo_detail_head is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICRECYLERITEMCOURSE: {
          if ("layout/dynamic_recyler_item_course_0".equals(tag)) {
            return new DynamicRecylerItemCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_recyler_item_course is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICRECYLERITEMFOLLOW: {
          if ("layout/dynamic_recyler_item_follow_0".equals(tag)) {
            return new DynamicRecylerItemFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_recyler_item_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICRECYLERITEMMOMENTIMAGE: {
          if ("layout/dynamic_recyler_item_moment_image_0".equals(tag)) {
            return new DynamicRecylerItemMomentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_recyler_item_moment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICRECYLERITEMMOMENTTEXT: {
          if ("layout/dynamic_recyler_item_moment_text_0".equals(tag)) {
            return new DynamicRecylerItemMomentTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_recyler_item_moment_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICRECYLERITEMMOMENTVIDEO: {
          if ("layout/dynamic_recyler_item_moment_video_0".equals(tag)) {
            return new DynamicRecylerItemMomentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_recyler_item_moment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICRECYLERITEMROOM: {
          if ("layout/dynamic_recyler_item_room_0".equals(tag)) {
            return new DynamicRecylerItemRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_recyler_item_room is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICSPLIT: {
          if ("layout/dynamic_split_0".equals(tag)) {
            return new DynamicSplitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_split is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICTOPNODYNAMIC: {
          if ("layout/dynamic_top_nodynamic_0".equals(tag)) {
            return new DynamicTopNodynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_top_nodynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICTOPNOFOLLOW: {
          if ("layout/dynamic_top_nofollow_0".equals(tag)) {
            return new DynamicTopNofollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_top_nofollow is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICTOPNOLOGIN: {
          if ("layout/dynamic_top_nologin_0".equals(tag)) {
            return new DynamicTopNologinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_top_nologin is invalid. Received: " + tag);
        }
        // The topic layouts check their own tag strings, so a view tagged
        // "layout/dynamic_include_moment_item_bottom_0" passed with the topic resource id throws
        // here rather than getting a binding.
        case  LAYOUT_DYNAMICTOPICINCLUDEMOMENTITEMBOTTOM: {
          if ("layout/dynamic_topic_include_moment_item_bottom_0".equals(tag)) {
            return new DynamicTopicIncludeMomentItemBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_topic_include_moment_item_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICTOPICINCLUDEMOMENTITEMTOP: {
          if ("layout/dynamic_topic_include_moment_item_top_0".equals(tag)) {
            return new DynamicTopicIncludeMomentItemTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_topic_include_moment_item_top is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICTOPICRECYLERITEMCOURSE: {
          if ("layout/dynamic_topic_recyler_item_course_0".equals(tag)) {
            return new DynamicTopicRecylerItemCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_topic_recyler_item_course is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICTOPICRECYLERITEMMOMENTIMAGE: {
          if ("layout/dynamic_topic_recyler_item_moment_image_0".equals(tag)) {
            return new DynamicTopicRecylerItemMomentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_topic_recyler_item_moment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICTOPICRECYLERITEMMOMENTTEXT: {
          if ("layout/dynamic_topic_recyler_item_moment_text_0".equals(tag)) {
            return new DynamicTopicRecylerItemMomentTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_topic_recyler_item_moment_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICTOPICRECYLERITEMMOMENTVIDEO: {
          if ("layout/dynamic_topic_recyler_item_moment_video_0".equals(tag)) {
            return new DynamicTopicRecylerItemMomentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_topic_recyler_item_moment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICTOPICRECYLERITEMROOM: {
          if ("layout/dynamic_topic_recyler_item_room_0".equals(tag)) {
            return new DynamicTopicRecylerItemRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_topic_recyler_item_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEMOMENTS: {
          if ("layout/fragment_mine_moments_0".equals(tag)) {
            return new FragmentMineMomentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_moments is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYACTIVITY: {
          if ("layout/gallery_activity_0".equals(tag)) {
            return new GalleryActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYITEM: {
          if ("layout/gallery_item_0".equals(tag)) {
            return new GalleryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYITEMFOLDER: {
          if ("layout/gallery_item_folder_0".equals(tag)) {
            return new GalleryItemFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_item_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHACTIVITYDRAFT: {
          if ("layout/publish_activity_draft_0".equals(tag)) {
            return new PublishActivityDraftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_activity_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHACTIVITYMENTION: {
          if ("layout/publish_activity_mention_0".equals(tag)) {
            return new PublishActivityMentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_activity_mention is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHACTIVITYPREVIEW: {
          if ("layout/publish_activity_preview_0".equals(tag)) {
            return new PublishActivityPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHACTIVITYTOPIC: {
          if ("layout/publish_activity_topic_0".equals(tag)) {
            return new PublishActivityTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_activity_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHACTIVITYV2: {
          if ("layout/publish_activity_v2_0".equals(tag)) {
            return new PublishActivityV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_activity_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHITEMADDON: {
          if ("layout/publish_item_addon_0".equals(tag)) {
            return new PublishItemAddonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_item_addon is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHITEMADDONTOPIC: {
          if ("layout/publish_item_addon_topic_0".equals(tag)) {
            return new PublishItemAddonTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_item_addon_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHITEMMENTION: {
          if ("layout/publish_item_mention_0".equals(tag)) {
            return new PublishItemMentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_item_mention is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHITEMTOPIC: {
          if ("layout/publish_item_topic_0".equals(tag)) {
            return new PublishItemTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_item_topic is invalid. Received: " + tag);
        }
        // Equality is exact, so "layout/publish_item_topic2_0" is accepted only here and
        // "layout/publish_item_topic_0" only in the case above; neither tag can reach the other
        // layout's binding.
        case  LAYOUT_PUBLISHITEMTOPIC2: {
          if ("layout/publish_item_topic2_0".equals(tag)) {
            return new PublishItemTopic2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_item_topic2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHPRIVACYPICKER: {
          if ("layout/publish_privacy_picker_0".equals(tag)) {
            return new PublishPrivacyPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_privacy_picker is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every known
    // local number returns or throws inside the switch.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null before any lookup. For a layout of this
   * module only the tag of views[0] is checked, and a null tag still throws RuntimeException. The
   * method then returns null whether or not the layout is known, because it has no cases that
   * build a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; later elements are never touched, so nulls or untagged views past
      // index 0 cause no error here. A null at index 0 throws NullPointerException at getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The result both for resource ids outside this module and for known layouts whose first view
    // has a non-null tag.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: turns a tag string into a resource id. A null tag
   * returns 0 without touching the map, and any tag not in the table also returns 0. For example
   * "layout/publish_activity_v2_0" gives R.layout.publish_activity_v2, while
   * "layout/publish_activity_v2_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initialiser, so the map is built
    // once, on the first call, and Java class initialisation makes the filled map visible to every
    // thread before this read proceeds.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is unboxed only on the non-null branch, so an unknown tag returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable property index to its name; indexes 0 to 16 give a name, for example 16 gives
   * "vm" and 0 gives "_all". Any other index, negative or above 16, returns null, since
   * SparseArray.get yields null for a key it does not hold. The first call builds InnerBrLookup
   * through its static initialiser.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding nine newly created mappers from other packages in the
   * order they are added. The capacity of 9 equals the number of adds, so the list never resizes.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.hyphenate.easeim.DataBinderMapperImpl());
    result.add(new com.hyphenate.easeui.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.ugckit.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_base.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_common.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_lbs.DataBinderMapperImpl());
    result.add(new com.bralatec.module_video.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from bindable property index to property name: 17 entries at keys 0 to 16 with no gaps.
   * After "_all" at 0, the names are in case-sensitive alphabetical order, so each index matches
   * the name's position in that order.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 17 equals the number of entries put below, so the backing arrays never grow.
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
   * Table from tag string to resource id used by getLayoutId, one entry per layout. Each key is
   * the same string that getDataBinder compares for that layout, so a tag accepted there resolves
   * here to the same resource id that selected its case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 42 up to 64 buckets, and with the default load factor of 0.75
     * the resize threshold is 48, so the 42 entries are stored without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Each key must match the string in the corresponding case of getDataBinder exactly;
      // changing one without the other makes getLayoutId and getDataBinder disagree about that
      // layout. A repeated key would replace the earlier value, leaving that tag pointing at the
      // later resource id.
      sKeys.put("layout/dynamic_activity_photo_detail_0", R.layout.dynamic_activity_photo_detail);
      sKeys.put("layout/dynamic_activity_square_0", R.layout.dynamic_activity_square);
      sKeys.put("layout/dynamic_activity_topic_0", R.layout.dynamic_activity_topic);
      sKeys.put("layout/dynamic_fragment_square_0", R.layout.dynamic_fragment_square);
      sKeys.put("layout/dynamic_home_fragment_0", R.layout.dynamic_home_fragment);
      sKeys.put("layout/dynamic_include_moment_item_bottom_0", R.layout.dynamic_include_moment_item_bottom);
      sKeys.put("layout/dynamic_include_moment_item_top_0", R.layout.dynamic_include_moment_item_top);
      sKeys.put("layout/dynamic_item_none_0", R.layout.dynamic_item_none);
      sKeys.put("layout/dynamic_may_interesting_0", R.layout.dynamic_may_interesting);
      sKeys.put("layout/dynamic_photo_detail_head_0", R.layout.dynamic_photo_detail_head);
      sKeys.put("layout/dynamic_recyler_item_course_0", R.layout.dynamic_recyler_item_course);
      sKeys.put("layout/dynamic_recyler_item_follow_0", R.layout.dynamic_recyler_item_follow);
      sKeys.put("layout/dynamic_recyler_item_moment_image_0", R.layout.dynamic_recyler_item_moment_image);
      sKeys.put("layout/dynamic_recyler_item_moment_text_0", R.layout.dynamic_recyler_item_moment_text);
      sKeys.put("layout/dynamic_recyler_item_moment_video_0", R.layout.dynamic_recyler_item_moment_video);
      sKeys.put("layout/dynamic_recyler_item_room_0", R.layout.dynamic_recyler_item_room);
      sKeys.put("layout/dynamic_split_0", R.layout.dynamic_split);
      sKeys.put("layout/dynamic_top_nodynamic_0", R.layout.dynamic_top_nodynamic);
      sKeys.put("layout/dynamic_top_nofollow_0", R.layout.dynamic_top_nofollow);
      sKeys.put("layout/dynamic_top_nologin_0", R.layout.dynamic_top_nologin);
      sKeys.put("layout/dynamic_topic_include_moment_item_bottom_0", R.layout.dynamic_topic_include_moment_item_bottom);
      sKeys.put("layout/dynamic_topic_include_moment_item_top_0", R.layout.dynamic_topic_include_moment_item_top);
      sKeys.put("layout/dynamic_topic_recyler_item_course_0", R.layout.dynamic_topic_recyler_item_course);
      sKeys.put("layout/dynamic_topic_recyler_item_moment_image_0", R.layout.dynamic_topic_recyler_item_moment_image);
      sKeys.put("layout/dynamic_topic_recyler_item_moment_text_0", R.layout.dynamic_topic_recyler_item_moment_text);
      sKeys.put("layout/dynamic_topic_recyler_item_moment_video_0", R.layout.dynamic_topic_recyler_item_moment_video);
      sKeys.put("layout/dynamic_topic_recyler_item_room_0", R.layout.dynamic_topic_recyler_item_room);
      sKeys.put("layout/fragment_mine_moments_0", R.layout.fragment_mine_moments);
      sKeys.put("layout/gallery_activity_0", R.layout.gallery_activity);
      sKeys.put("layout/gallery_item_0", R.layout.gallery_item);
      sKeys.put("layout/gallery_item_folder_0", R.layout.gallery_item_folder);
      sKeys.put("layout/publish_activity_draft_0", R.layout.publish_activity_draft);
      sKeys.put("layout/publish_activity_mention_0", R.layout.publish_activity_mention);
      sKeys.put("layout/publish_activity_preview_0", R.layout.publish_activity_preview);
      sKeys.put("layout/publish_activity_topic_0", R.layout.publish_activity_topic);
      sKeys.put("layout/publish_activity_v2_0", R.layout.publish_activity_v2);
      sKeys.put("layout/publish_item_addon_0", R.layout.publish_item_addon);
      sKeys.put("layout/publish_item_addon_topic_0", R.layout.publish_item_addon_topic);
      sKeys.put("layout/publish_item_mention_0", R.layout.publish_item_mention);
      sKeys.put("layout/publish_item_topic_0", R.layout.publish_item_topic);
      sKeys.put("layout/publish_item_topic2_0", R.layout.publish_item_topic2);
      sKeys.put("layout/publish_privacy_picker_0", R.layout.publish_privacy_picker);
    }
  }
}
