/*
 * Backs the search screens: each public method starts one server request through getModel() or one
 * local database task, and publishes the outcome on its own LiveData field for the views to
 * observe. Server calls go through RxLife.toMain(this), so their callbacks run on the main thread,
 * which is why some handlers call setValue. Most failure and empty paths post null, so observers
 * must treat null as "nothing to show"; recommended films instead always get a list. Keyword
 * history is stored per logged-in user through SearchDBUtil; writes run on a new thread, and a
 * successful write calls getSearchLabelsDesc to publish the list again. Joining a group changes
 * the adapter's item in place, then either opens the chat page or reports a JoinGroupFailEvent.
 */
package com.bralatec.module_search.vm;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.media.DramaCollectionsEntity;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntityV2;
import com.bralatec.lib_base.bean.search.DramaSearchWrapperEntity;
import com.bralatec.lib_base.bean.search.JoinGroupFailEvent;
import com.bralatec.lib_base.bean.search.MomentSearchWrapperEntity;
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.store.MMkvHelper;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.vm.SearchVM;
import com.bralatec.lib_common.vm.data.GroupConvertHelper;
import com.bralatec.lib_search_chatmate.bean.SearchHorizontalGroup;
import com.bralatec.lib_search_chatmate.bean.SearchHorizontalUser;
import com.bralatec.module_search.db.KeywordSearchHistory;
import com.bralatec.module_search.db.KeywordSearchHistoryDao;
import com.bralatec.module_search.db.SearchDBUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends SearchVM, whose getModel() supplies every server call. Apart from the static log tag,
 * all state is the public LiveData fields below. Each field is written by one or a few request
 * methods and read by the search views.
 */
public class SearchViewModel extends SearchVM {

    /**
     * Log tag passed to LogUtils in searchFilm and getRecommendedFilms; the other log calls spell
     * the same text inline.
     */
    public static String TAG = "SearchViewModel";
    public MutableLiveData<String> searchLabelsLiveData = new MutableLiveData<>();
    /**
     * Receives the gathers list from getHotDramas. Only a successful non-null reply updates it, so
     * a failed request leaves the previous value in place.
     */
    public MutableLiveData<List<DramaCollectionsEntity.DramaEntity>> hotDramaNotifier = new MutableLiveData<>();
    /**
     * Filled by getHotVlog with the moments of a MOMENT request. Like hotDramaNotifier, it is
     * never cleared on failure.
     */
    public MutableLiveData<List<DynamicDetailWrapperEntity>> VLogLiveData = new MutableLiveData<>();
    /**
     * Fed by getHotTopic; null here means either a reply without labels or a failed request.
     */
    public UnPeekLiveData<List<LabelEntity>> hotTopicsNotifier = new UnPeekLiveData<>();
    //搜索历史关键词
    public MutableLiveData<List<String>> searchHistoryKeyword = new MutableLiveData<>();
    /**
     * Carries the query word together with its label results, so an observer can tell which query
     * an answer belongs to. After a request error the whole tuple is null. An empty reply gives a
     * tuple whose list is null.
     */
    public UnPeekLiveData<Tuple2<String, List<LabelEntity>>> topicSearchDataNotifier = new UnPeekLiveData<>();

    /**
     * Pairs the word with its results the same way as topicSearchDataNotifier, but is fed by
     * searchRecommendedTopics, which forwards the server list unchanged.
     */
    public UnPeekLiveData<Tuple2<String, List<LabelEntity>>> recommendedTopicSearchDataNotifier = new UnPeekLiveData<>();


    /**
     * Suggestion list for the keyword last passed to getSearchSuggestions, or null after an error.
     */
    public MutableLiveData<List<SearchSuggestionEntryEntity>> suggestionLiveData = new MutableLiveData<>();
    //搜索的短剧
    public MutableLiveData<List<MultiItemEntity>> plazaSearchSnippetData = new MutableLiveData<>();
    /**
     * Recommended snippets from getRecommendedSnippet, kept apart from the keyword results in
     * plazaSearchSnippetData; null stands for none.
     */
    public MutableLiveData<List<MultiItemEntity>> plazaSearchSnippetGuessData = new MutableLiveData<>();

    //搜索的动态
    public MutableLiveData<List<CommonMomentWrapperEntity>> plazaSearchMomentData = new MutableLiveData<>();
    /**
     * Recommended moments from getRecommendedMoments; null after an error or a null reply.
     */
    public MutableLiveData<List<CommonMomentWrapperEntity>> plazaSearchMomentGuessData = new MutableLiveData<>();

    //搜索的影片
    public MutableLiveData<List<MultiItemEntity>> plazaSearchFilmData = new MutableLiveData<>();
    /**
     * Recommended films from getRecommendedFilms. Unlike the other result fields, it never
     * receives null, only a list that may be empty.
     */
    public MutableLiveData<List<MultiItemEntity>> plazaSearchFilmGuessData = new MutableLiveData<>();


