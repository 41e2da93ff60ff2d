/*
 * Defines the string keys, integer codes and small static builders that pages use to pass
 * arguments through Android Bundles and Intent extras. Each nested class groups the keys for one
 * page or flow, and its build methods write a fixed set of keys so that the sender and the
 * receiving page agree on names and value types. Converters translate login-type ints to OAuth
 * strings and back, and map main-screen tab ids, tab-bar positions and pager positions onto each
 * other. All state is constant. A Bundle passed in is changed in place, while the allocating
 * overloads create a new Bundle and delegate to the in-place form. MainPageNavigationArgs is a
 * Parcelable carried inside these bundles.
 */
package com.bralatec.lib_base.constant;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.settings.UserSchoolInterface;
import com.bralatec.lib_base.bean.user.UserSocialInfoEntity;

/**
 * Fields declared in an interface are implicitly public, static and final, and nested classes are
 * implicitly public and static, so callers reach everything as PageArgsConstants.X with no
 * instance. The COMMON_ARG keys are generic names that belong to no nested class.
 */
public interface PageArgsConstants {
    String COMMON_ARG_ID = "arg_id";
    String COMMON_ARG_OTHER_ID = "arg_other_id";
    String COMMON_ARG_ACTION = "arg_action";
    String COMMON_ARG_ENTITY_LIST = "arg_entity_list";
    String COMMON_ARG_ENTITY = "arg_entity";
    String COMMON_ARG_EXT_BOOL = "arg_ext_bool";
    String COMMON_ARG_CHILD_INDEX = "arg_child_index";

    class LoginChannels {
        public static final String KEY_USER_LOGIN_TYPE = "user_login_type";

        /**
         * Only WECHAT, QQ and SINA have an OAuth string counterpart in the converters below; the
         * other five codes map to nothing.
         */
        public static final int VALUE_LOGIN_TYPE_PASSWORD = 15;
        public static final int VALUE_LOGIN_TYPE_VERIFY_CODE = 16;
        public static final int VALUE_LOGIN_TYPE_ONE_KEY = 11;
        public static final int VALUE_LOGIN_TYPE_WECHAT = 13;
        public static final int VALUE_LOGIN_TYPE_QQ = 12;
        public static final int VALUE_LOGIN_TYPE_ALIPAY = 18;
        public static final int VALUE_LOGIN_TYPE_SINA = 14;
        public static final int VALUE_LOGIN_TYPE_VISITOR = 17;

        /**
         * TYPE_ALIPAY has no case in either converter, so converting it gives -1, and
         * VALUE_LOGIN_TYPE_ALIPAY converts to null.
         */
        public static final String TYPE_WECHAT = "wechat";
        public static final String TYPE_QQ = "qq";
        public static final String TYPE_WEIBO = "weibo";
        public static final String TYPE_ALIPAY = "alipay";

        /**
         * Maps a login code to its OAuth string through a switch. For example
         * VALUE_LOGIN_TYPE_SINA (14) yields TYPE_WEIBO, while any unlisted code, such as the
         * password or visitor code, falls to default and returns null, so callers must handle
         * null.
         */
        public static String convertLoginTypeToOAuthType(int loginType) {
            String type;

            switch (loginType) {
                case VALUE_LOGIN_TYPE_WECHAT:
                    type = TYPE_WECHAT;
                    break;
                case VALUE_LOGIN_TYPE_QQ:
                    type = TYPE_QQ;
                    break;
                case VALUE_LOGIN_TYPE_SINA:
                    type = TYPE_WEIBO;
                    break;
                default:
                    type = null;
                    break;
            }

            return type;
        }

        /**
         * Inverse of convertLoginTypeToOAuthType for the three shared types, so "weibo" yields
         * VALUE_LOGIN_TYPE_SINA. An unmatched string leaves the switch and returns -1. A null
         * argument makes the String switch throw NullPointerException, because Java evaluates
         * hashCode on the switched string.
         */
        public static int convertOAuthTypeStringToLoginTypeInt(String oauthTypeString) {
            switch (oauthTypeString) {
                case TYPE_WECHAT:
                    return VALUE_LOGIN_TYPE_WECHAT;
                case TYPE_QQ:
                    return VALUE_LOGIN_TYPE_QQ;
                case TYPE_WEIBO:
                    return VALUE_LOGIN_TYPE_SINA;
            }

            return -1;
        }
    }

    /**
     * Empty base type for the page constant groups. Subclasses gain only a common supertype and
     * the marker interface from it, but static constants declared on any ancestor stay reachable
     * through the subclass name.
     */
    class CommonPageConstants implements CommonPageConstantsInterface{


    }

    class WebViewPageConstants extends CommonPageConstants {

        /**
         * TRANSPARENT_STATUS_BAR and HIDE_TITLE are not written by the builders below, so a caller
         * that needs them must put them separately.
         */
        public static final String URL = "url";

        public static final String TITLE = "title";

        public static final String TRANSPARENT_STATUS_BAR = "transparent_status_bar";

        public static final String HIDE_TITLE = "hide_title";

        /**
         * The Intent and Bundle overloads write the same two keys, so the values can be read under
         * identical names from either an Intent's extras or a plain Bundle.
         */
        public static void buildPageArgs(Intent intent, String url, String title) {
            intent.putExtra(URL, url);
            intent.putExtra(TITLE, title);
        }

        public static void buildPageArgs(Bundle extras, String url, String title) {
            extras.putString(URL, url);
            extras.putString(TITLE, title);
        }
    }

