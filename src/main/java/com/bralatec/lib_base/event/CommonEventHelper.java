/*
 * Gives typed post and observe pairs on the shared SimpleSharedEventBus, one pair per kind of app
 * event, all under the single EVENT_CATEGORY and told apart by an event code. Most posts build a
 * CommonEvent of category, code, payload and an optional sender object, and the rest hand
 * category, code and payload to postCommonEvent. An observe method registers for the same category
 * and code, so a post reaches only observers of its own code, and most observe methods pass
 * alwaysActive true. Course-cart changes alone go through the sticky cache, which
 * observeCourseCartChanged can replay to a new observer and clear.
 */
package com.bralatec.lib_base.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.news.NewsDetailEntity;
import com.bralatec.lib_base.event.business.CommonEvent;
import com.bralatec.lib_base.event.entity.CourseCartEventObj;
import com.bralatec.lib_base.event.entity.CoursePlayEventObj;
import com.bralatec.lib_base.event.entity.WalletChangedEventObj;

import java.util.List;

public class CommonEventHelper {

    /**
     * Every event from this helper shares this category, so the codes below only need to differ
     * within it; the expression evaluates to 1354814997 + 200 = 1354815197, well inside int range.
     */
    public static final int EVENT_CATEGORY = Math.abs(-1354814997) + 200;

    /**
     * Event codes within EVENT_CATEGORY; the bus routes by this number, so two kinds of event
     * posted under the same code reach each other's observers.
     */
    public static final int EVENT_COURSE_CART_CHANGED = 101;

    public static final int EVENT_COURSE_PLAY_CHANGED = 103;

    public static final int EVENT_WALLET_CHANGED = 104;

    public static final int EVENT_POINTS_TASK_STATUS_CHANGED = 102;

    public static final int EVENT_STUDY_WORD_PLAN_CHANGED = 106;

    public static final int EVENT_STUDY_TARGET_COMMENT_CHANGED = 105;

    public static final int EVENT_STUDY_AD_FINISHED = 107;

    /**
     * Used by the sheet-comment methods near the end of the class, whose payload is a Tuple3 of
     * subject, subject id and comment count.
     */
    public static final int EVENT_VLOG_COMMENT_LOAD_OR_REFRESH = 100;

    public static final int EVENT_CHALLENGE_PURCHASED = 201;

    public static final int CHALLENGE_UPDATE_FROM_REAL_NAME_VERIFY = 100;
    public static final int CHALLENGE_UPDATE_FROM_BUY_PACKAGE = 101;

    public static final int EVENT_PLAYER_STARTED = 202;

    public static final int EVENT_NEWS_PUBLISHED = 301;
    public static final int EVENT_NEWS_DRAFT_SAVED = 302;
    public static final int EVENT_NEWS_DRAFT_DELETED = 303;

    /**
     * Payload is the draft file string, with no sender attached.
     */
    public static void postNewsDraftDeletedEvent(String draftFile) {
        SimpleSharedEventBus.getInstance().postEvent(new CommonEvent<String>(EVENT_CATEGORY, EVENT_NEWS_DRAFT_DELETED, draftFile, null));
    }

