/*
 * Drives the comment list of a film detail screen. It loads pages of top-level comments and
 * replies through FilmDetailViewModel and flattens them into CommentEntityWrapper rows, each
 * top-level comment followed by its reply rows. It keeps the RecyclerView's FilmCommentAdapter in
 * step when comments are posted, replied to, deleted, liked, translated or expanded. Every network
 * result handler checks that a film is still shown, that it is the film captured when the action
 * started, and that the UI is active, and drops the result otherwise. Subclasses supply the film
 * id, list, refresh layout, lifecycle owner and loading UI through abstract methods, and react
 * through empty protected hooks called after each success.
 */
package com.bralatec.module_video.ui.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.comment.CommentCollectionEntity;
import com.bralatec.lib_base.bean.comment.CommentEntity;
import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.KeyboardUtils;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_common.common.TranslationPluginKt;
import com.bralatec.lib_common.ui.input.InputDialog;
import com.bralatec.lib_common.ui.input.InputDialogRestoreHelper;
import com.bralatec.lib_common.ui.input.method.AtUserModelInterface;
import com.bralatec.lib_common.vm.data.CommentEntityWrapper;
import com.bralatec.module_video.adapter.FilmCommentAdapter;
import com.bralatec.module_video.ui.common.CommentPopupCallback;
import com.bralatec.module_video.ui.common.VideoModuleHelperKt;
import com.bralatec.module_video.vm.FilmDetailViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class CommentHelper {

    /**
     * Runs every request and holds the raw comment lists; stop() sets it to null, after which the
     * helper must not start new work.
     */
    protected FilmDetailViewModel viewModel;
    private TranslationPluginKt mTranslationPluginKt;
    /**
     * Handle of the running translation; translate() disposes it before starting another, so only
     * the latest request can report back.
     */
    private Disposable mTranslateDisposable;
    //评论回复时保存上次输入的内容
    private InputDialogRestoreHelper mInputDialogRestoreHelper = new InputDialogRestoreHelper();
    protected Map<String, List<CommentEntityWrapper>> commentsContainer;

    public CommentHelper(FilmDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Returns cached wrapped rows for the film when there are any, otherwise wraps the view
     * model's raw list; returns null only when neither source has data, which
     * loadAndPopulateCommentsIfNecessary treats as a signal to fetch.
     */
    public List<CommentEntityWrapper> retrieveComments(String filmId) {
        List<CommentEntityWrapper> comments = getCachedComments(filmId);
        if (comments != null) {
            return comments;
        } else {
            List<CommentEntity> commentEntities = viewModel.getFilmComments(filmId);
            if (commentEntities == null) {
                return null;
            } else {
                List<CommentEntityWrapper> commentWrappers = wrapComments(commentEntities);
                return commentWrappers;
            }
        }
    }

    /**
     * Shows comments for the current film without a network call when retrieveComments finds local
     * data; otherwise it starts a silent, non-refresh load whose result arrives in the observer
     * set up by loadComments.
     */
    public void loadAndPopulateCommentsIfNecessary() {
        String filmId = getCurrentFilmId();
        if (filmId == null) {
            Log.e("CommentHelper", "loadAndPopulateCommentsIfNecessary filmId is NULL");
        } else {
            List<CommentEntityWrapper> comments = retrieveComments(filmId);
            if (comments != null) {
                setupCommentUiIfNecessary();
                onCommentsLoaded(false, filmId, comments);
            } else {
                loadComments(filmId, false, false);
            }
        }
    }

    /**
     * Each top-level comment becomes one row, followed by at most one row for its first reply,
     * whose second flag is replyCount > 1. Example: a comment with replyCount 3 and replies [r1,
     * r2] yields [comment, r1 with the flag true]. A null or empty input gives an empty list,
     * never null.
     */
    private static List<CommentEntityWrapper> wrapComments(List<CommentEntity> commentEntities) {
        List<CommentEntityWrapper> commentEntityWrappers = new ArrayList<>();

        if (commentEntities != null && commentEntities.size() > 0) {
            for (CommentEntity entity : commentEntities) {
                CommentEntityWrapper wrapper;
                String parentId = entity.parentId;
                wrapper = new CommentEntityWrapper(false, entity);
                commentEntityWrappers.add(wrapper);

                if (entity.replies != null && entity.replies.size() > 0) {
                    CommentEntity replay = entity.replies.get(0);
                    CommentEntityWrapper replyWrapper = new CommentEntityWrapper(true, entity.replyCount > 1, replay);
                    commentEntityWrappers.add(replyWrapper);
                }
            }
        }

        return commentEntityWrappers;
    }

    /**
     * Every reply becomes a row with the first flag true; a null or empty input gives an empty
     * list.
     */
    private static List<CommentEntityWrapper> wrapSubComments(List<CommentEntity> commentEntities) {
        List<CommentEntityWrapper> commentEntityWrappers = new ArrayList<>();

        if (commentEntities != null && commentEntities.size() > 0) {
            for (CommentEntity entity : commentEntities) {
                CommentEntityWrapper wrapper;
                wrapper = new CommentEntityWrapper(true, entity);
                commentEntityWrappers.add(wrapper);
            }
        }

        return commentEntityWrappers;
    }

    /**
     * The result observer is attached before the load is started, so the result cannot arrive
     * before something is listening. showLoading and refresh go to the view model, and refresh
     * also decides how the refresh layout is closed.
     */
    public void loadComments(String filmId, boolean showLoading, boolean refresh) {
        viewModel.observeFilmComments(filmId, getCurrentLifecycleOwner(), new Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, CommentCollectionEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, PagedArgsWrapper<String>, CommentCollectionEntity, BusinessErrorException> netResult) {
                // 仅仅拉取评论的结果, 必须保证在 UI active 状态下才做下面的处理
                viewModel.removeObserver(this);

                // The observer has already detached itself, so it can drop the result here without
                // staying attached for the next load.
                if (!isUiActive()) {
                    return;
                }

                // The film id the request was made for comes back in the paged args, so a result
                // for a film that is no longer shown is recognised and ignored.
                final String filmIdGot = netResult.third.args;
                String currentFilmId = getCurrentFilmId();

                if (currentFilmId == null) {
                    Log.e("CommentHelper", "loadComments but getCurrentFilmId is NULL");
                    return;
                }

                if (!filmIdGot.equals(currentFilmId)) {
                    Log.e("CommentHelper", "loadComments film changed");
                    return;
                }

                final SmartRefreshLayout smartRefresh = getCurrentRefreshLayout();
                if (smartRefresh != null) {
                    // A pull-to-refresh is finished with a 300 ms delay; any other load just
                    // closes whichever header or footer is open.
                    if (refresh) {
                        smartRefresh.finishRefresh(300);

                    } else {
                        smartRefresh.closeHeaderOrFooter();
                    }
                }

                // second is the success flag; on failure the whole tuple, with the error in its
                // fifth slot, goes to onCommentsLoadFailure.
                if (netResult.second) {

                    boolean refreshAfterLoaded = netResult.third.isRefreshAfterLoaded;
                    int commentsPageSize = viewModel.getCommentsFirstPageNo();

                    // A later page not flagged refresh-after-loaded is appended to the cached
                    // rows. The first page, or a refresh-after-loaded result, rebuilds the rows
                    // from the view model's whole raw list instead. Example: page 3 with the flag
                    // false appends; a page equal to getCommentsFirstPageNo() replaces.
                    if (!refreshAfterLoaded && netResult.third.page != commentsPageSize) {
                        // 追加到已缓存的评论之后
                        List<CommentEntityWrapper> originCommentsPage = getCachedComments(filmId);
                        // With no cached rows, the new page starts a fresh list.
                        if (originCommentsPage == null) {
                            originCommentsPage = new ArrayList<>();
                        }

                        CommentCollectionEntity commentsNew = netResult.forth;
                        List<CommentEntity> commentsNewPage = commentsNew.dataList();
                        List<CommentEntityWrapper> commentsNewPageWrapper = wrapComments(commentsNewPage);
                        originCommentsPage.addAll(commentsNewPageWrapper);

                        cacheComments(filmIdGot, originCommentsPage);

                    } else {
                        List<CommentEntity> comments = viewModel.getFilmComments(filmIdGot);
                        List<CommentEntityWrapper> commentWrappers = wrapComments(comments);
                        cacheComments(filmIdGot, commentWrappers);
                    }

                    if (!netResult.third.isRefreshAfterLoaded) {
                        boolean isFirstPage = netResult.third.page == viewModel.getCommentsFirstPageNo();
                    }
                    setupCommentUiIfNecessary();
                    // Rows are re-read through retrieveComments, so the UI gets whatever the cache
                    // or view model now holds; the result's refresh-after-loaded flag is passed on
                    // as clearInputAfterLoaded.
                    onCommentsLoaded(netResult.third.isRefreshAfterLoaded, filmId, retrieveComments(filmId));

                } else {
                    onCommentsLoadFailure(netResult);
                }
            }
        });
        viewModel.loadFilmComments(showLoading, refresh, filmId);
    }

    /**
     * Empty hook, called just before onCommentsLoaded so a subclass can build its list UI first.
     */
    protected void setupCommentUiIfNecessary() {
    }

    protected void onCommentsLoadFailure(Tuple5<Object, Boolean, PagedArgsWrapper<String>, CommentCollectionEntity, BusinessErrorException> tuple5) {
    }

    /**
     * Receives the rows to show; the local path in loadAndPopulateCommentsIfNecessary passes false
     * as the first argument.
     */
    protected void onCommentsLoaded(boolean clearInputAfterLoaded, String filmId, List<CommentEntityWrapper> commentEntityWrappers) {
    }

    /**
     * May return null when no film is shown; the result handlers check for that and drop the
     * result.
     */
    protected abstract String getCurrentFilmId();

    protected abstract RecyclerView getCurrentRecyclerView();

    protected abstract LifecycleOwner getCurrentLifecycleOwner();

    protected abstract SmartRefreshLayout getCurrentRefreshLayout();

    /**
     * Gates UI updates in result and translation callbacks; results that arrive while it is false
     * are dropped.
     */
    protected abstract boolean isUiActive();

    /**
     * Requests replies keyed by the clicked row's parentId and, on success, replaces or extends
     * the reply rows beneath it. The film id is captured now and compared when the result arrives,
     * so replies for a film left in the meantime are discarded.
     */
    public void loadSubComments(final CommentEntityWrapper commentEntity, final int position) {
        final String film = getCurrentFilmId();
        viewModel.observeFilmSubComments(commentEntity.commentEntity.parentId, getCurrentLifecycleOwner(), new Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<CommentEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<CommentEntity>, BusinessErrorException> netResult) {
                viewModel.removeObserver(this);

                String currentFilmId = getCurrentFilmId();

                if (currentFilmId == null) {
                    Log.e("CommentHelper", "showCommentActionsPopup but getCurrentFilmId is NULL");
                    return;
                }

                if (!film.equals(currentFilmId)) {
                    Log.e("CommentHelper", "showCommentActionsPopup film changed");
                    return;
                }

                if (!isUiActive()) {
                    return;
                }

                if (netResult.second) {
                    List<CommentEntity> entities = netResult.forth;
                    // A full page counts as having more. Example: with a page size of 10, 10
                    // results give hasMore true and 9 give false; an exactly full last page still
                    // shows as having more.
                    boolean hasMore = entities.size() >= viewModel.getFilmSubCommentPageSize();
                    // Whether this is the first reply page decides between replacing the parent's
                    // reply rows and inserting after the clicked row.
                    boolean firstPage = viewModel.getSubCommentsFirstPageNo() == netResult.third.page;
                    replaceOrAppendSubComments(film, position, entities, firstPage, hasMore);
                }
            }
        });
        viewModel.loadFilmSubComments(true, false, commentEntity.commentEntity.parentId);
    }

    /**
     * Edits the adapter's own data list. The clicked row's more-flag is cleared first, because the
     * last of the new replies takes it over when hasMore is true.
     */
    private void replaceOrAppendSubComments(String currentFilm, final int childPosition, List<CommentEntity> entities, boolean firstPage, boolean hasMore) {
        FilmCommentAdapter adapter = (FilmCommentAdapter) getCurrentRecyclerView().getAdapter();

        CommentEntityWrapper childOrExpand = (CommentEntityWrapper) adapter.getItem(childPosition);
        childOrExpand.isInCurrentLastAndHasMoreSubComment = false;

        List<BaseNode> currentTimeData = adapter.getData();
        // 此处不考虑父嵌套
        List<CommentEntityWrapper> replyCommentEntities = wrapSubComments(entities);

        // An empty page shows a toast, and the clicked row is redrawn so its cleared more-flag
        // takes effect.
        if (replyCommentEntities.size() > 0) {
            if (firstPage) {
                CommentEntityWrapper parent = (CommentEntityWrapper) currentTimeData.get(childPosition);
                String parentId = parent.commentEntity.parentId;

                // Every reply row sharing the clicked row's parentId is removed and counted, then
                // the page goes in at childPosition - removedCount + 1. Example: rows [P, r1] with
                // r1 clicked at 1: r1 is removed (count 1), and the page goes in at 1 - 1 + 1 = 1,
                // right after P.
                ListIterator<BaseNode> iterator = currentTimeData.listIterator();
                int removedCount = 0;
                // 为了省事，如果本页有数据，直接移除旧评论的所有子评论
                while(iterator.hasNext()) {
                    CommentEntityWrapper wrapper = (CommentEntityWrapper) iterator.next();

                    if (wrapper.isSubComment && wrapper.commentEntity.parentId.equals(parentId)) {
                        iterator.remove();
                        removedCount ++;
                    }
                }
                // 把当前第一页的内容添加上去
                currentTimeData.addAll(childPosition - removedCount + 1, replyCommentEntities);

                // Only the last new reply carries the more-flag, set from hasMore.
                CommentEntityWrapper last = replyCommentEntities.get(replyCommentEntities.size() - 1);

                if (hasMore) {
                    last.isInCurrentLastAndHasMoreSubComment = true;

                } else {
                    last.isInCurrentLastAndHasMoreSubComment = false;
                }

                // The edited list is handed back through setList so the adapter redraws all rows.
                adapter.setList(currentTimeData);

                cacheComments(currentFilm, (List) currentTimeData);

            } else {
                // 加载更多
                adapter.notifyItemChanged(childPosition);

                // The clicked row was just redrawn with its more-flag cleared; the last reply of
                // this page takes the flag over.
                CommentEntityWrapper last = replyCommentEntities.get(replyCommentEntities.size() - 1);
                if (hasMore) {
                    last.isInCurrentLastAndHasMoreSubComment = true;

                } else {
                    last.isInCurrentLastAndHasMoreSubComment = false;
                }

                // The new replies go in right after childPosition, so they follow the clicked
                // row.
                adapter.addData(childPosition + 1, replyCommentEntities);

                cacheComments(currentFilm, (List) currentTimeData);
            }

        } else {
            ToastUtil.showCenter("没有更多评论了");
            adapter.notifyItemChanged(childPosition);
        }
    }

    /**
     * Cancels the view model's requests and any translation, then drops both references; each step
     * has a null check, so a second call does nothing.
     */
    public void stop() {
        if (viewModel != null) {
            viewModel.cancelAllRequests();
            this.viewModel = null;
        }

        if (mTranslationPluginKt != null) {
            mTranslationPluginKt.cancelRequest();
            mTranslationPluginKt = null;
        }
    }

    /**
     * Translates query from an automatically detected language into zh, showing the loading UI
     * meanwhile and handing the text to next on success. The plugin is created on first use. Any
     * previous translation is disposed first, so only the most recent request reaches these
     * callbacks.
     */
    void translate(String query, RxJavas.RunnableEx<String> next) {
        if (mTranslationPluginKt == null) {
            mTranslationPluginKt = new TranslationPluginKt();
        }

        if (mTranslateDisposable != null) {
            mTranslateDisposable.dispose();
        }

        mTranslateDisposable = mTranslationPluginKt.translate(getCurrentLifecycleOwner(), query, "auto", "zh", new TranslationPluginKt.TranslationCallback() {
            @Override
            public void onTranslating(String query, String sourceLanguage, String tartgetLanguage) {
                if (!isUiActive()) {
                    return;
                }
                showLoading(null);
            }

            @Override
            public void onTranslateSuccess(String query, String sourceLanguage, String targetLanguage, String queryTranslated) {
                if (!isUiActive()) {
                    return;
                }
                dismissLoading();
                if (next != null) {
                    next.run(queryTranslated);
                }
            }

            @Override
            public void onTranslateFailure(String query, String sourceLanguage, String targetLanguage, BusinessErrorException e) {
                if (!isUiActive()) {
                    return;
                }

                // Without a network a fixed toast is shown; otherwise ErrorHandler shows the
                // error. Loading is dismissed in both cases.
                if (!FixedNetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showCenter("网络不给力，请检查网络链接");

                } else {
                    ErrorHandler.showErrorMessage(e);
                }
                dismissLoading();
            }
        });
    }

    protected abstract void showLoading(String hint);

    protected abstract void dismissLoading();

    /**
     * Returns target itself if it is a RecyclerView, else the nearest RecyclerView ancestor. It
     * walks up while each parent is a View and returns null when the chain ends without one.
     */
    private RecyclerView findParentRecyclerView(View target) {
        RecyclerView scrollableParent = null;
        if (target instanceof RecyclerView) {
            scrollableParent = (RecyclerView) target;

        } else {
            if (!(target.getParent() instanceof View)) {
                return null;
            }

            View parent = (View) target.getParent();
            while (parent != null) {
                if (parent instanceof RecyclerView) {
                    scrollableParent = (RecyclerView) parent;
                    break;

                } else {
                    ViewParent parent1 = parent.getParent();
                    if (parent1 instanceof View) {
                        parent = (View) parent1;

                    } else {
                        parent = null;
                    }
                }
            }
        }
        return scrollableParent;
    }

    /**
     * Opens the action bubble for a comment. The bubble builder gets whether the author is the
     * current user and whether the comment has no translation yet, plus anchor coordinates worked
     * out below.
     */
    public void showCommentActionsPopup(final Context context, View target, final CommentEntityWrapper commentEntityWrapper, final int position) {
        final String film = getCurrentFilmId();
        boolean isMyComment = UserManager.getInstance().isMe(commentEntityWrapper.commentEntity.user.getUserIdString());
        boolean notTranslated = TextUtils.isEmpty(commentEntityWrapper.translatedContent);

        int [] decorViewLocation = new int[2];
        // 当前模拟的是纵向滚动
        target.getLocationOnScreen(decorViewLocation);
        // relativeViewX and relativeViewY stay -1 unless the target's top is scrolled above the
        // list's top. parentTop defaults to the target's own top, so without a RecyclerView
        // ancestor the touch fallback never applies.
        int relativeViewTop = decorViewLocation[1];
        int parentTop = relativeViewTop;
        int relativeViewX = -1;
        int relativeViewY = -1;
        RecyclerView scrollableParent = findParentRecyclerView(target);
        if (scrollableParent != null) {
            int [] viewLocationOnScreen = new int[2];
            scrollableParent.getLocationOnScreen(viewLocationOnScreen);
            parentTop = viewLocationOnScreen[1];
        }
        // 目标视图顶部超出列表可见区域时，以最近的触摸位置定位弹窗
        if (relativeViewTop < parentTop) {
            // Example: list top at y 200 and target top at 150, so the bubble is anchored at half
            // the screen width and the last touch's y; with no recorded touch both stay -1.
            int[] lastTouchedPosition = KeyboardUtils.getLatestTouchPosition();
            if (lastTouchedPosition != null) {
                // 当前模拟的竖向滚动
                relativeViewX = ScreenUtils.getScreenWidth() / 2;
                relativeViewY = lastTouchedPosition[1];
            }
        }

        VideoModuleHelperKt.createCommentBubbleDialog(context, target, relativeViewX, relativeViewY, isMyComment, notTranslated, commentEntityWrapper, new CommentPopupCallback<CommentEntityWrapper>() {
            @Override
            public void onTranslateClick(CommentEntityWrapper item) {
                // The film id captured when the popup opened is compared after translation, so a
                // result for a film that has since changed is not written into the wrapper.
                translate(item.commentEntity.content, new RxJavas.RunnableEx<String>() {
                    @Override
                    public boolean run(String result) {
                        String currentFilmId = getCurrentFilmId();

                        if (currentFilmId == null) {
                            Log.e("CommentHelper", "showCommentActionsPopup but getCurrentFilmId is NULL");
                            return true;
                        }

                        if (!film.equals(currentFilmId)) {
                            Log.e("CommentHelper", "showCommentActionsPopup film changed");
                            return true;
                        }

                        // The translation is stored on the wrapper before the hook runs, so the
                        // subclass can redraw the row at position with it.
                        commentEntityWrapper.translatedContent = result;
                        onCommentTranslateSuccess(commentEntityWrapper, position);
                        return true;
                    }
                });
            }

            @Override
            public void onCopyClick(CommentEntityWrapper commentEntityWrapper) {
                ClipboardUtils.copyText(commentEntityWrapper.commentEntity.content);
                ToastUtil.showCenter("复制成功");
            }

            @Override
            public void onDeleteClick(CommentEntityWrapper commentEntityWrapper) {
                // position is the row index captured when the popup opened.
                removeComment(commentEntityWrapper, position);
            }

            @Override
            public void onPopupDismiss(CommentEntityWrapper commentEntityWrapper) {
                onCommentPopupDismissed(commentEntityWrapper, position);
            }
        }).show();
    }

    protected void onCommentPopupDismissed(CommentEntityWrapper commentEntityWrapper, int position) {

    }

    protected void onCommentTranslateSuccess(CommentEntityWrapper commentEntityWrapper, int position) {

    }

    /**
     * Opens the reply editor, prefilled with the last unsent draft when that draft was for the
     * same comment id. Dismissing saves the text and mentions under this id; submitting posts the
     * reply once a film is current.
     */
    protected void showCommentInputDialog(FragmentManager fragmentManager, final CommentEntityWrapper commentEntityWrapper, final boolean commentChild) {
        final String currentUniqueId = commentEntityWrapper.commentEntity.getIdString();
        //默认展示最近回复内容
        InputDialog inputDialog;
        if (mInputDialogRestoreHelper.checkAndSaveMatchingLastInputForReply(currentUniqueId)) {
            inputDialog = InputDialog.newInstance(commentEntityWrapper.commentEntity.user.name, 0,
                    mInputDialogRestoreHelper.getLastInputText(), mInputDialogRestoreHelper.getLastInputMentionUsers());
        } else {
            inputDialog = InputDialog.newInstance(commentEntityWrapper.commentEntity.user.name, 0);
        }
        inputDialog.setOnTextSubmitCallbackWithAt(new Function2<String, List<Long>, Unit>() {
            @Override
            public Unit invoke(String msg, List<Long> atUserIds) {
                String currentFilmId = getCurrentFilmId();

                if (currentFilmId == null) {
                    Log.e("CommentHelper", "postReplyComment but getCurrentFilmId is NULL");
                    return null;
                }

                postReplyComment(commentEntityWrapper, commentChild, msg, atUserIds);
                return null;
            }
        });
        inputDialog.setDismissCallback(new Function2<String, ArrayList<AtUserModelInterface>, Unit>() {
            @Override
            public Unit invoke(String s, ArrayList<AtUserModelInterface> atUsers) {
                //保存输入内容
                mInputDialogRestoreHelper.saveLastInputForReply(currentUniqueId, s, (ArrayList) atUsers);
                return null;
            }
        });
        inputDialog.show(fragmentManager, InputDialog.class.getSimpleName());
    }

    /**
     * Same flow as the reply editor, but for a top-level comment: the draft is kept in a single
     * comment slot, and submitting calls postComment.
     */
    public void showCommentInputDialog(FragmentManager fragmentManager) {
        InputDialog inputDialog;
        if (mInputDialogRestoreHelper.checkAndSaveMatchingLastInputForComment()) {
            inputDialog = InputDialog.newInstance("", 0,
                    mInputDialogRestoreHelper.getLastInputText(), mInputDialogRestoreHelper.getLastInputMentionUsers());
        } else {
            inputDialog = InputDialog.newInstance("", 0);
        }

        inputDialog.setOnTextSubmitCallbackWithAt(new Function2<String, List<Long>, Unit>() {
            @Override
            public Unit invoke(String msg, List<Long> atUserIds) {
                String currentFilmId = getCurrentFilmId();

                if (currentFilmId == null) {
                    Log.e("CommentHelper", "postReplyComment but getCurrentFilmId is NULL");
                    return null;
                }

                postComment(msg, atUserIds);
                return null;
            }
        });
        inputDialog.setDismissCallback(new Function2<String, ArrayList<AtUserModelInterface>, Unit>() {
            @Override
            public Unit invoke(String s, ArrayList<AtUserModelInterface> atUserModelInterfaces) {
                //保存输入内容
                mInputDialogRestoreHelper.saveLastInputForComment(s, (ArrayList) atUserModelInterfaces);
                return null;
            }
        });
        inputDialog.show(fragmentManager, InputDialog.class.getSimpleName());
    }

    /**
     * Posts a top-level comment and, on success, makes it the first row, scrolls to it and
     * prepends it to the view model's raw list. The observer is attached before the post starts
     * and detaches on the first result. The saved draft is cleared on any result, even a failed or
     * discarded one.
     */
    final void postComment(final String comment, List<Long> atUserIds) {
        final String film  = getCurrentFilmId();
        Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple4<String, String, String, Long>>, CommentEntity, BusinessErrorException>> netTask =
                new Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple4<String, String, String, Long>>, CommentEntity, BusinessErrorException>>()
        {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<Tuple4<String, String, String, Long>>, CommentEntity, BusinessErrorException> netResult) {
                // 清除已经保存的输入内容
                mInputDialogRestoreHelper.clearLastInput();
                viewModel.removeObserver(this);

                String currentFilmId = getCurrentFilmId();

                if (currentFilmId == null) {
                    Log.e("CommentHelper", "postComment but getCurrentFilmId is NULL");
                    return;
                }

                if (!film.equals(currentFilmId)) {
                    Log.e("CommentHelper", "postReplyComment film changed");
                    return;
                }

                if (!isUiActive()) {
                    return;
                }

                if (netResult.second) {
                    CommentEntity commentEntity = netResult.forth;
                    FilmCommentAdapter adapter = (FilmCommentAdapter) getCurrentRecyclerView().getAdapter();

                    List<CommentEntity> comments = viewModel.getFilmComments(film);
                    List<BaseNode> currentTimeData = null;
                    // Without an adapter, its data or the raw list, the whole list is reloaded
                    // instead of patched, and the success hook still runs.
                    if (adapter == null || (currentTimeData = adapter.getData()) == null || comments ==  null) {
                        loadComments(getCurrentFilmId(), false, false);
                        onPostCommentSuccess(film, comment);
                        return;
                    }

                    boolean isEmptyItems = currentTimeData.isEmpty();
                    int size = currentTimeData.size();
                    // A row with the same id means the comment is already shown, so nothing is
                    // inserted and the success hook does not run.
                    for (int i = 0; i < size; i++)
                    {
                        CommentEntityWrapper item = (CommentEntityWrapper) currentTimeData.get(i);
                        if (item.commentEntity.getId().equals(commentEntity.getId()))
                        {
                            // 重复的流程
                            return;
                        }
                    }
                    CommentEntityWrapper wrapper = new CommentEntityWrapper(false, false, commentEntity);
                    int index = 0;
                    currentTimeData.add(index, wrapper);

                    // Into an empty list the insert is reported as a change at 0 rather than as an
                    // insertion.
                    if (!isEmptyItems) {
                        adapter.notifyItemRangeInserted(index, 1);
                    } else {
                        adapter.notifyItemChanged(index);
                    }

                    scrollToCommentPosition(getCurrentRecyclerView(), index);

                    // The raw list gets the same comment at its head, unless its id is already
                    // there.
                    appendRawTopLevelCommentData(comments, commentEntity);
                    onPostCommentSuccess(film, comment);
                }
            }
        };

        viewModel.observePostFilmComment(comment, film, null, null, getCurrentLifecycleOwner(), netTask);
        viewModel.postFilmFirstLevelComment(true, comment, film, atUserIds);
    }

    protected void onPostCommentSuccess(String currentFilmId, String comment) {
    }

    /**
     * Expects a LinearLayoutManager and puts the row at index flush with the top edge.
     */
    private void scrollToCommentPosition(RecyclerView recyclerView, int index) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)(recyclerView.getLayoutManager());
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    /**
     * Deletes a comment on the server and mirrors the deletion in the list. A top-level comment
     * removes every row with its id or with it as parentId and reports the span removed; a reply
     * removes only the row at position.
     */
    private void removeComment(final CommentEntityWrapper commentEntityWrapper, final int position) {
        final String film = getCurrentFilmId();
        AutoRemoveObserver<Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException>> netTask =
                new AutoRemoveObserver<Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException>>()
        {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException> netResult) {
                // super.onChanged runs before the checks, so the base class handles every result,
                // including ones dropped below.
                super.onChanged(netResult);

                String currentFilmId = getCurrentFilmId();

                if (currentFilmId == null) {
                    Log.e("CommentHelper", "removeComment but getCurrentFilmId is NULL");
                    return;
                }

                if (!film.equals(currentFilmId)) {
                    Log.e("CommentHelper", "removeComment film changed");
                    return;
                }

                if (!isUiActive()) {
                    return;
                }

                if (netResult.second) {
                    int removeCount = 1;

                    FilmCommentAdapter adapter = (FilmCommentAdapter) getCurrentRecyclerView().getAdapter();

                    if (!commentEntityWrapper.isSubComment) {
                        List<BaseNode> data = adapter.getData();

                        ListIterator<BaseNode> iterator = data.listIterator();
                        // index counts rows in their original order, because it rises on every
                        // next() even after removals, so removeFirst and removed end as the first
                        // and last removed positions. Example: [A, a1, a2, B] deleting A gives
                        // removeFirst 0 and removed 2, so removeCount = 2 - 0 + 1 = 3.
                        int removed = -1;
                        int removeFirst = -1;
                        int index = -1;
                        while(iterator.hasNext())
                        {
                            index ++;
                            CommentEntityWrapper wrapper = (CommentEntityWrapper) iterator.next();
                            // Rows with a null id are never matched.
                            boolean oneToRemove = wrapper.commentEntity.getId() != null && wrapper.commentEntity.getId().equals(commentEntityWrapper.commentEntity.getId());
                            if (oneToRemove) {
                                iterator.remove();
                                removed = index;
                                removeFirst = removed;

                            } else {
                                boolean subToRemove = wrapper.commentEntity.parentId != null && wrapper.commentEntity.parentId.equals(commentEntityWrapper.commentEntity.getId());
                                if (subToRemove) {
                                    if (removeFirst == -1) {
                                        removeFirst = index;
                                    }
                                    iterator.remove();
                                    removed = index;
                                }
                            }
                        }

                        adapter.setList(data);
                        removeCount = removed - removeFirst + 1;

                    } else {
                        adapter.removeAt(position);
                    }

                    // Only top-level deletions touch the raw list; removal there goes by equals
                    // and does nothing when the entity is absent.
                    if (!commentEntityWrapper.isSubComment) {
                        List<CommentEntity> comments = viewModel.getFilmComments(film);
                        removeRawTopLevelCommentData(comments, commentEntityWrapper.commentEntity);
                    }

                    onRemoveCommentSuccess(commentEntityWrapper, position, removeCount);
                }
            }
        };
        viewModel.removeFilmComment(true, commentEntityWrapper.commentEntity.getId(), getCurrentLifecycleOwner(), netTask);
    }

    protected void onRemoveCommentSuccess(CommentEntityWrapper commentEntityWrapper, int position, int removeCount) {
    }

    /**
     * Likes or unlikes a comment. The film check uses the id captured here, while the hook
     * receives filmId unchanged along with the other arguments.
     */
    public void likeCommentOrCancel(final boolean like, final String commentId, final int position, final String filmId) {
        final String film = getCurrentFilmId();
        AutoRemoveObserver<Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException>> netTask =
                new AutoRemoveObserver<Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException>>()
        {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException> netResult) {
                super.onChanged(netResult);

                String currentFilmId = getCurrentFilmId();

                if (currentFilmId == null) {
                    Log.e("CommentHelper", "likeCommentOrCancel but getCurrentFilmId is NULL");
                    return;
                }

                if (!film.equals(currentFilmId)) {
                    Log.e("CommentHelper", "likeCommentOrCancel film changed");
                    return;
                }
                
                if (!isUiActive()) {
                    return;
                }

                if (netResult.second) {
                    onLikeCommentOrCancelSuccess(like, commentId, position, filmId);
                }
            }
        };
        viewModel.likeCommentOrCancel(true, like, commentId, getCurrentLifecycleOwner(), netTask);
    }

    protected void onLikeCommentOrCancelSuccess(boolean like, String commentId, int position, String filmId) {
    }

    /**
     * Posts a reply and inserts it below the last reply already shown for the same parent, or
     * directly below the parent when none is shown. reLayLevel2Comment picks the parent: false
     * files the reply under the clicked comment's id, true under its parentId. The replied-to user
     * is the clicked comment's author in both cases.
     */
    final void postReplyComment(final CommentEntityWrapper w, final boolean reLayLevel2Comment, final String reply, List<Long> atUserIds) {
        final CommentEntity commentEntity = w.commentEntity;

        final String film  = getCurrentFilmId();
        Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple4<String, String, String, Long>>, CommentEntity, BusinessErrorException>> netTask =
                new Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple4<String, String, String, Long>>, CommentEntity, BusinessErrorException>>()
        {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<Tuple4<String, String, String, Long>>, CommentEntity, BusinessErrorException> netResult) {
                // 清除已经保存的输入内容
                mInputDialogRestoreHelper.clearLastInput();
                viewModel.removeObserver(this);

                String currentFilmId = getCurrentFilmId();

                if (currentFilmId == null) {
                    Log.e("CommentHelper", "postReplyComment but getCurrentFilmId is NULL");
                    return;
                }

                if (!film.equals(currentFilmId)) {
                    Log.e("CommentHelper", "postReplyComment film changed");
                    return;
                }

                if (!isUiActive()) {
                    return;
                }

                Log.d("CommentHelper", "postReplyComment result " + netResult.second);
                if (netResult.second) {
                    CommentEntity commentEntity = netResult.forth;
                    FilmCommentAdapter adapter = (FilmCommentAdapter) getCurrentRecyclerView().getAdapter();

                    List<BaseNode> beReplyComments = adapter.getData();
                    int size = beReplyComments.size();

                    int indexFound = -1;
                    int placeFound = -1;
                    int indexInsert = -1;
                    // One pass finds any row already holding the new id (stop), the parent row
                    // (placeFound), and the last sibling reply (indexFound), whose more-flag is
                    // cleared because the new reply follows it. Example: [P, r1, r2, Q] with r1
                    // and r2 under P gives indexFound 2, so the reply goes in at 3, ahead of Q;
                    // with no replies shown it goes in at 1, after P.
                    for (int i = 0; i < size; i++)
                    {
                        CommentEntityWrapper item = (CommentEntityWrapper) beReplyComments.get(i);
                        if (item.commentEntity.getId().equals(commentEntity.getId()))
                        {
                            // 已经存在了
                            return;
                        }
                        else if (item.commentEntity.getId().equals(commentEntity.parentId))
                        {
                            // 找到更新点
                            placeFound = i;

                        }
                        else if (item.commentEntity.parentId != null && item.commentEntity.parentId.equals(commentEntity.parentId))
                        {
                            indexFound = i;
                            item.isInCurrentLastAndHasMoreSubComment = false;

                        }
                    }

                    if (indexFound >= 0) {
                        indexInsert = indexFound;
                        // The sibling is redrawn so its cleared more-flag shows.
                        adapter.notifyItemChanged(indexInsert);

                    } else {
                        if (placeFound >= 0) {
                            indexInsert = placeFound;
                        }
                    }

                    if (indexInsert >= 0)
                    {
                        CommentEntityWrapper wrapper = new CommentEntityWrapper(true, false, commentEntity);

                        // Inserting after the last row becomes a plain append.
                        if (indexInsert < beReplyComments.size() - 1)
                        {
                            beReplyComments.add(indexInsert + 1, wrapper);

                        }
                        else if (indexInsert == beReplyComments.size() - 1)
                        {
                            // 末尾追加
                            beReplyComments.add(wrapper);
                        }
                        else
                        {
                            Log.e("CommentHelper", "postReplyComment addPosition ERROR " + indexInsert);
                        }

                        // In both branches the new row sits at indexInsert + 1, which is the
                        // position reported.
                        adapter.notifyItemRangeInserted(indexInsert + 1, 1);

                        cacheComments(film, (List) beReplyComments);
                        onPostReplyCommentSuccess(film, w, reLayLevel2Comment, reply);

                    } else {
                        Log.e("CommentHelper", "postReplyComment addPosition ERROR " + indexInsert);
                    }

                } else {
                    Log.e("CommentHelper", "postReplyComment ERROR " + netResult.fifth);
                }
            }


        };

        // The observer is given the same reply, film, parent id and user id as the post it waits
        // for, and is attached before that post starts.
        if (!reLayLevel2Comment) {
            viewModel.observePostFilmComment(reply, film, commentEntity.getId(), commentEntity.user.getUserIdLong(), getCurrentLifecycleOwner(), netTask);
            viewModel.postFilmComment(true, reply, film, commentEntity.getId(), commentEntity.getIdString(), commentEntity.user.getUserIdLong(), atUserIds);
        } else {
            viewModel.observePostFilmComment(reply, film, commentEntity.parentId, commentEntity.user.getUserIdLong(), getCurrentLifecycleOwner(), netTask);
            viewModel.postFilmComment(true, reply, film, commentEntity.parentId, commentEntity.getIdString(), commentEntity.user.getUserIdLong(), atUserIds);
        }
    }

    protected void onPostReplyCommentSuccess(String film, CommentEntityWrapper w, boolean reLayLevel2Comment, String reply) {
    }

    /**
     * Prepends a new top-level entity to the raw list unless one with the same id is already
     * present; a null list is left alone.
     */
    private void appendRawTopLevelCommentData(List<CommentEntity> comments, CommentEntity data) {
        if (comments == null) {
            return;
        }

        int size = comments.size();
        for (int i = 0; i < size; i++)
        {
            CommentEntity item = comments.get(i);
            if (item.getId().equals(data.getId()))
            {
                // 重复的流程
                return;
            }
        }

        comments.add(0, data);
    }

    private void removeRawTopLevelCommentData(List<CommentEntity> comments, CommentEntity data) {
        if (comments == null) {
            return;
        }

        comments.remove(data);
    }

    private void appendRawReplayCommentData(List<CommentEntity> comments, CommentEntity data) {
        if (comments == null) {
            return;
        }

        int size = comments.size();

        int indexFound = -1;
        int placeFound = -1;
        int indexInsert = -1;
        for (int i = 0; i < size; i++)
        {
            CommentEntity item = comments.get(i);
            if (item.getId().equals(data.parentId))
            {
                // 找到更新点
                placeFound = i;

            }
            else if (item.parentId != null && item.parentId.equals(data.parentId))
            {
                indexFound = i;

            }
            else if (item.getId().equals(data.getId()))
            {
                // 已经存在了
                return;
            }
        }

        if (indexFound >= 0) {
            indexInsert = indexFound;

        } else {
            if (placeFound >= 0) {
                indexInsert = placeFound;
            }
        }

        if (indexInsert >= 0) {

            if (indexInsert < comments.size() - 1)
            {
                comments.add(indexInsert + 1, data);

            }
            else if (indexInsert == comments.size() - 1)
            {
                // 末尾追加
                comments.add(data);
            }
        }
    }

    private void cacheComments(String currentFilmId, List<CommentEntityWrapper> data) {
    }

    private List<CommentEntityWrapper> getCachedComments(String currentFilmId) {
        return null;
    }
}