    class PhoneBindingPageConstants extends CommonPageConstants {
        /**
         * Holds a third-party login result: the login type is stored as an int code and the other
         * four values as strings.
         */
        public static final String KEY_THIRD_LOGIN_TYPE = "login_type";
        public static final String KEY_THIRD_OPEN_ID = "third_open_id";
        public static final String KEY_THIRD_AVATAR = "third_avatar";
        public static final String KEY_THIRD_NICKNAME = "third_nickname";
        public static final String KEY_THIRD_TOKEN = "third_token";

        /**
         * Allocates a fresh Bundle and fills it through the in-place overload, so both forms write
         * the same five keys.
         */
        public static Bundle buildBundle(
                int loginType, String openId, String token, String nickName, String avatar
        ) {
            Bundle bundle = new Bundle();
            buildBundle(bundle, loginType, openId, token, nickName, avatar);
            return bundle;
        }

        public static void buildBundle(
                Bundle bundle,
                int loginType,
                String openId,
                String token,
                String nickName,
                String avatar
        ) {
            // Values are stored as given, so a null string becomes a null entry that getString
            // returns as null. The put order has no effect because each key is distinct.
            bundle.putInt(KEY_THIRD_LOGIN_TYPE, loginType);
            bundle.putString(KEY_THIRD_OPEN_ID, openId);
            bundle.putString(KEY_THIRD_TOKEN, token);
            bundle.putString(KEY_THIRD_AVATAR, avatar);
            bundle.putString(KEY_THIRD_NICKNAME, nickName);
        }
    }

    /**
     * Keys for a "what to do after this page" contract. KEY_NEXT_PAGE_TYPE holds one of the
     * VALUE_NEXT_STEP codes and decides which payload key is meaningful, and KEY_HAS_BACK travels
     * alongside it as a flag.
     */
    class CommonPageNavigationConstants extends CommonPageConstants {
        public static final String KEY_HAS_BACK = "_has_back_";
        public static final String KEY_NEXT_PAGE_TYPE = "_next_page_type";

        /**
         * VALUE_NEXT_STEP_CUSTOM_PAGE is shared by three payloads (path, Intent and
         * PendingIntent), so the type alone does not tell which one was sent. The
         * LoginPageConstants builders each write exactly one of them.
         */
        public static final int VALUE_NEXT_STEP_CUSTOM_PAGE = 1;
        public static final int VALUE_NEXT_STEP_FINISH_CURRENT = 2;
        public static final int VALUE_NEXT_STEP_NEX_TO_MAIN = 3;

        public static final String KEY_NEXT_CUSTOM_PAGE_PATH = "_next_page_path";
        public static final String KEY_NEXT_CUSTOM_PAGE_INTENT = "_next_page_intent"; //Intent
        public static final String KEY_NEXT_CUSTOM_PAGE_PENDING_INTENT = "_next_page_pi"; //PendingIntent
        /**
         * Same string value as MainPageConstants.KEY_NAVIGATION_ARG, so a MainPageNavigationArgs
         * written under either name is found under the other.
         */
        public static final String KEY_NEXT_STEP_NEX_TO_MAIN_NAVIGATION_ARG = "_next_page_main_arg"; //MainPageNavigationArgs
    }

    /**
     * Each builder writes the next-step type, its matching payload and the back flag into a
     * caller-supplied Bundle. Running two builders on one bundle keeps the last type written plus
     * the payload keys of both.
     */
    class LoginPageConstants extends CommonPageConstants {
        public static final String KEY_SHOW_HISTORY_RECORD = "show_hist_rd_number";

        /**
         * Empty subclass so the navigation keys can be written as
         * LoginPageConstants.NavigationConstants.KEY_..., inheriting every constant of
         * CommonPageNavigationConstants.
         */
        public static class NavigationConstants extends CommonPageNavigationConstants{

        }

        /**
         * Finishing the current page needs no payload, so only the type and the back flag are
         * written.
         */
        public static void buildBundleForFinishCurrent(Bundle bundle, boolean hasBack){
            bundle.putInt(NavigationConstants.KEY_NEXT_PAGE_TYPE, NavigationConstants.VALUE_NEXT_STEP_FINISH_CURRENT);
            bundle.putBoolean(NavigationConstants.KEY_HAS_BACK, hasBack);
        }

        /**
         * This is the only login builder that also writes KEY_SHOW_HISTORY_RECORD. If pageArgs is
         * null, a null Parcelable is stored under the main-args key.
         */
        public static void buildBundleForMain(Bundle bundle, MainPageConstants.MainPageNavigationArgs pageArgs, boolean hasBack, boolean showHistoryDevicesNumber){
            bundle.putInt(NavigationConstants.KEY_NEXT_PAGE_TYPE, NavigationConstants.VALUE_NEXT_STEP_NEX_TO_MAIN);
            bundle.putParcelable(NavigationConstants.KEY_NEXT_STEP_NEX_TO_MAIN_NAVIGATION_ARG, pageArgs);

            bundle.putBoolean(NavigationConstants.KEY_HAS_BACK, hasBack);
            bundle.putBoolean(KEY_SHOW_HISTORY_RECORD, showHistoryDevicesNumber);
        }

        public static void buildBundleForCustomIntent(Bundle bundle, Intent intent, boolean hasBack){
            bundle.putInt(NavigationConstants.KEY_NEXT_PAGE_TYPE, NavigationConstants.VALUE_NEXT_STEP_CUSTOM_PAGE);
            bundle.putParcelable(NavigationConstants.KEY_NEXT_CUSTOM_PAGE_INTENT, intent);
            bundle.putBoolean(NavigationConstants.KEY_HAS_BACK, hasBack);
        }

