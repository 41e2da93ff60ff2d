/*
 * Turns route strings into app navigation. navigateTargetPage sends any string starting with
 * "http" to a web view route. Other strings are cleaned by convertTaskPath and mapped by
 * parseTaskPath to an int task code, which navigateTask carries out through RouteCenter,
 * RouterMain or a share dialog. If no code matches, or the task does not report success, the path
 * goes to ARouter with its query parameters as string extras. Tasks that need the user's profile
 * go through ensureUserDataLoaded, which observes the activity's BaseUserViewModel and reloads the
 * profile before acting. parsePath and test only log how Uri splits sample paths.
 */
package com.bralatec.lib_common.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.RunnableEx;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.vm.BaseUserViewModel;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.share.dialog.UserCenterShareDialog;

import java.io.File;
import java.util.Set;

/**
 * Holds only static members. The TASK_ codes are the values parseTaskPath returns and navigateTask
 * switches on.
 */
public class TaskRouterHelper {

    /**
     * Every code must stay positive and distinct. navigateTargetPage only calls navigateTask for
     * codes above 0, and -1 means "no task".
     */
    public static final int TASK_UPDATE_APP_SETTINGS_COMMON  = 100;
    public static final int TASK_UPDATE_USER_PROFILE_COMMON  = 101;//基本资料
    public static final int TASK_UPDATE_USER_ACCOUNT_COMMON  = 102;//账号

    public static final int TASK_SET_OR_UPDATE_AVATAR  = 10;
    public static final int TASK_SET_OR_UPDATE_SIGNATURE  = 11;
    public static final int TASK_SET_OR_UPDATE_SCHOOL  = 13;
    public static final int TASK_SET_OR_UPDATE_USER_LABEL  = 14;

    public static final int TASK_SET_OR_UPDATE_ENGLISH_LEVEL  = 15;
    public static final int TASK_SET_OR_UPDATE_STUDY_TARGET  = 16;
    public static final int TASK_SET_OR_UPDATE_VOICE  = 19;

    public static final int TASK_INVITE_USER = 17;

    public static final int TASK_NAVIGATE_MAIN_PAGE_HOME_TAB = 120;
    public static final int TASK_NAVIGATE_MAIN_PAGE_USER_CENTER_TAB = 121;
    public static final int TASK_NAVIGATE_MAIN_PAGE_STUDY_TAB = 122;
    public static final int TASK_NAVIGATE_MAIN_PAGE_MESSAGE_TAB = 123;
    public static final int TASK_NAVIGATE_MAIN_PAGE_MESSAGE_PUBLISH = 124;

    public static final int TASK_NAVIGATE_PUBLISH_HOME = 125;

    public static final int TASK_STUDY_RECITE_WORD_HOME = 222;
    public static final int TASK_STUDY_BUY_OR_VIEW_COURSE = 223;
    public static final int TASK_NAVIGATE_STUDYING = 201;
    public static final int TASK_NAVIGATE_CHALLENGE_INVITATION = 202;
    public static final int TASK_NAVIGATE_COURSE_CATEGORY = 203;

    /**
     * Sub-tab codes use the parent tab code times ten plus an index: 120 gives 1201 to 1205, and
     * 123 gives 1231 to 1233.
     */
    public static final int TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_FOLLOW = 1201;
    public static final int TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_DRAMA = 1202;
    public static final int TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_VLOG = 1203;
    public static final int TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_FILM = 1204;
    public static final int TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_CHAT_MATE = 1205;

    public static final int TASK_NAVIGATE_MAIN_PAGE_MESSAGE_TAB_CHAT = 1231;
    public static final int TASK_NAVIGATE_MAIN_PAGE_MESSAGE_TAB_CONTACTS = 1232;
    public static final int TASK_NAVIGATE_MAIN_PAGE_MESSAGE_TAB_ENGLISH_CORNER = 1233;