    /**
     * Feed list for getSystemRecommend. A null reply empties the current list in place without
     * notifying observers, while an error sets null.
     */
    public MutableLiveData<List<CommonMomentWrapperEntity>> systemRecommendData = new MutableLiveData<>();


    //聚合搜索结果：人+群聊+剧集+动态+IP
    public MutableLiveData<List<MultiItemEntity>> systemMultipleRecommendData = new MutableLiveData<>();


    /**
     * Only ever set to null, by searchMultipleData when the combined search is empty or fails. On
     * the non-empty path, users go into systemMultipleRecommendData instead.
     */
    public MutableLiveData<List<CommonFriendUserEntity>> searchUserAboutData = new MutableLiveData<>();
    /**
     * Users from searchUser. It holds an empty list when the reply has no USER section, and null
     * when the body is null or the request fails.
     */
    public MutableLiveData<List<CommonFriendUserEntity>> searchUserLiveData = new MutableLiveData<>();
    /**
     * Recommended users from getRecommendedUsers, passed through exactly as received.
     */
    public MutableLiveData<List<CommonFriendUserEntity>> searchUserGuessData = new MutableLiveData<>();
    /**
     * Raised by joinOpenGroup whenever joining does not return OK. It carries the message, the
     * group item and its adapter, so the view can react on that same row.
     */
    public MutableLiveData<JoinGroupFailEvent> joinOpenGroupFail = new MutableLiveData<>();

    /**
     * Like searchUserAboutData, this is only ever cleared to null by searchMultipleData.
     */
    public MutableLiveData<List<SearchChatGroupEntity>> searchGroupAboutData = new MutableLiveData<>();