        /**
         * The PendingIntent goes under its own key, separate from the plain Intent key used by
         * buildBundleForCustomIntent, although both set the same custom-page type.
         */
        public static void buildBundleForCustomPendingIntent(Bundle bundle, PendingIntent intent, boolean hasBack){
            bundle.putInt(NavigationConstants.KEY_NEXT_PAGE_TYPE, NavigationConstants.VALUE_NEXT_STEP_CUSTOM_PAGE);
            bundle.putParcelable(NavigationConstants.KEY_NEXT_CUSTOM_PAGE_PENDING_INTENT, intent);
            bundle.putBoolean(NavigationConstants.KEY_HAS_BACK, hasBack);
        }

        public static void buildBundleForCustomPath(Bundle bundle, String nextPagePath, boolean hasBack){
            bundle.putInt(NavigationConstants.KEY_NEXT_PAGE_TYPE, NavigationConstants.VALUE_NEXT_STEP_CUSTOM_PAGE);
            bundle.putString(NavigationConstants.KEY_NEXT_CUSTOM_PAGE_PATH, nextPagePath);
            bundle.putBoolean(NavigationConstants.KEY_HAS_BACK, hasBack);
        }
    }

    /**
     * buildBundle only passes through to buildBundleForMain, so the two write identical keys. The
     * back flag uses the shared CommonPageNavigationConstants key, the same name the navigation
     * builders use.
     */
    class OneKeyPageConstants extends CommonPageConstants {
        public static final String KEY_CHECK_ONEKEY_AVAILABLE = "check_onekey";

        public static void buildBundle(Bundle bundle, boolean hasBack, boolean checkOneKeyAvailable){
            buildBundleForMain(bundle, hasBack, checkOneKeyAvailable);
        }

        public static void buildBundleForMain(Bundle bundle, boolean hasBack, boolean checkOneKeyAvailable){
            bundle.putBoolean(KEY_CHECK_ONEKEY_AVAILABLE, checkOneKeyAvailable);
            bundle.putBoolean(CommonPageNavigationConstants.KEY_HAS_BACK, hasBack);
        }
    }

    class PasswordSettingConstants extends CommonPageConstants {
        public static final String KEY_PASSWORD_SETTING_RECIPIENT = "_recipient_";
        public static final String KEY_PASSWORD_SETTING_COUNTRY_CODE = "_country_";
        public static final String KEY_PASSWORD_SETTING_PHONE_NUMBER = "_phone_";

        /**
         * The parameters come in the order phone, then countryCode, which differs from the order
         * the keys are declared in; each value still goes to its own key.
         */
        public static void buildBundle(Bundle bundle, String recipientPhone, String phone, String countryCode){
            bundle.putString(KEY_PASSWORD_SETTING_RECIPIENT, recipientPhone);
            bundle.putString(KEY_PASSWORD_SETTING_COUNTRY_CODE, countryCode);
            bundle.putString(KEY_PASSWORD_SETTING_PHONE_NUMBER, phone);
        }
    }

    class UserAccountVerifyConstants extends CommonPageConstants {

    }

    class UserUnregisterConstants extends CommonPageConstants {
        public static final String KEY_USER_UNREGISTER_RECIPIENT = "unregister_recipient";

        /**
         * Writes a single key; a null recipientPhone is stored as a null entry.
         */
        public static void buildBundle(Bundle bundle, String recipientPhone){
            bundle.putString(KEY_USER_UNREGISTER_RECIPIENT, recipientPhone);
        }
    }

    /**
     * Ids 1 to 6 name main-screen destinations. The converters below treat the tab bar as five
     * slots with MAIN_TAB_ACTION_PUBLISH at position 2, and the pager as only four pages, so tab
     * and pager positions differ by one past the publish slot.
     */
    class MainPageConstants extends CommonPageConstants {
        public static final String KEY_TAB_ID = "main_key_tab";
        public static final String KEY_SUB_TAB_ID = "main_key_sub_tab";
        public static final String KEY_PAGER_PAGE_ID = "main_key_page";

        /**
         * MAIN_TAB_OR_PAGE_STUDY has no case in any converter here, so each of them returns -1 for
         * it.
         */
        public static final int MAIN_TAB_OR_PAGE_HOME = 1;
        public static final int MAIN_TAB_OR_PAGE_MESSAGE = 2;
        public static final int MAIN_TAB_OR_PAGE_TEACH = 3;
        public static final int MAIN_TAB_OR_PAGE_ME = 4;
        public static final int MAIN_TAB_ACTION_PUBLISH = 5;
        public static final int MAIN_TAB_OR_PAGE_STUDY = 6;


        /**
         * Sub-tab ids are grouped by tens under each parent page (1x for home, 2x for message, 3x
         * for study), so ids never collide across parents even though each fragment has its own
         * converter.
         */
        public static final int HOME_FRAGMENT_SUB_TAB_FOLLOW = 11;
        public static final int HOME_FRAGMENT_SUB_TAB_DRAMA = 12;
        public static final int HOME_FRAGMENT_SUB_TAB_VLOG = 13;
        public static final int HOME_FRAGMENT_SUB_TAB_FILM = 14;

        public static final int HOME_FRAGMENT_SUB_TAB_CHAT_MATE = 15;
        public static final int HOME_FRAGMENT_SUB_TAB_SQUARE = 16;

        public static final int MESSAGE_FRAGMENT_SUB_TAB_MESSAGE = 21;
        public static final int MESSAGE_FRAGMENT_SUB_TAB_CONTACTS = 22;

        public static final int MESSAGE_FRAGMENT_SUB_TAB_FRIENDS = 25;

        public static final int MESSAGE_FRAGMENT_SUB_TAB_GPT = 26;

