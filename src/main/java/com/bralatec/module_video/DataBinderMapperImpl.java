/*
 * Turns this module's layouts into data-binding objects. A layout resource id is first mapped by
 * INTERNAL_LAYOUT_ID_LOOKUP to a compact local number from 1 to 72. getDataBinder uses that number
 * to pick one of two helper methods, and the helper checks the root view's tag string before
 * building the matching binding class. getLayoutId goes the other way, from a tag string to a
 * resource id through InnerLayoutIdLookup, and convertBrIdToString names the two bindable-property
 * ids. All tables are static, filled once during class initialization and only read afterwards,
 * and collectDependencies returns the mappers of seven other packages.
 */
package com.bralatec.module_video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.databinding.LayoutItemHorizontalAvatarBindingImpl;
import com.bralatec.module_video.databinding.LayoutStudyRoomLiveOverBindingImpl;
import com.bralatec.module_video.databinding.LayoutStudyRoomTalkGoodBindingImpl;
import com.bralatec.module_video.databinding.StudyVideoActivityRoomDetailBindingImpl;
import com.bralatec.module_video.databinding.VideoActivityCollectionBindingImpl;
import com.bralatec.module_video.databinding.VideoActivityDramaBindingImpl;
import com.bralatec.module_video.databinding.VideoActivityDramaCollectionBindingImpl;
import com.bralatec.module_video.databinding.VideoActivityDramaCollectionItemBindingImpl;
import com.bralatec.module_video.databinding.VideoActivityDramaDetailBindingImpl;
import com.bralatec.module_video.databinding.VideoActivityFilmDetailShadow1BindingImpl;
import com.bralatec.module_video.databinding.VideoActivityFilmSearchBindingImpl;
import com.bralatec.module_video.databinding.VideoActivityMyMovieRecordBindingImpl;
import com.bralatec.module_video.databinding.VideoActivityMyMovieRecordV2BindingImpl;
import com.bralatec.module_video.databinding.VideoActivityRoomDetailBindingImpl;
import com.bralatec.module_video.databinding.VideoActivityWatchFilmBindingImpl;
import com.bralatec.module_video.databinding.VideoDialogBooksBindingImpl;
import com.bralatec.module_video.databinding.VideoDialogFragmentSpeed2BindingImpl;
import com.bralatec.module_video.databinding.VideoDialogFragmentSpeed3BindingImpl;
import com.bralatec.module_video.databinding.VideoDialogFragmentSpeedBindingImpl;
import com.bralatec.module_video.databinding.VideoDialogVideoSubtitleSettingsBindingImpl;
import com.bralatec.module_video.databinding.VideoFilmGridItemPickerBindingImpl;
import com.bralatec.module_video.databinding.VideoFilmSelectedItemBindingImpl;
import com.bralatec.module_video.databinding.VideoFloatingLayoutBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentDetailIntroBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentDetailIntroV2BindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentDramaBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentDramaClipCollectionBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentDramaCommentBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentDramaKeyWordsBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentDramaLinesBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentDramaSeriesItemV4BindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentDramaWordsContainerBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentFavDramaLinesBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentFavDramaLinesFullscreenBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentFavFilmLinesBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentFilmCollectionBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentFilmGridListBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentFilmLinesBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentFilmMoreBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentFilmWordsContainerBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentMyMovieRecordBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentRoomListV2BindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentWatchFilmBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentWatchFilmItemV2BindingImpl;
import com.bralatec.module_video.databinding.VideoLayoutDramaFavLinesItemBindingImpl;
import com.bralatec.module_video.databinding.VideoLayoutDramaFavLinesItemFullScreenBindingImpl;
import com.bralatec.module_video.databinding.VideoLayoutDramaLinesItemBindingImpl;
import com.bralatec.module_video.databinding.VideoLayoutFilmSummaryBindingImpl;
import com.bralatec.module_video.databinding.VideoLayoutFilmsSelectedBindingImpl;
import com.bralatec.module_video.databinding.VideoLayoutIntroRecommendItemBindingImpl;
import com.bralatec.module_video.databinding.VideoLayoutItemCollectDramaBindingImpl;
import com.bralatec.module_video.databinding.VideoLayoutItemCollectRoomsBindingImpl;
import com.bralatec.module_video.databinding.VideoLayoutItemEmptyRoomBindingImpl;
import com.bralatec.module_video.databinding.VideoLayoutItemRecommendedRoomsV4BindingImpl;
import com.bralatec.module_video.databinding.VideoLayoutSpeedItemBindingImpl;
import com.bralatec.module_video.databinding.VideoLayoutSubtitleColorItemBindingImpl;
import com.bralatec.module_video.databinding.VideoPopKeyWordsBindingImpl;
import com.bralatec.module_video.databinding.VideoRoomFilmItemBindingImpl;
import com.bralatec.module_video.databinding.VideoRoomFilmPickerBindingImpl;
import com.bralatec.module_video.databinding.VideoRoomMessageItemFullscreenBindingImpl;
import com.bralatec.module_video.databinding.VideoRoomOpeningSettingBindingImpl;
import com.bralatec.module_video.databinding.VideoRoomPlaylistBindingImpl;
import com.bralatec.module_video.databinding.VideoRoomUserFooterItemFullscreenBindingImpl;
import com.bralatec.module_video.databinding.VideoRoomUserItemFullscreenBindingImpl;
import com.bralatec.module_video.databinding.VideoRvItemDramaCollectionBindingImpl;
import com.bralatec.module_video.databinding.VideoRvItemFilmCollectionBindingImpl;
import com.bralatec.module_video.databinding.VideoRvItemRoomV2BindingImpl;
import com.bralatec.module_video.databinding.VideoRvItemWatchFilmNowV4BindingImpl;
import com.bralatec.module_video.databinding.VideoStudyRoomAdminOperateBindingImpl;
import com.bralatec.module_video.databinding.VideoStudyRoomNoticeBindingImpl;
import com.bralatec.module_video.databinding.VlogFragmentVideoBindingImpl;
import com.bralatec.module_video.databinding.VlogVideoPlayActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method here overrides DataBinderMapper. A null from getDataBinder or a 0 from
 * getLayoutId signals that this mapper does not know the layout or tag, which lets a caller
 * holding several mappers try another one instead of failing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as not found. A constant of 0 would make its layout unreachable. The
   * numbers run from 1 to 72 without gaps, in the same order as the imports and the lookup
   * entries.
   */
  private static final int LAYOUT_LAYOUTITEMHORIZONTALAVATAR = 1;

  private static final int LAYOUT_LAYOUTSTUDYROOMLIVEOVER = 2;

  private static final int LAYOUT_LAYOUTSTUDYROOMTALKGOOD = 3;

  private static final int LAYOUT_STUDYVIDEOACTIVITYROOMDETAIL = 4;

  private static final int LAYOUT_VIDEOACTIVITYCOLLECTION = 5;

  private static final int LAYOUT_VIDEOACTIVITYDRAMA = 6;

  private static final int LAYOUT_VIDEOACTIVITYDRAMACOLLECTION = 7;

  /**
   * A local number only identifies a switch case. What matters is that each number is unique and
   * that it lies in the range its helper method covers.
   */
  private static final int LAYOUT_VIDEOACTIVITYDRAMACOLLECTIONITEM = 8;

  private static final int LAYOUT_VIDEOACTIVITYDRAMADETAIL = 9;

  private static final int LAYOUT_VIDEOACTIVITYFILMDETAILSHADOW1 = 10;

  private static final int LAYOUT_VIDEOACTIVITYFILMSEARCH = 11;

  private static final int LAYOUT_VIDEOACTIVITYMYMOVIERECORD = 12;

  private static final int LAYOUT_VIDEOACTIVITYMYMOVIERECORDV2 = 13;

  private static final int LAYOUT_VIDEOACTIVITYROOMDETAIL = 14;

  private static final int LAYOUT_VIDEOACTIVITYWATCHFILM = 15;

  private static final int LAYOUT_VIDEODIALOGBOOKS = 16;

  private static final int LAYOUT_VIDEODIALOGFRAGMENTSPEED = 17;

  private static final int LAYOUT_VIDEODIALOGFRAGMENTSPEED2 = 18;

  private static final int LAYOUT_VIDEODIALOGFRAGMENTSPEED3 = 19;

  private static final int LAYOUT_VIDEODIALOGVIDEOSUBTITLESETTINGS = 20;

  private static final int LAYOUT_VIDEOFILMGRIDITEMPICKER = 21;

  private static final int LAYOUT_VIDEOFILMSELECTEDITEM = 22;

  private static final int LAYOUT_VIDEOFLOATINGLAYOUT = 23;

  private static final int LAYOUT_VIDEOFRAGMENTDETAILINTRO = 24;

  private static final int LAYOUT_VIDEOFRAGMENTDETAILINTROV2 = 25;

  private static final int LAYOUT_VIDEOFRAGMENTDRAMA = 26;

  private static final int LAYOUT_VIDEOFRAGMENTDRAMACLIPCOLLECTION = 27;

  private static final int LAYOUT_VIDEOFRAGMENTDRAMACOMMENT = 28;

  private static final int LAYOUT_VIDEOFRAGMENTDRAMAKEYWORDS = 29;

  private static final int LAYOUT_VIDEOFRAGMENTDRAMALINES = 30;

  private static final int LAYOUT_VIDEOFRAGMENTDRAMASERIESITEMV4 = 31;

  private static final int LAYOUT_VIDEOFRAGMENTDRAMAWORDSCONTAINER = 32;

  private static final int LAYOUT_VIDEOFRAGMENTFAVDRAMALINES = 33;

  private static final int LAYOUT_VIDEOFRAGMENTFAVDRAMALINESFULLSCREEN = 34;

  private static final int LAYOUT_VIDEOFRAGMENTFAVFILMLINES = 35;

  private static final int LAYOUT_VIDEOFRAGMENTFILMCOLLECTION = 36;

  private static final int LAYOUT_VIDEOFRAGMENTFILMGRIDLIST = 37;

  private static final int LAYOUT_VIDEOFRAGMENTFILMLINES = 38;

  private static final int LAYOUT_VIDEOFRAGMENTFILMMORE = 39;

  private static final int LAYOUT_VIDEOFRAGMENTFILMWORDSCONTAINER = 40;

  private static final int LAYOUT_VIDEOFRAGMENTMYMOVIERECORD = 41;

  private static final int LAYOUT_VIDEOFRAGMENTROOMLISTV2 = 42;

  private static final int LAYOUT_VIDEOFRAGMENTWATCHFILM = 43;

  private static final int LAYOUT_VIDEOFRAGMENTWATCHFILMITEMV2 = 44;

  private static final int LAYOUT_VIDEOLAYOUTDRAMAFAVLINESITEM = 45;

  private static final int LAYOUT_VIDEOLAYOUTDRAMAFAVLINESITEMFULLSCREEN = 46;

  private static final int LAYOUT_VIDEOLAYOUTDRAMALINESITEM = 47;

  private static final int LAYOUT_VIDEOLAYOUTFILMSUMMARY = 48;

  private static final int LAYOUT_VIDEOLAYOUTFILMSSELECTED = 49;

  /**
   * Value 50 is the last number handled by internalGetViewDataBinding0, because (50 - 1) / 50 = 0
   * in getDataBinder.
   */
  private static final int LAYOUT_VIDEOLAYOUTINTRORECOMMENDITEM = 50;

  /**
   * Value 51 starts the second group. (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1,
   * so its case has to be in that method and not in the first.
   */
  private static final int LAYOUT_VIDEOLAYOUTITEMCOLLECTDRAMA = 51;

  private static final int LAYOUT_VIDEOLAYOUTITEMCOLLECTROOMS = 52;

  private static final int LAYOUT_VIDEOLAYOUTITEMEMPTYROOM = 53;

  private static final int LAYOUT_VIDEOLAYOUTITEMRECOMMENDEDROOMSV4 = 54;

  private static final int LAYOUT_VIDEOLAYOUTSPEEDITEM = 55;

  private static final int LAYOUT_VIDEOLAYOUTSUBTITLECOLORITEM = 56;

  private static final int LAYOUT_VIDEOPOPKEYWORDS = 57;

  private static final int LAYOUT_VIDEOROOMFILMITEM = 58;

  private static final int LAYOUT_VIDEOROOMFILMPICKER = 59;

  private static final int LAYOUT_VIDEOROOMMESSAGEITEMFULLSCREEN = 60;

  private static final int LAYOUT_VIDEOROOMOPENINGSETTING = 61;

  private static final int LAYOUT_VIDEOROOMPLAYLIST = 62;

  private static final int LAYOUT_VIDEOROOMUSERFOOTERITEMFULLSCREEN = 63;

  private static final int LAYOUT_VIDEOROOMUSERITEMFULLSCREEN = 64;

  private static final int LAYOUT_VIDEORVITEMDRAMACOLLECTION = 65;

  private static final int LAYOUT_VIDEORVITEMFILMCOLLECTION = 66;

  private static final int LAYOUT_VIDEORVITEMROOMV2 = 67;

  private static final int LAYOUT_VIDEORVITEMWATCHFILMNOWV4 = 68;

  private static final int LAYOUT_VIDEOSTUDYROOMADMINOPERATE = 69;

  private static final int LAYOUT_VIDEOSTUDYROOMNOTICE = 70;

  private static final int LAYOUT_VLOGFRAGMENTVIDEO = 71;

  /**
   * 72 is the highest local number and equals the entry count of every 72-sized table in this
   * class. It still gives method index 1, because (72 - 1) / 50 = 1.
   */
  private static final int LAYOUT_VLOGVIDEOPLAYACTIVITY = 72;

  /**
   * Maps each R.layout resource id of this module to its local number. The capacity of 72 matches
   * the 72 puts below. Resource ids are large, scattered ints, so they key a sparse array instead
   * of indexing an array, and any id never put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(72);

  static {
    // Each put pairs one resource id with one local constant. If two puts used the same resource
    // id, the later would overwrite the earlier and the first layout would only ever get null from
    // getDataBinder. The order of the puts has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.layout_item_horizontal_avatar, LAYOUT_LAYOUTITEMHORIZONTALAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.layout_study_room_live_over, LAYOUT_LAYOUTSTUDYROOMLIVEOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.layout_study_room_talk_good, LAYOUT_LAYOUTSTUDYROOMTALKGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.study_video_activity_room_detail, LAYOUT_STUDYVIDEOACTIVITYROOMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_activity_collection, LAYOUT_VIDEOACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_activity_drama, LAYOUT_VIDEOACTIVITYDRAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_activity_drama_collection, LAYOUT_VIDEOACTIVITYDRAMACOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_activity_drama_collection_item, LAYOUT_VIDEOACTIVITYDRAMACOLLECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_activity_drama_detail, LAYOUT_VIDEOACTIVITYDRAMADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_activity_film_detail_shadow1, LAYOUT_VIDEOACTIVITYFILMDETAILSHADOW1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_activity_film_search, LAYOUT_VIDEOACTIVITYFILMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_activity_my_movie_record, LAYOUT_VIDEOACTIVITYMYMOVIERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_activity_my_movie_record_v2, LAYOUT_VIDEOACTIVITYMYMOVIERECORDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_activity_room_detail, LAYOUT_VIDEOACTIVITYROOMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_activity_watch_film, LAYOUT_VIDEOACTIVITYWATCHFILM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_dialog_books, LAYOUT_VIDEODIALOGBOOKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_dialog_fragment_speed, LAYOUT_VIDEODIALOGFRAGMENTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_dialog_fragment_speed2, LAYOUT_VIDEODIALOGFRAGMENTSPEED2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_dialog_fragment_speed3, LAYOUT_VIDEODIALOGFRAGMENTSPEED3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_dialog_video_subtitle_settings, LAYOUT_VIDEODIALOGVIDEOSUBTITLESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_film_grid_item_picker, LAYOUT_VIDEOFILMGRIDITEMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_film_selected_item, LAYOUT_VIDEOFILMSELECTEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_floating_layout, LAYOUT_VIDEOFLOATINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_detail_intro, LAYOUT_VIDEOFRAGMENTDETAILINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_detail_intro_v2, LAYOUT_VIDEOFRAGMENTDETAILINTROV2);
    // Example: R.layout.video_fragment_drama maps to 26, and (26 - 1) / 50 = 0 routes it to
    // internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_drama, LAYOUT_VIDEOFRAGMENTDRAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_drama_clip_collection, LAYOUT_VIDEOFRAGMENTDRAMACLIPCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_drama_comment, LAYOUT_VIDEOFRAGMENTDRAMACOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_drama_key_words, LAYOUT_VIDEOFRAGMENTDRAMAKEYWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_drama_lines, LAYOUT_VIDEOFRAGMENTDRAMALINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_drama_series_item_v4, LAYOUT_VIDEOFRAGMENTDRAMASERIESITEMV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_drama_words_container, LAYOUT_VIDEOFRAGMENTDRAMAWORDSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_fav_drama_lines, LAYOUT_VIDEOFRAGMENTFAVDRAMALINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_fav_drama_lines_fullscreen, LAYOUT_VIDEOFRAGMENTFAVDRAMALINESFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_fav_film_lines, LAYOUT_VIDEOFRAGMENTFAVFILMLINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_film_collection, LAYOUT_VIDEOFRAGMENTFILMCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_film_grid_list, LAYOUT_VIDEOFRAGMENTFILMGRIDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_film_lines, LAYOUT_VIDEOFRAGMENTFILMLINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_film_more, LAYOUT_VIDEOFRAGMENTFILMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_film_words_container, LAYOUT_VIDEOFRAGMENTFILMWORDSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_my_movie_record, LAYOUT_VIDEOFRAGMENTMYMOVIERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_room_list_v2, LAYOUT_VIDEOFRAGMENTROOMLISTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_watch_film, LAYOUT_VIDEOFRAGMENTWATCHFILM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_fragment_watch_film_item_v2, LAYOUT_VIDEOFRAGMENTWATCHFILMITEMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_layout_drama_fav_lines_item, LAYOUT_VIDEOLAYOUTDRAMAFAVLINESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_layout_drama_fav_lines_item_full_screen, LAYOUT_VIDEOLAYOUTDRAMAFAVLINESITEMFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_layout_drama_lines_item, LAYOUT_VIDEOLAYOUTDRAMALINESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_layout_film_summary, LAYOUT_VIDEOLAYOUTFILMSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_layout_films_selected, LAYOUT_VIDEOLAYOUTFILMSSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_layout_intro_recommend_item, LAYOUT_VIDEOLAYOUTINTRORECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_layout_item_collect_drama, LAYOUT_VIDEOLAYOUTITEMCOLLECTDRAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_layout_item_collect_rooms, LAYOUT_VIDEOLAYOUTITEMCOLLECTROOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_layout_item_empty_room, LAYOUT_VIDEOLAYOUTITEMEMPTYROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_layout_item_recommended_rooms_v4, LAYOUT_VIDEOLAYOUTITEMRECOMMENDEDROOMSV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_layout_speed_item, LAYOUT_VIDEOLAYOUTSPEEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_layout_subtitle_color_item, LAYOUT_VIDEOLAYOUTSUBTITLECOLORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_pop_key_words, LAYOUT_VIDEOPOPKEYWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_room_film_item, LAYOUT_VIDEOROOMFILMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_room_film_picker, LAYOUT_VIDEOROOMFILMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_room_message_item_fullscreen, LAYOUT_VIDEOROOMMESSAGEITEMFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_room_opening_setting, LAYOUT_VIDEOROOMOPENINGSETTING);
    // Example: R.layout.video_room_playlist maps to 62. (62 - 1) / 50 = 1 routes it to
    // internalGetViewDataBinding1, where case 62 accepts only the tag
    // layout/video_room_playlist_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_room_playlist, LAYOUT_VIDEOROOMPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_room_user_footer_item_fullscreen, LAYOUT_VIDEOROOMUSERFOOTERITEMFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_room_user_item_fullscreen, LAYOUT_VIDEOROOMUSERITEMFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_rv_item_drama_collection, LAYOUT_VIDEORVITEMDRAMACOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_rv_item_film_collection, LAYOUT_VIDEORVITEMFILMCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_rv_item_room_v2, LAYOUT_VIDEORVITEMROOMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_rv_item_watch_film_now_v4, LAYOUT_VIDEORVITEMWATCHFILMNOWV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_study_room_admin_operate, LAYOUT_VIDEOSTUDYROOMADMINOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.video_study_room_notice, LAYOUT_VIDEOSTUDYROOMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.vlog_fragment_video, LAYOUT_VLOGFRAGMENTVIDEO);
    // A further layout needs four changes to be bound: a put here, a new constant, a case in the
    // helper its number routes to, and a tag entry in InnerLayoutIdLookup. Without the put,
    // getDataBinder returns null for its resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_video.R.layout.vlog_video_play_activity, LAYOUT_VLOGVIDEOPLAYACTIVITY);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not one of this
   * module's layouts. It throws when the layout is known but the root view carries no tag, and the
   * helpers throw when the tag is not the one expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get yields 0 for any resource id never put into the table, and the test below turns that 0
    // into the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and handed to the helper, which compares it with the exact
      // string expected for the layout. A null tag is rejected with a RuntimeException before
      // dispatch, so the helpers only ever see a non-null tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50 per helper method.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Subtracting 1 turns the 1-based local number into groups that start at 0: numbers 1 to 50
      // give 0, and 51 to 72 give 1. For example, 50 gives 49 / 50 = 0 and 51 gives 50 / 50 = 1.
      // An index of 2 or more would need a number of 101 or above. It has no case and falls
      // through to the null return.
      switch(methodIndex) {
        case  0: {
          // The helper returns a new binding, throws IllegalArgumentException on a tag mismatch,
          // or returns null if its switch has no case for the number.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown resource ids and for a method index without a case. Neither path throws,
    // so the caller gets null.
    return null;
  }

  /**
   * Variant for a layout whose root is an array of views. Only the first view's tag is examined,
   * and the other elements are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      // The early return keeps views[0] below from throwing ArrayIndexOutOfBoundsException on an
      // empty array or NullPointerException on a null one.
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The first view's tag stands for the whole array. A null tag on a known layout throws, just
      // as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. A known layout with a non-null tag therefore also reaches the
      // null return below, so this method returns null or throws and builds no binding.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. It returns 0 both for a null tag and for
   * any string not in InnerLayoutIdLookup, so 0 means not found, the same sentinel that
   * SparseIntArray uses in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check runs before InnerLayoutIdLookup is touched, so a null tag returns at once and
    // does not cause the map to be built.
    if (tag == null) {
      return 0;
    }
    // This is the only reference to InnerLayoutIdLookup in the class, so the first non-null call
    // is when Java runs that class's static initializer and fills the map. Later calls reuse it.
    // Example: "layout/video_pop_key_words_0" yields R.layout.video_pop_key_words, while
    // "layout/video_pop_key_words" without the suffix yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so a missing key returns 0 instead of
    // throwing a NullPointerException from auto-unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a bindable-property id using the two entries of InnerBrLookup. Id 0 gives "_all", id 1
   * gives "vm", and any other id gives null, because SparseArray.get returns null for a key that
   * is absent.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call is the first access to InnerBrLookup, which initializes its table. Later
    // calls read the same table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // No fallback string is substituted, so an unknown id reaches the caller as null.
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding a fresh instance of each of the seven mappers, so no
   * list or mapper is shared between calls. The entries are always added in the same order, with
   * the androidx base-adapters mapper first and six mappers from other packages after it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 equals the number of add calls below, so the list's backing array does not
    // have to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // Fully qualified names are required because each dependency class is, like this one, named
    // DataBinderMapperImpl in its own package. An import would clash with this class's own simple
    // name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.hyphenate.easeui.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.ugckit.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_base.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_common.DataBinderMapperImpl());
    // Adding or removing a dependency means changing the add calls here. To keep the sizing exact,
    // the capacity of 7 above has to change with them.
    result.add(new com.bralatec.lib_lbs.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local numbers 1 to 50. Each case compares the tag with one fixed string and builds the
   * matching binding for the view. A mismatch throws IllegalArgumentException naming the layout
   * and the received tag, and a number with no case returns null.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Cases are keyed by the LAYOUT_ constants. This switch stays correct only while every
    // constant listed here is between 1 and 50; a constant changed to a value above 50 would be
    // routed to the other helper and miss its case.
    switch(localizedLayoutId) {
      case  LAYOUT_LAYOUTITEMHORIZONTALAVATAR: {
        // The string literal is the receiver of equals, so a null tag would compare false instead
        // of throwing NullPointerException. A tag of another type, such as an Integer, also
        // compares false and reaches the throw below.
        if ("layout/layout_item_horizontal_avatar_0".equals(tag)) {
          // The binding receives the same component and root view that were passed to
          // getDataBinder. A new binding object is built on every call, and nothing is cached in
          // this class.
          return new LayoutItemHorizontalAvatarBindingImpl(component, view);
        }
        // Example: a view tagged "layout/layout_item_horizontal_avatar_1" reaches this case, fails
        // equals, and the exception message ends with "Received:
        // layout/layout_item_horizontal_avatar_1".
        throw new IllegalArgumentException("The tag for layout_item_horizontal_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTUDYROOMLIVEOVER: {
        if ("layout/layout_study_room_live_over_0".equals(tag)) {
          return new LayoutStudyRoomLiveOverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_study_room_live_over is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTUDYROOMTALKGOOD: {
        if ("layout/layout_study_room_talk_good_0".equals(tag)) {
          return new LayoutStudyRoomTalkGoodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_study_room_talk_good is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDYVIDEOACTIVITYROOMDETAIL: {
        if ("layout/study_video_activity_room_detail_0".equals(tag)) {
          return new StudyVideoActivityRoomDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_video_activity_room_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOACTIVITYCOLLECTION: {
        if ("layout/video_activity_collection_0".equals(tag)) {
          return new VideoActivityCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_activity_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOACTIVITYDRAMA: {
        if ("layout/video_activity_drama_0".equals(tag)) {
          return new VideoActivityDramaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_activity_drama is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOACTIVITYDRAMACOLLECTION: {
        if ("layout/video_activity_drama_collection_0".equals(tag)) {
          return new VideoActivityDramaCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_activity_drama_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOACTIVITYDRAMACOLLECTIONITEM: {
        if ("layout/video_activity_drama_collection_item_0".equals(tag)) {
          return new VideoActivityDramaCollectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_activity_drama_collection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOACTIVITYDRAMADETAIL: {
        if ("layout/video_activity_drama_detail_0".equals(tag)) {
          return new VideoActivityDramaDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_activity_drama_detail is invalid. Received: " + tag);
      }
      // The digit 1 is part of the layout name, and the expected tag appends _0 after it, giving
      // layout/video_activity_film_detail_shadow1_0. A tag without the digit does not match.
      case  LAYOUT_VIDEOACTIVITYFILMDETAILSHADOW1: {
        if ("layout/video_activity_film_detail_shadow1_0".equals(tag)) {
          return new VideoActivityFilmDetailShadow1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_activity_film_detail_shadow1 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOACTIVITYFILMSEARCH: {
        if ("layout/video_activity_film_search_0".equals(tag)) {
          return new VideoActivityFilmSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_activity_film_search is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOACTIVITYMYMOVIERECORD: {
        if ("layout/video_activity_my_movie_record_0".equals(tag)) {
          return new VideoActivityMyMovieRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_activity_my_movie_record is invalid. Received: " + tag);
      }
      // This tag differs from the previous case only by _v2. Because equals is exact, a view
      // carrying either tag matches one case and fails the other.
      case  LAYOUT_VIDEOACTIVITYMYMOVIERECORDV2: {
        if ("layout/video_activity_my_movie_record_v2_0".equals(tag)) {
          return new VideoActivityMyMovieRecordV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_activity_my_movie_record_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOACTIVITYROOMDETAIL: {
        if ("layout/video_activity_room_detail_0".equals(tag)) {
          return new VideoActivityRoomDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_activity_room_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOACTIVITYWATCHFILM: {
        if ("layout/video_activity_watch_film_0".equals(tag)) {
          return new VideoActivityWatchFilmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_activity_watch_film is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEODIALOGBOOKS: {
        if ("layout/video_dialog_books_0".equals(tag)) {
          return new VideoDialogBooksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_dialog_books is invalid. Received: " + tag);
      }
      // The three speed dialog layouts have separate numbers, 17, 18 and 19. A view tagged for one
      // of them fails the check in the other two cases, so a binding for the wrong variant is not
      // built.
      case  LAYOUT_VIDEODIALOGFRAGMENTSPEED: {
        if ("layout/video_dialog_fragment_speed_0".equals(tag)) {
          return new VideoDialogFragmentSpeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_dialog_fragment_speed is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEODIALOGFRAGMENTSPEED2: {
        if ("layout/video_dialog_fragment_speed2_0".equals(tag)) {
          return new VideoDialogFragmentSpeed2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_dialog_fragment_speed2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEODIALOGFRAGMENTSPEED3: {
        if ("layout/video_dialog_fragment_speed3_0".equals(tag)) {
          return new VideoDialogFragmentSpeed3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_dialog_fragment_speed3 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEODIALOGVIDEOSUBTITLESETTINGS: {
        if ("layout/video_dialog_video_subtitle_settings_0".equals(tag)) {
          return new VideoDialogVideoSubtitleSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_dialog_video_subtitle_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFILMGRIDITEMPICKER: {
        if ("layout/video_film_grid_item_picker_0".equals(tag)) {
          return new VideoFilmGridItemPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_film_grid_item_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFILMSELECTEDITEM: {
        if ("layout/video_film_selected_item_0".equals(tag)) {
          return new VideoFilmSelectedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_film_selected_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFLOATINGLAYOUT: {
        if ("layout/video_floating_layout_0".equals(tag)) {
          return new VideoFloatingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_floating_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTDETAILINTRO: {
        if ("layout/video_fragment_detail_intro_0".equals(tag)) {
          return new VideoFragmentDetailIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_detail_intro is invalid. Received: " + tag);
      }
      // Same pattern as case 24 above: the v2 layout has its own number, 25, its own tag and its
      // own binding class.
      case  LAYOUT_VIDEOFRAGMENTDETAILINTROV2: {
        if ("layout/video_fragment_detail_intro_v2_0".equals(tag)) {
          return new VideoFragmentDetailIntroV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_detail_intro_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTDRAMA: {
        if ("layout/video_fragment_drama_0".equals(tag)) {
          return new VideoFragmentDramaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_drama is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTDRAMACLIPCOLLECTION: {
        if ("layout/video_fragment_drama_clip_collection_0".equals(tag)) {
          return new VideoFragmentDramaClipCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_drama_clip_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTDRAMACOMMENT: {
        if ("layout/video_fragment_drama_comment_0".equals(tag)) {
          return new VideoFragmentDramaCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_drama_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTDRAMAKEYWORDS: {
        if ("layout/video_fragment_drama_key_words_0".equals(tag)) {
          return new VideoFragmentDramaKeyWordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_drama_key_words is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTDRAMALINES: {
        if ("layout/video_fragment_drama_lines_0".equals(tag)) {
          return new VideoFragmentDramaLinesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_drama_lines is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTDRAMASERIESITEMV4: {
        if ("layout/video_fragment_drama_series_item_v4_0".equals(tag)) {
          return new VideoFragmentDramaSeriesItemV4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_drama_series_item_v4 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTDRAMAWORDSCONTAINER: {
        if ("layout/video_fragment_drama_words_container_0".equals(tag)) {
          return new VideoFragmentDramaWordsContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_drama_words_container is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTFAVDRAMALINES: {
        if ("layout/video_fragment_fav_drama_lines_0".equals(tag)) {
          return new VideoFragmentFavDramaLinesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_fav_drama_lines is invalid. Received: " + tag);
      }
      // The tag here spells fullscreen as one word, while case 46 below spells full_screen. Each
      // literal has to match its key in InnerLayoutIdLookup and the view's tag character for
      // character.
      case  LAYOUT_VIDEOFRAGMENTFAVDRAMALINESFULLSCREEN: {
        if ("layout/video_fragment_fav_drama_lines_fullscreen_0".equals(tag)) {
          return new VideoFragmentFavDramaLinesFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_fav_drama_lines_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTFAVFILMLINES: {
        if ("layout/video_fragment_fav_film_lines_0".equals(tag)) {
          return new VideoFragmentFavFilmLinesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_fav_film_lines is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTFILMCOLLECTION: {
        if ("layout/video_fragment_film_collection_0".equals(tag)) {
          return new VideoFragmentFilmCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_film_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTFILMGRIDLIST: {
        if ("layout/video_fragment_film_grid_list_0".equals(tag)) {
          return new VideoFragmentFilmGridListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_film_grid_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTFILMLINES: {
        if ("layout/video_fragment_film_lines_0".equals(tag)) {
          return new VideoFragmentFilmLinesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_film_lines is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTFILMMORE: {
        if ("layout/video_fragment_film_more_0".equals(tag)) {
          return new VideoFragmentFilmMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_film_more is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTFILMWORDSCONTAINER: {
        if ("layout/video_fragment_film_words_container_0".equals(tag)) {
          return new VideoFragmentFilmWordsContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_film_words_container is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTMYMOVIERECORD: {
        if ("layout/video_fragment_my_movie_record_0".equals(tag)) {
          return new VideoFragmentMyMovieRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_my_movie_record is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTROOMLISTV2: {
        if ("layout/video_fragment_room_list_v2_0".equals(tag)) {
          return new VideoFragmentRoomListV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_room_list_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTWATCHFILM: {
        if ("layout/video_fragment_watch_film_0".equals(tag)) {
          return new VideoFragmentWatchFilmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_watch_film is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOFRAGMENTWATCHFILMITEMV2: {
        if ("layout/video_fragment_watch_film_item_v2_0".equals(tag)) {
          return new VideoFragmentWatchFilmItemV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment_watch_film_item_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOLAYOUTDRAMAFAVLINESITEM: {
        if ("layout/video_layout_drama_fav_lines_item_0".equals(tag)) {
          return new VideoLayoutDramaFavLinesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_layout_drama_fav_lines_item is invalid. Received: " + tag);
      }
      // The spelling full_screen with an underscore belongs to this layout's tag. Replacing it
      // with fullscreen would make every view of this layout throw here.
      case  LAYOUT_VIDEOLAYOUTDRAMAFAVLINESITEMFULLSCREEN: {
        if ("layout/video_layout_drama_fav_lines_item_full_screen_0".equals(tag)) {
          return new VideoLayoutDramaFavLinesItemFullScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_layout_drama_fav_lines_item_full_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOLAYOUTDRAMALINESITEM: {
        if ("layout/video_layout_drama_lines_item_0".equals(tag)) {
          return new VideoLayoutDramaLinesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_layout_drama_lines_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOLAYOUTFILMSUMMARY: {
        if ("layout/video_layout_film_summary_0".equals(tag)) {
          return new VideoLayoutFilmSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_layout_film_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOLAYOUTFILMSSELECTED: {
        if ("layout/video_layout_films_selected_0".equals(tag)) {
          return new VideoLayoutFilmsSelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_layout_films_selected is invalid. Received: " + tag);
      }
      // Number 50 is the last case in this method, and (50 - 1) / 50 = 0 confirms that it is
      // routed here.
      case  LAYOUT_VIDEOLAYOUTINTRORECOMMENDITEM: {
        if ("layout/video_layout_intro_recommend_item_0".equals(tag)) {
          return new VideoLayoutIntroRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_layout_intro_recommend_item is invalid. Received: " + tag);
      }
    }
    // Every number from 1 to 50 has a case above. No number produced by INTERNAL_LAYOUT_ID_LOOKUP
    // reaches this return, which only a number without a case could hit.
    return null;
  }

  /**
   * Performs the same tag check and construction as internalGetViewDataBinding0, for local numbers
   * 51 to 72, which getDataBinder routes here with method index 1. The tag argument is the
   * non-null value already read from the root view.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of this group, with local number 51, because (51 - 1) / 50 = 1.
      case  LAYOUT_VIDEOLAYOUTITEMCOLLECTDRAMA: {
        if ("layout/video_layout_item_collect_drama_0".equals(tag)) {
          return new VideoLayoutItemCollectDramaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_layout_item_collect_drama is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOLAYOUTITEMCOLLECTROOMS: {
        if ("layout/video_layout_item_collect_rooms_0".equals(tag)) {
          return new VideoLayoutItemCollectRoomsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_layout_item_collect_rooms is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOLAYOUTITEMEMPTYROOM: {
        if ("layout/video_layout_item_empty_room_0".equals(tag)) {
          return new VideoLayoutItemEmptyRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_layout_item_empty_room is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOLAYOUTITEMRECOMMENDEDROOMSV4: {
        if ("layout/video_layout_item_recommended_rooms_v4_0".equals(tag)) {
          return new VideoLayoutItemRecommendedRoomsV4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_layout_item_recommended_rooms_v4 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOLAYOUTSPEEDITEM: {
        if ("layout/video_layout_speed_item_0".equals(tag)) {
          return new VideoLayoutSpeedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_layout_speed_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOLAYOUTSUBTITLECOLORITEM: {
        if ("layout/video_layout_subtitle_color_item_0".equals(tag)) {
          return new VideoLayoutSubtitleColorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_layout_subtitle_color_item is invalid. Received: " + tag);
      }
      // Number 57. The expected tag is "layout/video_pop_key_words_0", which is also the key that
      // getLayoutId resolves to this same layout.
      case  LAYOUT_VIDEOPOPKEYWORDS: {
        if ("layout/video_pop_key_words_0".equals(tag)) {
          return new VideoPopKeyWordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_pop_key_words is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOROOMFILMITEM: {
        if ("layout/video_room_film_item_0".equals(tag)) {
          return new VideoRoomFilmItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_room_film_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOROOMFILMPICKER: {
        if ("layout/video_room_film_picker_0".equals(tag)) {
          return new VideoRoomFilmPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_room_film_picker is invalid. Received: " + tag);
      }
      // Number 60. The fullscreen room item layouts in cases 60, 63 and 64 each require their own
      // tag, so a view inflated from one of them cannot be bound through another's case.
      case  LAYOUT_VIDEOROOMMESSAGEITEMFULLSCREEN: {
        if ("layout/video_room_message_item_fullscreen_0".equals(tag)) {
          return new VideoRoomMessageItemFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_room_message_item_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOROOMOPENINGSETTING: {
        if ("layout/video_room_opening_setting_0".equals(tag)) {
          return new VideoRoomOpeningSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_room_opening_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOROOMPLAYLIST: {
        if ("layout/video_room_playlist_0".equals(tag)) {
          return new VideoRoomPlaylistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_room_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOROOMUSERFOOTERITEMFULLSCREEN: {
        if ("layout/video_room_user_footer_item_fullscreen_0".equals(tag)) {
          return new VideoRoomUserFooterItemFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_room_user_footer_item_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOROOMUSERITEMFULLSCREEN: {
        if ("layout/video_room_user_item_fullscreen_0".equals(tag)) {
          return new VideoRoomUserItemFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_room_user_item_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEORVITEMDRAMACOLLECTION: {
        if ("layout/video_rv_item_drama_collection_0".equals(tag)) {
          return new VideoRvItemDramaCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_rv_item_drama_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEORVITEMFILMCOLLECTION: {
        if ("layout/video_rv_item_film_collection_0".equals(tag)) {
          return new VideoRvItemFilmCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_rv_item_film_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEORVITEMROOMV2: {
        if ("layout/video_rv_item_room_v2_0".equals(tag)) {
          return new VideoRvItemRoomV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_rv_item_room_v2 is invalid. Received: " + tag);
      }
      // Number 68, since (68 - 1) / 50 = 1. The v4 suffix is part of the tag string checked here.
      case  LAYOUT_VIDEORVITEMWATCHFILMNOWV4: {
        if ("layout/video_rv_item_watch_film_now_v4_0".equals(tag)) {
          return new VideoRvItemWatchFilmNowV4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_rv_item_watch_film_now_v4 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOSTUDYROOMADMINOPERATE: {
        if ("layout/video_study_room_admin_operate_0".equals(tag)) {
          return new VideoStudyRoomAdminOperateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_study_room_admin_operate is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOSTUDYROOMNOTICE: {
        if ("layout/video_study_room_notice_0".equals(tag)) {
          return new VideoStudyRoomNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_study_room_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_VLOGFRAGMENTVIDEO: {
        if ("layout/vlog_fragment_video_0".equals(tag)) {
          return new VlogFragmentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vlog_fragment_video is invalid. Received: " + tag);
      }
      // The last case, number 72. Numbers 73 to 100 would also be routed to this method and would
      // fall through to the null return unless a case is added for them.
      case  LAYOUT_VLOGVIDEOPLAYACTIVITY: {
        if ("layout/vlog_video_play_activity_0".equals(tag)) {
          return new VlogVideoPlayActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vlog_video_play_activity is invalid. Received: " + tag);
      }
    }
    // Every number from 51 to 72 has a case, so this return is reached only by a number in 73 to
    // 100 without a case.
    return null;
  }

  /**
   * Keeps the tag-to-resource-id map in a nested class so the 72 strings and boxed ids are built
   * when getLayoutId first reads sKeys, not when the outer class loads. Java runs a class's static
   * initializer once, on first use, and the JVM synchronizes that initialization, so concurrent
   * first calls see a fully filled map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that the two helper methods check, and values are the
     * resource ids keyed in INTERNAL_LAYOUT_ID_LOOKUP. For each entry, passing a tag through
     * getLayoutId and then giving the result to getDataBinder reaches the case that accepts that
     * same tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // The two tables are separate. A tag missing here makes getLayoutId return 0, while
      // getDataBinder can still bind the layout from its resource id.
      sKeys.put("layout/layout_item_horizontal_avatar_0", com.bralatec.module_video.R.layout.layout_item_horizontal_avatar);
      sKeys.put("layout/layout_study_room_live_over_0", com.bralatec.module_video.R.layout.layout_study_room_live_over);
      sKeys.put("layout/layout_study_room_talk_good_0", com.bralatec.module_video.R.layout.layout_study_room_talk_good);
      sKeys.put("layout/study_video_activity_room_detail_0", com.bralatec.module_video.R.layout.study_video_activity_room_detail);
      sKeys.put("layout/video_activity_collection_0", com.bralatec.module_video.R.layout.video_activity_collection);
      sKeys.put("layout/video_activity_drama_0", com.bralatec.module_video.R.layout.video_activity_drama);
      sKeys.put("layout/video_activity_drama_collection_0", com.bralatec.module_video.R.layout.video_activity_drama_collection);
      sKeys.put("layout/video_activity_drama_collection_item_0", com.bralatec.module_video.R.layout.video_activity_drama_collection_item);
      sKeys.put("layout/video_activity_drama_detail_0", com.bralatec.module_video.R.layout.video_activity_drama_detail);
      sKeys.put("layout/video_activity_film_detail_shadow1_0", com.bralatec.module_video.R.layout.video_activity_film_detail_shadow1);
      sKeys.put("layout/video_activity_film_search_0", com.bralatec.module_video.R.layout.video_activity_film_search);
      sKeys.put("layout/video_activity_my_movie_record_0", com.bralatec.module_video.R.layout.video_activity_my_movie_record);
      sKeys.put("layout/video_activity_my_movie_record_v2_0", com.bralatec.module_video.R.layout.video_activity_my_movie_record_v2);
      sKeys.put("layout/video_activity_room_detail_0", com.bralatec.module_video.R.layout.video_activity_room_detail);
      sKeys.put("layout/video_activity_watch_film_0", com.bralatec.module_video.R.layout.video_activity_watch_film);
      sKeys.put("layout/video_dialog_books_0", com.bralatec.module_video.R.layout.video_dialog_books);
      sKeys.put("layout/video_dialog_fragment_speed_0", com.bralatec.module_video.R.layout.video_dialog_fragment_speed);
      sKeys.put("layout/video_dialog_fragment_speed2_0", com.bralatec.module_video.R.layout.video_dialog_fragment_speed2);
      sKeys.put("layout/video_dialog_fragment_speed3_0", com.bralatec.module_video.R.layout.video_dialog_fragment_speed3);
      sKeys.put("layout/video_dialog_video_subtitle_settings_0", com.bralatec.module_video.R.layout.video_dialog_video_subtitle_settings);
      sKeys.put("layout/video_film_grid_item_picker_0", com.bralatec.module_video.R.layout.video_film_grid_item_picker);
      sKeys.put("layout/video_film_selected_item_0", com.bralatec.module_video.R.layout.video_film_selected_item);
      sKeys.put("layout/video_floating_layout_0", com.bralatec.module_video.R.layout.video_floating_layout);
      sKeys.put("layout/video_fragment_detail_intro_0", com.bralatec.module_video.R.layout.video_fragment_detail_intro);
      sKeys.put("layout/video_fragment_detail_intro_v2_0", com.bralatec.module_video.R.layout.video_fragment_detail_intro_v2);
      sKeys.put("layout/video_fragment_drama_0", com.bralatec.module_video.R.layout.video_fragment_drama);
      sKeys.put("layout/video_fragment_drama_clip_collection_0", com.bralatec.module_video.R.layout.video_fragment_drama_clip_collection);
      sKeys.put("layout/video_fragment_drama_comment_0", com.bralatec.module_video.R.layout.video_fragment_drama_comment);
      sKeys.put("layout/video_fragment_drama_key_words_0", com.bralatec.module_video.R.layout.video_fragment_drama_key_words);
      sKeys.put("layout/video_fragment_drama_lines_0", com.bralatec.module_video.R.layout.video_fragment_drama_lines);
      sKeys.put("layout/video_fragment_drama_series_item_v4_0", com.bralatec.module_video.R.layout.video_fragment_drama_series_item_v4);
      sKeys.put("layout/video_fragment_drama_words_container_0", com.bralatec.module_video.R.layout.video_fragment_drama_words_container);
      sKeys.put("layout/video_fragment_fav_drama_lines_0", com.bralatec.module_video.R.layout.video_fragment_fav_drama_lines);
      sKeys.put("layout/video_fragment_fav_drama_lines_fullscreen_0", com.bralatec.module_video.R.layout.video_fragment_fav_drama_lines_fullscreen);
      sKeys.put("layout/video_fragment_fav_film_lines_0", com.bralatec.module_video.R.layout.video_fragment_fav_film_lines);
      sKeys.put("layout/video_fragment_film_collection_0", com.bralatec.module_video.R.layout.video_fragment_film_collection);
      sKeys.put("layout/video_fragment_film_grid_list_0", com.bralatec.module_video.R.layout.video_fragment_film_grid_list);
      sKeys.put("layout/video_fragment_film_lines_0", com.bralatec.module_video.R.layout.video_fragment_film_lines);
      sKeys.put("layout/video_fragment_film_more_0", com.bralatec.module_video.R.layout.video_fragment_film_more);
      sKeys.put("layout/video_fragment_film_words_container_0", com.bralatec.module_video.R.layout.video_fragment_film_words_container);
      sKeys.put("layout/video_fragment_my_movie_record_0", com.bralatec.module_video.R.layout.video_fragment_my_movie_record);
      sKeys.put("layout/video_fragment_room_list_v2_0", com.bralatec.module_video.R.layout.video_fragment_room_list_v2);
      sKeys.put("layout/video_fragment_watch_film_0", com.bralatec.module_video.R.layout.video_fragment_watch_film);
      sKeys.put("layout/video_fragment_watch_film_item_v2_0", com.bralatec.module_video.R.layout.video_fragment_watch_film_item_v2);
      sKeys.put("layout/video_layout_drama_fav_lines_item_0", com.bralatec.module_video.R.layout.video_layout_drama_fav_lines_item);
      // This key uses the full_screen spelling of the matching tag literal in
      // internalGetViewDataBinding0. Changing the spelling in only one place would break the round
      // trip between the two methods.
      sKeys.put("layout/video_layout_drama_fav_lines_item_full_screen_0", com.bralatec.module_video.R.layout.video_layout_drama_fav_lines_item_full_screen);
      sKeys.put("layout/video_layout_drama_lines_item_0", com.bralatec.module_video.R.layout.video_layout_drama_lines_item);
      sKeys.put("layout/video_layout_film_summary_0", com.bralatec.module_video.R.layout.video_layout_film_summary);
      sKeys.put("layout/video_layout_films_selected_0", com.bralatec.module_video.R.layout.video_layout_films_selected);
      sKeys.put("layout/video_layout_intro_recommend_item_0", com.bralatec.module_video.R.layout.video_layout_intro_recommend_item);
      sKeys.put("layout/video_layout_item_collect_drama_0", com.bralatec.module_video.R.layout.video_layout_item_collect_drama);
      sKeys.put("layout/video_layout_item_collect_rooms_0", com.bralatec.module_video.R.layout.video_layout_item_collect_rooms);
      sKeys.put("layout/video_layout_item_empty_room_0", com.bralatec.module_video.R.layout.video_layout_item_empty_room);
      sKeys.put("layout/video_layout_item_recommended_rooms_v4_0", com.bralatec.module_video.R.layout.video_layout_item_recommended_rooms_v4);
      sKeys.put("layout/video_layout_speed_item_0", com.bralatec.module_video.R.layout.video_layout_speed_item);
      sKeys.put("layout/video_layout_subtitle_color_item_0", com.bralatec.module_video.R.layout.video_layout_subtitle_color_item);
      sKeys.put("layout/video_pop_key_words_0", com.bralatec.module_video.R.layout.video_pop_key_words);
      sKeys.put("layout/video_room_film_item_0", com.bralatec.module_video.R.layout.video_room_film_item);
      sKeys.put("layout/video_room_film_picker_0", com.bralatec.module_video.R.layout.video_room_film_picker);
      sKeys.put("layout/video_room_message_item_fullscreen_0", com.bralatec.module_video.R.layout.video_room_message_item_fullscreen);
      sKeys.put("layout/video_room_opening_setting_0", com.bralatec.module_video.R.layout.video_room_opening_setting);
      sKeys.put("layout/video_room_playlist_0", com.bralatec.module_video.R.layout.video_room_playlist);
      sKeys.put("layout/video_room_user_footer_item_fullscreen_0", com.bralatec.module_video.R.layout.video_room_user_footer_item_fullscreen);
      sKeys.put("layout/video_room_user_item_fullscreen_0", com.bralatec.module_video.R.layout.video_room_user_item_fullscreen);
      sKeys.put("layout/video_rv_item_drama_collection_0", com.bralatec.module_video.R.layout.video_rv_item_drama_collection);
      sKeys.put("layout/video_rv_item_film_collection_0", com.bralatec.module_video.R.layout.video_rv_item_film_collection);
      sKeys.put("layout/video_rv_item_room_v2_0", com.bralatec.module_video.R.layout.video_rv_item_room_v2);
      sKeys.put("layout/video_rv_item_watch_film_now_v4_0", com.bralatec.module_video.R.layout.video_rv_item_watch_film_now_v4);
      sKeys.put("layout/video_study_room_admin_operate_0", com.bralatec.module_video.R.layout.video_study_room_admin_operate);
      sKeys.put("layout/video_study_room_notice_0", com.bralatec.module_video.R.layout.video_study_room_notice);
      sKeys.put("layout/vlog_fragment_video_0", com.bralatec.module_video.R.layout.vlog_fragment_video);
      // The last of 72 entries, the same count as INTERNAL_LAYOUT_ID_LOOKUP and as the capacity
      // given above.
      sKeys.put("layout/vlog_video_play_activity_0", com.bralatec.module_video.R.layout.vlog_video_play_activity);
    }
  }

  /**
   * Maps bindable-property ids to names for convertBrIdToString. Its only reference is in that
   * method, so its table is built on the first call there.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // The ids are consecutive from 0. convertBrIdToString returns "_all" for 0, and any id
      // outside 0 and 1 has no entry and yields null.
      sKeys.put(0, "_all");
      // A further property id needs its own put here; raising the capacity above keeps the sizing
      // exact, and without the put, convertBrIdToString returns null for that id.
      sKeys.put(1, "vm");
    }
  }
}