    /**
     * 聚合搜索：人+群聊+剧集+动态+IP
     */
    public void searchMultipleData(String word, int pageNo, int pageSize) {

        // Queries with match type WORD and an empty category, then flattens the typed sections of
        // the reply into one list in a fixed order: one horizontal user row, one horizontal group
        // row, then snippets, moments and films. Example: a reply with a USER section of two
        // users, a SNIPPET section of three and a FILM section of one posts five rows. Those are
        // one SearchHorizontalUser holding both users, the three snippets, then the film.
        getModel().searchMultipleData(word,"WORD",pageNo, pageSize,"").to(RxLife.toMain(this)).subscribe(new NetCallback<List<CommonSearchResultWrapperEntity>>() {
            @Override
            public void onSuccess(List<CommonSearchResultWrapperEntity> t) {

                //统一加入到List<MultiItemEntity>数据当中
                List<MultiItemEntity> multiItemEntityList = new ArrayList<>();

                // The converted entries that end up inside the horizontal user and group rows. The
                // temp lists below first gather the raw server objects from all sections.
                List<SearchChatGroupEntity> newHorizontalGroupList = new ArrayList<>();
                List<CommonFriendUserEntity> newHorizontalUserList = new ArrayList<>();


                List<RelationUserEntity> tempHorizontalUserList = new ArrayList<>();
                List<ChatGroupEntity> tempHorizontalGroupList = new ArrayList<>();

                // A null or empty reply takes the else branch and posts null to all three
                // combined-search fields.
                if (t != null && t.size() > 0) {

                    //搜索的人
                    for (CommonSearchResultWrapperEntity result :
                            t) {
                        // Each type is gathered in its own pass over the reply, so rows are
                        // grouped by kind whatever order the server sends the sections in.
                        if (result.getType().equals("USER") && result.getUsers() != null) {
                            tempHorizontalUserList.addAll(result.getUsers());
                        }
                    }

                    //搜索的群聊
                    for (CommonSearchResultWrapperEntity result :
                            t) {
                        if (result.getType().equals("GROUP") && result.getGroups() != null) {
                            tempHorizontalGroupList.addAll(result.getGroups());
                        }
                    }


                    for (RelationUserEntity relationUserEntity :
                            tempHorizontalUserList) {
                        // Entries without an otherUser are skipped. Every copied field is read
                        // from otherUser, so the relation wrapper itself adds nothing else.
                        if (relationUserEntity != null && relationUserEntity.getOtherUser() != null) {
                            CommonFriendUserEntity commonFriendUserEntity = new CommonFriendUserEntity();
                            commonFriendUserEntity.setFollowNullable(relationUserEntity.getOtherUser().isFollowByMe());
                            commonFriendUserEntity.setAvatar(relationUserEntity.getOtherUser().getAvatar());
                            commonFriendUserEntity.setUserName(relationUserEntity.getOtherUser().getUserName());
                            commonFriendUserEntity.setIdString(relationUserEntity.getOtherUser().getIdString());
                            commonFriendUserEntity.setUserIdString(relationUserEntity.getOtherUser().getUserIdString());
                            commonFriendUserEntity.setRongYunId(relationUserEntity.getOtherUser().getRongYunId());
                            commonFriendUserEntity.setLocation(relationUserEntity.getOtherUser().getLocation());
                            commonFriendUserEntity.setSex(relationUserEntity.getOtherUser().getSex());
                            commonFriendUserEntity.setSignature(relationUserEntity.getOtherUser().getSignature());

                            commonFriendUserEntity.setCommonFriendsCount(relationUserEntity.getOtherUser().getCommonFriendsCount());
                            // Common friends are copied only when the list has at least one entry,
                            // so an empty server list leaves the entity's default untouched.
                            if (relationUserEntity.getOtherUser().getCommonFriends() != null && relationUserEntity.getOtherUser().getCommonFriends().size() > 0) {
                                commonFriendUserEntity.setCommonFriends(relationUserEntity.getOtherUser().getCommonFriends());
                            }
                            commonFriendUserEntity.setLanguageLevel(relationUserEntity.getOtherUser().getLanguageLevel());
                            newHorizontalUserList.add(commonFriendUserEntity);
                        }

                    }


                    for (ChatGroupEntity chatGroupEntity :
                            tempHorizontalGroupList) {
                        // Copies each group field by field into the search-specific entity and
                        // drops null groups. The join flag copied here is what joinOpenGroup later
                        // flips after a successful join.
                        if (chatGroupEntity != null) {
                            SearchChatGroupEntity commonChatGroupEntity = new SearchChatGroupEntity();
                            commonChatGroupEntity.setJoin(chatGroupEntity.isJoin());
                            commonChatGroupEntity.setId(chatGroupEntity.getId());
                            commonChatGroupEntity.setRongYunGroupId(chatGroupEntity.getRongYunGroupId());
                            commonChatGroupEntity.setShowWith(chatGroupEntity.getShowWith());
                            commonChatGroupEntity.setStatus(chatGroupEntity.getStatus());
                            commonChatGroupEntity.setAdminUserId(chatGroupEntity.getAdminUserId());
                            commonChatGroupEntity.setCover(chatGroupEntity.getCover());
                            commonChatGroupEntity.setName(chatGroupEntity.getName());
                            commonChatGroupEntity.setNameEn(chatGroupEntity.getNameEn());
                            commonChatGroupEntity.setRongYunGroupId(chatGroupEntity.getRongYunGroupId());
                            commonChatGroupEntity.setType(chatGroupEntity.getType());
                            commonChatGroupEntity.setMaxMemberNum(chatGroupEntity.getMaxMemberNum());
                            commonChatGroupEntity.setCreateTime(chatGroupEntity.getCreateTime());
                            commonChatGroupEntity.setMembers(chatGroupEntity.getMembers());
                            commonChatGroupEntity.setMemberNum(chatGroupEntity.getMemberNum());
                            commonChatGroupEntity.setSummary(chatGroupEntity.getSummary());
                            newHorizontalGroupList.add(commonChatGroupEntity);
                        }
                    }

                    //展示人+群聊横向列表

                    if (newHorizontalUserList != null && newHorizontalUserList.size() > 0) {
                        SearchHorizontalUser searchHorizontalUser = new SearchHorizontalUser(newHorizontalUserList);
                        multiItemEntityList.add(searchHorizontalUser);
                    }

                    if (newHorizontalGroupList != null && newHorizontalGroupList.size() > 0) {
                        SearchHorizontalGroup searchHorizontalGroup = new SearchHorizontalGroup(newHorizontalGroupList);
                        multiItemEntityList.add(searchHorizontalGroup);
                    }


                    //搜索的剧本
                    for (CommonSearchResultWrapperEntity result :
                            t) {
                        // Snippets, moments and films are appended as separate rows after the
                        // horizontal rows. addAll into the MultiItemEntity list compiles only
                        // because their element types are MultiItemEntity.
                        if (result.getType().equals("SNIPPET") && result.getSnippets() != null) {
                            multiItemEntityList.addAll(result.getSnippets());
                        }
                    }

                    //搜索的动态
                    for (CommonSearchResultWrapperEntity result :
                            t) {
                        if (result.getType().equals("MOMENT") && result.getMoments() != null) {
                            multiItemEntityList.addAll(result.getMoments());
                        }
                    }

                    //搜索的IP
                    for (CommonSearchResultWrapperEntity result :
                            t) {
                        if (result.getType().equals("FILM") && result.getFilms() != null) {
                            multiItemEntityList.addAll(result.getFilms());
                        }
                    }


                    // Only the combined field is updated on success; searchUserAboutData and
                    // searchGroupAboutData keep whatever they held before.
                    systemMultipleRecommendData.postValue(multiItemEntityList);

                } else {
                    searchUserAboutData.postValue(null);
                    searchGroupAboutData.postValue(null);
                    systemMultipleRecommendData.postValue(null);
                }
            }

            @Override
            public void onErr(BusinessErrorException e) {
                // Runs the base NetCallback error handling before clearing the three fields, so
                // observers see null both for no results and for failure.
                super.onErr(e);
                searchUserAboutData.postValue(null);
                searchGroupAboutData.postValue(null);
                systemMultipleRecommendData.postValue(null);
            }
        });
    }