        public static final int STUDY_FRAGMENT_SUB_TAB_GUIDE = 31;
        public static final int STUDY_FRAGMENT_SUB_TAB_ME = 32;
        public static final int STUDY_FRAGMENT_SUB_TAB_CHALLENGE = 33;
        public static final int STUDY_FRAGMENT_SUB_TAB_FREE_TUITION = 34;


        public static final String KEY_NAVIGATION_ARG = "_next_page_main_arg";
        /**
         * KEY_IS_NEWER_OR_PROFILE_INEFFICIENT is not written by buildBundle below.
         */
        public static final String KEY_IS_NEWER_OR_PROFILE_INEFFICIENT = "_main_is_newer_";
        public static final String KEY_USER_PROFILE_POSTED = "_main_profile_posted_";
        public static final String KEY_HAS_NAVIGATION_ARGS = "_main_has_navi_";
        public static final String KEY_CHECK_USER_PROFILE = "_main_check_user_";

        /**
         * Three-state profile marker stored as an int under KEY_USER_PROFILE_POSTED. buildBundle
         * derives it from a nullable Boolean.
         */
        public static final int VALUE_USER_PROFILE_UNKNOWN = 0;
        public static final int VALUE_USER_PROFILE_POSTED = 1;
        public static final int VALUE_USER_PROFILE_NOT_POSTED = 2;

        /**
         * Maps a pager index to a page id over the four pager pages: 0 is home, 1 message, 2 teach
         * and 3 me. Any other index, including a negative one, returns -1.
         */
        public static int convertPageIndexToId(int index){
            int pageTabId = -1;

            switch (index){
                case 0: pageTabId = MAIN_TAB_OR_PAGE_HOME; break;
                case 1: pageTabId = MAIN_TAB_OR_PAGE_MESSAGE; break;
                case 2: pageTabId = MAIN_TAB_OR_PAGE_TEACH; break;
                case 3: pageTabId = MAIN_TAB_OR_PAGE_ME; break;
            }

            return pageTabId;
        }

        /**
         * Inverse of convertPageIndexToId. Publish (5) and study (6) have no pager index and
         * return -1.
         */
        public static int convertPageIdToIndex(int pageTabId){
            int index = -1;

            switch (pageTabId){
                case MAIN_TAB_OR_PAGE_HOME: index = 0; break;
                case MAIN_TAB_OR_PAGE_MESSAGE: index = 1; break;
                case MAIN_TAB_OR_PAGE_TEACH: index = 2; break;
                case MAIN_TAB_OR_PAGE_ME: index = 3; break;
            }

            return index;
        }

        /**
         * Tab-bar mapping with publish at index 2, so TEACH maps to 3 and ME to 4, whereas
         * convertPageIdToIndex gives them 2 and 3. Unknown ids return -1.
         */
        public static int convertTabIdToIndex(int tabId){
            int index = -1;

            switch (tabId){
                case MAIN_TAB_OR_PAGE_HOME: index = 0; break;
                case MAIN_TAB_OR_PAGE_MESSAGE: index = 1; break;
                case MAIN_TAB_OR_PAGE_TEACH: index = 3; break;
                case MAIN_TAB_OR_PAGE_ME: index = 4; break;
                case MAIN_TAB_ACTION_PUBLISH: index = 2; break;
            }

            return index;
        }

        /**
         * Inverse of convertTabIdToIndex over indexes 0 to 4; index 2 yields
         * MAIN_TAB_ACTION_PUBLISH and out-of-range indexes return -1.
         */
        public static int convertTabIndexToId(int tabIndex){
            int tabId = -1;

            switch (tabIndex){
                case 0: tabId = MAIN_TAB_OR_PAGE_HOME; break;
                case 1: tabId = MAIN_TAB_OR_PAGE_MESSAGE; break;
                case 2: tabId = MAIN_TAB_ACTION_PUBLISH; break;
                case 3: tabId = MAIN_TAB_OR_PAGE_TEACH; break;
                case 4: tabId = MAIN_TAB_OR_PAGE_ME; break;
            }

            return tabId;
        }

        /**
         * Shifts a pager index past the publish slot. Pages 0 and 1 stay the same, page 2 (teach)
         * becomes tab 3 and page 3 (me) becomes tab 4. There is no range check, so -1 stays -1 and
         * 4 becomes 5.
         */
        public static int convertPageIndexToTabIndex(int pageIndex){
            int tabIndex = pageIndex;

            // skip publish tab
            if (tabIndex > 1) {
                tabIndex += 1;
            }

            return tabIndex;
        }

        /**
         * Reverse shift for tab indexes above the publish slot: tab 3 gives page 2 and tab 4 gives
         * page 3. Tabs 0 to 2 are returned unchanged, and no bounds are checked.
         */
        public static int convertTabIndexToPageIndex(int tabIndex){
            int pageIndex = tabIndex;

            // skip publish tab
            if (tabIndex > 2) {
                pageIndex -= 1;
            }

            return pageIndex;
        }

        /**
         * Home layout of five tabs in the order FOLLOW, DRAMA, VLOG, FILM, CHAT_MATE. SQUARE is
         * not listed and returns -1.
         */
        public static int convertHomeFragmentPageIdToIndex(int pageId){
            int index = -1;

            switch (pageId){
                case HOME_FRAGMENT_SUB_TAB_FOLLOW: index = 0; break;
                case HOME_FRAGMENT_SUB_TAB_DRAMA: index = 1; break;
                case HOME_FRAGMENT_SUB_TAB_VLOG: index = 2; break;
                case HOME_FRAGMENT_SUB_TAB_FILM: index = 3; break;
                case HOME_FRAGMENT_SUB_TAB_CHAT_MATE: index = 4; break;
            }

            return index;
        }

