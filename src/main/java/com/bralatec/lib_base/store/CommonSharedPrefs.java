/*
 * Wraps SharedPrefs with fixed keys so callers can read and write app flags without handling keys
 * or types. Three patterns recur. One-shot flags: a make method stores true and the matching
 * getter reads it back. Once-per-day markers: these store today's date as a yyyy-MM-dd string and
 * match only while that string equals the current one. Plain values: a timestamp, a URL and
 * parcelable objects. Every key here is read and written with the same boolean flag passed to
 * SharedPrefs, so keep that pairing when adding a key.
 */
package com.bralatec.lib_base.store;

import com.bralatec.lib_base.bean.app.AppVersionData;
import com.bralatec.lib_base.bean.study.ParcelableSimpleUserShopEntity;
import com.bralatec.lib_base.bean.study.SimpleUserShopEntity;
import com.bralatec.lib_base.bean.study.UserShopEntityKt;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class CommonSharedPrefs {

    private static final String KEY_USER_FULL_ARCHIVES = "_full_archives_";
    private static final String KEY_HAS_REQUEST_STORAGE_PERMISSIONS = "_perm_req_";
    private static final String KEY_HAS_SHOW_CACHE_FULL = "_cache_full_";
    private static final String KEY_STUDYING_EXIT_REASON_SHOWN = "_shown_studying_exit_reason_";
    private static final String KEY_POINTS_SYSTEM_LAUNCH_SHOWN = "_points_shown_";
    private static final String KEY_AD_PLAYER_SHOWN = "_show_ad_player";
    private static final String KEY_SHOW_GOLD_MEDAL_SHOWN = "_show_gold_medal";
    private static final String KEY_GPT_PROMOTION_SHOWN = "_show_gpt_promotion";
    private static final String KEY_SCHOLARSHIP_DIALOG_SHOWN = "_show_scholarship_dialog";

    private static final String KEY_CLEAR_CACHE_LAST_TIME_MILI = "_clear_cache_last_time_";

    private static final String KEY_SPLASH_URL = "_splash_url";

    /**
     * The result is unboxed, so deserializePref must return non-null for this key; the same holds
     * for every Boolean getter below.
     */
    public static boolean isUserPointsSystemLaunchShown() {
        Boolean shown = SharedPrefs.deserializePref(KEY_POINTS_SYSTEM_LAUNCH_SHOWN, Boolean.class, true);
        return shown;
    }

    public static void makeUserSystemLaunchShown() {
        SharedPrefs.serializePref(KEY_POINTS_SYSTEM_LAUNCH_SHOWN, true, Boolean.class, true);
    }

    /**
     * Formats the current date in the device's default time zone, so a day marker stops matching
     * once the local date changes, for example after midnight or a time zone switch.
     */
    static String todayString() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(calendar.getTime());
    }

    /**
     * Returns false when nothing was stored; otherwise it is true only if the stored date string
     * equals today's, so a marker from any earlier day reads false.
     */
    public static boolean hasRequestAutoPermissionToday() {
        String requestDate = SharedPrefs.deserializePref(KEY_HAS_REQUEST_STORAGE_PERMISSIONS, String.class, false);

        if (requestDate == null) {
            return false;
        }

        return requestDate.equals(todayString());
    }

    /**
     * Overwrites any earlier date; one marker is kept, not a history.
     */
    public static void markRequestAutoPermissionToday() {
        SharedPrefs.serializePref(KEY_HAS_REQUEST_STORAGE_PERMISSIONS, todayString(), String.class, false);
    }


    /**
     * Same per-day check as hasRequestAutoPermissionToday, under its own key.
     */
    public static boolean hasShowCacheFullToday() {
        String showDate = SharedPrefs.deserializePref(KEY_HAS_SHOW_CACHE_FULL, String.class, false);

        if (showDate == null) {
            return false;
        }

        return showDate.equals(todayString());
    }

    public static void markShowCacheFullTodayToday() {
        SharedPrefs.serializePref(KEY_HAS_SHOW_CACHE_FULL, todayString(), String.class, false);
    }

    /**
     * Returns the epoch milliseconds saved by markClearCacheLastTime, or -1 when nothing has been
     * saved.
     */
    public static Long getClearCacheLastTime() {
        Long lastTime = SharedPrefs.deserializePref(KEY_CLEAR_CACHE_LAST_TIME_MILI, Long.class, false);

        if (lastTime == null) {
            return -1L;
        }

        return lastTime;
    }

    public static void markClearCacheLastTime() {
        SharedPrefs.serializePref(KEY_CLEAR_CACHE_LAST_TIME_MILI, System.currentTimeMillis(), Long.class, false);
    }

    /**
     * Per-day check like the ones above, but stored with the flag set to true, matching
     * markShownStudyingExitReasonToday.
     */
    public static boolean hasShownStudyingExitReasonToday() {
        String showDate = SharedPrefs.deserializePref(KEY_STUDYING_EXIT_REASON_SHOWN, String.class, true);

        if (showDate == null) {
            return false;
        }

        return showDate.equals(todayString());
    }

    public static void markShownStudyingExitReasonToday() {
        SharedPrefs.serializePref(KEY_STUDYING_EXIT_REASON_SHOWN, todayString(), String.class, true);
    }

    /**
     * One-shot flag: no method here resets it to false.
     */
    public static boolean isFullUserArchives() {
        Boolean fullArchives = SharedPrefs.deserializePref(KEY_USER_FULL_ARCHIVES, Boolean.class, true);
        return fullArchives;
    }

    public static void makeFullUserArchives() {
        SharedPrefs.serializePref(KEY_USER_FULL_ARCHIVES, true, Boolean.class, true);
    }

    public static boolean isShownAdPlayer() {
        Boolean shown = SharedPrefs.deserializePref(KEY_AD_PLAYER_SHOWN, Boolean.class, true);
        return shown;
    }

    public static void makeShownAdPlayer() {
        SharedPrefs.serializePref(KEY_AD_PLAYER_SHOWN, true, Boolean.class, true);
    }

    public static boolean isShownGoldMedal() {
        Boolean shown = SharedPrefs.deserializePref(KEY_SHOW_GOLD_MEDAL_SHOWN, Boolean.class, true);
        return shown;
    }

    public static void makeShownGoldMedal() {
        SharedPrefs.serializePref(KEY_SHOW_GOLD_MEDAL_SHOWN, true, Boolean.class, true);
    }

    public static boolean isShownGptPromotion() {
        Boolean shown = SharedPrefs.deserializePref(KEY_GPT_PROMOTION_SHOWN, Boolean.class, true);
        return shown;
    }

    public static void makeShownGptPromotion() {
        SharedPrefs.serializePref(KEY_GPT_PROMOTION_SHOWN, true, Boolean.class, true);
    }

    public static boolean isShownScholarshipDialog() {
        Boolean shown = SharedPrefs.deserializePref(KEY_SCHOLARSHIP_DIALOG_SHOWN, Boolean.class, true);
        return shown;
    }

    public static void makeShownScholarshipDialog() {
        SharedPrefs.serializePref(KEY_SCHOLARSHIP_DIALOG_SHOWN, true, Boolean.class, true);
    }

    /**
     * Returns whatever saveSplashUrl last stored, or what deserializePref gives for a missing key.
     */
    public static String getSplashUrl() {
        return SharedPrefs.deserializePref(KEY_SPLASH_URL, String.class, false);
    }

    public static void saveSplashUrl(String url) {
        SharedPrefs.serializePref(KEY_SPLASH_URL, url, String.class, false);
    }


    public static void serializeAutoPlayPref(boolean autoPlay) {
        SharedPrefs.serializePref("auto_play", autoPlay, Boolean.class, true);
    }

    public static boolean deserializeAutoPlayPref() {
        Boolean autoPlay = SharedPrefs.deserializePref("auto_play", Boolean.class, true);
        return autoPlay;
    }

    public static void serializePlayBackgroundPref(boolean playInBackground) {
        SharedPrefs.serializePref("play_background", playInBackground, Boolean.class, true);
    }

    /**
     * The caller's value is passed through as an extra argument to deserializePref, unlike the
     * other getters here.
     */
    public static boolean deserializePlayBackgroundPref(boolean defaultPlayInBackground) {
        Boolean playInBackground = SharedPrefs.deserializePref("play_background", Boolean.class, true, defaultPlayInBackground);
        return playInBackground;
    }

    public static void saveAppUpdateCheckerTime(int versionCode) {
        // Writes two keys in one call as index-aligned lists: check_time gets the current epoch
        // milliseconds as a Long, and version gets versionCode as an Integer. The three lists must
        // stay the same length and order.
        SharedPrefs.serializeListPref(Arrays.asList("check_time", "version"), Arrays.asList(System.currentTimeMillis(), versionCode), Arrays.asList(Long.class, Integer.class));
    }

    /**
     * Reads the stored parcelable wrapper and converts it back with
     * UserShopEntityKt.unpackParcelable; returns null when nothing is stored.
     */
    public static SimpleUserShopEntity deserializeSimpleShop() {
        ParcelableSimpleUserShopEntity data = SharedPrefs.deserializeParcelablePref("user_shop", true, ParcelableSimpleUserShopEntity.class);

        if (data == null) {
            return null;
        }
        return UserShopEntityKt.unpackParcelable(data);
    }

    /**
     * Converts to the parcelable form before storing, the inverse of deserializeSimpleShop.
     */
    public static void serializeSimpleShop(SimpleUserShopEntity shopEntity) {
        SharedPrefs.serializeParcelablePref("user_shop", true, UserShopEntityKt.toParcelable(shopEntity));
    }

    /**
     * Stored directly as a parcelable, with no conversion step, unlike the shop entity.
     */
    public static AppVersionData deserializeAppVersion() {
        return SharedPrefs.deserializeParcelablePref("app_version_check", false, AppVersionData.class);
    }

    public static void serializeAppVersion(AppVersionData entity) {
        SharedPrefs.serializeParcelablePref("app_version_check", false, entity);
    }
}