    public void searchUser(String word, int pageNo, int pageSize) {
        // Searches only the USER category and maps each relation user to a CommonFriendUserEntity.
        // Both the id string and the userId string come from otherUser.getId(), and the name comes
        // from getName(). These are different accessors from the ones searchMultipleData reads.
        getModel().searchCommon(word, "WORD", pageNo, pageSize, "USER").to(RxLife.toMain(this)).subscribe(new NetCallback<List<CommonSearchResultWrapperEntityV2>>() {
            @Override
            public void onSuccess(List<CommonSearchResultWrapperEntityV2> t) {
                // A non-null reply with no USER section, or an empty one, posts an empty list.
                // Observers get null only for a null body or an error.
                if (t != null) {
                    List<CommonFriendUserEntity> commonFriendUserEntityList = new ArrayList<>();
                    for (CommonSearchResultWrapperEntityV2 result :
                            t) {
                        if (result.getType() != null && "USER".equals(result.getType())) {

                            for (RelationUserEntity relationUserEntity :
                                    result.getUsers()) {
                                CommonFriendUserEntity commonFriendUserEntity = new CommonFriendUserEntity();
                                commonFriendUserEntity.setIdString(relationUserEntity.getOtherUser().getId());
                                commonFriendUserEntity.setUserIdString(relationUserEntity.getOtherUser().getId());
                                commonFriendUserEntity.setUserName(relationUserEntity.getOtherUser().getName());
                                commonFriendUserEntity.setAvatar(relationUserEntity.getOtherUser().getAvatar());
                                commonFriendUserEntity.setFollowNullable(relationUserEntity.getOtherUser().isFollowByMe());
                                commonFriendUserEntity.setSex(relationUserEntity.getOtherUser().getSex());
                                commonFriendUserEntity.setLocation(relationUserEntity.getOtherUser().getLocation());
                                commonFriendUserEntity.setLanguageLevel(relationUserEntity.getOtherUser().getLanguageLevel());
                                commonFriendUserEntity.setRongYunId(relationUserEntity.getOtherUser().getRongYunId());
                                commonFriendUserEntity.setCommonFriends(relationUserEntity.getOtherUser().getCommonFriends());
                                commonFriendUserEntity.setCommonFriendsCount(relationUserEntity.getOtherUser().getCommonFriendsCount());
                                commonFriendUserEntityList.add(commonFriendUserEntity);
                            }
                        }
                    }
                    searchUserLiveData.postValue(commonFriendUserEntityList);
                } else {
                    searchUserLiveData.postValue(null);
                }
            }

            @Override
            public void onErr(BusinessErrorException e) {
                // Only posts null here; the base onErr is not invoked in this handler.
                searchUserLiveData.postValue(null);
            }
        });
    }

    public void getRecommendedUsers(int lastDynamicId, boolean isRefresh) {

        // The request takes no arguments, and the list is posted exactly as received, null
        // included.
        getModel().getRecommendedUsers().to(RxLife.toMain(this)).subscribe(new NetCallback<List<CommonFriendUserEntity>>() {
            @Override
            public void onSuccess(List<CommonFriendUserEntity> t) {
                searchUserGuessData.postValue(t);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                searchUserGuessData.postValue(null);

            }
        });
    }


    public void getHotDramas(int pageSize) {
        // Requests pageSize hot dramas of kind GATHER. There is no onErr override, so a failure
        // leaves hotDramaNotifier unchanged. setValue works here because the result is delivered
        // on the main thread.
        getModel().getHotDramas(pageSize, "GATHER").to(RxLife.toMain(this)).subscribe(new NetCallback<DramaCollectionsEntity>() {
            @Override
            public void onSuccess(DramaCollectionsEntity t) {
                if (t != null) {
                    hotDramaNotifier.setValue(t.getGathers());
                }

            }
        });
    }


    public void getHotVlog(int pageSize) {
        // Uses the page-size overload of searchCommon with the MOMENT category. Only a reply that
        // has a moments list updates VLogLiveData.
        getModel().searchCommon(pageSize, "MOMENT").to(RxLife.toMain(this)).subscribe(new NetCallback<CommonSearchResultWrapperEntityV2>() {
            @Override
            public void onSuccess(CommonSearchResultWrapperEntityV2 t) {
                if (t != null && t.getMoments() != null) {
                    VLogLiveData.setValue(t.getMoments());
                }
            }
        });

    }

    public void searchTopics(String word, int pageNo, int pageSize) {
        // Merges the labels of every section into one list, skipping null or empty sections, and
        // pairs the result with the query word. Example: sections with labels [a, b] and [c] post
        // Tuple2(word, [a, b, c]).
        getModel().searchCommon(word, "WORD",pageNo, pageSize, "LABEL").to(RxLife.toMain(this)).subscribe(new NetCallback<List<CommonSearchResultWrapperEntityV2>>() {
            @Override
            public void onSuccess(List<CommonSearchResultWrapperEntityV2> t) {
                if (t != null && t.size() > 0) {

                    List<LabelEntity> temp = new ArrayList<>();

                    for (CommonSearchResultWrapperEntityV2 commonHomeResponse :
                            t) {
                        if (commonHomeResponse.getLabels() != null && commonHomeResponse.getLabels().size() > 0) {
                            temp.addAll(commonHomeResponse.getLabels());

                        }
                    }

                    topicSearchDataNotifier.postValue(new Tuple2<>(word,temp));

                } else {
                    topicSearchDataNotifier.postValue(new Tuple2<>(word,null));

                }
            }

            @Override
            public void onErr(BusinessErrorException e) {

                // The error path posts a null tuple, not a tuple with a null list, so observers
                // must check the tuple itself before reading its word.
                topicSearchDataNotifier.postValue(null);
            }
        });
    }