        /**
         * Inverse of convertHomeFragmentPageIdToIndex for indexes 0 to 4; anything else returns
         * -1.
         */
        public static int convertHomeFragmentTabIndexToId(int index) {
            int pageId = -1;

            switch (index){
                case 0: pageId = HOME_FRAGMENT_SUB_TAB_FOLLOW;break;
                case 1: pageId = HOME_FRAGMENT_SUB_TAB_DRAMA;break;
                case 2: pageId = HOME_FRAGMENT_SUB_TAB_VLOG;break;
                case 3: pageId = HOME_FRAGMENT_SUB_TAB_FILM;break;
                case 4: pageId = HOME_FRAGMENT_SUB_TAB_CHAT_MATE;break;
            }

            return pageId;
        }
        /**
         * Second home layout with a different order: DRAMA 0, FILM 1, SQUARE 2, VLOG 3. FOLLOW and
         * CHAT_MATE return -1 here. For example VLOG is index 2 in the first layout and 3 in this
         * one, so callers must pick the converter that matches the layout they show.
         */
        public static int convertHomeFragmentPageIdToIndexV2(int pageId){
            int index = -1;

            switch (pageId){
                case HOME_FRAGMENT_SUB_TAB_DRAMA: index = 0; break;
                case HOME_FRAGMENT_SUB_TAB_FILM: index = 1; break;
                case HOME_FRAGMENT_SUB_TAB_SQUARE: index = 2; break;
                case HOME_FRAGMENT_SUB_TAB_VLOG: index = 3; break;
            }

            return index;
        }
        /**
         * Ids 21, 22, 25 and 26 map to the consecutive indexes 0 to 3, so the gaps between id
         * values do not carry over into the indexes.
         */
        public static int convertMessageFragmentPageIdToIndex(int pageId){
            int index = -1;

            switch (pageId){
                case MESSAGE_FRAGMENT_SUB_TAB_MESSAGE: index = 0; break;
                case MESSAGE_FRAGMENT_SUB_TAB_CONTACTS: index = 1; break;
                case MESSAGE_FRAGMENT_SUB_TAB_FRIENDS: index = 2; break;
                case MESSAGE_FRAGMENT_SUB_TAB_GPT: index = 3; break;
            }

            return index;
        }

        /**
         * STUDY_FRAGMENT_SUB_TAB_ME (32) has no case and returns -1, so CHALLENGE (33) takes index
         * 1, directly after GUIDE.
         */
        public static int convertStudyFragmentPageIdToIndex(int pageId){
            int index = -1;

            switch (pageId){
                case STUDY_FRAGMENT_SUB_TAB_GUIDE: index = 0; break;
                case STUDY_FRAGMENT_SUB_TAB_CHALLENGE: index = 1; break;
                case STUDY_FRAGMENT_SUB_TAB_FREE_TUITION: index = 2; break;
            }

            return index;
        }

        /**
         * hasUserProfile is a nullable Boolean so that three states fit in one int: true gives
         * VALUE_USER_PROFILE_POSTED, false gives NOT_POSTED and null gives UNKNOWN. The flag key
         * is always written, but args is stored only when hasArgs is true, so a non-null args
         * passed with hasArgs false is dropped.
         */
        public static void buildBundle(Bundle bundle, boolean checkUserProfile, Boolean hasUserProfile, boolean hasArgs, MainPageNavigationArgs args){
            bundle.putBoolean(KEY_CHECK_USER_PROFILE, checkUserProfile);
            // The null check must come before the ternary, because unboxing a null Boolean in the
            // condition would throw NullPointerException.
            if (hasUserProfile != null) {
                bundle.putInt(KEY_USER_PROFILE_POSTED, hasUserProfile ?
                        VALUE_USER_PROFILE_POSTED : VALUE_USER_PROFILE_NOT_POSTED
                );
            } else {
                bundle.putInt(KEY_USER_PROFILE_POSTED, VALUE_USER_PROFILE_UNKNOWN);
            }

            bundle.putBoolean(KEY_HAS_NAVIGATION_ARGS, hasArgs);
            if (hasArgs) {
                bundle.putParcelable(KEY_NAVIGATION_ARG, args);
            }
        }

        /**
         * Immutable carrier for where the main screen goes next: a tab id, an optional sub-tab,
         * and up to three nullable forms of follow-up target (path, Intent, PendingIntent).
         */
        public static class MainPageNavigationArgs implements Parcelable {
            public final int nextTab;
            public final String nextPagePath;
            public final @Nullable Intent nextIntent; //Intent
            public final @Nullable PendingIntent nextPendingIntent;
            public final int subTab;

            /**
             * Form for callers without a sub-tab; subTab is fixed at -1.
             */
            public MainPageNavigationArgs(int nextTab, String nextPagePath, Intent nextIntent, PendingIntent nextPendingIntent) {
                this.nextTab = nextTab;
                this.subTab = -1;
                this.nextPagePath = nextPagePath;
                this.nextIntent = nextIntent;
                this.nextPendingIntent = nextPendingIntent;
            }