    /**
     * Matching is exact after convertTaskPath has run. Null, empty and unknown paths all return
     * -1. A path that convertTaskPath rewrites, such as "/study/course/detail", becomes
     * "/study/course/detail-v2", which has no case here, so it also returns -1.
     */
    public static int parseTaskPath(String taskPath) {
        if (taskPath == null) {
            return -1;
        }

        // This step trims the path and drops the query, so a padded path still matches. Example: "
        // /home/tab_message/chat?id=5 " becomes "/home/tab_message/chat", and the method returns
        // 1231.
        taskPath = convertTaskPath(taskPath);

        switch (taskPath) {
            case "/user/settings":
                return TASK_UPDATE_APP_SETTINGS_COMMON;

            case "/user/profile/settings/accounts":
                return TASK_UPDATE_USER_ACCOUNT_COMMON;

            case "/app/action/invite-user":
                return TASK_INVITE_USER;

            case "/user/profile/settings":
                return TASK_UPDATE_USER_PROFILE_COMMON;

            case "/user/profile/avatar":
                return TASK_SET_OR_UPDATE_AVATAR;
            case "/user/profile/signature":
                return TASK_SET_OR_UPDATE_SIGNATURE;
            case "/user/profile/settings/school":
                return TASK_SET_OR_UPDATE_SCHOOL;

            case "/user/profile/settings/label":
                return TASK_SET_OR_UPDATE_USER_LABEL;

            case "/user/profile/settings/language-level":
                return TASK_SET_OR_UPDATE_ENGLISH_LEVEL;
            case "/user/profile/settings/study-target":
                return TASK_SET_OR_UPDATE_STUDY_TARGET;

            case "/user/profile/voice":
                return TASK_SET_OR_UPDATE_VOICE;

            case "/home/tab_do":
                return TASK_NAVIGATE_MAIN_PAGE_HOME_TAB;

            case "/study/course-category":
                return TASK_NAVIGATE_COURSE_CATEGORY;

            case "/home/tab_me":
                return TASK_NAVIGATE_MAIN_PAGE_USER_CENTER_TAB;

            case "/home/tab_study":
                return TASK_NAVIGATE_MAIN_PAGE_STUDY_TAB;
            case "/study/studying":
                return TASK_NAVIGATE_STUDYING;

            case "/home/tab_message":
                return TASK_NAVIGATE_MAIN_PAGE_MESSAGE_TAB;
            case "/home/tab_message/chat":
                return TASK_NAVIGATE_MAIN_PAGE_MESSAGE_TAB_CHAT;
            case "/home/tab_message/contacts":
                return TASK_NAVIGATE_MAIN_PAGE_MESSAGE_TAB_CONTACTS;
            case "/home/tab_message/english_corner":
                return TASK_NAVIGATE_MAIN_PAGE_MESSAGE_TAB_ENGLISH_CORNER;

            case "/home/tab_publish":
                return TASK_NAVIGATE_MAIN_PAGE_MESSAGE_PUBLISH;

            case "/publish/home":
                return TASK_NAVIGATE_PUBLISH_HOME;

            case "/study/recite-word-home":
                return TASK_STUDY_RECITE_WORD_HOME;

            case "/study/course-list":
                return TASK_STUDY_BUY_OR_VIEW_COURSE;

            case "/study/challenge-invitation":
                return TASK_NAVIGATE_CHALLENGE_INVITATION;

            case "/home/tab_do/follow":
                return TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_FOLLOW;
            case "/home/tab_do/drama":
                return TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_DRAMA;
            case "/home/tab_do/vlog":
                return TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_VLOG;
            case "/home/tab_do/film":
                return TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_FILM;
            case "/home/tab_do/chatmate":
                return TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_CHAT_MATE;

            default:
                return -1;
        }
    }

    /**
     * Returns true once some route has been started, and false for null or empty input or when
     * every stage fails. The stages run in order: a web URL, then a known task code, then plain
     * ARouter.
     */
    public static boolean navigateTargetPage(FragmentActivity activity, String targetPagePath) {

        if (TextUtils.isEmpty(targetPagePath)) {
            return false;
        }

        // The "http" prefix also covers "https". The whole string, query included, is handed over
        // unchanged as the "url" argument of the web view route.
        if (targetPagePath.startsWith("http")) {
            Bundle args = new Bundle();
            args.putString("url", targetPagePath);
            RouteCenter.navigate("/main/webview_x5", args);
            return true;
        }

        boolean navigated = false;
        int task = parseTaskPath(targetPagePath);
        // parseTaskPath gets the raw string, query and all, because it does its own conversion.
        if (task > 0) {
            navigated = navigateTask(activity, task);
        }

        // This stage also runs when navigateTask returned false, meaning the code had no case or
        // the call threw. Example: "/study/course/detail?id=7" builds "/study/course/detail-v2"
        // with a Bundle holding id="7". On an exception the error is logged and false is returned.
        if (!navigated) {
            try {
                String converted = convertTaskPath(targetPagePath);
                Bundle args = parseTaskPathArgs(targetPagePath);
                ARouter.getInstance().build(converted).with(args).navigation();
                navigated = true;
            } catch (Exception e) {
                Log.e("", "Navigate error targetPagePath=> " + targetPagePath, e);
            }
        }

        return navigated;
    }

