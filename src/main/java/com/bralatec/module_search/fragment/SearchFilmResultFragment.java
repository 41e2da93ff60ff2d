/*
 * Shows film search results for the shared search keyword, and falls back to a list of recommended
 * films when the search finds nothing. The keyword arrives either through the "search_keyword"
 * event bus channel or from SearchCommonStorage when lazyData runs. Searches then go through
 * SearchViewModel, and two LiveData observers fill the result adapter and the recommendation
 * adapter. The flags isAppend and guessRequested, plus the shared page counter, decide whether a
 * response replaces or extends a list and whether recommendations are fetched again. Item clicks
 * open a film room, open a film detail screen, or join a room through SharedRoomProvider.
 */
package com.bralatec.module_search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.data.pojo.Room;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.router.RouterFilmAndRoom;
import com.bralatec.lib_search_chatmate.adapter.SearchMultipleAdapter;
import com.bralatec.lib_search_chatmate.bean.SearchCommonStorage;
import com.bralatec.module_search.R;
import com.bralatec.module_search.databinding.SearchFilmResultFragmentBinding;
import com.bralatec.module_search.vm.SearchViewModel;
import com.bralatec.module_video.service.SharedRoomProvider;

import java.util.List;

public class SearchFilmResultFragment extends SearchBaseRefreshFragment<SearchFilmResultFragmentBinding, SearchViewModel> implements View.OnClickListener, SearchMultipleAdapter.RecommendChildClickListener {
    String TAG = "SearchFilmResultFragment";
    /**
     * Page size for keyword searches; it can be set by the constructor but is overwritten in
     * initView whenever arguments exist.
     */
    int size = 20;
    public SearchFilmResultFragment() {

    }

    /**
     * The value passed here survives only when the fragment has no arguments, because initView
     * reads "SearchPageSize" with a default of 20 otherwise.
     */
    public SearchFilmResultFragment(int size) {
        this.size = size;
    }

    @Override
    public int layoutId() {
        return R.layout.search_film_result_fragment;
    }

