/*
 * Shows the subtitle lines of the video playing in a shared room as a scrolling list. It keeps the
 * line that matches playback highlighted and centred, and lets the user send a line's time back to
 * the player, copy or share a line, look up a word, or pick a word book whose key words are marked
 * in the lines. loadData takes the playing video id from the shared room data, uses cached lines
 * from the view model or waits once for a load, and passes them through processLinesData into the
 * adapter. Progress then arrives through RoomCommandHandlerEx, which calls syncFromPlayer for the
 * same video or clears and reloads for a different one. These paths share mPlayingVideoId (the
 * video whose lines are shown), mPlayLinePosition (the highlighted row) and mMayAutoScrollLines
 * (which blocks auto-scrolling during a drag or an open line popup).
 */
package com.bralatec.module_video.ui.film;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.study.WordsBookEntity;
import com.bralatec.lib_base.event.business.KeyWordsChangedEvent;
import com.bralatec.lib_base.event.business.WordDialogDisplayEvent;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.common.WordMarkHelper;
import com.bralatec.lib_common.dialog.BaseDialogFragment;
import com.bralatec.module_video.R;
import com.bralatec.module_video.adapter.FilmLinesAdapter;
import com.bralatec.module_video.databinding.VideoFragmentFilmLinesBinding;
import com.bralatec.module_video.ui.common.VideoLinePopupCallback;
import com.bralatec.module_video.ui.common.VideoModuleHelperKt;
import com.bralatec.module_video.ui.dialog.BooksDialog;
import com.bralatec.module_video.vm.RoomDetailViewModel;
import com.bralatec.module_video.vm.SharedRoomViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RoomVideoLinesFragment extends BaseRoomPageFragment<VideoFragmentFilmLinesBinding, RoomDetailViewModel> {

    private static final String TAG = "RoomVideoLinesFragment";
    /**
     * Cleared by a user drag or fling and while a line popup is open, and set again when the list
     * goes idle or the popup closes. Both progress sync methods return early while it is false, so
     * neither the highlight nor the scroll position moves.
     */
    private boolean mMayAutoScrollLines = true;
    /**
     * Created on first use by showBooksDialog and reused afterwards, so its select listener is
     * attached only once.
     */
    private BooksDialog mBooksDialog;
    /**
     * Set by loadData from the room's playing video id. Key-word events, the word dialog events
     * and book selection are all tied to this id, and a differing incoming id triggers a clear and
     * reload.
     */
    private String mPlayingVideoId;

    @Override
    public int layoutId() {
        return R.layout.video_fragment_film_lines;
    }

    @Override
    public void initView(Bundle state) {
        // The adapter and listeners are built before loading, so the adapter exists when lines are
        // handed to it.
        setupUi();
        loadData(false);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Key-word events for other videos are ignored; a matching one refreshes the book badge
        // and pushes the new words into the adapter so rows can mark them.
        WordMarkHelper.observeKeyWordsChanged(this, new Observer<KeyWordsChangedEvent>() {
            @Override
            public void onChanged(KeyWordsChangedEvent event) {
                if (null != mPlayingVideoId && mPlayingVideoId.equals(event.getSubjectId())) {
                    refreshKeyWordsLayout();
                    FilmLinesAdapter filmLinesAdapter = (FilmLinesAdapter) binding.recyclerView.getAdapter();
                    filmLinesAdapter.setMediasWords(event.getWords());
                }
            }
        });
    }

    @Override
    protected RoomCommandHandler createRoomCommandHandler() {
        // The inner handler is used so room commands and player progress reach this fragment's
        // list.
        return new RoomCommandHandlerEx(getSharedData().getGlobalSharedRoomViewModel(), viewModel, this.getViewLifecycleOwner());
    }

    private void setupUi() {
        FilmLinesAdapter adapter = new FilmLinesAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Any user drag or fling pauses auto-scrolling so incoming progress does not pull the list
        // away from where the user is reading; it resumes once scrolling reaches idle.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mMayAutoScrollLines = false;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mMayAutoScrollLines = true;
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // A pull reloads with refresh set to true, which keeps loadData from swapping in the
        // loading or error page; pulling itself is turned off a few lines below.
        binding.refreshLayout.setOnRefreshListener(refresh -> {
            loadData(true);
        });
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a row's sync view seeks the room player to that line's time, but only
                // while the UI is active.
                if (view.getId() == R.id.viewSync) {
                    if (!isUiActive(true)) {
                        return;
                    }
                    FilmSubtitleEntityWrapper item = (FilmSubtitleEntityWrapper) adapter.getItem(position);
                    syncToPlayer(item);
                }
            }
        });
        adapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A long press on the line body opens the copy, share and sync popup anchored to
                // that row; returning true consumes the press.
                if (view.getId() == R.id.ll_lines_item) {
                    FilmSubtitleEntityWrapper item = (FilmSubtitleEntityWrapper) adapter.getItem(position);
                    showLinesPopup(view, position, item);
                    return true;
                }
                return false;
            }
        });
        adapter.setOnClickWordListener(new FilmLinesAdapter.OnClickWordListener() {
            @Override
            public void onClick(String contentEn, int pos) {
                showWordDialog(contentEn, pos);
            }
        });
        binding.llKeyWords.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                showBooksDialog();
            }
        });
        refreshKeyWordsLayout();
    }

    /**
     * With no word book chosen, shows the no-book icon with a 100 dp bottom margin; otherwise
     * shows the chosen book's cover with a 60 dp margin. The margin is written straight into the
     * existing layout params.
     */
    private void refreshKeyWordsLayout() {
        WordsBookEntity book = WordMarkHelper.mBook;
        if (book == null) {
            binding.ivNoTog.setVisibility(View.VISIBLE);
            binding.ivBookBg.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) binding.llKeyWords.getLayoutParams()).bottomMargin = ConvertUtils.dp2px(100);
        } else {
            Glide.with(requireContext()).load(UrlUtils.fixImageUrl(book.getCover())).placeholder(R.drawable.ic_cover_default).into(binding.ivBookBg);
            binding.ivNoTog.setVisibility(View.GONE);
            binding.ivBookBg.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) binding.llKeyWords.getLayoutParams()).bottomMargin = ConvertUtils.dp2px(60);
        }
    }

    /**
     * Opens the routed word dialog for the tapped word and posts a display event with true now and
     * false on dismiss, both carrying the playing video id. On dismiss the tapped row is rebound,
     * so it is redrawn from the adapter's current state.
     */
    private void showWordDialog(String contentEn, int pos) {
        Bundle bundle = new Bundle();
        bundle.putString("key_word", contentEn);
        BaseDialogFragment baseDialogFragment = (BaseDialogFragment) RouteCenter.navigate("/study/word-dialog_v2", bundle);
        baseDialogFragment.show(getChildFragmentManager(), "WordDialog");
        LiveEventBus.get("evt_word_dialog_display", WordDialogDisplayEvent.class).post(new WordDialogDisplayEvent(true, mPlayingVideoId));
        baseDialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                FilmLinesAdapter filmLinesAdapter = (FilmLinesAdapter) binding.recyclerView.getAdapter();
                filmLinesAdapter.notifyItemChanged(pos);
                LiveEventBus.get("evt_word_dialog_display", WordDialogDisplayEvent.class).post(new WordDialogDisplayEvent(false, mPlayingVideoId));
            }
        });
    }

    private void showBooksDialog() {
        if (mBooksDialog == null) {
            mBooksDialog = new BooksDialog();
            mBooksDialog.setOnSelectListener(new Function1<WordsBookEntity, Unit>() {
                @Override
                public Unit invoke(WordsBookEntity book) {
                    // A chosen book loads its key words for the playing video; returning null
                    // satisfies the Kotlin Unit return type.
                    loadMediasWords(book);
                    return null;
                }
            });
        }
        mBooksDialog.show(getChildFragmentManager(),"BooksDialog");
    }

    private void loadMediasWords(WordsBookEntity book) {
        WordMarkHelper.loadMediaKeyWords(book, mPlayingVideoId);
    }

    /**
     * While the popup is open, auto-scroll is paused and the row is marked tempFocus and rebound
     * with payload 0, a partial update; onPopupDismiss undoes both. Each popup callback first
     * checks isUiActive, since the callbacks run later, when the view may be gone.
     */
    private void showLinesPopup(@NonNull View anchor, int position, @NonNull FilmSubtitleEntityWrapper data) {
        mMayAutoScrollLines = false;
        data.tempFocus = true;
        binding.recyclerView.getAdapter().notifyItemChanged(position, 0);
        VideoModuleHelperKt.createVideoLinesBubbleDialog(getContext(), anchor, data, new VideoLinePopupCallback<FilmSubtitleEntityWrapper>() {
            @Override
            public void onShareClick(FilmSubtitleEntityWrapper data) {
                if (!isUiActive(true)) {
                    return;
                }

                RoomWrapperEntity room = getSharedData().getGlobalSharedRoomEntitySafe();

                // Sharing needs a room that passes SharedRoomViewModel.isValidAndMaybeInRoom;
                // otherwise the tap does nothing.
                if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
                    return;
                }

                FilmRoomShareDialog.newInstance(room).show(getChildFragmentManager(), RoomVideoLinesFragment.this.getClass().getSimpleName());
            }

            @Override
            public void onCopyClick(FilmSubtitleEntityWrapper data) {
                if (!isUiActive(true)) {
                    return;
                }
                // Only the lineEn text of the line is copied.
                ClipboardUtils.copyText(data.subtitleEntity.lineEn);
                ToastUtil.showCenter("复制成功");
            }

            @Override
            public void onSynClick(FilmSubtitleEntityWrapper data) {
                if (!isUiActive(true)) {
                    return;
                }
                syncToPlayer(data);
            }

            @Override
            public void onPopupDismiss(FilmSubtitleEntityWrapper data) {
                if (!isUiActive(true)) {
                    return;
                }
                mMayAutoScrollLines = true;
                data.tempFocus = false;
                binding.recyclerView.getAdapter().notifyItemChanged(position, 0);
            }
        }).show();
    }

    /**
     * Resetting mPlayLinePosition matters because the old index belongs to the previous video's
     * list. Keeping it would make the next sync clear the wrong row, or skip a target that happens
     * to share that index.
     */
    private void clearAndLoadData() {
        ((FilmLinesAdapter) binding.recyclerView.getAdapter()).setList(Collections.emptyList());
        mPlayLinePosition = -1;
        loadData(false);
    }

    /**
     * Lines already cached in the view model are shown at once without notifying the shared data.
     * Otherwise a one-shot observer is registered, then loadFilmLines is started, and the loading
     * or error page appears only when refresh is false. Without a playing id, the empty page is
     * shown.
     */
    private void loadData(boolean refresh) {
        String playingId = getSharedData().getSharedRoomPlayingVideoId();
        if (playingId != null) {
            mPlayingVideoId = playingId;
            // Reloads key-word marks for the currently chosen book against the new video id.
            loadMediasWords(WordMarkHelper.mBook);
            List<VideoSubtitleEntity> lines = viewModel.getFilmLines(playingId);
            if (lines != null) {
                showPageContent();
                handleAndPopulateLines(playingId, lines, false);
            } else {
                if (!refresh) {
                    showPageLoading(null);
                }
                viewModel.observeFilmLines(getViewLifecycleOwner(), playingId, new AutoRemoveObserver<Tuple5<Object, Boolean, ArgsWrapper<String>, List<VideoSubtitleEntity>, BusinessErrorException>>() {
                    @Override
                    public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, List<VideoSubtitleEntity>, BusinessErrorException> booleanListTuple3) {
                        super.onChanged(booleanListTuple3);
                        // Removing itself makes each loadData call handle a single result with its
                        // own refresh flag.
                        viewModel.removeObserver(this);

                        if (!isUiActive(true)) {
                            return;
                        }

                        // The result carries the id it was loaded for in third.args. If the room
                        // has moved to another video meanwhile, the result is dropped rather than
                        // shown under the wrong video.
                        if (!checkLineMatchFilm(booleanListTuple3.third.args)) {
                            Log.e("RoomVideoLinesFragmentTest", "RoomVideoLinesFragment checkLineMatchFilm FALSE");
                            return;
                        }
                        binding.refreshLayout.closeHeaderOrFooter();
                        // second is the success flag and forth the lines; only this freshly loaded
                        // path passes notify as true, telling the shared data the lines are
                        // loaded.
                        if (booleanListTuple3.second) {
                            showPageContent();
                            handleAndPopulateLines(booleanListTuple3.third.args, booleanListTuple3.forth, true);
                        } else {
                            if (!refresh) {
                                showPageError(null, null);
                            }
                        }
                    }
                });
                viewModel.loadFilmLines(false, playingId, true);
            }
        } else {
            showPageEmpty(getString(R.string.no_subtitle));
        }
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        loadData(false);
    }

    @Override
    public void onResume() {
        // Re-aligns the highlight and scroll with the room's stored progress whenever the fragment
        // resumes.
        super.onResume();
        handleSyncNearLines();
    }

    /**
     * An empty list shows the no-subtitle page and leaves the adapter as it was. Otherwise the
     * wrapped lines replace the adapter data and the list jumps near the room's current progress.
     */
    private void handleAndPopulateLines(String videoId, List<VideoSubtitleEntity> lines, boolean notify) {
        if (lines.isEmpty()) {
            showPageEmpty(getString(R.string.no_subtitle));
        } else {
            List<FilmSubtitleEntityWrapper> dataList = processLinesData(lines);
            ((FilmLinesAdapter) binding.recyclerView.getAdapter()).setList(dataList);
            if (notify) {
                getSharedData().notifyPlayLinesLoadedOrUpdated(videoId);
            }
            handleSyncNearLines();
        }
    }

    /**
     * Progress of 0 or less is ignored. The near-position variant is used because stored progress
     * can fall between two line times, where the exact search in syncFromPlayer finds nothing.
     */
    private void handleSyncNearLines() {
        getSharedData().getSharedRoomPlayingFilmId();
        long progress = getSharedData().getRoomPlayingFilmProgress();
        if (progress > 0) {
            syncFromPlayerNearPosition(progress);
        }
    }

    /**
     * Marks a line as a time spot whenever its time passes spotTime, then raises spotTime by
     * 600000 once per marked line. Lines at 0, 300000 and 700000 go as follows: the first is
     * marked and spotTime becomes 599999, the second is not marked, and the third is marked with
     * spotTime at 1199999. After a gap longer than 600000, several following lines can each be
     * marked until spotTime catches up.
     */
    @NonNull
    private List<FilmSubtitleEntityWrapper> processLinesData(List<VideoSubtitleEntity> lines) {
        List<FilmSubtitleEntityWrapper> dataList = new ArrayList<>(lines.size());
        int size = lines.size();
        int spotTime = -1;
        for (int index = 0; index < size; index++) {
            VideoSubtitleEntity line = lines.get(index);
            boolean isTimeSpot = false;
            if (line.time > spotTime) {
                spotTime += 600000;
                isTimeSpot = true;
            }
            dataList.add(new FilmSubtitleEntityWrapper(line, isTimeSpot));
        }
        return dataList;
    }

    /**
     * Adapter index of the highlighted row, -1 for none; a target equal to it is skipped, so the
     * same row is not rebound again.
     */
    private int mPlayLinePosition = -1;

    /**
     * Scans from the start, with progress multiplied by 1000 to match line times. An exact time
     * returns (true, index). Otherwise the first later line is found, and the line before it is
     * returned as (false, index - 1), but only when that later line sits at index 2 or beyond.
     * With times 0, 2000, 5000, 9000, progress 6 finds 9000 at index 3 and returns (false, 2).
     * Progress 1 finds 2000 at index 1 and returns null, as does progress past the last line.
     */
    private Tuple2<Boolean, Integer> findNearPosition(long progress) {
        FilmLinesAdapter adapter = (FilmLinesAdapter) binding.recyclerView.getAdapter();
        List<FilmSubtitleEntityWrapper> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            Log.e(TAG, "[syncFromPlayer] data is " + data);
            return null;
        }
        progress = progress * 1000L;
        int matchPosition = -1;
        int size = data.size();
        for (int index = 0; index < size; index++) {
            final FilmSubtitleEntityWrapper filmSubtitleEntityWrapper = data.get(index);
            if (filmSubtitleEntityWrapper.subtitleEntity.time == progress) {
                matchPosition = index;
                return new Tuple2<>(true, matchPosition);
            } else if (filmSubtitleEntityWrapper.subtitleEntity.time >= progress) {
                matchPosition = index;
                break;
            }
        }
        if (matchPosition > 1) {
            return new Tuple2<>(false, matchPosition - 1);
        }
        return null;
    }

    /**
     * Returns early while auto-scroll is paused or there is no data; progress -1 jumps to the top.
     * Only an exact match from findNearPosition moves the highlight; a near match just scrolls and
     * leaves mPlayLinePosition as it was.
     */
    private void syncFromPlayerNearPosition(Long progress) {
        if (!mMayAutoScrollLines) {
            Log.e(TAG, "[syncFromPlaying] mMayAutoScrollLines is false");
            return;
        }
        FilmLinesAdapter adapter = (FilmLinesAdapter) binding.recyclerView.getAdapter();
        List<FilmSubtitleEntityWrapper> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            Log.e(TAG, "[syncFromPlayer] data is " + data);
            return;
        }
        if (progress == -1) {
            ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            return;
        }
        Tuple2<Boolean, Integer> nearPosition = findNearPosition(progress);
        if (nearPosition == null) {
            return;
        }
        int targetPosition = nearPosition.second;
        if (targetPosition < 0) {
            return;
        } else {
            if (targetPosition == mPlayLinePosition) {
                return;
            }
            // The new row is lit before the old one is cleared, and the old one is cleared only
            // when it is a valid index in the current list.
            if (nearPosition.first) {
                int oldPosition = -1;
                if (targetPosition < data.size()) {
                    data.get(targetPosition).isPlaying = true;
                    adapter.notifyItemChanged(targetPosition, 0);
                    oldPosition = targetPosition;
                }
                if (oldPosition >= 0 && mPlayLinePosition >= 0 && mPlayLinePosition < data.size()) {
                    data.get(mPlayLinePosition).isPlaying = false;
                    adapter.notifyItemChanged(mPlayLinePosition, 0);
                }
                mPlayLinePosition = targetPosition;
            }
            if (targetPosition >= 0) {
                // The offset centres the target: with a 1000 px list and a 100 px first child,
                // (1000 - 100) / 2 = 450 px from the top. The first visible child's height is used
                // as the row height.
                int itemHeight = binding.recyclerView.getChildCount() > 0 ? binding.recyclerView.getChildAt(0).getHeight() : 0;
                int offset = (binding.recyclerView.getHeight() - itemHeight) / 2;
                ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(targetPosition, offset);
            }
        }
    }

    /**
     * Handles live progress. The binary search runs in exact mode, so progress landing between
     * line times leaves the highlight and scroll untouched. A match lights the new row, clears the
     * previous one, records it and centres it the same way syncFromPlayerNearPosition does.
     */
    private void syncFromPlayer(long progress) {
        if (!mMayAutoScrollLines) {
            Log.e(TAG, "[syncFromPlaying] mMayAutoScrollLines is false");
            return;
        }
        FilmLinesAdapter adapter = (FilmLinesAdapter) binding.recyclerView.getAdapter();
        List<FilmSubtitleEntityWrapper> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            Log.e(TAG, "[syncFromPlayer] data is " + data);
            return;
        }
        if (progress == -1) {
            ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            return;
        }
        // Line times are compared against progress * 1000; processEqualNearItem false takes the
        // first equal probe, and checkTargetMatch true turns a miss into -1.
        int targetPosition = binarySearch(data, progress * 1000L, new Predictor<FilmSubtitleEntityWrapper, Long>() {
            @Override
            public int compare(int middleIndex, FilmSubtitleEntityWrapper target, Long query) {
                if (target.subtitleEntity.time == query) {
                    return 0;
                } else if (target.subtitleEntity.time < query) {
                    return -1;
                }
                return 1;
            }
        }, false, true);
        if (targetPosition < 0) {
            return;
        } else {
            if (targetPosition == mPlayLinePosition) {
                return;
            }
            if (targetPosition < data.size()) {
                data.get(targetPosition).isPlaying = true;
                adapter.notifyItemChanged(targetPosition, 0);
            } else {
                targetPosition = -1;
            }
            if (targetPosition >= 0 && mPlayLinePosition >= 0) {
                data.get(mPlayLinePosition).isPlaying = false;
                adapter.notifyItemChanged(mPlayLinePosition, 0);
            }
            mPlayLinePosition = targetPosition;
            if (targetPosition >= 0) {
                int itemHeight = binding.recyclerView.getChildCount() > 0 ? binding.recyclerView.getChildAt(0).getHeight() : 0;
                int offset = (binding.recyclerView.getHeight() - itemHeight) / 2;
                ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(targetPosition, offset);
            }
        }
    }

    /**
     * The line's time divided by 1000 with truncation (65432 becomes 65) is sent with the playing
     * video id; nothing is sent when no video is playing.
     */
    private void syncToPlayer(FilmSubtitleEntityWrapper item) {
        long pos = item.subtitleEntity.time / 1000;
        final String sharedRoomPlayingFilmEntity = getSharedData().getSharedRoomPlayingVideoId();

        if (sharedRoomPlayingFilmEntity == null) {
            Log.e("syncToPlayer", "[syncToPlayer] ERROR, getSharedRoomPlayingVideoId is NULL");
            return;
        }

        getSharedData().notifyVideoLineChanged(getSharedData().getSharedRoomPlayingVideoId(), pos);
    }

    /**
     * Row model for the adapter: the subtitle line plus three display flags. isTimeSpot is set
     * once by processLinesData, isPlaying marks the highlighted line, and tempFocus is set while
     * the line's popup is open.
     */
    public static class FilmSubtitleEntityWrapper {
        public VideoSubtitleEntity subtitleEntity;
        public boolean isTimeSpot;
        public boolean isPlaying;
        public boolean tempFocus;

        public FilmSubtitleEntityWrapper(VideoSubtitleEntity subtitleEntity, boolean isTimeSpot) {
            this.subtitleEntity = subtitleEntity;
            this.isTimeSpot = isTimeSpot;
        }
    }

    /**
     * Comparator for binarySearch: returns 0 when the item at searchTargetIndex equals the query,
     * a negative value when the item sorts before it, and a positive value when it sorts after.
     */
    public interface Predictor<T1, T2> {
        int compare(int searchTargetIndex, T1 list, T2 predictor);
    }

    // With checkTargetMatch set, returns -1 unless some item compares equal to the target.
    static <T1, T2> int binarySearch(List<T1> list, T2 predictor, Predictor<T1, T2> predictor2, boolean processEqualNearItem, boolean checkTargetMatch) {
        int start = 0;
        int end = list.size();
        int middle = (start + end) / 2;
        int targetIndex = middle;
        boolean found = false;
        // The window is [start, end). A probe below the query moves start past it, a probe above
        // shrinks end to it, and an equal probe stops the search unless processEqualNearItem asks
        // to keep narrowing left for an earlier equal item. With times 0, 2000, 5000, 9000, query
        // 5000 stops at index 2. Query 6000 probes 2 then 3 and exits with 3, the insertion point
        // returned when no match is required. An empty list skips the loop and yields 0.
        while (middle < end) {
            int r = predictor2.compare(middle, list.get(middle), predictor);
            if (r == 0) {
                found = true;
                if (start != middle && processEqualNearItem) {
                    end = middle;
                } else {
                    targetIndex = middle;
                    break;
                }
            } else if (r < 0) {
                middle++;
                if (middle >= end) {
                    targetIndex = middle;
                    break;
                }
                start = middle;
            } else {
                targetIndex = middle;
                end = middle;
            }
            middle = (start + end) / 2;
            targetIndex = middle;
        }
        if (checkTargetMatch) {
            return found ? targetIndex : -1;
        }
        return targetIndex;
    }

    /**
     * True only when the id a result was loaded for equals the room's current playing video id.
     */
    boolean checkLineMatchFilm(String oldPlayFilmId) {
        if (oldPlayFilmId.equals(getSharedData().getSharedRoomPlayingVideoId())) {
            return true;
        }
        return false;
    }

    /**
     * Routes room commands and player progress into this fragment's list, dropping them while the
     * UI is inactive.
     */
    class RoomCommandHandlerEx extends RoomCommandHandler {

        public RoomCommandHandlerEx(SharedRoomViewModel roomViewModel, RoomDetailViewModel viewModel, LifecycleOwner lifecycleOwner) {
            super(roomViewModel, viewModel, lifecycleOwner);
        }

        @Override
        protected void onUserPlayingFilmChangedOrSynchronized(SimpleFilmInterface filmEntity, long progress) {
            if (!isUiActive(true)) {
                return;
            }

            super.onUserPlayingFilmChangedOrSynchronized(filmEntity, progress);

            String videoId = getSharedData().getSharedRoomPlayingVideoId();
            String currentPlayingVideoId = mPlayingVideoId;

            if (null != currentPlayingVideoId && currentPlayingVideoId.equals(filmEntity.videoId())) {
                syncFromPlayer(progress);
            } else {
                clearAndLoadData();

                Log.e(TAG, String.format("[onUserPlayingFilmChangedOrSynchronized] room videoId=%s, param videoId=%s", videoId, filmEntity.videoId()));
            }
        }

        @Override
        protected void onSyncFromPlayer(RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs objectProgressArgsWrapper) {
            // super runs before the UI check, so the base handling happens even when the list is
            // not updated.
            super.onSyncFromPlayer(objectProgressArgsWrapper);
            if (!isUiActive(true)) {
                return;
            }
            syncFromPlayer(objectProgressArgsWrapper.progress);
        }

        @Override
        protected void onReceiveCommand(RoomDetailViewModel.FilmRoomDetailAction action) {
            super.onReceiveCommand(action);

            if (!isUiActive(true)) {
                return;
            }

            // 3000: the playing film has been initialized
            if (action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_ROOM_PLAYING_FILM_INITIALIZED) {
                Log.d("RoomVideoLinesFragmentTest", "onReceiveCommand ACTION_PLAYING_FILM_INITIALIZED");

                FilmLinesAdapter adapter = (FilmLinesAdapter) binding.recyclerView.getAdapter();

                // A load is needed when no video has been loaded yet or the list is empty. If
                // lines are shown for another video, the highlight index is reset and the list
                // reloaded; a non-empty list for the same video is kept as it is.
                boolean needLoad = mPlayingVideoId == null || (adapter != null && adapter.getData().isEmpty());

                if (needLoad) {
                    loadData(false);
                } else if (!mPlayingVideoId.equals(getSharedData().getSharedRoomPlayingVideoId())) {
                    mPlayLinePosition = -1;
                    loadData(false);
                }
            }
        }
    }
}