    /**
     * Returns null or empty input unchanged. Otherwise it trims the input, cuts everything from
     * the first '?', and applies the alias switch below.
     */
    public static String convertTaskPath(String taskPath) {

        if (TextUtils.isEmpty(taskPath)) {
            return taskPath;
        }

        taskPath = taskPath.trim();

        int indexQM = taskPath.indexOf('?');
        // The test is "> 0", so a '?' at index 0 is kept. A string such as "?a=1" passes through
        // whole.
        if (indexQM > 0) {
            taskPath = taskPath.substring(0, indexQM);
        }

        // The alias is checked after the query is removed, so "/study/course/detail?id=3" is also
        // rewritten. It is the only rewrite.
        switch (taskPath) {
            case "/study/course/detail":
                taskPath = "/study/course/detail-v2";
                break;
        }
        return taskPath;
    }

    /**
     * Each query parameter becomes a string extra. For a repeated key, Uri.getQueryParameter gives
     * the first value, so "/a?x=1&x=2" yields x="1". A path with no query yields an empty Bundle.
     * If parsing throws, null is returned; for example, Uri.parse rejects null, and
     * getQueryParameterNames rejects opaque URIs such as "mailto:x".
     */
    public static Bundle parseTaskPathArgs(String taskPath) {
        try {
            final Uri uri = Uri.parse(taskPath);
            final Set<String> queryParamsKey = uri.getQueryParameterNames();
            Bundle newBundle = new Bundle();
            for (String key : queryParamsKey) {
                newBundle.putString(key, uri.getQueryParameter(key));
            }
            return newBundle;
        } catch (Exception ignore) {

        }

        return null;
    }