    public static void observeNewsDraftDeleteEvent(LifecycleOwner owner, Observer<CommonEvent<String>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_NEWS_DRAFT_DELETED, owner, observer, true);
    }

    /**
     * Unlike the delete event, the saved-draft payload is typed Object, so observers must cast it
     * themselves.
     */
    public static void postNewsDraftSavedEvent(Object draftFile) {
        SimpleSharedEventBus.getInstance().postEvent(new CommonEvent<Object>(EVENT_CATEGORY, EVENT_NEWS_DRAFT_SAVED, draftFile, null));
    }

    public static void observeNewsDraftSaveEvent(LifecycleOwner owner, Observer<CommonEvent<Object>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_NEWS_DRAFT_SAVED, owner, observer, true);
    }

    /**
     * Payload is a Tuple2 of the news item and the draft file it was published from.
     */
    public static void postNewsPublishEvent(NewsDetailEntity newsItem, String draftFile) {
        SimpleSharedEventBus.getInstance().postEvent(new CommonEvent<Tuple2<NewsDetailEntity, String>>(EVENT_CATEGORY, EVENT_NEWS_PUBLISHED, new Tuple2<>(newsItem, draftFile), null));
    }

    /**
     * Posts with a null draft file, so observers see a Tuple2 whose second element is null.
     */
    public static void postNewsPublishEvent(NewsDetailEntity newsItem) {
        postNewsPublishEvent(newsItem, null);
    }

    public static void observeNewsPublishEvent(LifecycleOwner owner, Observer<CommonEvent<Tuple2<NewsDetailEntity, String>>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_NEWS_PUBLISHED, owner, observer, true);
    }

    /**
     * Carries no payload; only the sender fills the fourth CommonEvent slot, so observers can
     * inspect just the code and sender.
     */
    public static void postPlayerStartedEvent(Object fromPage) {
        SimpleSharedEventBus.getInstance().postEvent(new CommonEvent<Object>(EVENT_CATEGORY, EVENT_PLAYER_STARTED, null, fromPage));
    }

    public static void observePlayerStarted(LifecycleOwner owner, Observer<CommonEvent<Object>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_PLAYER_STARTED, owner, observer, true);
    }

    public static void postChallengePurchasedOrUpdated(Object fromPage) {
        SimpleSharedEventBus.getInstance().postEvent(new CommonEvent<Object>(EVENT_CATEGORY, EVENT_CHALLENGE_PURCHASED, null, fromPage));
    }

    public static void observeChallengePurchasedOrUpdated(LifecycleOwner owner, Observer<CommonEvent<Object>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_CHALLENGE_PURCHASED, owner, observer, true);
    }

    /**
     * All three wallet posts use EVENT_WALLET_CHANGED, so one observer receives the plain and the
     * order-payment changes alike.
     */
    public static void postWalletChanged(WalletChangedEventObj changedObj, Object fromPage) {
        SimpleSharedEventBus.getInstance().postEvent(new CommonEvent<WalletChangedEventObj>(EVENT_CATEGORY, EVENT_WALLET_CHANGED, changedObj, fromPage));
    }

    /**
     * Sets action to EVENT_WALLET_CHANGED and attaches the paid course ids and order id, so
     * observers can read which courses and order the payment covered.
     */
    public static void postWalletChangedOnOrderPaymentFinished(List<String> courseIds, String orderId, Object fromPage) {
        WalletChangedEventObj changedEventObj = new WalletChangedEventObj();
        changedEventObj.action = EVENT_WALLET_CHANGED;
        changedEventObj.extraArgs = new WalletChangedEventObj.OrderPaymentExtraArgs(courseIds, orderId);
        postWalletChanged(changedEventObj, fromPage);
    }

    /**
     * Sends a freshly constructed WalletChangedEventObj without setting action or extraArgs, so
     * the payload is never null.
     */
    public static void postWalletChanged(Object fromPage) {
        WalletChangedEventObj walletChangedEventObj = new WalletChangedEventObj();
        SimpleSharedEventBus.getInstance().postEvent(new CommonEvent<WalletChangedEventObj>(EVENT_CATEGORY, EVENT_WALLET_CHANGED, walletChangedEventObj, fromPage));
    }

    /**
     * alwaysActive goes straight to the bus; the two-argument overload below fixes it to true.
     */
    public static void observeWalletChanged(LifecycleOwner owner, Observer<CommonEvent<WalletChangedEventObj>> observer, boolean alwaysActive) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_WALLET_CHANGED, owner, observer, alwaysActive);
    }

    public static void observeWalletChanged(LifecycleOwner owner, Observer<CommonEvent<WalletChangedEventObj>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_WALLET_CHANGED, owner, observer, true);
    }

    public static void postCoursePlayChanged(CoursePlayEventObj changedObj, Object fromPage) {
        SimpleSharedEventBus.getInstance().postEvent(new CommonEvent<CoursePlayEventObj>(EVENT_CATEGORY, EVENT_COURSE_PLAY_CHANGED, changedObj, fromPage));
    }

    public static void observeCoursePlayChanged(LifecycleOwner owner, Observer<CommonEvent<CoursePlayEventObj>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_COURSE_PLAY_CHANGED, owner, observer, true);
    }

    /**
     * Points-task, word-plan, ad-finished and target-comment events carry a null payload and only
     * signal a change with an optional sender.
     */
    public static void postPointsTaskStatusChanged(Object fromPage) {
        SimpleSharedEventBus.getInstance().postEvent(new CommonEvent<Object>(EVENT_CATEGORY, EVENT_POINTS_TASK_STATUS_CHANGED, null, fromPage));
    }

    public static void observePointsTaskStatusChanged(LifecycleOwner owner, Observer<CommonEvent<Object>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_POINTS_TASK_STATUS_CHANGED, owner, observer, true);
    }

    /**
     * Pairs with observeStudyWordPlanChanged through EVENT_STUDY_WORD_PLAN_CHANGED despite the
     * different name prefix.
     */
    public static void postPointsStudyWordPlanChanged(Object fromPage) {
        SimpleSharedEventBus.getInstance().postEvent(new CommonEvent<Object>(EVENT_CATEGORY, EVENT_STUDY_WORD_PLAN_CHANGED, null, fromPage));
    }

    public static void observeStudyWordPlanChanged(LifecycleOwner owner, Observer<CommonEvent<Object>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_STUDY_WORD_PLAN_CHANGED, owner, observer, true);
    }

    /**
     * Sends neither payload nor sender, so both CommonEvent slots are null.
     */
    public static void postStudyAdPlayFinished() {
        SimpleSharedEventBus.getInstance().postEvent(new CommonEvent<Object>(EVENT_CATEGORY, EVENT_STUDY_AD_FINISHED, null, null));
    }

    public static void observeStudyAdPlayFinished(LifecycleOwner owner, Observer<CommonEvent<Object>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_STUDY_AD_FINISHED, owner, observer, true);
    }

    /**
     * Pairs with observeStudyTargetCommentChanged through EVENT_STUDY_TARGET_COMMENT_CHANGED
     * despite the different name prefix.
     */
    public static void postPointsStudyTargetCommentChanged(Object fromPage) {
        SimpleSharedEventBus.getInstance().postEvent(new CommonEvent<Object>(EVENT_CATEGORY, EVENT_STUDY_TARGET_COMMENT_CHANGED, null, fromPage));
    }

    public static void observeStudyTargetCommentChanged(LifecycleOwner owner, Observer<CommonEvent<Object>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_STUDY_TARGET_COMMENT_CHANGED, owner, observer, true);
    }

    /**
     * The only post in this helper that uses postSticky; observeCourseCartChanged reads the event
     * back through getStickyEvent until removeCourseCartChangedEvent clears it.
     */
    public static void postCourseCartChanged(CourseCartEventObj courseCartEventObj, Object fromPage) {
        SimpleSharedEventBus.getInstance().postSticky(new CommonEvent<CourseCartEventObj>(EVENT_CATEGORY, EVENT_COURSE_CART_CHANGED, courseCartEventObj, fromPage));
    }

    /**
     * Removal is keyed by owner together with category and code, not by a single observer
     * instance.
     */
    public static void removeCourseCartChangedObserver(LifecycleOwner owner) {
        SimpleSharedEventBus.getInstance().removeObservers(owner, EVENT_CATEGORY, EVENT_COURSE_CART_CHANGED);
    }

    /**
     * Called directly or from the observe methods when their auto-remove flags are set, so a later
     * observer finds nothing to replay.
     */
    public static void removeCourseCartChangedEvent() {
        SimpleSharedEventBus.getInstance().removeStickyEvent(EVENT_CATEGORY, EVENT_COURSE_CART_CHANGED);
    }

    /**
     * Delegates with true as the final argument.
     */
    public static void observeCourseCartChanged(LifecycleOwner owner, Observer<CommonEvent<CourseCartEventObj>> observer, boolean receiveStickyEvent, boolean autoRemoveStickyEventWhenFromCache, boolean autoRemoveStickyEventWhenReceive) {
        observeCourseCartChanged(owner, observer, receiveStickyEvent, autoRemoveStickyEventWhenFromCache, autoRemoveStickyEventWhenReceive, true);
    }

    public static void observeCourseCartChanged(LifecycleOwner owner, Observer<CommonEvent<CourseCartEventObj>> observer, boolean receiveStickyEvent, boolean autoRemoveStickyEventWhenFromCache, boolean autoRemoveStickyEventWhenReceive, boolean alwaysActive) {
        // Deliver the cached sticky event first, if requested
        CommonEvent<CourseCartEventObj> stickyEvent = (CommonEvent<CourseCartEventObj>) SimpleSharedEventBus.getInstance().getStickyEvent(EVENT_CATEGORY, EVENT_COURSE_CART_CHANGED);

        // A null stickyEvent means nothing is cached for the cart code; then only the registration
        // below happens.
        if (stickyEvent != null && receiveStickyEvent) {
            // Runs synchronously on the caller's thread before the observer is registered, so this
            // replay precedes any delivery through the registration below.
            observer.onChanged(stickyEvent);

            // Example: with a cached event, receiveStickyEvent true and
            // autoRemoveStickyEventWhenFromCache true, this observer gets one immediate onChanged
            // call and the cache is emptied, so the next observer registered gets no replay.
            if (autoRemoveStickyEventWhenFromCache) {
                removeCourseCartChangedEvent();
            }
        }

        // The wrapper observes the base AbstractEvent type and casts each delivery to CommonEvent
        // before handing it to the caller's observer.
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_COURSE_CART_CHANGED, owner, new Observer<SimpleSharedEventBus.AbstractEvent>() {
            @Override
            public void onChanged(SimpleSharedEventBus.AbstractEvent abstractEvent) {
                observer.onChanged((CommonEvent<CourseCartEventObj>) abstractEvent);

                // Runs after the caller's observer returns, so it still sees the event; clearing
                // after every delivery means no later observer replays even a post it never saw.
                if (autoRemoveStickyEventWhenReceive) {
                    removeCourseCartChangedEvent();
                }
            }
        }, true);
    }

    /**
     * Tuple3 order is subject, subject id, comment count, matching the tuple built in the post
     * method below.
     */
    public static void observeSheetCommentsLoadedOrRefreshed(LifecycleOwner owner, Observer<CommonEvent<Tuple3<String, String, Integer>>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_VLOG_COMMENT_LOAD_OR_REFRESH, owner, observer, true);
    }

    /**
     * The tuple reorders the arguments, count first in the signature but last in the tuple: (12,
     * "vlog", "42", page) posts ("vlog", "42", 12).
     */
    public static void postSheetCommentsLoadedOrRefreshed(int commentCount, String subject, String subjectId, Object fromPage) {
        SimpleSharedEventBus.getInstance().postCommonEvent(EVENT_CATEGORY, EVENT_VLOG_COMMENT_LOAD_OR_REFRESH, new Tuple3<>(subject, subjectId, commentCount), fromPage);
    }

    /**
     * General post for any code in the shared category; no sender is passed, and a code reused
     * from the named ones above reaches their typed observers.
     */
    public static void postEvent(int eventCode, Object object) {
        SimpleSharedEventBus.getInstance().postCommonEvent(EVENT_CATEGORY, eventCode, object);
    }

    /**
     * T is not checked: generics are erased, so a payload of another type posted under eventCode
     * fails with ClassCastException only when the observer uses it as T.
     */
    public static <T> void observeEvent(int eventCode, LifecycleOwner owner, Observer<CommonEvent<T>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, eventCode, owner, observer, true);
    }
}