            public MainPageNavigationArgs(int nextTab, int subTab, String nextPagePath, Intent nextIntent, PendingIntent nextPendingIntent) {
                this.nextTab = nextTab;
                this.subTab = subTab;
                this.nextPagePath = nextPagePath;
                this.nextIntent = nextIntent;
                this.nextPendingIntent = nextPendingIntent;
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them: two ints, a string,
             * then two parcelables. Changing one side without the other shifts every later field.
             * Each nested parcelable is read with the class loader of Intent and PendingIntent
             * respectively.
             */
            protected MainPageNavigationArgs(Parcel in) {
                nextTab = in.readInt();
                subTab = in.readInt();
                nextPagePath = in.readString();
                nextIntent = in.readParcelable(Intent.class.getClassLoader());
                nextPendingIntent = in.readParcelable(PendingIntent.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                // Returns 0, so no special contents are flagged for this object.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(nextTab);
                dest.writeInt(subTab);
                dest.writeString(nextPagePath);
                // Null intents are allowed: writeParcelable writes a null marker, and
                // readParcelable turns it back into null.
                dest.writeParcelable(nextIntent, flags);
                dest.writeParcelable(nextPendingIntent, flags);
            }

            /**
             * The Parcel machinery finds CREATOR by name through reflection to rebuild instances,
             * so it must stay public, static, final and named CREATOR.
             */
            public static final Creator<MainPageNavigationArgs> CREATOR = new Creator<MainPageNavigationArgs>() {
                @Override
                public MainPageNavigationArgs createFromParcel(Parcel in) {
                    return new MainPageNavigationArgs(in);
                }

                @Override
                public MainPageNavigationArgs[] newArray(int size) {
                    return new MainPageNavigationArgs[size];
                }
            };
        }
    }

    /**
     * Extends BaseUserCenterConstants, so KEY_USER_PAGE_TYPE and its two values are also reachable
     * through this class.
     */
    class UserProfileConstants extends BaseUserCenterConstants {
        public static final String KEY_ORIGINAL_NICKNAME = "initial_nickname";
        public static final String KEY_ORIGINAL_SIGNATURE = "initial_sign";

        public static final String KEY_SCHOOL_INFO = "school_inf";

        public static final String KEY_SCHOOL_UPDATE_TYPE = "school_update_type";
        public static final String KEY_SCHOOL_UPDATE_INITIAL_ID = "school_update_id";
        public static final String KEY_SCHOOL_UPDATE_INITIAL_NAME = "school_update_name";
        public static final String KEY_SCHOOL_UPDATE_PARENT_CODE = "school_update_parent_code";
        public static final String KEY_SCHOOL_UPDATE_ONLY_PICK = "school_only_pick";

        /**
         * The school item kind stored under KEY_SCHOOL_UPDATE_TYPE, and echoed back in the picking
         * result.
         */
        public static final int VALUE_SCHOOL_UPDATE_SCHOOL = 1;
        public static final int VALUE_SCHOOL_UPDATE_DEPARTMENT = 2;
        public static final int VALUE_SCHOOL_UPDATE_MAJOR = 3;

        public static final String SCHOOL_PICKING_RESULT_DATA = "school_result";

        public static void buildArgsForNicknameUpdate(Bundle bundle, @Nullable String nickname){
            bundle.putString(KEY_ORIGINAL_NICKNAME, nickname);
        }

        public static void buildArgsForSignatureUpdate(Bundle bundle, @Nullable String signature){
            bundle.putString(KEY_ORIGINAL_SIGNATURE, signature);
        }

        /**
         * The parameter order is name then code, while the id key receives itemCode and the name
         * key receives itemName. KEY_SCHOOL_UPDATE_ONLY_PICK is not written, so getBoolean on it
         * returns false.
         */
        public static void buildArgsForSchoolUpdate(Bundle bundle, int schoolItemType, String itemName, String itemCode, String parentItemCode){
            bundle.putInt(KEY_SCHOOL_UPDATE_TYPE, schoolItemType);
            bundle.putString(KEY_SCHOOL_UPDATE_INITIAL_ID, itemCode);
            bundle.putString(KEY_SCHOOL_UPDATE_INITIAL_NAME, itemName);
            bundle.putString(KEY_SCHOOL_UPDATE_PARENT_CODE, parentItemCode);
        }

        /**
         * Writes the same four keys as buildArgsForSchoolUpdate plus KEY_SCHOOL_UPDATE_ONLY_PICK
         * set to true, which is the only difference between the two.
         */
        public static void buildArgsForPickingSchool(Bundle bundle, int schoolItemType, String itemName, String itemCode, String parentItemCode){
            bundle.putInt(KEY_SCHOOL_UPDATE_TYPE, schoolItemType);
            bundle.putString(KEY_SCHOOL_UPDATE_INITIAL_ID, itemCode);
            bundle.putString(KEY_SCHOOL_UPDATE_INITIAL_NAME, itemName);
            bundle.putString(KEY_SCHOOL_UPDATE_PARENT_CODE, parentItemCode);

            bundle.putBoolean(KEY_SCHOOL_UPDATE_ONLY_PICK, true);
        }

        /**
         * Writes the item type and the picked item into a result Intent, and retrievePickingResult
         * reads both back with the same keys.
         */
        public static void populatePickingResultData(Intent intent, int schoolItemType, UserSchoolInterface item){
            intent.putExtra(KEY_SCHOOL_UPDATE_TYPE, schoolItemType);
            intent.putExtra(SCHOOL_PICKING_RESULT_DATA, item);
        }

        /**
         * Returns the pair (type, item). A missing type yields -1, and a missing item yields null
         * because getSerializableExtra returns null for an absent key. The item comes back through
         * getSerializableExtra and a cast, so it round-trips only when the stored object is
         * Serializable.
         */
        public static Tuple2<Integer, UserSchoolInterface> retrievePickingResult(Intent intent){
            int type = intent.getIntExtra(KEY_SCHOOL_UPDATE_TYPE, -1);
            UserSchoolInterface item = (UserSchoolInterface) intent.getSerializableExtra(SCHOOL_PICKING_RESULT_DATA);
            return new Tuple2<>(type, item);
        }

        public static void buildArgsForSchoolDetail(Bundle bundle, UserSocialInfoEntity schoolProfile) {
            // Stored with putSerializable, so the receiver must read it back with getSerializable
            // under KEY_SCHOOL_INFO.
            bundle.putSerializable(KEY_SCHOOL_INFO, schoolProfile);
        }
    }