    /**
     * Returns true as soon as a case has dispatched. It returns false for codes with no case, or
     * when the synchronous part throws. For the profile-based cases, true only means the profile
     * load was started; the page opens later in the callback.
     */
    public static boolean navigateTask(final FragmentActivity activity, int task) {
        boolean navigated = false;
        try {
            switch (task) {
                case TASK_UPDATE_APP_SETTINGS_COMMON:
                    RouteCenter.navigate("/user/setting");
                    navigated = true;
                    break;
                case TASK_UPDATE_USER_PROFILE_COMMON:
                    RouteCenter.navigate("/user/info");
                    navigated = true;
                    break;
                case TASK_UPDATE_USER_ACCOUNT_COMMON:
                    RouteCenter.navigate("/user/account");
                    navigated = true;
                    break;
                case TASK_SET_OR_UPDATE_AVATAR:
                    // The callback runs later, when the profile notifier delivers a result. It
                    // runs outside this method's try block, and navigated is already true by then.
                    ensureUserDataLoaded(activity, new RunnableEx<UserProfileWrapperEntity>() {
                        @Override
                        public boolean run(UserProfileWrapperEntity result) {
                            Bundle newBundle = new Bundle();
                            // The avatar page receives the current avatar, a true flag and the
                            // user id as a string, all read from the loaded profile.
                            PageArgsConstants.AvatarPageConstants.buildBundle(newBundle, UserDataHelper.extractUserAvatar(result.userInfo, false), true, UserDataHelper.extractUserIdString(result.userInfo));
                            RouteCenter.navigate("/user/profile/avatar", newBundle);
                            return true;
                        }
                    });
                    navigated = true;
                    break;
                case TASK_SET_OR_UPDATE_SIGNATURE:
                    ensureUserDataLoaded(activity, new RunnableEx<UserProfileWrapperEntity>() {
                        @Override
                        public boolean run(UserProfileWrapperEntity result) {
                            Bundle newBundle = new Bundle();
                            PageArgsConstants.UserProfileConstants.buildArgsForSignatureUpdate(newBundle, UserDataHelper.retrieveUserSignature(result.userInfo));
                            RouteCenter.navigate("/user/profile/signature", newBundle);
                            return true;
                        }
                    });
                    navigated = true;
                    break;
                case TASK_SET_OR_UPDATE_SCHOOL:
                    ensureUserDataLoaded(activity, new RunnableEx<UserProfileWrapperEntity>() {
                        @Override
                        public boolean run(UserProfileWrapperEntity result) {
                            Bundle newBundle = new Bundle();
                            PageArgsConstants.UserProfileConstants.buildArgsForSchoolDetail(newBundle, result.userInfo.getUserSocialInfo());
                            RouteCenter.navigate("/user/profile/school", newBundle);
                            return true;
                        }
                    });
                    navigated = true;
                    break;
                case TASK_SET_OR_UPDATE_USER_LABEL:
                    RouteCenter.navigate("/user/profile/settings/labels");
                    navigated = true;
                    break;
                case TASK_SET_OR_UPDATE_ENGLISH_LEVEL:
                // Both codes open the same archives page.
                case TASK_SET_OR_UPDATE_STUDY_TARGET:
                    RouteCenter.navigate("/user/profile/settings/archives");
                    navigated = true;
                    break;
                case TASK_SET_OR_UPDATE_VOICE:
                    RouteCenter.navigate("/user/profile/voice");
                    navigated = true;
                    break;
                case TASK_NAVIGATE_MAIN_PAGE_HOME_TAB:
                    // Uses the same arguments as TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_FOLLOW, so both
                    // codes land on the same screen.
                    RouterMain.navigateMainScreenForTab(false, 1, 11);
                    navigated = true;
                    break;

                case TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_FOLLOW:
                    RouterMain.navigateMainScreenForTab(false, 1, 11);
                    navigated = true;
                    break;
                case TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_DRAMA:
                    RouterMain.navigateMainScreenForTab(false, 1, 12);
                    navigated = true;
                    break;
                case TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_VLOG:
                    RouterMain.navigateMainScreenForTab(false, 1, 13);
                    navigated = true;
                    break;
                case TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_FILM:
                    RouterMain.navigateMainScreenForTab(false, 1, 14);
                    navigated = true;
                    break;
                case TASK_NAVIGATE_MAIN_PAGE_HOME_TAB_CHAT_MATE:
                    RouterMain.navigateMainScreenForTab(false, 1, 15);
                    navigated = true;
                    break;

                case TASK_NAVIGATE_MAIN_PAGE_USER_CENTER_TAB:
                    RouterMain.navigateMainScreenForPage(false, 4);
                    navigated = true;
                    break;

                case TASK_NAVIGATE_MAIN_PAGE_STUDY_TAB:
                // The study tab and the course-list code share one call.
                case TASK_STUDY_BUY_OR_VIEW_COURSE:
                    RouterMain.navigateMainScreenForPage(false, 3);
                    navigated = true;
                    break;

                case TASK_NAVIGATE_MAIN_PAGE_MESSAGE_TAB:
                    // Uses the same arguments as the chat sub-tab below.
                    RouterMain.navigateMainScreenForTab(false, 2, 21);
                    navigated = true;
                    break;
                case TASK_NAVIGATE_MAIN_PAGE_MESSAGE_TAB_CHAT:
                    RouterMain.navigateMainScreenForTab(false, 2, 21);
                    navigated = true;
                    break;
                case TASK_NAVIGATE_MAIN_PAGE_MESSAGE_TAB_CONTACTS:
                    RouterMain.navigateMainScreenForTab(false, 2, 22);
                    navigated = true;
                    break;
                case TASK_NAVIGATE_MAIN_PAGE_MESSAGE_TAB_ENGLISH_CORNER:
                    // Unlike the other message sub-tabs, this one opens a standalone route instead
                    // of going through RouterMain.
                    RouteCenter.navigate("/message/english_corner");
                    navigated = true;
                    break;

                case TASK_NAVIGATE_MAIN_PAGE_MESSAGE_PUBLISH:
                    // Calls the main-screen route first and the publish route second.
                    // TASK_NAVIGATE_PUBLISH_HOME, by contrast, only calls the publish route.
                    RouterMain.navigateMainScreenForTab(false, -1);
                    RouteCenter.navigate("/dynamic/publish/home");
                    navigated = true;
                    break;

                case TASK_NAVIGATE_PUBLISH_HOME:
                    RouteCenter.navigate("/dynamic/publish/home");
                    navigated = true;
                    break;


                case TASK_NAVIGATE_STUDYING:
                    RouteCenter.navigate("/study/studying");
                    navigated = true;
                    break;
                case TASK_NAVIGATE_CHALLENGE_INVITATION:
                    RouteCenter.navigate("/study/challenge-invitation");
                    navigated = true;
                    break;
                case TASK_NAVIGATE_COURSE_CATEGORY:
                    RouteCenter.navigate("/study/course-category");
                    navigated = true;
                    break;
                case TASK_STUDY_RECITE_WORD_HOME:
                    RouteCenter.navigate("/study/recite-words");
                    navigated = true;
                    break;

                case TASK_INVITE_USER:
                    // Waits for the profile, then shows a share dialog built from that user's
                    // info. The dialog's action callback is empty, so nothing comes back to this
                    // class.
                    ensureUserDataLoaded(activity, new RunnableEx<UserProfileWrapperEntity>() {

                        @Override
                        public boolean run(UserProfileWrapperEntity result) {
                            UserCenterShareDialog dialog = UserCenterShareDialog.newInstance(result.userInfo, new UserCenterShareDialog.OnActionCallback() {

                                @Override
                                public void onActionCallback(int param) {

                                }
                            });
                            // Uses the activity captured by the anonymous class, at the time the
                            // observer fires.
                            dialog.show(activity.getSupportFragmentManager(), "ShareDialogFragment");
                            return true;
                        }
                    });
                    navigated = true;
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("", "Navigate TargetPagePath error => " + task, e);
        }
        return navigated;
    }

    /**
     * Delivers the user's profile to resultCallback once a load result arrives.
     */
    private static void ensureUserDataLoaded(FragmentActivity activity, RunnableEx<UserProfileWrapperEntity> resultCallback) {
        // Uses the activity scope, so every call within one activity gets the same view model and
        // notifier.
        BaseUserViewModel viewModel = ViewModelProviders.of(activity).get(BaseUserViewModel.class);
        // Observers from earlier calls are removed before this one is added.
        viewModel.getMyProfileNotifier().clearObservers();
        // The observer is registered before loadMyProfile is called, so it is already listening
        // when the load result is published.
        viewModel.getMyProfileNotifier().observe(activity, result -> {
            if (resultCallback == null) {
                return;
            }

            // A true result.second passes result.forth to the callback. If it is false and
            // UserManager has no cached profile either, the callback never runs, even though the
            // task that started it already reported success.
            if (result.second) {
                resultCallback.run(result.forth);
            } else {
                // fall back to the cached profile when loading fails
                UserProfileWrapperEntity currentUserProfile = UserManager.getInstance().getUserProfile().rawData;
                if (currentUserProfile != null) {
                    resultCallback.run(currentUserProfile);
                }
            }
        });

        viewModel.loadMyProfile(true);
    }

    public static Bundle parsePath(String path) {
        Uri uri = Uri.parse(path);
        Set<String> queryParamsKey = uri.getQueryParameterNames();
        Bundle newBundle = new Bundle();
        for (String key : queryParamsKey) {
            newBundle.putString(key, uri.getQueryParameter(key));
        }

        Log.d(TaskRouterHelper.class.getSimpleName(), "==========================================");
        Log.d(TaskRouterHelper.class.getSimpleName(), "uri=" + uri);
        Log.d(TaskRouterHelper.class.getSimpleName(), "getScheme=" + uri.getScheme() + ", getPath=" + uri.getPath() + ", getAuthority=" + uri.getAuthority());
        Log.d(TaskRouterHelper.class.getSimpleName(), "getQuery=" + uri.getQuery() + ", getEncodedQuery=" + uri.getEncodedQuery() + ", getQueryParameterNames=" + uri.getQueryParameterNames() + " getAuthority=" + uri.getAuthority());

        return newBundle;
    }

    /**
     * Feeds four forms of path to parsePath; the results are only logged. If getExternalCacheDir
     * returns null, File treats "child" as a relative path.
     */
    public static void test() {

        File file = new File(Utils.getApp().getExternalCacheDir(), "child");
        String path = file.getAbsolutePath();
        parsePath(path);

        {
            path = Uri.fromFile(file).toString();
            parsePath(path);
        }

        {
            // The path here ends with "/child/", while the case below ends with "/child". Both
            // give the same query parameters.
            path = "diptok://parent/child/?id=100&name=tester";
            parsePath(path);
        }

        {
            path = "diptok://parent/child?id=100&name=tester";
            parsePath(path);
        }
    }
}