    public void searchRecommendedTopics(String word, int pageSize) {
        // Forwards the server's label list unchanged, paired with the word it answers, whether
        // that list is null or empty.
        getModel().searchTopics(word, pageSize).to(RxLife.toMain(this)).subscribe(new NetCallback<List<LabelEntity>>() {
            @Override
            public void onSuccess(List<LabelEntity> t) {
                recommendedTopicSearchDataNotifier.postValue(new Tuple2<>(word,t));
            }

            @Override
            public void onErr(BusinessErrorException e) {

                recommendedTopicSearchDataNotifier.postValue(null);
            }
        });
    }


    public void getHotTopic(int pageSize) {
        // Hot labels come from the LABEL category of the page-size overload of searchCommon. Every
        // branch uses postValue, and both missing labels and errors post null.
        getModel().searchCommon(pageSize, "LABEL").to(RxLife.toMain(this)).subscribe(new NetCallback<CommonSearchResultWrapperEntityV2>() {
            @Override
            public void onSuccess(CommonSearchResultWrapperEntityV2 t) {
                if (t != null && t.getLabels() != null) {
                    hotTopicsNotifier.postValue(t.getLabels());
                }else{
                    hotTopicsNotifier.postValue(null);
                }

            }

            @Override
            public void onErr(BusinessErrorException e) {
                hotTopicsNotifier.postValue(null);
            }
        });
    }


    public void saveSearchLabels(String label) {
        // Saving a label is exactly the keyword history upsert below, including its reload of the
        // history list.
        moveSearchKeywordToFirst(label);
    }