    class UserFriendsPageConstants extends CommonPageConstants {
        public static final String KEY_INITIAL_TAB = "init_tab";

        public static final int VALUE_TYPE_FRIENDS = 1;
        public static final int VALUE_TYPE_USER_MY_FOLLOWED= 2;
        public static final int VALUE_TYPE_USER_FOLLOW_ME = 3;
        public static void buildBundle(Bundle bundle, int whichTabOpened){
            // whichTabOpened is stored as given, with no check against the three VALUE_TYPE codes.
            bundle.putInt(KEY_INITIAL_TAB, whichTabOpened);
        }
    }

    /**
     * KEY_AVATAR and KEY_USER_ID have the same string values as the keys in
     * UserPendantPageConstants, so those two fields are readable with either class's keys.
     */
    class AvatarPageConstants extends CommonPageConstants {
        public static final String KEY_AVATAR = "_avatar_";
        public static final String KEY_MAY_UPDATE_AVATAR = "may_update";
        public static final String KEY_USER_ID = "user_id";

        public static void buildBundle(Bundle bundle, String avatar, boolean mayUpdate, String userId){
            bundle.putString(KEY_AVATAR, avatar);
            bundle.putBoolean(KEY_MAY_UPDATE_AVATAR, mayUpdate);
            bundle.putString(KEY_USER_ID, userId);
        }
    }

    class UserPendantPageConstants extends CommonPageConstants {
        public static final String KEY_AVATAR = "_avatar_";
        public static final String KEY_IS_ME = "is_me";
        public static final String KEY_USER_ID = "user_id";

        public static void buildBundle(Bundle bundle, String avatar, boolean isMe, String userId){
            bundle.putString(KEY_AVATAR, avatar);
            bundle.putBoolean(KEY_IS_ME, isMe);
            bundle.putString(KEY_USER_ID, userId);
        }
    }


    /**
     * KEY_YOUTH_ALERT_TYPE takes VALUE_YOUTH_ALERT_TYPE_POPUP (0) or VALUE_YOUTH_ALERT_TYPE_NORMAL
     * (1).
     */
    class YouthPageConstants extends CommonPageConstants {
        public static final String KEY_YOUTH_ID = "youth_id";
        public static final String KEY_YOUTH_ALERT_TYPE = "youth_alert_type"; //int alert or normal
        public static final String KEY_YOUTH_ALERT_RESTART = "youth_alert_restart"; //boolean 

        public static final int VALUE_YOUTH_ALERT_TYPE_POPUP = 0;
        public static final int VALUE_YOUTH_ALERT_TYPE_NORMAL = 1;


        /**
         * The short form writes only the id and leaves the alert type and restart flag absent.
         * getInt then returns its default of 0, which reads as VALUE_YOUTH_ALERT_TYPE_POPUP, and
         * getBoolean returns false.
         */
        public static void buildBundle(Bundle bundle, String youthId){
            bundle.putString(KEY_YOUTH_ID, youthId);
        }

        public static void buildBundle(Bundle bundle, String youthId, int type, boolean restartOnSuccess){
            bundle.putString(KEY_YOUTH_ID, youthId);
            bundle.putInt(KEY_YOUTH_ALERT_TYPE, type);
            bundle.putBoolean(KEY_YOUTH_ALERT_RESTART, restartOnSuccess);
        }
    }

    /**
     * Page-type flag shared by the user-center groups that extend this class: 0 for the current
     * user and 1 for another user.
     */
    class BaseUserCenterConstants extends CommonPageConstants {
        public static final String KEY_USER_PAGE_TYPE = "_user_page_type_";
        public static final int VALUE_USER_PAGE_TYPE_ME = 0;
        public static final int VALUE_USER_PAGE_TYPE_OTHER = 1;
    }

    class FilmOrRoomConstants extends BaseUserCenterConstants {
        public static final String KEY_FILM_ENTITY = "_film_entity_"; //UserRelatedFilmDetailEntity
        public static final String KEY_FILM_ID = "_film_id_";
        public static final String KEY_FILM_SHOW_ADD_COMMENT = "_film_show_add_comment_";

        /**
         * Allocates a Bundle and delegates, so the id is written exactly as by the in-place form.
         */
        public static Bundle buildBundle(String filmId){
            Bundle bundle = new Bundle();
            buildBundle(bundle, filmId);
            return bundle;
        }

        public static void buildBundle(Bundle bundle, String filmId){
            bundle.putString(KEY_FILM_ID, filmId);
        }

        /**
         * The entity goes under KEY_FILM_ENTITY, which is separate from KEY_FILM_ID; this overload
         * does not write the id, and no builder writes KEY_FILM_SHOW_ADD_COMMENT.
         */
        public static void buildBundle(Bundle bundle, UserRelatedFilmDetailEntity filmEntity){
            bundle.putSerializable(KEY_FILM_ENTITY, filmEntity);
        }
    }

    /**
     * Marker interface with no members.
     */
    interface CommonPageConstantsInterface{

    }

    class UserCenterConstants extends BaseUserCenterConstants {
        /**
         * KEY_USER_ID and KEY_USER_ID_STRING are different keys, and every builder in this class
         * writes only the string form.
         */
        public static final String KEY_USER_ID = "_uid_";
        public static final String KEY_USER_ID_STRING = "_uid_s_";
        public static final String KEY_MOMENTS_TYPE = "uc_child_page";
        public static final String KEY_IS_IN_SEPARATE_ACTIVITY = "_in_separate_act_";
        public static final String KEY_IS_IN_MY_PUBLISH_ACTIVITY = "_in_publish_act_";

