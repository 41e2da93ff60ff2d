/*
 * Shows room search results for the keyword held in SearchCommonStorage, and falls back to a
 * recommended list when a search comes back empty. Keyword changes arrive on the "search_keyword"
 * event bus channel and through onResume. Both paths go through lazyData, which clears the lists
 * and requests page 0 only when the stored keyword differs from the fragment's own keyword.
 * Results return through the view model's plazaSearchFilmData and plazaSearchFilmGuessData
 * LiveData, whose observers fill the two adapters and switch between the result list and the
 * empty-plus-recommendation section. The inherited keyword, page, isAppend and guessRequested
 * fields are the state all these callbacks share: isAppend decides whether an emission adds rows
 * or replaces them, and guessRequested allows one recommendation request until it is reset.
 */
package com.bralatec.module_search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.bralatec.module_search.databinding.SearchRoomResultFragmentBinding;
import com.bralatec.module_search.vm.SearchViewModel;
import com.bralatec.module_video.service.SharedRoomProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchRoomResultFragment extends SearchBaseRefreshFragment<SearchRoomResultFragmentBinding, SearchViewModel>
        implements View.OnClickListener, SearchMultipleAdapter.RecommendChildClickListener {
    String TAG = "SearchFilmResultFragment";

    public SearchRoomResultFragment() {
    }

    int size = 20;

    /**
     * Lets the host choose the page size sent with each room search. initView still overwrites it
     * whenever arguments are set, reading "SearchPageSize" and falling back to 20 if that key is
     * absent, so a size passed here only holds for a fragment created without arguments.
     */
    public SearchRoomResultFragment(int size) {
        this.size = size;
    }

    @Override
    public int layoutId() {
        return R.layout.search_room_result_fragment;
    }

    /**
     * Holds the room search hits shown in searchFilmResultRecyclerview. Its row count decides
     * whether the empty state shows and which list onLoadMore pages.
     */
    SearchMultipleAdapter filmAdapter;
    /**
     * Holds the recommendations shown in recyclerView below the empty state; it is filled only
     * after a search has come back with no rows.
     */
    SearchMultipleAdapter filmGuessAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            size = getArguments().getInt("SearchPageSize", 20);
        }
        // Each adapter starts from its own empty list; the observers fill it from the view model,
        // so results already loaded survive view re-creation.
        filmAdapter = new SearchMultipleAdapter(new ArrayList<>());
        binding.searchFilmResultRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.searchFilmResultRecyclerview.setAdapter(filmAdapter);
        filmAdapter.setChildClickListener(this);

        filmGuessAdapter = new SearchMultipleAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(filmGuessAdapter);
        filmGuessAdapter.setChildClickListener(this);

        binding.searchFilmRefreshLayout.setOnRefreshListener(this);
        binding.searchFilmRefreshLayout.setOnLoadMoreListener(this);

        // The empty view's retry button reaches onClick through OnSingleClickListener, which wraps
        // this fragment.
        binding.commonFilmEmptyRetry.setOnClickListener(new OnSingleClickListener(this,1200));
        LogUtils.e(TAG, "initview==>keyword="+keyword);
    }



    @Override
    public void onItemClick(SearchMultipleAdapter adapter, View view, int type, int position, MultiItemEntity bean) {
        LogUtils.e(TAG, "setOnItemChildClickListener==>position="+position);
        if (!isUiActive(true) ||  binding == null) {
            return;
        }
        // For film rows, the watch button goes through openRoomOrAddPlaylistFilm and the
        // background image opens the film's detail screen; taps on any other child view do
        // nothing.
        if (bean.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_FILM) {

            LogUtils.e(TAG, "setOnItemChildClickListener==>position=SEARCH_ITEM_TYPE_FILM====>"+position);
            if (view.getId() == R.id.chatmate_tv_video_watch_film_item_watch) {//play
                UserRelatedFilmDetailEntity or = (UserRelatedFilmDetailEntity) bean;
                if (or != null) {
                    openRoomOrAddPlaylistFilm(or);
                }
            } else if (view.getId() == R.id.chatmate_iv_video_watch_film_item_bg) {//open detail
                UserRelatedFilmDetailEntity filmBasicEntity = (UserRelatedFilmDetailEntity) bean;
                if (filmBasicEntity != null) {
                    FilmWrapperEntity filmWrapperEntity = new FilmWrapperEntity();
                    filmWrapperEntity.film = filmBasicEntity;
                    filmWrapperEntity.id = filmBasicEntity.id;
                    // The detail screen gets the film wrapped with the film's own id and a play
                    // status of "WAIT".
                    filmWrapperEntity.playStatus = "WAIT";
                    RouterFilmAndRoom.navigateFilmDetailScreen(filmBasicEntity.id, filmWrapperEntity);
                }
            }

        }  else if (bean.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_ROOM) {
            // Room rows react only to taps on the row root, and only when the room carries a
            // creator user; without one the tap is dropped.
            if (view.getId() == R.id.common_film_room_root) {
                Room room= (Room)bean;
                if(room.getUser()!=null){

                    // Copies the search Room pojo into the BaseRoomEntity and UserEntity shapes
                    // that joinRoomIfNecessary takes. The creator id becomes a string by
                    // concatenation, so an id of 42 becomes "42".
                    RoomWrapperEntity  roomWrapperEntity = new RoomWrapperEntity();

                    BaseRoomEntity sharedRoomEntity = new BaseRoomEntity();
                    roomWrapperEntity.room=sharedRoomEntity;

                    sharedRoomEntity.id = room.getId();
                    sharedRoomEntity.roomOpenType = room.getStatus();
                    sharedRoomEntity.memberCount = room.getMemberNum();
                    sharedRoomEntity.maxMemberCount = room.getMaxMemberNum();
                    sharedRoomEntity.name = room.getName();
                    sharedRoomEntity.lastActiveTime = room.getLastActivityTime();

                    UserEntity sharedUserEntity = new UserEntity();
                    sharedUserEntity.id = ""+room.getUser().getId();
                    sharedUserEntity.avatar = room.getUser().getAvatar();
                    sharedUserEntity.imId = room.getUser().getRongYunId();
                    sharedUserEntity.setUserName(room.getUser().getName());
                    sharedRoomEntity.creatorUser = sharedUserEntity;

                    // The cast needs the fragment to be hosted in an AppCompatActivity; any other
                    // host throws ClassCastException here.
                    SharedRoomProvider.createSharedRoomHelper((AppCompatActivity) getActivity())
                            .joinRoomIfNecessary(roomWrapperEntity);

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_film_empty_retry) {
            LogUtils.e(TAG, "重试-->");
            // Emptying keyword makes it differ from any non-empty SearchCommonStorage.keyword, so
            // the lazyData call below passes its equality check and reruns the search from page 0
            // instead of returning early.
            isAppend = false;
            keyword = "";
            page = 0;
            lazyData();

        }
    }

    public void openRoomOrAddPlaylistFilm(UserRelatedFilmDetailEntity film) {

        // The film helper is built from the fragment and its view lifecycle owner, while the room
        // branch of onItemClick builds it from the activity.
        SharedRoomProvider.createSharedRoomHelper(this, getViewLifecycleOwner())
                .openFilmRoomIfNecessary(film);
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtils.e(TAG, "这个onResume执行的时机是在tab切换时，换到了当前的activity执行的");
        // lazyData returns early when the keyword has not changed, so coming back to this tab only
        // refetches if another screen stored a new keyword meanwhile.
        if (this.isUiActive()) {
            lazyData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing guessRequested first lets an empty result after the refresh request
        // recommendations again.
        guessRequested = false;
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The shared page counter pages whichever list has rows. With 20 search hits at page 0,
        // page becomes 1, isAppend is set so the observer adds rows, and searchFilm asks for page
        // 1 with the same size. If only recommendations are shown, the next recommendation page is
        // fetched instead. With both lists empty, the load-more spinner is simply stopped.
        if (filmAdapter.getData().size() > 0) {
            page++;
            isAppend = true;
            viewModel.searchFilm(keyword, "WORD", page, size,"ROOM");
        } else if (filmGuessAdapter.getData().size() > 0) {
            page++;
            isAppend = true;
            viewModel.getRecommendedFilms(page, 20);
        } else {
            refreshlayout.finishLoadMore();
        }

    }


    @Override
    public void lazyData() {
        super.lazyData();
        LogUtils.e(TAG, "房间 lazyData()==>赋值keyword,lazyData() isAppend="+isAppend+" page="+page+" keyword="+keyword+"  SearchCommonStorage.keyword="+ SearchCommonStorage.keyword);
        // When nothing has changed, the spinners are still stopped so a pull to refresh does not
        // stay stuck waiting for data that was never requested.
        if (!this.isUiActive() || keyword.equals(SearchCommonStorage.keyword)) {

            binding.searchFilmRefreshLayout.finishLoadMore();
            binding.searchFilmRefreshLayout.finishRefresh();
            return;
        }
        // Adopts the stored keyword, so later calls see it as unchanged. It then empties both
        // lists, allows a new recommendation request, and asks for page 0 of room results.
        keyword = SearchCommonStorage.keyword;
        page = 0;
        filmAdapter.setKeyword(keyword);
        filmGuessAdapter.setKeyword(keyword);
        filmAdapter.getData().clear();
        filmGuessAdapter.getData().clear();
        filmAdapter.notifyDataSetChanged();
        guessRequested = false;
        filmGuessAdapter.notifyDataSetChanged();

        viewModel.searchFilm(keyword, "WORD", page, size,"ROOM");

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        LiveEventBus.get("search_keyword", String.class)
                .observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public void onChanged(String word) {
                        // A different keyword means the next emission must replace rows and may
                        // trigger recommendations again. A repeated or null keyword switches to
                        // append mode instead.
                        if (word != null && !word.equals(keyword)) {
                            isAppend = false;
                            guessRequested = false;
                        } else {
                            isAppend = true;
                        }

                        // Only a non-empty new keyword reloads, and only while the fragment is
                        // resumed. Otherwise onResume will call lazyData later and pick up the
                        // stored keyword then.
                        if (!TextUtils.isEmpty(word) && !word.equals(keyword)
                                && SearchRoomResultFragment.this.isResumed()) {
                            page = 0;
                            isAppend = false;
                            lazyData();
                        } else {
                            LogUtils.e(TAG, "收到了新的搜索关键字，但是界面不可见，不请求数据：isUIVisible="+isUIVisible);
                        }
                    }
                });

        ((SearchViewModel) viewModel).plazaSearchFilmGuessData.observe(getViewLifecycleOwner(), new Observer<List<MultiItemEntity>>() {
            @Override
            public void onChanged(List<MultiItemEntity> filmDocumentList) {
                // In append mode a page of recommendations is added to the rows already shown. If
                // either list is null, setList takes the new list as given instead.
                if (isAppend) {
                    if (filmGuessAdapter.getData() != null && filmDocumentList != null) {
                        filmGuessAdapter.getData().addAll(filmDocumentList);
                    } else {
                        filmGuessAdapter.setList(filmDocumentList);
                    }
                    filmGuessAdapter.notifyDataSetChanged();
                } else {
                    filmGuessAdapter.setList(filmDocumentList);
                    filmGuessAdapter.notifyDataSetChanged();
                }
                // Recommendations only arrive after an empty search, so the empty state and the
                // recommendation section are shown together. Within that section, either the list
                // or its own empty view is visible, depending on the row count.
                binding.searchFilmEmpty.setVisibility(View.VISIBLE);
                binding.searchFilmGuessParent.setVisibility(View.VISIBLE);
                LogUtils.e(TAG, "房间底部推荐: " + filmGuessAdapter.getData().size());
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
        ((SearchViewModel) viewModel).plazaSearchFilmData.observe(getViewLifecycleOwner(), new Observer<List<MultiItemEntity>>() {

            @Override
            public void onChanged(List<MultiItemEntity> filmDocumentList) {
                // A null emission leaves the rows as they are. A list is either added, for a
                // load-more page, or replaces the rows for a fresh search.
                if (filmDocumentList != null) {
                    if (isAppend) {
                        filmAdapter.getData().addAll(filmDocumentList);
                    } else {
                        filmAdapter.getData().clear();
                        filmAdapter.setList(filmDocumentList);
                    }
                    filmAdapter.notifyDataSetChanged();

                }
                // With no hits, the result list is hidden and the empty state with its
                // recommendation section is shown instead; with hits, that section is hidden.
                if (filmAdapter.getData().size() <= 0) {
                    binding.searchFilmGuessParent.setVisibility(View.VISIBLE);
                    binding.searchFilmEmpty.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.searchFilmGuessEmpty.setVisibility(View.GONE);
                    // Requests recommendations once per reset of guessRequested. Page goes back to
                    // 0 because the same counter then drives onLoadMore for the recommendation
                    // list.
                    if (!guessRequested && filmAdapter.getData().size() <= 0) {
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
                binding.searchFilmRefreshLayout.finishLoadMore();
                binding.searchFilmRefreshLayout.finishRefresh();

            }

        });

        ((SearchViewModel) viewModel).plazaSearchFilmData.observe(getViewLifecycleOwner(), new Observer<List<MultiItemEntity>>() {

            @Override
            public void onChanged(List<MultiItemEntity> filmDocumentList) {
                // Only a non-empty list outside append mode replaces the rows. An empty or null
                // emission keeps what is already shown.
                if (!isAppend && filmDocumentList != null && filmDocumentList.size() > 0) {
                    filmAdapter.getData().clear();
                    filmAdapter.setList(filmDocumentList);
                    filmAdapter.notifyDataSetChanged();
                }

                // This observer also receives every emission and reapplies the same visibility
                // switch and one-time recommendation request, based on whatever rows filmAdapter
                // holds at that point.
                if (filmAdapter.getData().size() <= 0) {
                    binding.searchFilmGuessParent.setVisibility(View.VISIBLE);
                    binding.searchFilmEmpty.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.searchFilmGuessEmpty.setVisibility(View.GONE);

                    LogUtils.e(TAG, "guessRequested="+guessRequested+"  filmAdapter.getData().size()="+filmAdapter.getData().size());
                    if (!guessRequested && filmAdapter.getData().size() <= 0) {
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
                binding.searchFilmRefreshLayout.finishLoadMore();
                binding.searchFilmRefreshLayout.finishRefresh();

            }

        });


    }

    @Override
    public void onDestroyView() {
        // Detaches the refresh listeners and both adapters while the binding still exists, so the
        // destroyed view holds no references to this fragment's callbacks.
        if (binding != null) {
            binding.searchFilmRefreshLayout.setOnLoadMoreListener(null);
            binding.searchFilmRefreshLayout.setOnRefreshListener(null);
            binding.recyclerView.setAdapter(null);
            binding.searchFilmResultRecyclerview.setAdapter(null);
        }
        // Resetting keyword makes the next view's lazyData see a different stored keyword and load
        // again, provided that keyword is not empty.
        keyword = "";
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any observers these two LiveData hold with this fragment as owner.
        if (viewModel != null) {
            viewModel.plazaSearchFilmData.removeObservers(this);
            viewModel.plazaSearchFilmGuessData.removeObservers(this);
        }
    }
}
