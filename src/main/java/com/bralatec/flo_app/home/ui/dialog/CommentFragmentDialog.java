/*
 * Shows a video's comments in a bottom sheet three quarters of the screen high and lets a
 * signed-in user post a comment or a reply. onCreate fills the ids from the newInstance arguments,
 * registers for EventBus and starts the first fetch. onCreateDialog then builds the sheet, binds
 * the views and wires CommentAdapter over mDatas. getVideoCommentList refills mDatas on the main
 * thread, and it runs again after a LoginSuccessEvent or a CommentSuccessEvent. Writing goes
 * through InputTextFragmentDialog, whose text is mirrored back into the input row; if uuid or
 * accountId is missing, the user is sent to LoginActivity instead.
 */
package com.bralatec.flo_app.home.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.diptok.arms.base.DefaultAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.CommentSuccessEvent;
import com.bralatec.flo_app.event.LoginSuccessEvent;
import com.bralatec.flo_app.home.model.api.CommentService;
import com.bralatec.flo_app.home.model.entity.CommentBean;
import com.bralatec.flo_app.home.ui.activity.LoginActivity;
import com.bralatec.flo_app.home.ui.adapter.CommentAdapter;
import com.bralatec.flo_app.http.RetrofitHelper;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragmentDialog extends BottomSheetDialogFragment {

    @BindView(R.id.rv_comment)
    RecyclerView mCommentRv;

    @BindView(R.id.tv_no_comments)
    TextView mNoCommentsTv;

    @BindView(R.id.tv_comment_num)
    TextView mCommentNum;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_input_message)
    TextView mInputMessageTv;

    @BindView(R.id.iv_send)
    ImageView mSendIv;

    /**
     * Set in onCreateDialog and used in onStart, so onStart depends on the dialog having been
     * created first.
     */
    private BottomSheetBehavior mBehavior;


    // 1是评论视频;2是评论评论
    public static final int COMMENT_VIDEO = 1;
    /**
     * Passed as commentType to InputTextFragmentDialog. Sending from the bottom row uses
     * COMMENT_VIDEO; tapping a comment uses COMMENT_REPLY.
     */
    public static final int COMMENT_REPLY = 2;

    private CommentAdapter mCommentAdapter;
    /**
     * The same list instance is given to CommentAdapter. getVideoCommentList clears and refills it
     * in place and then notifies the adapter, so this field must not be reassigned.
     */
    private List<CommentBean> mDatas = new ArrayList<>();

    /**
     * Collects the subscription of every comment request so onDestroy can cancel them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Keys for the argument Bundle that newInstance writes and onCreate reads. ACCOUNT_ID is also
     * the preference key that loginSuccess reads.
     */
    public static final String UUID = "uuid";
    public static final String ACCOUNT_ID = "account_id";
    public static final String VIDEO_ID = "video_id";
    public static final String VIDEO_ACCOUNT_ID = "video_account_id";
    public static final String FATHER_NOTE = "father_note";
    /**
     * Session and target ids. uuid and accountId double as the login check, and loginSuccess
     * replaces both.
     */
    private String uuid;
    private String accountId;
    private String videoId;
    private String videoAccountId;
    private String fatherNote;

    @OnClick(R.id.iv_close)
    void closeClick() {
        dismiss();
    }

    @OnClick(R.id.ll_send_msg)
    void sendMsgClick() {
        // Both ids are required. If either is empty, the user is sent to LoginActivity and no
        // input dialog opens; after login, loginSuccess refills them.
        if (StringUtil.isEmpty(accountId) || StringUtil.isEmpty(uuid)){
            //跳转登录
            Intent intent = new Intent(getContext(), LoginActivity.class);
            getContext().startActivity(intent);
            return;
        }

        // Writes a top-level comment on the video, with fatherNote from the arguments as the
        // parent id and an empty reply name.
        createInputTextFragmentDialog(fatherNote, COMMENT_VIDEO,"");
    }

    /**
     * Opens a new InputTextFragmentDialog seeded with the current draft from mInputMessageTv. Its
     * listener keeps that draft and the send icon in step with whatever the user types.
     */
    private void createInputTextFragmentDialog(String fatherCommentId,
                                               int commentType,// 1是评论视频;2是评论评论
                                               String replyUserName) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        InputTextFragmentDialog dialog = InputTextFragmentDialog.
                newInstance(uuid, accountId, videoId, mInputMessageTv.getText().toString(), fatherCommentId, commentType, replyUserName);
        dialog.show(ft, "InputTextFragmentDialog");
        dialog.setOnContentChangeListener(new InputTextFragmentDialog.OnContentChangeListener() {
            @Override
            public void onContentChange(String content) {
                mInputMessageTv.setText(content);

                // Empty text shows the gray send icon and any other text shows the normal one; for
                // example, typing "hi" and then deleting it switches the icon back to gray.
                if (TextUtils.isEmpty(content)) {
                    mSendIv.setImageResource(R.mipmap.icon_send_comment_gray);
                } else {
                    mSendIv.setImageResource(R.mipmap.icon_send_comment);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Registered here and unregistered in onDestroy, so the EventBus subscription lasts
        // exactly as long as the fragment.
        EventBus.getDefault().register(this);
        // Without arguments, no ids are set and no first fetch starts; the list stays empty until
        // an event triggers a fetch.
        if (bundle != null) {
            uuid = bundle.getString(UUID);
            accountId = bundle.getString(ACCOUNT_ID);
            videoId = bundle.getString(VIDEO_ID);
            videoAccountId = bundle.getString(VIDEO_ACCOUNT_ID);
            fatherNote = bundle.getString(FATHER_NOTE);
            getVideoCommentList();

        }

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        //创建BottomSheetDialog对象
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        //载入视图
        View view = View.inflate(getContext(), R.layout.dialog_comment, null);
        //设置dialog属性
        dialog.setContentView(view);
        //ButterKnife绑定
        ButterKnife.bind(this, view);
        //设置BottomSheetBehavior
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        //设置不可隐藏
        mBehavior.setHideable(false);
        //设置dialog的高
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The height is 75% of the screen height, truncated. On a 1920-pixel screen, both the view
        // height and the peek height become 1440, which keeps the laid-out and collapsed heights
        // equal.
        int peekHeight = (int) ((dialog.getContext().getResources().getDisplayMetrics().heightPixels) * 0.75);
        params.height = peekHeight;
        view.setLayoutParams(params);
        mBehavior.setPeekHeight(peekHeight);
        //设置弹窗背景透明
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The views exist only after ButterKnife.bind above, so this list setup must stay below
        // that call.
        mCommentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mCommentAdapter = new CommentAdapter(mDatas, videoAccountId);
        mCommentRv.setAdapter(mCommentAdapter);
        // Pull-to-refresh and load-more are both off, so new rows arrive only through
        // getVideoCommentList.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mCommentAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<CommentBean>(){

            @Override
            public void onItemClick(@NonNull View view, int viewType, @NonNull CommentBean data, int position) {
                // Same login guard as sendMsgClick. When the user is logged in, the tapped comment
                // becomes the parent, and its id and its author's name are passed on for a reply.
                if (StringUtil.isEmpty(accountId) || StringUtil.isEmpty(uuid)){
                    //跳转登录
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                    return;
                }

                createInputTextFragmentDialog(data.getId(), COMMENT_REPLY,data.getUsername());

            }
        });
        return dialog;
    }

    /**
     * Opens the sheet fully expanded rather than at the peek height; mBehavior is already set
     * because onCreateDialog runs before onStart.
     */
    @Override
    public void onStart() {
        super.onStart();

        //一开始就展开弹窗
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Fetches the comments for videoId with the current uuid and accountId on the io scheduler and
     * handles the result on the main thread. A failing request goes through RetryWithDelay(3, 2),
     * and after that onError does nothing, so the screen keeps whatever it showed before.
     */
    private void getVideoCommentList() {
        RetrofitHelper
                .getRetrofit()
                .create(CommentService.class)
                .videoCommentList(uuid, accountId, videoId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<CommentBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<CommentBean>> response) {
                        Log.d("onNext", new Gson().toJson(response));
                        // A response that is not successful leaves the screen unchanged.
                        if (response.isSuccess()) {
                            List<CommentBean> commentBeans = response.getData();
                             // A null or empty list switches to the no-comments text. Otherwise
                             // the old rows are replaced rather than appended, so repeated fetches
                             // after events never duplicate comments.
                             if (commentBeans!=null && commentBeans.size() > 0) {
                                mDatas.clear();
                                 mRefreshLayout.setVisibility(View.VISIBLE);
                                 mNoCommentsTv.setVisibility(View.GONE);
                                 // The count comes from getTotal, not from the list size; a total
                                 // of 12 shows "12条评论".
                                 mCommentNum.setText(response.getTotal() + "条评论");
                                 mDatas.addAll(commentBeans);

                                mCommentAdapter.notifyDataSetChanged();
                            } else {
                                mRefreshLayout.setVisibility(View.GONE);
                                mNoCommentsTv.setVisibility(View.VISIBLE);
                                mCommentNum.setText(getString(R.string.no_comment));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any request still pending, so a late response does not run its callback against
        // this finished fragment.
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the dialog with its ids stored in the argument Bundle. fatherCommentId is stored
     * under FATHER_NOTE and later becomes the parent id for top-level comments.
     */
    public static CommentFragmentDialog newInstance(String uuid, String accountId,
                                                    String videoId, String videoAccountId,
                                                    String fatherCommentId, String replyUserName) {
        CommentFragmentDialog commentFragmentDialog = new CommentFragmentDialog();
        Bundle args = new Bundle();
        args.putString(UUID, uuid);
        args.putString(ACCOUNT_ID, accountId);
        args.putString(VIDEO_ID, videoId);
        args.putString(VIDEO_ACCOUNT_ID, videoAccountId);
        args.putString(FATHER_NOTE, fatherCommentId);
        commentFragmentDialog.setArguments(args);
        return commentFragmentDialog;
    }

    /**
     * Runs on the main thread after a login. uuid is read from the preference key "uid" and
     * accountId from "account_id", and then the list is fetched again with the new session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        uuid = PreferenceUtil.getInstance().getString("uid");
        accountId = PreferenceUtil.getInstance().getString(ACCOUNT_ID);
        getVideoCommentList();
    }

    /**
     * Fetches the list again after a comment is posted, so the new comment and the updated count
     * show up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentSuccess(CommentSuccessEvent event) {
        getVideoCommentList();
    }
}