        public static final int VALUE_MOMENTS_TYPE_USER_MOMENTS = 1;
        public static final int VALUE_MOMENTS_TYPE_LIKED = 2;


        /**
         * Writes only the user id string and leaves the separate-activity flag absent.
         */
        public static Bundle buildBundle(String userId){
            Bundle bundle = new Bundle();
            buildBundleInternal(bundle, userId);

            return bundle;
        }

        /**
         * Package-private, so only code in this package can call it. It differs from the
         * three-argument overload only in not writing KEY_IS_IN_SEPARATE_ACTIVITY.
         */
        static void buildBundleInternal(Bundle bundle, String userId){
            bundle.putString(KEY_USER_ID_STRING, userId);
        }

        /**
         * Although public, it builds the child-page form: the user id and separate-activity flag
         * through the package-private overload, then KEY_MOMENTS_TYPE with one of the
         * VALUE_MOMENTS_TYPE codes.
         */
        public static void buildChildPageBundleInternal(Bundle bundle, String userId, int type, boolean separateActivity){
            buildBundleInternal(bundle, userId, separateActivity);
            bundle.putInt(KEY_MOMENTS_TYPE, type);
        }
        static void buildBundleInternal(Bundle bundle, String userId, boolean separateActivity){
            bundle.putString(KEY_USER_ID_STRING, userId);
            bundle.putBoolean(KEY_IS_IN_SEPARATE_ACTIVITY, separateActivity);
        }

        /**
         * Public allocating variant of the three-argument builder, returning a new Bundle.
         */
        public static Bundle buildBundleInternal(String userId, boolean separateActivity){
            Bundle bundle = new Bundle();
            buildBundleInternal(bundle, userId, separateActivity);

            return bundle;
        }
    }

    class UserBasicProfileUpdatePageConstants extends CommonPageConstants {
        public static final String KEY_INITIAL_AVATAR = "init_avatar";

        public static class NavigationConstants extends CommonPageNavigationConstants{

        }

        /**
         * Unlike the LoginPageConstants builders, the next-page type comes from the caller and
         * only the path payload is written. Nothing checks that nextType is one of the
         * VALUE_NEXT_STEP codes, and nextPath is stored even when the type does not use it.
         */
        public static void buildBundle(Bundle bundle, @Nullable String initialAvatar, int nextType, String nextPath, boolean hasBack){
            bundle.putString(KEY_INITIAL_AVATAR, initialAvatar);
            bundle.putInt(NavigationConstants.KEY_NEXT_PAGE_TYPE, nextType);
            bundle.putString(NavigationConstants.KEY_NEXT_CUSTOM_PAGE_PATH, nextPath);
            bundle.putBoolean(NavigationConstants.KEY_HAS_BACK, hasBack);
        }

        public static Bundle buildBundle(@Nullable String initialAvatar, int nextType, String nextPath, boolean hasBack){
            Bundle bundle = new Bundle();
            buildBundle(bundle, initialAvatar, nextType, nextPath, hasBack);
            return bundle;
        }

        /**
         * Writes only the avatar and the back flag. KEY_NEXT_PAGE_TYPE stays absent, so getInt on
         * it returns 0, which matches none of the VALUE_NEXT_STEP codes (1 to 3).
         */
        public static Bundle buildBundleForUpdateProfile(@Nullable String initialAvatar, boolean hasBack){
            Bundle bundle = new Bundle();
            bundle.putString(KEY_INITIAL_AVATAR, initialAvatar);
            bundle.putBoolean(NavigationConstants.KEY_HAS_BACK, hasBack);
            return bundle;
        }
    }

    class VlogConstants extends CommonPageConstants {
        /**
         * Keys only: this class has no builder, so senders put these extras themselves with
         * matching value types.
         */
        public static final String VLOG_ID = "vlog_id";
        public static final String VLOG_VIDEO_LIST = "vlog_video_list";
        public static final String VLOG_VIDEO_ITEM = "vlog_item";
        public static final String VLOG_VIDEO_ENTRY_TYPE = "vlog_video_entry_type";
        public static final String VLOG_VIDEO_CURRENT_POSITION = "vlog_position";
        public static final String VLOG_VIDEO_SHOW_COMMENT = "vlog_show_comment";
        public static final String VLOG_VIDEO_VIEW_SINGLE_USER_VLOGS = "vlog_view_single_users";
        public static final String VLOG_OPEN_KEYBOARD = "vlog_open_keyboard";
        public static final String VLOG_VIDEO_VLOG_OWNER_ID = "vlog_owner_id";

        //用户主页
        public static final String ENTRY_TYPE_MOMENT = "moment";
        //点赞界面
        public static final String ENTRY_TYPE_LIKE = "like";
        //分享
        public static final String ENTRY_TYPE_SHARE = "share";
        //搜索
        public static final String ENTRY_TYPE_SEARCH = "search";
        //私聊分享界面
        public static final String ENTRY_TYPE_CHATMATE = "chatmate";

        //首页推荐列表
        public static final String ENTRY_TYPE_RECOMMEND = "recommend";
        //首页关注列表
        public static final String ENTRY_TYPE_FOLLOW = "follow";
        //话题页面的VLOG
        public static final String ENTRY_TYPE_TOPIC = "topic";

    }

    /**
     * Keys only. KEY_CHILD_INDEX ("child_index") is a different key from the shared
     * COMMON_ARG_CHILD_INDEX ("arg_child_index"), so a value written under one is not found under
     * the other.
     */
    class StudyConstants extends CommonPageConstants{

        public static final String KEY_CATEGORY_LIST = "category_list";
        public static final String KEY_CATEGORY_INDEX = "category_index";
        public static final String KEY_CHILD_INDEX = "child_index";
    }
}
