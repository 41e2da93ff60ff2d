/*
 * Drives the news features: detail, view counts, per-status user lists, the general list, user
 * statistics, publishing, deletion and marking news messages read. Each operation has a tag, and
 * per-item operations append the news id or status to a prefix. That way requests for different
 * items are observed and cached apart. Observe methods register under a tag, and load methods
 * issue requests under that same tag, so an observer receives results only for the id or status it
 * was registered with. publishNews and deleteNews register the observer and start the request in
 * one call.
 */
package com.bralatec.module_study.vm;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.news.NewsDetailEntity;
import com.bralatec.lib_base.bean.news.NewsEntryEntity;
import com.bralatec.lib_base.bean.news.NewsSectionEntity;
import com.bralatec.lib_base.bean.statistic.UserNewsStatisticEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BasePagedViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class NewsViewModel extends BasePagedViewModel {

    /**
     * Prefix for per-id delete tags; the id-less observeDeleteNews hands this bare prefix to
     * observeAll.
     */
    private String mTagPrefixDeleteNews = "tag_prefix_delete_news";
    private String mTagPublishNews = "tag_publish_news";
    private String mTagNewsStatics = "tag_news_statics";
    private String mTagPrefixUserNewsList = "tag_prefix_user_news_list";
    private String mTagPrefixNormalNewsList = "tag_prefix_normal_news_list";
    /**
     * Detail tags are this prefix plus the id, for example id "42" gives
     * "tag_prefix_news_detail42".
     */
    private String mTagPrefixNewsDetail = "tag_prefix_news_detail";
    private String mTagPrefixAddViewCount = "tag_prefix_add_view_count";
    /**
     * Single tag shared by markNewsMessageRead and observeNewsMessageRead.
     */
    private String mTagMarkMessageRead = "tag_mark__message_read";

    /**
     * Plain concatenation with no separator, the same scheme used by the other tag builders.
     */
    Object getDeleteNewsTag(String newsId) {
        return String.format("%s%s", mTagPrefixDeleteNews, newsId);
    }

    Object getNewsDetailTag(String newsId) {
        return String.format("%s%s", mTagPrefixNewsDetail, newsId);
    }

    Object getAddViewCountTag(String newsId) {
        return String.format("%s%s", mTagPrefixAddViewCount, newsId);
    }

    /**
     * The status is formatted as a decimal, for example status 1 gives
     * "tag_prefix_user_news_list1", so each status has its own list cache and observers.
     */
    Object getUserNewsListTag(int status) {
        return String.format("%s%s", mTagPrefixUserNewsList, status);
    }

    /**
     * No suffix, so there is one general news list shared by all callers.
     */
    Object getNormalNewsListTag() {
        return String.format("%s", mTagPrefixNormalNewsList);
    }

    public void observeNewsDetail(String id, boolean autoRemoveEventWhenCompleted, @Nullable LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<String>, NewsDetailEntity, BusinessErrorException>> observer) {

        // The observer is wrapped only when requested and non-null, and the wrapped observer is
        // the one registered.
        if (autoRemoveEventWhenCompleted && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        // The tag depends on the id, so this call and loadNewsDetail must use the same id for
        // results to arrive here.
        Object tag = getNewsDetailTag(id);
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void loadNewsDetail(String id, boolean showLoading) {

        Object tag = getNewsDetailTag(id);

        // The ArgsWrapper carries the id, and the result goes to observers of that id's detail
        // tag.
        requestDataInternal(getModel().getNewsDetail(id),

                showLoading,
                tag, 0, new ArgsWrapper(id, false),

                false,
                null,

                true, null);
    }

    public void addNewsViewCount(String id, boolean showLoading) {

        // View counting runs under its own per-id tag, separate from the detail tag, so its
        // responses do not reach detail observers.
        Object tag = getAddViewCountTag(id);

        requestDataInternal(getModel().addNewsViewCount(id),

                showLoading,
                tag, 0, new ArgsWrapper(id, false),

                false,
                null,

                true, null);
    }

    public void observeUserNewsStatics(boolean autoRemoveEventWhenCompleted, @Nullable LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, UserNewsStatisticEntity, BusinessErrorException>> observer) {

        if (autoRemoveEventWhenCompleted && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        String tag = mTagNewsStatics;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void loadUserNewsStatics() {

        // Statistics use one fixed tag with an args wrapper that has no payload.
        String tag = mTagNewsStatics;
        requestDataInternal(getModel().getUserNewsStatics(),

                false,
                tag, 0, new ArgsWrapper(null, false),

                true,
                null,

                true, null);
    }

    public void observeUserNewsList(int status, @Nullable LifecycleOwner owner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<NewsEntryEntity>, BusinessErrorException>> observer) {

        Object tag = getUserNewsListTag(status);
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    /**
     * Reads the current cached page under the status tag, so lists for different statuses never
     * mix.
     */
    public List<NewsEntryEntity> getUserNewsList(int status) {

        Object tag = getUserNewsListTag(status);
        return getCurrentPageData(tag);
    }

    public void loadUserNewsList(int status, boolean userRefresh) {

        Object tag = getUserNewsListTag(status);

        // status is captured by the lambda and sent with every page request, while page and size
        // come from theArgs; 20 is the same figure used for the general news list.
        loadPagedDataAuto(
                (theTag, page, theArgs) -> {
                    return getModel().getUserNewsList(status, theArgs.page, theArgs.pageSize).doOnNext(newsEntityList -> {

                    });
                },

                false,
                tag, 0, null,

                userRefresh,
                null,
                null,
                20,

                true,
                null,

                true, null
        );
    }

    public void observeNewsList(@Nullable LifecycleOwner owner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<NewsEntryEntity>, BusinessErrorException>> observer) {

        Object tag = getNormalNewsListTag();
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void loadNewsList(boolean userRefresh) {

        Object tag = getNormalNewsListTag();

        // Same paging set-up as loadUserNewsList, but with the single general-list tag and no
        // status filter.
        loadPagedDataAuto(
                (theTag, page, theArgs) -> {
                    return getModel().getNewsList(theArgs.page, theArgs.pageSize).doOnNext(newsEntityList -> {

                    });
                },

                false,
                tag, 0, null,

                userRefresh,
                null,
                null,
                20,

                true,
                null,

                true, null
        );
    }

    /**
     * The observer is registered before the request is issued. Because the tag is fixed, each call
     * re-registers under the same tag whether it publishes new news or passes an existingId.
     */
    public void publishNews(boolean showPageLoading, String existingId, String title, String cover, List<NewsSectionEntity> sections, @Nullable LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, NewsDetailEntity, BusinessErrorException>> observer) {

        String tag = mTagPublishNews;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }

        requestDataInternal(getModel().publishNews(existingId, title, cover, sections),

                showPageLoading,
                tag, 0, new ArgsWrapper(null, false),

                false,
                null,

                true, null);
    }

    public void observeDeleteNews(String id, @Nullable LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<String>, NewsDetailEntity, BusinessErrorException>> observer) {

        Object tag = getDeleteNewsTag(id);
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    /**
     * Unlike the per-id overload, no removeObservers call precedes registration; observeAll
     * receives the bare prefix that every per-id delete tag starts with.
     */
    public void observeDeleteNews(@Nullable LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<String>, NewsDetailEntity, BusinessErrorException>> observer) {

        String tag = mTagPrefixDeleteNews;

        observeAll(tag, owner, observer);
    }

    /**
     * Registers on the per-id tag before requesting, so deletes of different news run under
     * separate tags and reach separate observers.
     */
    public void deleteNews(boolean showPageLoading, String existingId, @Nullable LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<String>, NewsDetailEntity, BusinessErrorException>> observer) {

        Object tag = getDeleteNewsTag(existingId);

        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }

        requestDataInternal(getModel().deleteNews(existingId),

                showPageLoading,
                tag, 0, new ArgsWrapper(existingId, false),

                false,
                null,

                true, null);
    }

    /**
     * Uses requestOrLoadData rather than requestDataInternal, with the literal category "NEWS" and
     * the current user id from UserProfileUtils, and passes null args.
     */
    public void markNewsMessageRead() {
        requestOrLoadData(getModel().markMessageRead("NEWS", UserProfileUtils.getUserIdLong()),

                false,
                mTagMarkMessageRead, 0, null,

                false,
                false,
                null,
                true, null);
    }

    /**
     * The result type is String, unlike the entity results of the other news requests.
     */
    public void observeNewsMessageRead(@Nullable LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, String, BusinessErrorException>> observer) {
        String tag = mTagMarkMessageRead;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object args, int page, boolean refresh) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }
}