    SearchMultipleAdapter filmAdapter;
    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // If arguments exist but lack the key, size becomes 20 even when a different size was
            // given to the constructor.
            size = getArguments().getInt("SearchPageSize", 20);
        }
        // Each adapter starts from the LiveData's current value, so results already held in the
        // view model show up as soon as the view is recreated.
        filmAdapter = new SearchMultipleAdapter(viewModel.plazaSearchFilmData.getValue());
        binding.searchFilmResultRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.searchFilmResultRecyclerview.setAdapter(filmAdapter);
        filmAdapter.setChildClickListener(this);

        filmGuessAdapter = new SearchMultipleAdapter(viewModel.plazaSearchFilmGuessData.getValue());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(filmGuessAdapter);
        filmGuessAdapter.setChildClickListener(this);

        binding.searchFilmRefreshLayout.setOnRefreshListener(this);
        binding.searchFilmRefreshLayout.setOnLoadMoreListener(this);
        // Retry clicks are wrapped in OnSingleClickListener with 1200L and routed to onClick.
        binding.commonFilmEmptyRetry.setOnClickListener(new OnSingleClickListener(this, 1200L));
    }

    /**
     * Dispatches adapter child clicks by item type and view id; nothing happens unless
     * isUiActive(true) passes and the binding still exists.
     */
    @Override
    public void onItemClick(SearchMultipleAdapter adapter, View view, int type, int position, MultiItemEntity bean) {
        if (isUiActive(true)) {

            if (binding == null) {
                return;
            }

            // For film items, the watch button opens or reuses a room for the film, and the
            // background opens the film detail screen.
            if (bean.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_FILM) {
                if (view.getId() == R.id.chatmate_tv_video_watch_film_item_watch) {
                    UserRelatedFilmDetailEntity bean_ = (UserRelatedFilmDetailEntity) bean;
                    if (bean_ != null) {
                        openRoomOrAddPlaylistFilm(bean_);
                    }
                }
                else if (view.getId() == R.id.chatmate_iv_video_watch_film_item_bg) {
                    // Builds a wrapper around the clicked film with playStatus "WAIT" and passes
                    // both the film id and the wrapper to the detail route.
                    UserRelatedFilmDetailEntity bean_ = (UserRelatedFilmDetailEntity) bean;
                    if (bean_ != null) {
                        FilmWrapperEntity filmItemWrapperEntity = new FilmWrapperEntity();
                        filmItemWrapperEntity.film = bean_;
                        filmItemWrapperEntity.id = bean_.id;
                        filmItemWrapperEntity.playStatus = "WAIT";
                        RouterFilmAndRoom.navigateFilmDetailScreen(bean_.id, filmItemWrapperEntity);
                    }
                }
            } else if (bean.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_ROOM) {
                if (view.getId() == R.id.common_film_room_root) {
                    Room room = (Room) bean;
                    // Rooms without a user are ignored, because the creator fields below all come
                    // from that user.
                    if (room.getUser() != null) {
                        RoomWrapperEntity roomWrapperEntity = new RoomWrapperEntity();
                        BaseRoomEntity roomEntity = new BaseRoomEntity();
                        roomWrapperEntity.room = roomEntity;

                        roomEntity.id = room.getId();
                        roomEntity.roomOpenType = room.getStatus();
                        roomEntity.memberCount = room.getMemberNum();
                        roomEntity.maxMemberCount = room.getMaxMemberNum();
                        roomEntity.name = room.getName();
                        roomEntity.lastActiveTime = room.getLastActivityTime();


                        UserEntity creatorUserEntity = new UserEntity();
                        // Concatenating with "" converts the user id to the String type that
                        // UserEntity.id holds.
                        creatorUserEntity.id = "" + room.getUser().getId();
                        creatorUserEntity.avatar = room.getUser().getAvatar();
                        creatorUserEntity.imId = room.getUser().getRongYunId();
                        creatorUserEntity.setUserName(room.getUser().getName());

                        roomEntity.creatorUser = creatorUserEntity;
                        // The helper is built from the host activity, which this cast assumes is
                        // an AppCompatActivity.
                        SharedRoomProvider.createSharedRoomHelper((AppCompatActivity) getActivity())
                                .joinRoomIfNecessary(roomWrapperEntity);
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Clearing keyword forces lazyData to treat the stored keyword as new, so a retry reissues
        // the search from page 0 even when the keyword has not changed.
        if (v.getId() == R.id.common_film_empty_retry) {
            isAppend = false;
            keyword = "";
            page=0;
            lazyData();
        }
    }

    SearchMultipleAdapter filmGuessAdapter;

    /**
     * Unlike room clicks, this helper is bound to the fragment and its view lifecycle owner.
     */
    public void openRoomOrAddPlaylistFilm(UserRelatedFilmDetailEntity bean_) {
        SharedRoomProvider.createSharedRoomHelper(this, getViewLifecycleOwner()).openFilmRoomIfNecessary(bean_);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG,"这个onResume执行的时机是在tab切换时，换到了当前的activity执行的");
        // lazyData runs on every active resume, but it only searches again if
        // SearchCommonStorage.keyword differs from the last keyword it searched.
        if (isUiActive()) {
            lazyData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting guessRequested lets an empty result after a pull-to-refresh fetch
        // recommendations again.
        guessRequested = false;
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Keyword results take precedence for paging; for example, page 0 becomes 1 and searchFilm
        // asks for page 1 with the current size.
        if(filmAdapter.getData().size()>0){
            page += 1;
            isAppend=true;
            LogUtils.e(TAG, "按文字搜电影上拉加载更多");
            viewModel.searchFilm(keyword, "WORD", page, size, "FILM");
        }else if(filmGuessAdapter.getData().size()>0){
            // The same page counter also pages through recommendations, which are always requested
            // 20 at a time.
            page += 1;
            isAppend=true;
            LogUtils.e(TAG, "猜你喜欢的电影上拉加载更多");
            viewModel.getRecommendedFilms(page, 20);
        }else{
            // With both lists empty there is nothing to page, so the load-more indicator is just
            // stopped.
            refreshlayout.finishLoadMore();
        }
    }

    @Override
    public void lazyData() {
        super.lazyData();
        // A search starts only when the UI is active and the stored keyword differs from the
        // current one, for example "a" stored against "" after onDestroyView.
        if (isUiActive() && !keyword.equals(SearchCommonStorage.keyword)) {
            keyword = SearchCommonStorage.keyword;
            page = 0;
            // If recommendations are already shown, guessRequested is set so that an empty result
            // for the new keyword does not fetch them again.
            if (filmGuessAdapter.getData().size() > 0) {
                guessRequested = true;
            } else {
                guessRequested = false;
            }
            filmAdapter.setKeyword(keyword);
            filmGuessAdapter.setKeyword(keyword);
            viewModel.searchFilm(keyword, "WORD", page, size, "FILM");
        } else {
            // Skipped searches still finish both indicators, so a refresh or load-more gesture
            // that led here does not keep spinning.
            binding.searchFilmRefreshLayout.finishLoadMore();
            binding.searchFilmRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A new non-null keyword resets isAppend and guessRequested; a null or repeated keyword
        // sets isAppend to true.
        LiveEventBus.get("search_keyword", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String word) {
                if (word != null && !word.equals(keyword)) {
                    isAppend = false;
                    guessRequested = false;
                } else {
                    isAppend = true;
                }
                // Fetches right away only for a non-empty new keyword while the fragment is
                // resumed; otherwise the next lazyData picks the keyword up from
                // SearchCommonStorage.
                if (!TextUtils.isEmpty(word) && !word.equals(keyword) && isResumed()) {
                    page = 0;
                    isAppend = false;
                    lazyData();
                } else {
                    LogUtils.e(TAG, "收到了新的搜索关键字，但是界面不可见，不请求数据：isUIVisible=" + isUIVisible);
                }
            }
        });
        // Recommendation responses extend the guess list in append mode and replace it otherwise;
        // a null on either side falls back to setList.
        viewModel.plazaSearchFilmGuessData.observe(getViewLifecycleOwner(), new Observer<List<MultiItemEntity>>() {
            @Override
            public void onChanged(List<MultiItemEntity> filmDocumentList) {
                if(isAppend){
                    if(filmGuessAdapter.getData() != null && filmDocumentList != null) {
                        filmGuessAdapter.getData().addAll(filmDocumentList);
                    }else {
                        filmGuessAdapter.setList(filmDocumentList);
                    }
                    filmGuessAdapter.notifyDataSetChanged();
                }else {
                    filmGuessAdapter.setList(filmDocumentList);
                    filmGuessAdapter.notifyDataSetChanged();
                }

                // Getting a recommendation response means the keyword search was empty, so the
                // empty state and the recommendation section are always shown.
                binding.searchFilmEmpty.setVisibility(View.VISIBLE);
                binding.searchFilmGuessParent.setVisibility(View.VISIBLE);
                LogUtils.e(TAG,"电影底部推荐: " + filmGuessAdapter.getData().size());
                // Inside the section, either the guess-empty view or the recommendation list is
                // visible, depending on the merged size.
                if (filmGuessAdapter.getData().size() <= 0) {
                    binding.searchFilmGuessEmpty.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                } else {
                    binding.searchFilmGuessEmpty.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
                binding.searchFilmRefreshLayout.finishLoadMore();
                binding.searchFilmRefreshLayout.finishRefresh();
            }
        });
        // Search responses finish both indicators first, then merge into or replace the result
        // list according to isAppend.
        viewModel.plazaSearchFilmData.observe(getViewLifecycleOwner(), new Observer<List<MultiItemEntity>>() {
            @Override
            public void onChanged(List<MultiItemEntity> filmDocumentList) {
                binding.searchFilmRefreshLayout.finishLoadMore();
                binding.searchFilmRefreshLayout.finishRefresh();
                // In append mode a null response adds nothing but still refreshes the adapter.
                if(isAppend){
                    if(filmDocumentList!=null){
                        filmAdapter.getData().addAll(filmDocumentList);
                    }
                    filmAdapter.notifyDataSetChanged();
                }else {
                    filmAdapter.setList(filmDocumentList);
                    filmAdapter.notifyDataSetChanged();
                }
                // An empty merged result swaps the result list for the recommendation section; any
                // non-empty result hides that section completely.
                if (filmAdapter.getData().size() <= 0) {
                    binding.searchFilmGuessParent.setVisibility(View.VISIBLE);
                    binding.searchFilmEmpty.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.searchFilmGuessEmpty.setVisibility(View.GONE);

                    // No search results: request recommended films once
                    if (filmAdapter.getData().size() <= 0 && !guessRequested) {
                        // Setting the flag before the request means later empty responses, such as
                        // failed load-more pages, do not request recommendations again until
                        // onRefresh or a new keyword clears it.
                        guessRequested = true;
                        page = 0;
                        viewModel.getRecommendedFilms(page, 20);
                    }
                    binding.searchFilmResultRecyclerview.setVisibility(View.GONE);
                } else {
                    binding.searchFilmGuessParent.setVisibility(View.GONE);
                    binding.searchFilmEmpty.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.searchFilmResultRecyclerview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.searchFilmRefreshLayout.setOnLoadMoreListener(null);
            binding.searchFilmRefreshLayout.setOnRefreshListener(null);
            binding.recyclerView.setAdapter(null);
            binding.searchFilmResultRecyclerview.setAdapter(null);
        }
        // The keyword is cleared so that the first lazyData after the view is recreated searches
        // the stored keyword again.
        keyword = "";
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observers held by the fragment itself as owner from both LiveData streams;
        // the view model is null-checked before use.
        if (viewModel != null) {
            viewModel.plazaSearchFilmData.removeObservers(this);
            viewModel.plazaSearchFilmGuessData.removeObservers(this);
        }
    }
}