    /**
     * 查询搜索记录
     */
    public void getSearchLabelsDesc() {
        // Reads the current user's keyword history on a new thread and delivers it on the main
        // thread. A user id of zero or less counts as logged out and yields an empty list. The
        // emitter only calls onNext once and never completes, so each call delivers a single list.
        Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
                    if (UserManager.getInstance().getUserId() > 0) {
                        long userId = UserManager.getInstance().getUserId();
                        //关键字
                        SearchDBUtil.init(Utils.getApp());
                        List<String> all = SearchDBUtil.get().getKeywordSearchHistoryDao().getAll(userId);
                        emitter.onNext(all);
                    } else {
                        emitter.onNext(new ArrayList<>());
                    }

                }
        ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> strings) throws Throwable {
                searchHistoryKeyword.postValue(strings);
            }
        });

    }

    /**
     * 关键字插入到数据库
     * 先判断这个关键字是否存在
     * 不存在，直接插入
     * 存在：改变这个关键字 InsertTime="最新时间戳"，移到最前面
     *
     * @param label
     */
    public void moveSearchKeywordToFirst(String label) {
        // Inserts or refreshes one keyword for the logged-in user; the emitted Long decides what
        // happens next. Any positive value triggers a reload through getSearchLabelsDesc, while
        // zero or less only logs. An existing row emits 1 after its insert time is refreshed. A
        // new row emits the DAO's insert result. A logged-out user emits 0, so the keyword is
        // neither saved nor reloaded.
        Observable.create((ObservableOnSubscribe<Long>) emitter -> {
                    if (UserManager.getInstance().getUserId() > 0) {
                        long userId = UserManager.getInstance().getUserId();
                        //关键字
                        SearchDBUtil.init(Utils.getApp());
                        KeywordSearchHistoryDao keywordSearchHistoryDao = SearchDBUtil.get().getKeywordSearchHistoryDao();

                        // Looks up the stored row for this keyword and user; null means the
                        // keyword has not been saved for this user yet.
                        KeywordSearchHistory keywordSearchHistory = keywordSearchHistoryDao.queryKeywordCount(label, userId);
                        if (keywordSearchHistory != null) {
                            //移动
                            keywordSearchHistory.setInsertTime(System.currentTimeMillis());
                            // The stored row's own keyword and user id are passed to the DAO
                            // together with the refreshed time.
                            keywordSearchHistoryDao.moveFirst(keywordSearchHistory.getKeyword(), keywordSearchHistory.getUserId(), keywordSearchHistory.getInsertTime());
                            emitter.onNext(1L);
                        } else {
                            //插入
                            KeywordSearchHistory newHistory = new KeywordSearchHistory();
                            newHistory.setKeyword(label);
                            newHistory.setUserId(userId);
                            newHistory.setInsertTime(System.currentTimeMillis());
                            // Example: the first search for a word takes this branch, and if the
                            // insert reports a positive value the list is reloaded. Repeating the
                            // same word later finds the row above and emits 1, which also reloads.
                            long insertResult = keywordSearchHistoryDao.addOrMoveFirst(newHistory);
                            emitter.onNext(insertResult);

                        }
                    } else {

                        emitter.onNext(0L);
                    }
                }
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long insertResult) throws Throwable {
                        // Null or non-positive values, including the 0 from a logged-out user, are
                        // logged as failures and skip the reload.
                        if (insertResult != null && insertResult > 0) {
                            LogUtils.e("SearchViewModel", "新插入了一条数据，重新查询一次");
                            getSearchLabelsDesc();
                        } else {
                            LogUtils.e("SearchViewModel", "插入失败！");
                        }
                    }
                });
    }

    /**
     * 删除所有搜索历史
     */
    public void deleteAllSearchLabels() {

        // Deletes every keyword of the logged-in user, then reads the table back and posts
        // whatever remains. When no user is logged in nothing is emitted, so searchHistoryKeyword
        // keeps its previous value.
        Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
                    if (UserManager.getInstance().getUserId() > 0) {
                        long userId = UserManager.getInstance().getUserId();
                        //关键字
                        SearchDBUtil.init(Utils.getApp());
                        KeywordSearchHistoryDao keywordSearchHistoryDao = SearchDBUtil.get().getKeywordSearchHistoryDao();

                        //删除所有
                        keywordSearchHistoryDao.deleteAll(userId);

                        //重新查询
                        List<String> searchHistoryList = keywordSearchHistoryDao.getAll(userId);
                        emitter.onNext(searchHistoryList);
                    }

                }
        ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> strings) throws Throwable {
                // The list posted here is the one read back after the delete, not a list built
                // locally.
                searchHistoryKeyword.postValue(strings);
            }
        });

    }


    /**
     * 搜索建议提示词
     *
     * @param keyword
     */
    public void getSearchSuggestions(String keyword) {
        // Success uses setValue, relying on main-thread delivery; errors post null.
        getModel().getSearchSuggestions(keyword).to(RxLife.toMain(this)).subscribe(new NetCallback<List<SearchSuggestionEntryEntity>>() {
            @Override
            public void onSuccess(List<SearchSuggestionEntryEntity> t) {
                suggestionLiveData.setValue(t);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                suggestionLiveData.postValue(null);
            }
        });
    }


    /**
     * 根据关键字搜索短剧等
     *
     * @param phrase
     */
    public void searchSnippet(String phrase, String type, int pageNo, int pageSize, String subjectIdString) {

        // Only the first wrapper of the reply is read. Its snippets are copied one by one into a
        // MultiItemEntity list, because a List<DramaItemEntity> cannot be posted where
        // List<MultiItemEntity> is expected. A null or empty reply, or a null first wrapper, posts
        // null.
        getModel().searchDramas(phrase, type, pageNo, pageSize, subjectIdString).to(RxLife.toMain(this)).subscribe(new NetCallback<List<DramaSearchWrapperEntity>>() {
            @Override
            public void onSuccess(List<DramaSearchWrapperEntity> t) {

                if (t == null || t.isEmpty()) {
                    plazaSearchSnippetData.postValue(null);
                } else if (t.get(0) != null) {
                    List<DramaItemEntity> searchResult = t.get(0).getSnippets();
                    List<MultiItemEntity> snippetItems = new ArrayList<>();
                    for (DramaItemEntity dramaItemEntity :
                            searchResult) {
                        snippetItems.add(dramaItemEntity);
                    }

                    plazaSearchSnippetData.postValue(snippetItems);

                } else {
                    plazaSearchSnippetData.postValue(null);
                }

            }

            @Override
            public void onErr(BusinessErrorException e) {
                plazaSearchSnippetData.postValue(null);

            }
        });
    }

    /**
     * 推荐的搜索短片等
     *
     * @param pageSize
     */
    public void getRecommendedSnippet(int pageSize) {
        // Same shape as searchSnippet, except the reply is already the item list. Only the first
        // element is null-checked before the whole list is copied into MultiItemEntity form.
        getModel().loadRecommendedDrama(pageSize).to(RxLife.toMain(this)).subscribe(new NetCallback<List<DramaItemEntity>>() {
            @Override
            public void onSuccess(List<DramaItemEntity> t) {

                if (t == null || t.isEmpty()) {
                    plazaSearchSnippetGuessData.postValue(null);
                } else if (t.get(0) != null) {
                    List<DramaItemEntity> searchResult = t;
                    List<MultiItemEntity> snippetItems = new ArrayList<>();
                    for (DramaItemEntity dramaItemEntity :
                            searchResult) {
                        snippetItems.add(dramaItemEntity);
                    }
                    plazaSearchSnippetGuessData.postValue(snippetItems);
                } else {
                    plazaSearchSnippetGuessData.postValue(null);
                }

            }

            @Override
            public void onErr(BusinessErrorException e) {
                plazaSearchSnippetGuessData.postValue(null);

            }
        });
    }


    /**
     * 搜索动态
     *
     * @param phrase
     * @param lastDynamicId
     * @param pageSize
     * @param match
     */
    public void searchMoment(String phrase, String match, int lastDynamicId, int pageSize, String subjectChatGroupId) {
        // Passes the match mode, paging cursor and group filter straight to searchMoments, and
        // publishes only the first wrapper's moments.
        getModel().searchMoments(phrase, match, lastDynamicId, pageSize, subjectChatGroupId).to(RxLife.toMain(this)).subscribe(new NetCallback<List<MomentSearchWrapperEntity>>() {
            @Override
            public void onSuccess(List<MomentSearchWrapperEntity> t) {
                if (t == null) {
                    // On a null reply the list currently held is emptied in place before null is
                    // posted. Any adapter still holding that same list instance loses its rows
                    // too.
                    if (plazaSearchMomentData.getValue() != null) {
                        plazaSearchMomentData.getValue().clear();
                    }
                    plazaSearchMomentData.postValue(null);
                } else if (!t.isEmpty() && t.get(0) != null && t.get(0).getMoments() != null) {
                    plazaSearchMomentData.postValue(t.get(0).getMoments());
                } else {
                    plazaSearchMomentData.postValue(null);
                }

            }

            @Override
            public void onErr(BusinessErrorException e) {
                super.onErr(e);
                plazaSearchMomentData.postValue(null);
            }
        });

    }


    public void getRecommendedMoments(int lastDynamicId) {
        // Publishes the recommendation list unchanged; the error path also logs the message before
        // posting null.
        getModel().getRecommendedMoments(lastDynamicId).to(RxLife.toMain(this)).subscribe(new NetCallback<List<CommonMomentWrapperEntity>>() {
            @Override
            public void onSuccess(List<CommonMomentWrapperEntity> t) {
                if (t == null) {
                    plazaSearchMomentGuessData.postValue(null);
                } else {
                    plazaSearchMomentGuessData.postValue(t);
                }
            }

            @Override
            public void onErr(BusinessErrorException e) {
                super.onErr(e);
                LogUtils.e("SearchViewModel","onErr=>"+e.getMsg());
                plazaSearchMomentGuessData.postValue(null);
            }
        });


    }

    /**
     * 搜索影像
     *
     * @param word
     * @param type
     * @param pageNo
     * @param pageSize
     * @param subjectIdString
     */
    public void searchFilm(String word, String type, int pageNo, int pageSize, String subjectIdString) {

        // Collects ROOM sections before FILM sections, so live rooms always come before films in
        // the posted list, whatever the server's order. Example: a reply [FILM(2), ROOM(1)] posts
        // [room, film, film]. Null entries and entries without a type are skipped.
        getModel().searchFilmV2(word, type, pageNo, pageSize, subjectIdString).to(RxLife.toMain(this)).subscribe(new NetCallback<List<CommonSearchResultWrapperEntity>>() {
            @Override
            public void onSuccess(List<CommonSearchResultWrapperEntity> t) {
                List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
                if (t != null&&t.size()>0) {

                    //影片直播间
                    for (CommonSearchResultWrapperEntity result :
                            t) {
                        if (result!=null&&result.getType()!=null&&result.getType().equals("ROOM")) {
                            multiItemEntityList.addAll(result.getRooms());
                        }
                    }

                    //影片
                    for (CommonSearchResultWrapperEntity result :
                            t) {
                        if (result!=null&&result.getType()!=null&&result.getType().equals("FILM")) {
                            multiItemEntityList.addAll(result.getFilms());
                        }
                    }


                    // The logged count is the number of sections in the reply, not the number of
                    // rows posted.
                    LogUtils.e(TAG, "plazaSearchFilmV2==>" + (t != null ? t.size() : 0));
                    plazaSearchFilmData.postValue(multiItemEntityList);

                } else {
                    plazaSearchFilmData.postValue(null);
                }

            }

            @Override
            public void onErr(BusinessErrorException e) {
                super.onErr(e);
                LogUtils.e("SearchViewModel","onErr=>"+e.getMsg());
                plazaSearchFilmData.postValue(null);

            }
        });

    }

    /**
     * 推荐的影像
     *
     * @param size
     */
    public void getRecommendedFilms(int lastRelatedId, int size) {
        // Requests films after lastRelatedId with both boolean flags false. Every outcome posts a
        // list: the items on success, and an empty list for a null or empty reply or for an error.
        getModel().searchFilms(false, false, lastRelatedId, size).to(RxLife.toMain(this)).subscribe(new NetCallback<List<UserRelatedFilmDetailEntity>>() {
            @Override
            public void onSuccess(List<UserRelatedFilmDetailEntity> t) {
                LogUtils.e(TAG, " 一起看剧，推荐  ：" + (t != null ? t.size() : -1));
                List<MultiItemEntity> filmItems = new ArrayList<>();
                if (t != null && t.size() > 0) {
                    filmItems.addAll(t);
                }
                plazaSearchFilmGuessData.postValue(filmItems);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                super.onErr(e);
                plazaSearchFilmGuessData.postValue(new ArrayList<>());

            }
        });

    }


    /**
     * 热点/精选动态
     *
     * @param lastId
     */
    public void getSystemRecommend(int lastId, int pageSize) {

        // Loads curated moments after lastId with the boolean flag false. It uses setValue
        // throughout, so it relies on main-thread delivery.
        getModel().getSystemRecommendedDynamics(lastId, pageSize, false).to(RxLife.toMain(this)).subscribe(new NetCallback<List<CommonMomentWrapperEntity>>() {
            @Override
            public void onSuccess(List<CommonMomentWrapperEntity> t) {
                if (t != null) {
                    systemRecommendData.setValue(t);
                } else {
                    // A null reply clears the existing list in place without setting a new value.
                    // Observers are therefore not notified and see the change only when they next
                    // read the list.
                    if (systemRecommendData.getValue() != null) {
                        systemRecommendData.getValue().clear();
                    }
                }
            }

            @Override
            public void onErr(BusinessErrorException e) {
                super.onErr(e);
                systemRecommendData.setValue(null);

            }
        });
    }

    public void joinOpenGroup(BaseQuickAdapter adapter, SearchChatGroupEntity item) {
        // On an OK reply the row is updated locally instead of being reloaded: the join flag is
        // set, the member count rises by one, the current user is appended as a member, and the
        // adapter is refreshed. Any other reply string, or an error, is reported through
        // joinOpenGroupFail.
        getModel().joinOpenChatGroup(item.getId()).to(RxLife.toMain(this)).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String t) {
                if ("OK".equals(t)) {
                    item.setJoin(true);
                    item.setMemberNum(item.getMemberNum() + 1);

                    ImGroupUserEntity imGroupUserEntity = new ImGroupUserEntity();
                    imGroupUserEntity.setIdString(String.valueOf(UserProfileUtils.getUserIdLong()));
                    imGroupUserEntity.setAvatar(UserProfileUtils.getAvatarShortly());
                    item.getMembers().add(imGroupUserEntity);

                    // Converted after the local changes, so the cached copy and the chat page both
                    // carry the joined state and the new member.
                    ChatGroupEntity chatGroupEntity = GroupConvertHelper.convertChatGroup(item);

                    adapter.notifyDataSetChanged();

                    // The group is cached as JSON under imGroupInfo_ plus its RongYun group id;
                    // caching is skipped when that id is empty.
                    if (!TextUtils.isEmpty(chatGroupEntity.getRongYunGroupId())) {
                        MMkvHelper.getMmKvSharedPrefs().putString("imGroupInfo_" + chatGroupEntity.getRongYunGroupId(), GsonUtils.toJson(chatGroupEntity));
                    }

                    // Opens the chat page for the group with a bundle holding the conversation id,
                    // chat type 2 and the converted group object.
                    Bundle bundle = new Bundle();
                    bundle.putString("key_conversation_id", chatGroupEntity.getRongYunGroupId());
                    bundle.putInt("key_chat_type", 2);
                    bundle.putSerializable("key_chat_object", chatGroupEntity);

                    RouteCenter.navigate("/message/chat-page", bundle);


                } else {
                    // Non-OK text is treated as the failure message. The event keeps the item and
                    // adapter so the view can act on that row.
                    joinOpenGroupFail.postValue(new JoinGroupFailEvent(t, item, adapter));


                }

            }

            @Override
            public void onErr(BusinessErrorException e) {
                ErrorHandler.showErrorMessage(e);
                // Shows the error first, then emits the same failure event used for a non-OK
                // reply.
                joinOpenGroupFail.postValue(new JoinGroupFailEvent(e.getMsg(), item, adapter));


            }
        });
    }


    public void joinPrivateGroup(boolean isRemoveItem, String saySomething, BaseQuickAdapter adapter, SearchChatGroupEntity item) {
        // Sends a join request carrying the user's message. Only an OK reply with a non-null item
        // and adapter has a visible effect: the row is removed when isRemoveItem is true, and a
        // toast says the request was submitted and awaits the owner's approval. Other replies give
        // no feedback.
        getModel().joinPrivateChatGroup(saySomething, item.getId()).to(RxLife.toMain(this)).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String t) {
                if ("OK".equals(t)) {

                    if (item != null && adapter != null) {


                        if (isRemoveItem) {
                            // The position is looked up in the adapter at removal time, so the
                            // item must still be in the adapter's data.
                            adapter.removeAt(adapter.getItemPosition(item));
                        }

                        ToastUtil.showCenter("已提交群申请信息，请等待群主验证!");
                    }
                }
            }

            @Override
            public void onErr(BusinessErrorException e) {
                // Failures only show the error message; unlike joinOpenGroup, no failure event is
                // posted.
                ErrorHandler.showErrorMessage(e);
            }
        });
    }
}
