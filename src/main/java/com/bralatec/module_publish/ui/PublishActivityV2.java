/*
 * Lets the user compose a post of text plus either one video or a set of images, with topics,
 * mentions, location, visibility and, for video, a linked course, then publish it or keep it as a
 * draft. The view model's publishBeanLiveData bean holds all of this. Pickers started for a result
 * and LiveEventBus events write into it, and showDataUi redraws the screen from it. A draft id in
 * the intent loads the stored bean on a background thread, while a new post opens the camera first
 * unless it came from sharing. Publishing validates the bean and hands it to UploadCheckService;
 * leaving offers to save a draft.
 */
package com.bralatec.module_publish.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qcloud.ugckit.module.effect.recognize.TCRecognizeSubtitleManager;
import com.tencent.qcloud.ugckit.ui.TCVideoCoverActivity;
import com.tencent.qcloud.ugckit.ui.TCVideoRecordActivity;
import com.tencent.qcloud.ugckit.utils.NetworkHelper;
import com.tencent.qcloud.ugckit.vm.TranslateViewModel;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_base.bean.gallery.GalleryItem;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.media.SubtitleInterface;
import com.bralatec.lib_base.bean.publish.PublishItemEntity;
import com.bralatec.lib_base.data.pojo.DynamicType;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.store.UserStorage;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.common.PermissionsExplainHelper;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.lib_common.utils.RegexUtil;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.lib_common.utils.permisson.SimplePermissionChecker;
import com.bralatec.lib_gallery.ui.GalleryActivity;
import com.bralatec.lib_gallery.util.CallbackHandle;
import com.bralatec.module_publish.R;
import com.bralatec.module_publish.adapter.PublishImageMediaAddedAdapterV2;
import com.bralatec.module_publish.adapter.PublishTopicAddedAdapter;
import com.bralatec.module_publish.bean.PublishAddon;
import com.bralatec.module_publish.bean.PublishBean;
import com.bralatec.module_publish.bean.PublishDraftUpdateMsg;
import com.bralatec.module_publish.bean.PublishUser;
import com.bralatec.module_publish.bean.PublishUserEntity;
import com.bralatec.module_publish.databinding.PublishActivityV2Binding;
import com.bralatec.module_publish.databinding.PublishPrivacyPickerBinding;
import com.bralatec.module_publish.db.PublishDbUtil;
import com.bralatec.module_publish.dialog.PublishWarnDialog;
import com.bralatec.module_publish.enums.PublishPrivacyEnum;
import com.bralatec.module_publish.initializer.PublishInitializer;
import com.bralatec.module_publish.service.UploadCheckService;
import com.bralatec.module_publish.util.PublishBeanUtil;
import com.bralatec.module_publish.util.PublishLinesUtil;
import com.bralatec.module_publish.util.PublishPermissionHelper;
import com.bralatec.module_publish.util.PublishSpan;
import com.bralatec.module_publish.util.PublishUtil;
import com.bralatec.module_publish.vm.PublishViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * BaseActivity supplies binding (PublishActivityV2Binding) and viewModel (PublishViewModel). The
 * activity itself is the click listener behind every row registered in initView.
 */
public class PublishActivityV2 extends BaseActivity<PublishActivityV2Binding, PublishViewModel> implements View.OnClickListener {

    /**
     * Log tag passed to every LogUtils call in this class.
     */
    private static String TAG= "PublishActivity";

    /**
     * Grid of image addons. Its data is replaced from the bean's addon list when images are
     * picked, when a draft loads or when updateAddonEvent fires. Tapping a row either opens the
     * camera or opens a preview.
     */
    private PublishImageMediaAddedAdapterV2 addonAdapter;


    /**
     * Topic chips under the text. They are kept in step with the bean's topic list on removal, on
     * REQ_TOPIC results and when a draft loads, and showDataUi hides the row when it is empty.
     */
    private PublishTopicAddedAdapter topicAdapter;


    /*
     * 摄像需要相关的权限
     * */
    private String[] READ_WRITE_CAMERA_PRE = new String[] {
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
    };

    /**
     * Permissions requested by the location row. The array's length of 2 is also the bound in the
     * partial-denial test in onClick.
     */
    private String[] LOCATION_PRE = new String[] {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
    };

    //选取封面 请求码
    private final static int REQ_COVER = 0xff00;
    //选取提醒人 请求码
    private final static int REQ_MENTION = 0xff03;
    //选取话题请求码
    private final static int REQ_TOPIC = 0xff02;
    //选取图片，视频 请求码
    private final static int REQ_GALLERY = 0xff04;

    //强迫必须先返回视频
    private final static int REQ_GALLERY_MUST = 0xff05;

    //拾取课程
    private final static int REQ_PICK_COURSE = 0xff06;

    /**
     * Permission request codes answered in onRequestPermissionsResult. 100 reopens the camera for
     * images and 101 for video, each only when camera and audio are both granted.
     */
    private final static int READ_WRITE_CAMERA_PRE_CODE = 100;
    private final static int READ_WRITE_CAMERA_PRE_CODE_VIDEO = 101;

    /**
     * Draft row id from the intent's id extra. -1 means a new post; it decides between loading a
     * stored draft in initIntentData and reading shared text or image extras in initView.
     */
    private long mDraftId;
    /**
     * True when the page was opened through sharing. It stops the automatic camera launch for a
     * new post, and after a successful new publish it sends the user to main tab 1.
     */
    private boolean isShare;
    /**
     * Created lazily when the cover row is clicked, before the cover picker starts, because the
     * REQ_COVER result calls handleCoverResult on it.
     */
    private PublishUtil editUtil;

    /**
     * Scratch list refilled from the PublishSpan tags in the text after every edit. It is compared
     * with the bean's mention list to notice deleted mentions.
     */
    private List<PublishUser> mentions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate so the publish module is initialised before anything the base
        // class does during creation.
        PublishInitializer.init(getApplicationContext());

        super.onCreate(savedInstanceState);
    }

    /**
     * 处理Intent数据
     */

    private void handleIntent(){
        Intent intent = getIntent();
        // getLongExtra falls back to -1 when no id is passed, the same value the rest of the class
        // reads as a new post.
        mDraftId = intent.getLongExtra("id",-1);
        isShare = intent.getBooleanExtra("isShare",false);
    }

    /**
     * 处理外部数据
     */
    private void handleExtrinsicData() {
        //接收外部数据
        Intent intent = getIntent();
        // Used only for new posts. A null text extra leaves the field empty.
        String text = intent.getStringExtra("text");
        binding.publishEdit.setText(text);
        // A non-empty path extra becomes a single image item and goes through setImageList like a
        // gallery pick, so it replaces any images and clears the video.
        String path = intent.getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            List<GalleryItem> list = new ArrayList<>();
            GalleryItem item = new GalleryItem();
            item.path = path;
            item.type = "image";
            list.add(item);
            setImageList(list);
        }
    }

    @Override
    public int layoutId(){
        return R.layout.publish_activity_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

       // Makes sure a bean exists before anything reads it, since many handlers below call
       // getValue() and use the result directly.
       if (viewModel.publishBeanLiveData.getValue() == null)
        {
            viewModel.publishBeanLiveData.setValue(new PublishBean());
        }

        // handleIntent must run before initAdapter, because initAdapter calls initIntentData,
        // which needs mDraftId to decide whether to load a draft.
        handleIntent();

        initAdapter();

        // Every row below is wrapped in OnSingleClickListener with 1000 and routes back to
        // onClick, which branches on the view id.
        findViewById(R.id.clickVideoCover).setOnClickListener(new OnSingleClickListener(this, 1000));

        findViewById(R.id.publish_select_location_container).setOnClickListener(new OnSingleClickListener(this, 1000));

        findViewById(R.id.rl_publish_show_state).setOnClickListener(new OnSingleClickListener(this, 1000));

        findViewById(R.id.publish_at_people).setOnClickListener(new OnSingleClickListener(this, 1000));

        findViewById(R.id.publish_topic).setOnClickListener(new OnSingleClickListener(this, 1000));

        findViewById(R.id.publish_submit).setOnClickListener(new OnSingleClickListener(this, 1000));

        findViewById(R.id.publish_exit).setOnClickListener(new OnSingleClickListener(this, 1000));

        findViewById(R.id.publish_delete_video).setOnClickListener(new OnSingleClickListener(this, 1000));

        findViewById(R.id.publish_video_container).setOnClickListener(new OnSingleClickListener(this, 1000));

        //VLOG视频挂课程
        findViewById(R.id.publish_select_course).setOnClickListener(new OnSingleClickListener(this, 1000));
        //退出关联的课程
        findViewById(R.id.publish_quit_select_course).setOnClickListener(new OnSingleClickListener(this, 1000));

        // Shared text or an image apply only to a new post; a draft's content comes from the
        // database instead.
        if (mDraftId == -1) {
            handleExtrinsicData();
        }

        if (mDraftId == -1 && !isShare) {
            // A new, non-shared post starts straight in the camera with REQ_GALLERY_MUST. If that
            // screen returns no data, onActivityResult closes this page, so cancelling the capture
            // also leaves publishing.
            startCamera(0, REQ_GALLERY_MUST);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clickVideoCover) {
            if (editUtil == null) {
                editUtil = new PublishUtil();
            }
            // The cover picker starts only when a video item exists. It receives the video path,
            // the current cover if any, the source clips of a joined video and the last chosen
            // frame index, which comes back under key_video_corver_index.
            if (null != viewModel.publishBeanLiveData.getValue())
            {
                PublishAddon videoItem = viewModel.publishBeanLiveData.getValue().getVideoItem();
                if (null != videoItem)
                {
                    ArrayList<String> sourceList = videoItem.sourceList;
                    String coverPath = viewModel.publishBeanLiveData.getValue().getCoverPath();
                    LogUtils.e(TAG,"默认图片封面："+coverPath);
                    Intent intent = new Intent(getContext(),TCVideoCoverActivity.class);
                    intent.putExtra("key_video_editer_path",videoItem.path);
                    if (!TextUtils.isEmpty(coverPath)) {
                        intent.putExtra("key_video_default_cover",coverPath);
                    }
                    if (sourceList != null && sourceList.size() > 0) {
                        intent.putStringArrayListExtra("key_video_join_soure_path",sourceList);
                    }
                    intent.putExtra("key_video_corver_index",videoItem.index);
                    LogUtils.e(TAG,"选封面传的参数："+videoItem.index);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, REQ_COVER);
                }
            }
        } else if (id == R.id.publish_delete_video) {//删除视频的时候
            // Removing the video turns the post back into text and drops its subtitle lines.
            // Images are not touched here.
            PublishBean value = viewModel.publishBeanLiveData.getValue();
            if (value != null) {
                value.setType(DynamicType.MOMENT_TEXT);
                value.setVideoItem(null);
                value.setLinesList(null);
                showDataUi();
            }
        }
        else if(id == R.id.publish_video_container) {//预览视频
            List<PublishItemEntity> list = new ArrayList<>();
            PublishBean value = viewModel.publishBeanLiveData.getValue();
            // Preview needs a video path. The single entry carries the subtitle lines alongside
            // the video and an empty image.
            if (value != null && value.getVideoItem() != null && value.getVideoItem().path != null) {
                PublishItemEntity entity = new PublishItemEntity();
                entity.video = value.getVideoItem().path;
                entity.image = "";
                entity.linesList = value.getLinesList();
                LogUtils.e(TAG,"播放视频详情："+entity.video);
                list.add(entity);
                startActivity(PublishPreviewActivity.intent(v.getContext(), list));
            }
        } else if (id == R.id.rl_publish_show_state) {
            //选择显示状态
            showSelectStateDialog();
        } else if (id == R.id.publish_select_location_container) {//去选择位置页
            // Below API 23 permissions are granted at install time, so the location page opens
            // directly.
            if (Build.VERSION.SDK_INT >= 23) {
                PermissionUtils.permission(LOCATION_PRE)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> granted) {
                                PermissionsExplainHelper.hideExplain();
                                clickLocationRouter();
                            }

                            @Override
                            public void onDenied(List<String> deniedForever, List<String> deniedGranted) {
                                //denied  拒绝了  但是并没有彻底拒绝
                                //deniedForever 选择不再提示 同时 拒绝了
                                PermissionsExplainHelper.hideExplain();
                                // Example: fine location denied but coarse granted gives a denied
                                // list of size 1, under LOCATION_PRE.length of 2, so with nothing
                                // denied forever the location page still opens. Any permanent
                                // denial shows the settings dialog instead. Both denied without
                                // "don't ask again" does nothing.
                                if (deniedGranted != null && deniedGranted.size() > 0
                                        && deniedGranted.size() < LOCATION_PRE.length
                                        && (deniedForever == null || deniedForever.size() <= 0)) {
                                    //只有部分权限被拒绝，且没有选择"不再提示"
                                    LogUtils.e(TAG, "说明只有部分权限拒绝了");
                                    clickLocationRouter();
                                } else if(deniedForever != null && deniedForever.size() > 0){
                                    //有拒绝 并且选择了不再提示 那么就弹框
                                    LogUtils.e(TAG,"点击后 弹警告框框");
                                    showRefuseLocationPermissionDialog();
                                } else {
                                    LogUtils.e(TAG,"说明只有部分权限拒绝了,走了else");
                                }
                            }
                        })
                        .explain(new PermissionUtils.OnExplainListener() {
                            @Override
                            public void explain(UtilsTransActivity activity, List<String> deniedList, PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
                                // The request is released first and the explanation is shown with
                                // a delay, so it appears next to the system prompt. onGranted and
                                // onDenied hide it again.
                                shouldRequest.start(true);
                                //在授权弹窗之前，弹出一个自定义的权限说明框
                                PermissionsExplainHelper.showExplainDelayed(getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_location));
                            }
                        }).request();
            } else {
                LogUtils.e(TAG, "低版本有权限跳转");
                clickLocationRouter();
            }
        } else if (id == R.id.publish_topic) {//去选话题的页面
            // The current topic list is handed to the picker, or an empty one when there is no
            // bean. Its result arrives as REQ_TOPIC.
            if (viewModel.publishBeanLiveData.getValue() != null) {
                Intent intent = PublishTopicActivity.intent(this, viewModel.publishBeanLiveData.getValue().getTopicList());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, REQ_TOPIC);
            } else {
                Intent intent = PublishTopicActivity.intent(this, new ArrayList<>());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, REQ_TOPIC);
            }

        } else if (id == R.id.publish_exit) {//点击返回按钮
            // Both the on-screen exit button and the hardware back key go through the save-draft
            // prompt.
            showSaveDialog();
        } else if (id == R.id.publish_submit) {//点击发布按钮
            clickSubmit();
        } else if (id == R.id.publish_at_people) {//@ 人
            selectAtPeople();
        }
        else if (id == R.id.publish_quit_select_course) {//删除课程
            // Unlinking empties both course fields on the video item and hides the remove button.
            // The same clearing happens when delete_picker_course names this course.
            if (viewModel.publishBeanLiveData.getValue() != null && viewModel.publishBeanLiveData.getValue().getVideoItem() != null) {
                viewModel.publishBeanLiveData.getValue().getVideoItem().courseId = "";
                viewModel.publishBeanLiveData.getValue().getVideoItem().courseName = "";
            }
            binding.publishTvSelectCourseName.setText("");
            binding.publishQuitSelectCourse.setVisibility(View.GONE);

        }
        else if (id == R.id.publish_select_course) {//选课程
            Bundle bundle = new Bundle();
            // Only a video post can carry a course. The picker is opened through the router with
            // the current course id and name and answers as REQ_PICK_COURSE; without a video a
            // notice dialog is shown instead.
            if (viewModel.publishBeanLiveData.getValue() != null && viewModel.publishBeanLiveData.getValue().getVideoItem() != null)
            {
                bundle.putString("courseId", viewModel.publishBeanLiveData.getValue().getVideoItem().courseId);
                bundle.putString("courseName", viewModel.publishBeanLiveData.getValue().getVideoItem().courseName);
                ARouter.getInstance().build("/study/publish-course-picker")
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .with(bundle)
                        .navigation(this, REQ_PICK_COURSE);
            }
            else
            {
                showDialogPickVideo();
            }
        }
    }

    /**
     * 选择提及的人
     */
    public void selectAtPeople() {
        // Passes the current mention list to the mention picker. The REQ_MENTION result compares
        // the returned list's size with this one to decide whether a name must be inserted into
        // the text.
        if (viewModel.publishBeanLiveData.getValue() != null) {
            LogUtils.e(TAG, "viewModel.clickMentionEvent执行了");
            Intent intent = PublishMentionActivity.intent(this, viewModel.publishBeanLiveData.getValue().getMentionList());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, REQ_MENTION);
        } else {
            Intent intent = PublishMentionActivity.intent(this, new ArrayList<PublishUser>());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, REQ_MENTION);

        }
    }

    /**
     * 提示选择课程
     */
    public void showDialogPickVideo(){
        // Informational only: both callbacks are empty, so closing the dialog leaves the post
        // unchanged.
        PublishWarnDialog
                .newInstance(null,
                        "仅视频类内容支持关联课程，请添加视频",
                        "Ok",  new ConfirmDialog.OnYesOrNoClickListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {

                    }
                }).show(getSupportFragmentManager(), "YesOrNoDialog");
    }

    /**
     * 选择显示状态
     */
    public void showSelectStateDialog() {

        // The list rows below read getValue() directly, so a bean has to exist before the dialog
        // is built.
        if (viewModel.publishBeanLiveData.getValue() == null) {
            viewModel.publishBeanLiveData.setValue(new PublishBean());
        }

        // An anonymous Dialog whose onCreate inflates the picker, lists every PublishPrivacyEnum
        // value and docks itself to the bottom at full width.
        new Dialog(getContext()) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                List<PublishPrivacyEnum> list = Arrays.asList(PublishPrivacyEnum.values());
                final int size = list.size();
                PublishPrivacyPickerBinding binding = PublishPrivacyPickerBinding.inflate(LayoutInflater.from(getContext()));
                binding.publishDialogClose.setOnClickListener(v -> {
                    dismiss();
                });
                binding.publishDialogList.setAdapter(new BaseQuickAdapter<PublishPrivacyEnum, BaseViewHolder>(R.layout.publish_item_privacy, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, PublishPrivacyEnum item) {
                        helper.setText(R.id.publish_privacy_label, item.label);
                        helper.setText(R.id.publish_privacy_label2, item.label2);
                        // The check mark shows only on the row equal to the bean's current
                        // setting. The divider is hidden on the last row, position size - 1.
                        helper.setGone(R.id.publish_privacy_check, item != viewModel.publishBeanLiveData.getValue().getOpen());
                        helper.setGone(R.id.publish_privacy_divider, helper.getBindingAdapterPosition() == size - 1);
                        helper.itemView.setOnClickListener(v -> {

                            LogUtils.e(TAG,"原来的值："+viewModel.publishBeanLiveData.getValue().getOpen());
                            // Choosing a row stores both the enum and its id string on the bean,
                            // then closes the dialog and redraws the visibility label and icon
                            // through showDataUi.
                            viewModel.publishBeanLiveData.getValue().setOpen(item);
                            viewModel.publishBeanLiveData.getValue().setPrivateOpenStr(item.id);
                            LogUtils.e(TAG,"选择后的值："+viewModel.publishBeanLiveData.getValue().getOpen());
                            dismiss();
                            showDataUi();
                        });
                    }
                });
                setContentView(binding.getRoot());
                // Window attributes are edited in onCreate, which Dialog.show() runs before adding
                // the window. Full width, bottom gravity and zero margins therefore apply when it
                // appears, on a transparent colour 0 background.
                getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
                getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                getWindow().getAttributes().verticalMargin = 0f;
                getWindow().getAttributes().horizontalMargin = 0f;
                getWindow().getAttributes().gravity = Gravity.BOTTOM;
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
        }.show();
    }

    /**
     * 发布按钮
     */
    private void clickSubmit() {
        PublishBean publishBean = viewModel.publishBeanLiveData.getValue();
        if (publishBean == null) {
            viewModel.publishBeanLiveData.setValue(new PublishBean());
        }
        // Publishing goes ahead only while the bean is enabled, which afterTextChanged sets
        // whenever the field holds text.
        if (publishBean == null || publishBean.isEnabled()) {

            //清除进发布页显示的课程名字
            if (publishBean.getVideoItem() == null && !binding.publishTvSelectCourseName.getText().toString().equals(getResString(R.string.publish_link_course)) )
            {
                // With no video, any course name left on the label is cleared unless the label
                // already shows the publish_link_course text.
                binding.publishTvSelectCourseName.setText("");
            }

            //内容不能为空
            if (TextUtils.isEmpty(binding.publishEdit.getText().toString())) {
                ToastUtil.getInstance().showSuccessToastNoIcon("请输入动态内容.");
                return;
            }
            // The summary is copied from the field here, so the later checks and the stored bean
            // see exactly what is on screen.
            viewModel.publishBeanLiveData.getValue().setSummary(binding.publishEdit.getText().toString());
            //先翻译
            if ( viewModel.publishBeanLiveData.getValue() != null && RegexUtil.INSTANCE.containChinese(binding.publishEdit.getText().toString()))
            {
                // Text containing Chinese is translated first and publishing stops here; the user
                // presses publish again once the field holds the translation. The
                // TranslateViewModel is scoped to this activity, and the hasObservers check keeps
                // repeated presses from stacking observers.
                TranslateViewModel mTranslateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                        .get(TranslateViewModel.class);
                if (!mTranslateViewModel.translationToEnglishNotifier.hasObservers()) {
                    mTranslateViewModel.translationToEnglishNotifier.observe(this, new Observer<Pair<String, String>>() {
                        @Override
                        public void onChanged(Pair<String, String> stringStringPair) {
                            // When both halves of the pair are present and equal, the text counts
                            // as untranslatable and stays as it is; otherwise second replaces the
                            // field. setText with a plain string drops mention spans, so
                            // afterTextChanged then shrinks the bean's mention list.
                            if (stringStringPair.second!=null && stringStringPair.first != null && stringStringPair.second.equals(stringStringPair.first))
                            {
                                ToastUtil.getInstance().showToast("该语句无法翻译，请尝试修改语句后重试");
                            }
                            else
                            {
                                binding.publishEdit.setText(stringStringPair.second);
                            }
                        }
                    });
                }
                mTranslateViewModel.translateToEnglish(binding.publishEdit.getText().toString());
                return;
            }

            // Offline publishing is refused before anything is stored or any event is posted.
            boolean connected = NetworkHelper.isNetworkAvailable(getApplicationContext());
            if (!connected) {
                //点击发布后，无网的时候弹出

                Toast toast = Toast.makeText(Utils.getApp(), null, Toast.LENGTH_SHORT);
                toast.setText(getResources().getString(R.string.publish_fail_to_publish));
                toast.show();

                return;
            }

            //提交按钮按下后要做的操作
            LogUtils.e(TAG, "点击了发布clickSubmit(View v)");
            // The current publishId goes out on publish_draft_operate_id before validation, so
            // listeners see it even if submit() later rejects the post.
            LiveEventBus.get("publish_draft_operate_id").post(viewModel.publishId);
            // A negative publishId means the bean has no database row. Otherwise the existing row
            // is updated before upload.
            if (viewModel.publishId < 0) {//数据库没有数据
                if (!publishBean.isEmpty()) {
                    // Nothing happens for an empty bean or when no local profile is found. The
                    // profile's id is used unless it is zero or negative, in which case
                    // UserManager's id is taken.
                    UserManager.UserProfile userProfile = UserStorage.getInstance().getLocalUserProfileSync();
                    if (userProfile != null) {
                        long userId = userProfile.idLong;
                        if (userId <= 0) {
                            userId = UserManager.getInstance().getUserId();
                        }
                        LogUtils.e(TAG, "userId=" + userId);
                        publishBean.userId = userId;
                        //校验填写内容是否合发布所选
                        boolean submit = submit();
                        // A new post goes to UploadCheckService as an "add" task with the whole
                        // bean serialized. The page then posts publish_draft_finish and closes.
                        // submit() has already set userId again from UserManager.
                        if (submit) {

                            Intent intent = new Intent(Utils.getApp(), UploadCheckService.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("taskName", "add");
                            bundle.putSerializable("taskBean", publishBean);
                            intent.putExtras(bundle);
                            Utils.getApp().startService(intent);
                            //通知动态界面 "发布入库完成"
                            LiveEventBus.get("publish_draft_finish").post(true);
                            LogUtils.e(TAG, "submit检验填写内容符合发布所选，关闭保存退出");
                            finish();
                            // A publish that started from sharing lands on main tab 1 after the
                            // page closes.
                            if (isShare) {
                                //跳转到主tab
                                RouterMain.navigateMainScreenForTab(false, 1);
                            }
                        }
                    }
                }
            } else {//存入数据库数据
                LogUtils.e(TAG, "开始执行更新数据库的操作==================》");
                // The stored row is updated on a new thread before validation. The main-thread
                // consumer then validates and starts UploadCheckService with no extras.
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        // status is 0 on this publish path and 1 on the draft-saving paths.
                        publishBean.status = 0;
                        e.onNext(PublishBeanUtil.updatePublishBean(Utils.getApp(), publishBean, viewModel.publishId));
                        LogUtils.e(TAG, "子线程保存数据库后");
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Throwable {

                                LogUtils.e(TAG, "数据库更新成功了，后面的提交开始执行了哦");

                                // id is set from publishId so the bean matches its row before
                                // validation.
                                publishBean.id = viewModel.publishId;
                                //校验填写内容是否合发布所选
                                boolean submit = submit();
                                if (submit) {

                                    Intent intent = new Intent(Utils.getApp(), UploadCheckService.class);
                                    Utils.getApp().startService(intent);
                                    //通知动态界面 "发布入库完成"
                                    LiveEventBus.get("publish_draft_finish").post(true);
                                    LogUtils.e(TAG, "submit检验填写内容符合发布所选，关闭保存退出");
                                    finish();
                                }
                            }
                        });
            }
        }
    }

    /**
     * 校验填写内容是否合发布所选
     * @return
     */
    public boolean submit() {
        // Returns false after a toast for a video past the length limit or an empty summary, and
        // silently for a missing bean. Otherwise it sets userId and the post type and returns
        // true.
        if (viewModel.publishBeanLiveData.getValue() == null) {
            return false;
        }

        List<PublishAddon> addonList = viewModel.publishBeanLiveData.getValue().getAddonList();
        String text = null;
        if (addonList != null) {//视频时间超过5分钟 不让发布
            PublishAddon condition = null;
            for (PublishAddon addon : addonList) {
                // Each addon's duration has 200 subtracted as slack before comparing with 5
                // minutes in milliseconds (300000). 300150 gives 299950 and passes; 300300 gives
                // 300100 and is refused. Addons without a duration are skipped.
                if (addon.duration() != null && addon.duration() - 200 > 5 * 60 * 1000){
                    condition = addon;
                    break;
                }
            }
           if (condition != null)
           {
               text = "视频时间过长，只能选择5分钟以内的视频";
           }
        }

        if (text != null) {
            com.bralatec.lib_base.util.ToastUtil.showCenter(text);
            return false;
        }

        if (TextUtils.isEmpty(viewModel.publishBeanLiveData.getValue().getSummary())) {
            ToastUtil.getInstance().showSuccessToastNoIcon("请输入动态内容.");
            return false;
        }

        // userId is overwritten with UserManager's id here, whatever value the caller set.
        viewModel.publishBeanLiveData.getValue().userId = UserManager.getInstance().getUserId();

        PublishBean publishBean = viewModel.publishBeanLiveData.getValue();

        LogUtils.e(TAG,"getOpen发布类型 "+publishBean.getOpen());

        // The type follows the content: any video item wins, then a non-empty image list gives an
        // image post, and anything else is text. || binds after &&, so a video counts even when
        // the addon list is null.
        if (publishBean.getAddonList() != null && !publishBean.getAddonList().isEmpty() || publishBean.getVideoItem() != null) {
            if (publishBean.getVideoItem() != null) {
                //视频
                publishBean.setType(DynamicType.MOMENT_VIDEO);
            }
            else {
                if(publishBean.getAddonList() != null && publishBean.getAddonList().size() > 0){//图片
                    try {
                        publishBean.setType(DynamicType.MOMENT_IMAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {//文字
            publishBean.setType(DynamicType.MOMENT_TEXT);
        }

        return true;
    }


    /**
     * 点击editText外收起键盘
     *
     * @param v
     * @param event
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText that holds focus can make the keyboard hide; any other focused view, or
        // none, returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            // Example: an EditText at window position (40, 200) with size 600×100 keeps the
            // keyboard for touches where 40 < x < 640 and 200 < y < 300. Touches exactly on an
            // edge count as outside.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks whether to hide the keyboard, and that event still goes through
        // the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Later events go to the window first and fall back to onTouchEvent, the same path
        // Activity.dispatchTouchEvent takes, so views keep receiving moves and ups.
        return onTouchEvent(ev);
    }

    @Override
    public void initViewObservable() {

        // Keeps the bean in step with the field. It opens the mention picker on a typed '@',
        // rebuilds the mention list from spans, copies the summary and toggles the submit button.
        binding.publishEdit.addTextChangedListener(new TextWatcher() {
                                                       @Override
                                                       public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                       }

                                                       @Override
                                                       public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                           //输入@时弹出列表
                                                           if (count > 0 && count - before == 1 && s.charAt(start + count - 1) == '@') {
                                                               // Fires only when exactly one character was added
                                                               // and it is '@'. Typing '@' at index 5 gives start
                                                               // 5, before 0, count 1 and charAt(5) == '@'.
                                                               // Inserting "@Ann" from the picker adds four
                                                               // characters, so it does not reopen the picker.
                                                               selectAtPeople();
                                                           }
                                                       }

                                                       @Override
                                                       public void afterTextChanged(Editable s) {
                                                           // mentions is cleared and refilled from the
                                                           // PublishSpan tags still in the text, so a span
                                                           // deleted along with its text drops out.
                                                           mentions.clear();
                                                           if (viewModel.publishBeanLiveData.getValue() != null) {
                                                               viewModel.publishBeanLiveData.getValue().setSummary(s.toString());

                                                               Spannable text = binding.publishEdit.getText();
                                                               PublishSpan[] spans = text.getSpans(0, text.length(), PublishSpan.class);
                                                               if (spans != null && spans.length > 0) {
                                                                   for (PublishSpan span : spans) {
                                                                       PublishUser user = (PublishUser) span.getTag();
                                                                       mentions.add(user);
                                                                   }
                                                               }

                                                               // The bean's list is replaced only when it is null
                                                               // or when fewer spans remain than it holds;
                                                               // additions come through the REQ_MENTION result
                                                               // instead. Example: the bean holds 2 users and one
                                                               // "@name" is erased; 1 < 2, so the list becomes the
                                                               // single remaining user.
                                                               if (viewModel.publishBeanLiveData.getValue().getMentionList() == null) {
                                                                   viewModel.publishBeanLiveData.getValue().setMentionList(new ArrayList<>(mentions));
                                                               }else {
                                                                   if (mentions.size() < viewModel.publishBeanLiveData.getValue().getMentionList().size()){
                                                                       viewModel.publishBeanLiveData.getValue().setMentionList(new ArrayList<>(mentions));
                                                                   }
                                                               }

                                                               // enabled mirrors whether the field has text and
                                                               // gates clickSubmit. The submit button follows the
                                                               // same test.
                                                               viewModel.publishBeanLiveData.getValue().setEnabled(!TextUtils.isEmpty(text));
                                                               if (TextUtils.isEmpty(text)) {
                                                                   binding.publishSubmit.setEnabled(false);
                                                               } else {
                                                                   binding.publishSubmit.setEnabled(true);
                                                               }
                                                           }
                                                           // 输入文字长度
                                                           binding.tvTextLength.setText(s.length() + "/300");
                                                       }
                                                   }
        );


        // Reloads the grid from the bean's addon list. The event's value only decides whether a
        // second refresh is requested.
        viewModel.updateAddonEvent.observe(PublishActivityV2.this, o -> {//更新视频图片的通知
            if (viewModel.publishBeanLiveData.getValue() != null) {

                addonAdapter.setList(viewModel.publishBeanLiveData.getValue().getAddonList());
                addonAdapter.notifyDataSetChanged();

                if (o == null) {
                    LogUtils.e(TAG, "updateAddonEvent==> o==null");
                } else {
                    addonAdapter.notifyDataSetChanged();
                }
            }
        });


        // Closes the page through the base finish, whatever value the event carries.
        viewModel.doFinish.observe(this, coverPath -> {
            super.finish();
        });


        //加载完位置把值返回publish页面
        LiveEventBus.get("lbs_loc_loaded", LbsLocationEntity.class)
                .observe(this, new Observer<LbsLocationEntity>() {
                    @Override
                    public void onChanged(LbsLocationEntity lbsLocationEntity) {
                        // The location page answers through this event rather than an activity
                        // result. The entity is stored on the bean and the location row is
                        // redrawn.
                        if (viewModel.publishBeanLiveData.getValue() != null) {
                            ((PublishBean) viewModel.publishBeanLiveData.getValue()).setLocation(lbsLocationEntity);
                            showDataUi();
                        }
                    }
                });

        //删除视频关联的课程
        LiveEventBus.get("delete_picker_course", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String id) {


                        // Only the course currently linked to the video is cleared; events naming
                        // other course ids are ignored.
                        if ( viewModel.publishBeanLiveData.getValue() != null && viewModel.publishBeanLiveData.getValue().getVideoItem() != null && id.equals(viewModel.publishBeanLiveData.getValue().getVideoItem().courseId))
                        {
                            binding.publishTvSelectCourseName.setText("");
                            binding.publishQuitSelectCourse.setVisibility(View.GONE);

                            viewModel.publishBeanLiveData.getValue().getVideoItem().courseId = "";
                            viewModel.publishBeanLiveData.getValue().getVideoItem().courseName = "";

                        }

                    }
                });
    }


    /**
     * 申请焦点并且打开键盘
     */
    private void focusEditAndShowKeyboard() {
        // Focus is requested before asking the input method to show, because showSoftInput acts on
        // the view that holds focus.
        binding.publishEdit.requestFocus();
        InputMethodManager inputMethodManager =  (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(binding.publishEdit, 0);

    }

    /**
     * 请允许 位置权限的操作
     */
    private void clickLocationRouter() {
        // The current location, possibly null, is handed to the location page under arg_entity.
        // The choice comes back on lbs_loc_loaded.
        if (viewModel.publishBeanLiveData.getValue() != null) {
            LbsLocationEntity location = ((PublishBean) viewModel.publishBeanLiveData.getValue()).getLocation();
            Bundle bundle = new Bundle();
            bundle.putSerializable("arg_entity", location);
            RouteCenter.navigate("/lbs/home", bundle);
        }
    }

    /**
     * 以视频模式打开拍摄页
     */
    public void clickAddVideoEventRouter() {
        // videoMode 1 makes realStartCamera send record_config_video_mode 2. The result comes back
        // under REQ_GALLERY.
        startCamera(1, REQ_GALLERY);
    }

    /**
     * videoMode 0 sends record_config_video_mode 1 together with the images already on the post.
     * The result also comes back under REQ_GALLERY.
     */
    public void clickAddImageEventRouter() {
        startCamera(0, REQ_GALLERY);
    }

    /**
     * 点击确定保存 草稿
     */
    public void showSaveDialog() {
        PublishBean draft = viewModel.publishBeanLiveData.getValue();
        // status 1 is set on the bean before asking, so a draft saved from the dialog is stored
        // with it.
        if (draft != null) {
            draft.status = 1;
        }
        // An empty bean closes at once without a prompt. Otherwise Cancel closes without saving,
        // and OK stores the draft, which closes the page once the save succeeds.
        if (draft != null && !draft.isEmpty()) {
            ConfirmDialog.newInstance("温馨提示", getResString(R.string.publish_save_draft), 16, "OK", "Cancel", new ConfirmDialog.OnYesOrNoClickListener() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void confirm() {
                    //入数据库操作,保存到草稿
                    save2Draft(draft);
                }
            }).show(getSupportFragmentManager(), "ConfirmDialog");
        } else {
            LogUtils.e(TAG, "draft.isEmpty() true 直接退出发布页，告知主界面没有数据要显示");
            //刷新动态界面 的此区域
            LiveEventBus.get("publish_hidden_progress_key").post(" ");
            // A blank string on publish_hidden_progress_key tells the feed there is nothing to
            // show, and super.finish is called directly.
            super.finish();
        }
    }

    /**
     * Writes the draft on a new thread: a row is inserted when publishId is negative, and the
     * existing row is updated otherwise. The main-thread callback shows the outcome, posts change
     * events and closes the page only on success.
     */
    private void save2Draft(PublishBean draft) {
        if (viewModel.publishId < 0) {//数据库没有数据
            draft.status = 1;
            // The profile's id is used unless it is zero or negative; then UserManager's id is the
            // fallback.
            long userId = UserManager.getInstance().getUserProfile().idLong;
            if (userId <= 0) {
                userId = UserManager.getInstance().getUserId();
            }
            // privateOpenStr comes from the chosen visibility, or from OPEN's enum name when none
            // is chosen, so the stored row carries a value in both cases.
            if (draft.getOpen() != null) {
                draft.setPrivateOpenStr(draft.getOpen().id);
            } else {
                draft.setPrivateOpenStr(PublishPrivacyEnum.OPEN.name());
            }
            draft.userId = userId;
            Observable.create(new ObservableOnSubscribe<Long>() {
                @Override
                public void subscribe(ObservableEmitter<Long> e) throws Exception {
                    // The new id is written into publishId on the worker thread, so a later save
                    // or publish from this page updates that row instead of inserting again.
                    viewModel.publishId = PublishUtil.insertToDraftDb(draft);
                    int count = PublishDbUtil.get().getPublishBeanDao().getAllCount(draft.userId);
                    // The draft count for this user is posted on publish_draft_count straight from
                    // the worker thread.
                    LiveEventBus.get("publish_draft_count", Integer.class).post(count);
                    e.onNext(viewModel.publishId);
                    LogUtils.e(TAG, "子线程保存数据库后,查询数据库的数量：" + count);
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long pbId) throws Throwable {
                            // A negative id from the insert counts as failure: a toast is shown
                            // and the page stays open.
                            if (pbId < 0) {
                                ToastUtil.getInstance().showFailureToast(getString(R.string.publish_toast_save_failed));
                                return;
                            }
                            //通知动态界面 草稿区域发生改变
                            LiveEventBus.get("publish_update_draft_success").post(new PublishDraftUpdateMsg(pbId, true));
                            // On success the feed has already received a PublishDraftUpdateMsg
                            // with the new id. It then gets "error" on
                            // publish_hidden_progress_key, and the page closes.
                            ToastUtil.getInstance().showSuccessToast(getString(R.string.publish_draft_saved_success));
                            LogUtils.e(TAG, "draft.isEmpty() true 直接退出发布页，告知主界面没有数据要显示");
                            //刷新动态界面 的此区域
                            LiveEventBus.get("publish_hidden_progress_key").post("error");
                            finish();
                        }
                    });
        } else {//更新已有草稿
            LogUtils.e(TAG, "viewModel.publishId===>" + viewModel.publishId + "  数据库没有，直接插入");
            // The bean takes its row id before the update so PublishBeanUtil writes to that row.
            draft.id = viewModel.publishId;
            Observable.create(new ObservableOnSubscribe<PublishDraftUpdateMsg>() {
                @Override
                public void subscribe(ObservableEmitter<PublishDraftUpdateMsg> e) throws Exception {
                    if (draft.getAddonList() != null) {
                        LogUtils.e(TAG, "子线程保存数据库 getAddonList=>:" + draft.getAddonList().size());
                    }
                    // The update result travels in a PublishDraftUpdateMsg with the row id. On
                    // failure the main thread shows a toast and keeps the page open; on success it
                    // posts the message and closes the page.
                    boolean updateSuccess = PublishBeanUtil.updatePublishBean(Utils.getApp(), draft, draft.id);
                    e.onNext(new PublishDraftUpdateMsg(draft.id, updateSuccess));
                    LogUtils.e(TAG, "子线程保存数据库后");
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PublishDraftUpdateMsg>() {
                        @Override
                        public void accept(PublishDraftUpdateMsg flag) {
                            if (!flag.isUpdateSuccess()) {
                                ToastUtil.getInstance().showFailureToast(getString(R.string.publish_toast_update_failed));

                                return;
                            }
                            ToastUtil.getInstance().showSuccessToast(getString(R.string.publish_toast_update_success));
                            LiveEventBus.get("publish_update_draft_success").post(flag);

                            //刷新动态界面 的此区域
                            LiveEventBus.get("publish_hidden_progress_key").post(" ");
                            finish();
                        }
                    });
        }
    }


    /**
     * initIntentData runs first, but its database load is asynchronous. Both adapters therefore
     * start from the bean as it is now and are refilled when the draft arrives.
     */
    private void initAdapter() {
        initIntentData();

        //话题
        List<LabelEntity> toppicList = null;
        if (viewModel.publishBeanLiveData.getValue() != null) {
            toppicList = viewModel.publishBeanLiveData.getValue().getTopicList();
        }
        topicAdapter = new PublishTopicAddedAdapter(toppicList);
        // Removing a chip takes the topic out of the adapter and out of the bean's list, then
        // hides the row when no chips are left.
        topicAdapter.setListener((imageView, labelBean) -> {
            topicAdapter.remove(labelBean);
            if (viewModel.publishBeanLiveData.getValue() != null) {
                viewModel.publishBeanLiveData.getValue().getTopicList().remove(labelBean);
            }
            if (topicAdapter != null && topicAdapter.getItemCount() > 0) {
                binding.publishTopicList.setVisibility(View.VISIBLE);
            } else {
                binding.publishTopicList.setVisibility(View.GONE);
            }
        });
        if (topicAdapter != null && topicAdapter.getItemCount() > 0) {
            binding.publishTopicList.setVisibility(View.VISIBLE);
            LogUtils.e(TAG, "显示图片的列表");
        } else {
            LogUtils.e(TAG, "toppicList null or '' ");
            binding.publishTopicList.setVisibility(View.GONE);
        }
        binding.publishTopicList.setAdapter(topicAdapter);

        //添加有关的图片适配器
        List<PublishAddon> addonList = null;
        if (viewModel.publishBeanLiveData.getValue() != null) {
            addonList = viewModel.publishBeanLiveData.getValue().getAddonList();
        }

        // The adapter is built on the bean's addon list, which may be null for a new post.
        addonAdapter = new PublishImageMediaAddedAdapterV2(addonList);

        addonAdapter.setOnItemClickListener((adapter1, view, position) -> {

            LogUtils.e(TAG, "onItemClick===========>" + position);

            if (viewModel.publishBeanLiveData.getValue() != null) {
                // A row whose image is empty opens the camera in image mode; any other row opens
                // the preview.
                if (TextUtils.isEmpty(addonAdapter.getItem(position).image()))
                {
                    //没有图片的条目，去添加图片
                    clickAddImageEventRouter();
                }
                else
                {
                    //有了图片
                    List<PublishItemEntity> list = new ArrayList<>();
                    // The preview gets every row with a non-null image, with current set on the
                    // tapped position. Example: rows [a, b, c] tapped at 1 give three entries with
                    // b current. The video branch is reached only when the grid is empty.
                    if (addonAdapter.getData().size() > 0) {
                        LogUtils.e(TAG, "onItemClick===图片");
                        for (int i = 0; i < addonAdapter.getData().size(); i++) {
                            PublishAddon item = addonAdapter.getItem(i);
                            if (item != null && item.image() != null) {
                                PublishItemEntity entity = new PublishItemEntity();
                                entity.image = item.image();
                                if (position == i) {
                                    entity.current = true;
                                }
                                list.add(entity);
                            }
                        }

                        LogUtils.e(TAG, "onItemClick===图片 集合长度：" + list.size());

                    } else if (viewModel.publishBeanLiveData.getValue().getVideoItem() != null && !TextUtils.isEmpty(viewModel.publishBeanLiveData.getValue().getVideoItem().path)) {
                        PublishItemEntity entity = new PublishItemEntity();
                        entity.video = viewModel.publishBeanLiveData.getValue().getVideoItem().path;
                        entity.current = true;
                        entity.linesList = viewModel.publishBeanLiveData.getValue().getLinesList();
                        list.add(entity);

                        LogUtils.e(TAG, "onItemClick===s视频 集合长度：" + list.size());
                    } else {

                        LogUtils.e(TAG, "onItemClick===怎么来了else ");
                    }

                    startActivity(PublishPreviewActivity.intent(this,list));
                }
            }
        });
        binding.publishAddonList.setAdapter(addonAdapter);
        // Draws the screen once both adapters exist, since showDataUi reads topicAdapter.
        showDataUi();
        if (viewModel.publishBeanLiveData.getValue() != null && viewModel.publishBeanLiveData.getValue().getVideoItem() != null ) {
            LogUtils.e(TAG, "显示视频的控件摆放");
        }
    }

    /**
     * 获取上个页面的值
     */
    public void initIntentData() {
        // A draft id other than -1 is copied into publishId, but only ids above zero are loaded.
        // The bean is read on a new thread; on the main thread it replaces the LiveData value,
        // refills both adapters, restores the course label, restyles mentions and redraws.
        if (mDraftId != -1) {
            viewModel.publishId = mDraftId;
            LogUtils.e(TAG, "当前草稿箱里的id:=" + viewModel.publishId);
            if (viewModel.publishId > 0) {
                Observable.create(new ObservableOnSubscribe<PublishBean>() {
                    @Override
                    public void subscribe(ObservableEmitter<PublishBean> e) throws Exception {
                        LogUtils.e(TAG, "create: " + Thread.currentThread().getName());
                        PublishBean publishBeanFromDb = PublishUtil.getPublishBeanFromDb(viewModel.publishId);
                        e.onNext(publishBeanFromDb);
                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<PublishBean>() {
                            @Override
                            public void accept(PublishBean publishBean) throws Exception {
                                LogUtils.e(TAG, "Consumer: " + Thread.currentThread().getName() + "  getOpen=" + publishBean.getOpen() + "  getPrivateOpenStr=" + publishBean.getPrivateOpenStr());
                                // setValue replaces the earlier bean outright, so anything set on
                                // it before the load finished is dropped.
                                viewModel.publishBeanLiveData.setValue(publishBean);
                                LogUtils.e(TAG, "再一次看用户长度：" + (publishBean.getMentionList() != null ? publishBean.getMentionList().size() : -1));

                                //图片 视频 集合
                                addonAdapter.setList(publishBean.getAddonList());
                                // The grid is shown only when the draft has images; otherwise its
                                // visibility is left to showDataUi.
                                if (publishBean.getAddonList() != null && publishBean.getAddonList().size() > 0) {
                                    binding.publishAddonList.setVisibility(View.VISIBLE);
                                }

                                topicAdapter.setList(publishBean.getTopicList());
                                if (publishBean.getVideoItem() != null) {
                                    if (!TextUtils.isEmpty(publishBean.getVideoItem().courseName)) {
                                        binding.publishTvSelectCourseName.setText(publishBean.getVideoItem().courseName);
                                        binding.publishQuitSelectCourse.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        binding.publishTvSelectCourseName.setText("");
                                        binding.publishQuitSelectCourse.setVisibility(View.GONE);
                                    }
                                }
                                // Rebuilds the field from the loaded summary with a span on each
                                // mention.
                                updateMentions();
                                showDataUi();

                            }
                        });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the save prompt and returns without calling super, so the prompt
        // decides whether the page closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSaveDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        LogUtils.e(TAG, "onActivityResult==>reqCode=" + reqCode + "  resCode=" + resCode + "  data=null ? " + (data == null));
        // resCode is only logged. Each branch decides from data alone whether something was
        // returned.
        switch (reqCode) {

            case REQ_PICK_COURSE:
                //挂课程
                if ( viewModel.publishBeanLiveData.getValue() != null && viewModel.publishBeanLiveData.getValue().getVideoItem() != null)
                {
                    if (data != null)
                    {
                        String courseId = data.getStringExtra("courseId");
                        String courseName = data.getStringExtra("courseName");
                        // A course is linked only when a video exists and the returned name is
                        // non-empty.
                        if (!TextUtils.isEmpty(courseName)) {
                            LogUtils.e(TAG, "courseId="+courseId+" courseName="+courseName);
                            binding.publishTvSelectCourseName.setText(courseName);
                            binding.publishQuitSelectCourse.setVisibility(View.VISIBLE);
                            viewModel.publishBeanLiveData.getValue().getVideoItem().courseId = courseId;
                            viewModel.publishBeanLiveData.getValue().getVideoItem().courseName = courseName;
                        }
                    }
                }
                break;
            // editUtil was created in the cover click handler before the picker started.
            // handleCoverResult turns the result into a local path, and a non-empty path updates
            // the cover on both the video item and the bean.
            case REQ_COVER://视频封面接收
                //保存本地封面
                String path = editUtil.handleCoverResult(data);
                LogUtils.e(TAG, "path=" + path);
                //修改封面
                if (viewModel.publishBeanLiveData.getValue() != null && viewModel.publishBeanLiveData.getValue().getVideoItem() != null && !TextUtils.isEmpty(path)) {
                    viewModel.publishBeanLiveData.getValue().getVideoItem().coverPath = path;
                    viewModel.publishBeanLiveData.getValue().setCoverPath(path);

                    PublishAddon videoItem = viewModel.publishBeanLiveData.getValue().getVideoItem();
                    if (null != videoItem)
                    {
                        if (data != null) {
                            // The chosen frame index, or 0 when absent, is kept on the video item
                            // and sent back to the cover picker next time.
                            int coverIndex = data.getIntExtra("key_video_corver_index", 0);
                            videoItem.index = coverIndex;
                            LogUtils.e(TAG, "index=" + coverIndex);
                        }
                    }
                    showDataUi();
                }
                break;
            case REQ_TOPIC://话题
                // A null list means the picker returned nothing, and the current topics stay as
                // they are.
                List<LabelEntity> topicList = PublishTopicActivity.read(data);
                if (topicList != null) {
                    if (viewModel.publishBeanLiveData.getValue() != null) {
                        viewModel.publishBeanLiveData.getValue().setTopicList(topicList);
                    }
                    topicAdapter.setList(topicList);
                    showDataUi();
                } else {
                    LogUtils.e(TAG, "按下返回键，没有获取到数据");
                }
                break;
            case REQ_MENTION://提及功能
                LogUtils.e(TAG, "REQ_MENTION===>");
                List<PublishUser> list = PublishMentionActivity.read(data);
                //提及不为空，设置提及
                if (list != null && viewModel.publishBeanLiveData.getValue() != null) {
                    // size is the mention count before the picker. A longer returned list means
                    // someone was added, and the last entry is taken as the new person.
                    int size = 0;
                    if (viewModel.publishBeanLiveData.getValue().getMentionList() != null)
                    {
                        size = viewModel.publishBeanLiveData.getValue().getMentionList().size();
                    }
                    LogUtils.e(TAG, "REQ_MENTION==list==>" + list.size() + "  viewModel.publishBeanLiveData.getValue().size="+size);
                    PublishUser user = list.get(list.size() - 1);
                    //有新增的提及人时才插入文本
                    if (list.size() > size) {
                        int index = binding.publishEdit.getSelectionStart();
                        LogUtils.e(TAG, "光标位置；" + index);
                        // Example: text "hi @" with the cursor at 4 has '@' at index 3, so only
                        // "Ann" is inserted, giving "hi @Ann". With the cursor after "hi " the
                        // full "@Ann" is inserted. A cursor at 0 always gets the '@' form.
                        if (index > 0 && binding.publishEdit.getText().toString().charAt(index - 1) == '@'){
                            LogUtils.e(TAG,"最末尾是@");
                            binding.publishEdit.getText().insert(index,list.get(list.size()-1).name);
                        }else {
                            LogUtils.e(TAG,"最末尾不是@");
                            binding.publishEdit.getText().insert(index,"@"+user.name);
                        }
                        // The bean's mention list is replaced only when someone was added.
                        viewModel.publishBeanLiveData.getValue().setMentionList(list);
                    }
                    LogUtils.e(TAG,"binding.publishEdit.getText()="+binding.publishEdit.getText().toString());
                    // The summary is copied from the field and updateMentions re-applies the
                    // spans, whether or not anything was added.
                    viewModel.publishBeanLiveData.getValue().setSummary(binding.publishEdit.getText().toString());
                    updateMentions();
                } else {
                    LogUtils.e(TAG, "按下返回键，没有获取到数据");
                }
                showDataUi();
                break;
            // REQ_GALLERY and REQ_GALLERY_MUST land here. A null result from the camera opened on
            // entry closes the page; a null result for any other code only logs.
            default:
                LogUtils.e(TAG,"default处理数据");
                if (reqCode == REQ_GALLERY_MUST && data == null) {
                    //返回数据为null 这种极大可能都是用户按了返回
                    finish();
                    return;
                }
                if (data != null) {
                    LogUtils.e(TAG, "点击了图片获视频的按钮");
                    // The picker's list under GalleryActivity.RESULT_KEY is preferred; otherwise
                    // CallbackHandle decodes a single item.
                    List<GalleryItem> itemList = (ArrayList<GalleryItem>) data.getSerializableExtra(GalleryActivity.RESULT_KEY);
                    if (itemList == null) {
                        final GalleryItem item = new CallbackHandle()
                                .onHandleResult(data, 65281);
                        if (item != null) {
                            List<GalleryItem> items = new ArrayList<>();
                            // A single video stands alone, while a single image is appended to the
                            // images already on the post. Example: two images on the post plus one
                            // new gives three items, which go through setImageList.
                            if (item.isVideo()) {
                                items.add(item);
                            } else {
                                if (viewModel.publishBeanLiveData.getValue() != null) {
                                    List<GalleryItem> existingItems = viewModel.publishBeanLiveData.getValue().convertToGalleryItem();
                                    if (existingItems != null) {
                                        items.addAll(existingItems);
                                    }
                                }
                                items.add(item);
                            }
                            itemList = items;
                        }
                    }
                    if (itemList != null) {
                        // Exactly one item is either a video or the only image; two or more are a
                        // full image set.
                        if (itemList.size() == 1) {
                            final GalleryItem item = itemList.get(0);
                            if (item != null) {
                                {
                                    // 上传前是否要再一次压缩视频
                                    LogUtils.e(TAG, "上传前是否要再一次压缩视频，（是否是直接选了视频就返回没有压缩）：item.directReturnVideo=" + item.directReturnVideo);
                                    final PublishAddon publishAddon = new PublishAddon();
                                    publishAddon.convertFromGalleryItem(item);

                                    LogUtils.e(TAG, "是否是直接选了视频就返回没有压缩publishAddon.directReturnVideo：" + publishAddon.directSelectReturn);
                                    if (item.isVideo()) {//视频
                                        LogUtils.e(TAG, "得到的是一个视频 item.directReturnVideo=" + item.directReturnVideo + "  directReturnVideo=true表示直接返回的没有对视频压缩处理");
                                        LogUtils.e(TAG, "得到的是一个视频 item.path=" + item.path);
                                            // A video replaces any images. The addon list is
                                            // emptied in the bean and the adapter, and the grid
                                            // gives way to the video layout.
                                            List<PublishAddon> addonList = null;
                                            if (viewModel.publishBeanLiveData.getValue() != null) {
                                                addonList = viewModel.publishBeanLiveData.getValue().getAddonList();
                                                if (addonList != null) {
                                                    addonList.clear();
                                                    viewModel.publishBeanLiveData.getValue().setAddonList(addonList);
                                                    addonAdapter.setList(addonList);
                                                }
                                            }
                                            binding.publishAddonList.setVisibility(View.GONE);
                                            binding.publishVideoLayout.setVisibility(View.VISIBLE);

                                            // A non-empty sourceList marks a video joined from
                                            // several clips. The clips are kept for the cover
                                            // picker.
                                            if (item != null && item.sourceList != null && item.sourceList.size() > 0) {
                                                LogUtils.e(TAG, "得到的是一个合成的视频");
                                                publishAddon.isJoinedVideo = true;
                                                publishAddon.sourceList = item.sourceList;
                                            }
                                            if (viewModel.publishBeanLiveData.getValue() != null && viewModel.publishBeanLiveData.getValue().getAddonList() != null) {
                                                viewModel.publishBeanLiveData.getValue().getAddonList().clear();
                                                addonAdapter.setNewData(viewModel.publishBeanLiveData.getValue().getAddonList());
                                            }
                                        // Without a cover, one is prepared on a new thread. The
                                        // returned bitmap is recycled at once, and publishAddon,
                                        // as prepareCover left it, becomes the video item on the
                                        // main thread with cover index 0.
                                        if (TextUtils.isEmpty(publishAddon.coverPath)) { //提前加载封面
                                            LogUtils.e(TAG, "视频没有封面，自己获取第一张图片用做封面");
                                            Observable.create(new ObservableOnSubscribe<PublishAddon>() {
                                                @Override
                                                public void subscribe(ObservableEmitter<PublishAddon> emitter) throws Exception {
                                                    Bitmap bitmap = PublishUtil.prepareCover(getContext(), publishAddon, item);
                                                    if (bitmap != null) {
                                                        bitmap.recycle();
                                                    }
                                                    emitter.onNext(publishAddon);
                                                }
                                            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new io.reactivex.rxjava3.core.Observer<PublishAddon>() {
                                                        @Override
                                                        public void onSubscribe(Disposable d) {

                                                        }

                                                        @Override
                                                        public void onNext(PublishAddon addon) {
                                                            addon.index = 0;
                                                            if (viewModel.publishBeanLiveData.getValue() != null) {
                                                                viewModel.publishBeanLiveData.getValue().setVideoItem(addon);
                                                                viewModel.publishBeanLiveData.getValue().updateImageVideoBtnClickable();
                                                            }
                                                            showDataUi();
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            e.printStackTrace();
                                                        }

                                                        @Override
                                                        public void onComplete() {
                                                        }
                                                    });
                                        } else {
                                            // With a cover already present, the video item is set
                                            // right away with cover index 0.
                                            publishAddon.index = 0;
                                            viewModel.publishBeanLiveData.getValue().setVideoItem(publishAddon);
                                            viewModel.publishBeanLiveData.getValue().setVideoItem(publishAddon);
                                            binding.publishAddonList.setVisibility(View.GONE);
                                            viewModel.publishBeanLiveData.getValue().updateImageVideoBtnClickable();
                                            showDataUi();
                                        }

                                        if (viewModel.publishBeanLiveData.getValue() != null) {
                                            // Subtitles recognised during recording are converted
                                            // into the bean's lines and then removed from the
                                            // shared manager, so a later video does not inherit
                                            // them. With none, the lines are cleared.
                                            List<SubtitleInterface> finalSubtitle = TCRecognizeSubtitleManager.getInstance().getFinalSubtitle();
                                            if (finalSubtitle != null) {
                                                viewModel.publishBeanLiveData.getValue().setLinesList(PublishLinesUtil.forSubtitle(finalSubtitle));
                                                TCRecognizeSubtitleManager.getInstance().removeFinalSubtitle();
                                            } else {
                                                viewModel.publishBeanLiveData.getValue().setLinesList(null);
                                            }
                                        }
                                    } else {//图片
                                        // A single image replaces whatever images were on the
                                        // post, and the video layout is hidden.
                                        binding.publishAddonList.setVisibility(View.VISIBLE);
                                        binding.publishVideoLayout.setVisibility(View.GONE);

                                        if (viewModel.publishBeanLiveData.getValue() != null && viewModel.publishBeanLiveData.getValue().getAddonList() != null) {
                                            List<PublishAddon> addonList = viewModel.publishBeanLiveData.getValue().getAddonList();
                                            addonList.clear();
                                            addonList.add(publishAddon);

                                            viewModel.publishBeanLiveData.getValue().setAddonList(addonList);
                                            addonAdapter.setList(addonList);
                                        } else {

                                            List<PublishAddon> addonList = new ArrayList<>();
                                            addonList.add(publishAddon);

                                            if (viewModel.publishBeanLiveData.getValue() != null) {
                                                viewModel.publishBeanLiveData.getValue().setAddonList(addonList);
                                                addonAdapter.setList(addonList);
                                            }
                                        }

                                        List<PublishAddon> data1 = addonAdapter.getData();
                                        // The adapter is then filled from the bean's list,
                                        // appending when it is empty and replacing otherwise, and
                                        // redrawn.
                                        if (addonAdapter.getData().size() == 0) {
                                            addonAdapter.addData(viewModel.publishBeanLiveData.getValue().getAddonList());
                                        } else {
                                            addonAdapter.setList(viewModel.publishBeanLiveData.getValue().getAddonList());
                                        }
                                        addonAdapter.notifyDataSetChanged();
                                        showDataUi();

                                    }
                                }
                            } else {
                                LogUtils.e(TAG, "第0个元素是一个null对象");
                            }

                        } else if (itemList.size() >= 2) {
                            // Two or more items always become the image set through setImageList.
                            setImageList(itemList);
                        } else {
                            LogUtils.e(TAG, "难道去到选图片视频界面还有其他情况？？说明用户直接取消了，点击了回退键");
                        }
                    }


                } else {
                    LogUtils.e(TAG, "onActivity--->default里获取的data is null ");
                }
                LogUtils.e(TAG, "onActivity--->onActivityResult结束了 ");

                break;
        }
        // Passed on to super for every request code except the cancelled REQ_GALLERY_MUST case,
        // which returns before reaching it.
        super.onActivityResult(reqCode, resCode, data);
    }

    /**
     * 用选中的图片替换当前的图片列表
     * @param itemList
     */
    private void setImageList(List<GalleryItem> itemList) {

       // Replaces the whole image set. An addon list is created if absent, cleared and refilled
       // with one addon per item, each with coverPath set to the item's path or to empty. A bean
       // must already be present.
       if ( viewModel.publishBeanLiveData.getValue() != null && viewModel.publishBeanLiveData.getValue().getAddonList() == null)
        {
            viewModel.publishBeanLiveData.getValue().setAddonList(new ArrayList<>());
        }

        viewModel.publishBeanLiveData.getValue().getAddonList().clear();
        for (GalleryItem item :
                itemList) {
            final PublishAddon addon = new PublishAddon();
            addon.convertFromGalleryItem(item);
            addon.coverPath = item.path != null ? item.path : "";
            viewModel.publishBeanLiveData.getValue().getAddonList().add(addon);
        }

        // A post holds either images or a video, so the video and its subtitle lines are dropped
        // here.
        viewModel.publishBeanLiveData.getValue().setVideoItem(null);
        viewModel.publishBeanLiveData.getValue().setLinesList(null);
        viewModel.publishBeanLiveData.getValue().updateImageVideoBtnClickable();


        binding.publishAddonList.setVisibility(View.VISIBLE);
        addonAdapter.setList(viewModel.publishBeanLiveData.getValue().getAddonList());
        addonAdapter.notifyDataSetChanged();

        LogUtils.e(TAG," viewModel.addonList.inject().size()="+ viewModel.publishBeanLiveData.getValue().getAddonList().size());
        showDataUi();
    }

    /**
     * 更新页面ui
     */
    private void showDataUi() {
        // Redraws every bean-driven part of the screen, and each handler that changes the bean
        // calls it afterwards. The type picks the layout: video shows the video box, the course
        // row and the Vlog button text, while image and text show the grid and hide the course
        // row.
        PublishBean publishBean = viewModel.publishBeanLiveData.getValue();

        if ( publishBean != null)
        {
            if (publishBean.getType() == DynamicType.MOMENT_VIDEO ) {//视频时

                binding.publishAddonList.setVisibility(View.GONE);
                binding.publishVideoLayout.setVisibility(View.VISIBLE);

                binding.publishSelectCourse.setVisibility(View.VISIBLE);
                binding.publishSubmit.setText("发布Vlog");
                binding.lineCourse.setVisibility(View.VISIBLE);


                PublishAddon videoItem = publishBean.getVideoItem();
                // The cover loads through Glide with the default cover drawable as placeholder and
                // error image.
                Glide.with(getContext()).load(videoItem.coverPath)
                        .placeholder(com.bralatec.lib_common.R.drawable.ic_cover_default)
                        .error(com.bralatec.lib_common.R.drawable.ic_cover_default).centerCrop().into(binding.publishVideoCorver);

                if ( publishBean.getVideoItem() != null)
                {
                    if (!TextUtils.isEmpty(publishBean.getVideoItem().courseName)) {
                        binding.publishTvSelectCourseName.setText(publishBean.getVideoItem().courseName);
                        binding.publishQuitSelectCourse.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        binding.publishTvSelectCourseName.setText("");
                        binding.publishQuitSelectCourse.setVisibility(View.GONE);
                    }
                }

            } else if(publishBean.getType() == DynamicType.MOMENT_IMAGE){//图片时
                binding.publishAddonList.setVisibility(View.VISIBLE);
                binding.publishVideoLayout.setVisibility(View.GONE);

                binding.publishSelectCourse.setVisibility(View.GONE);
                binding.lineCourse.setVisibility(View.GONE);
                binding.publishSubmit.setText("发布动态");
            }
            else {//文字
                binding.publishAddonList.setVisibility(View.VISIBLE);
                binding.publishVideoLayout.setVisibility(View.GONE);

                binding.publishSelectCourse.setVisibility(View.GONE);
                binding.lineCourse.setVisibility(View.GONE);
                binding.publishSubmit.setText("发布动态");

            }
            // getOpen() must be set, because its label and label2 build the visibility text.
            // PRIVATE switches to the private icon and the color_ff7385 text colour, while FRIEND
            // and OPEN share the default icon and color_333.
            binding.publishSelectShowState.setText(publishBean.getOpen().label + "·" + publishBean.getOpen().label2);
            if (publishBean.getOpen() == PublishPrivacyEnum.FRIEND) {
                binding.publishIconShowState.setImageResource(R.drawable.publish_show_state_default_v2);
                binding.publishSelectShowState.setTextColor(getResColor(R.color.color_333));
            } else if (publishBean.getOpen() == PublishPrivacyEnum.PRIVATE) {
                binding.publishIconShowState.setImageResource(R.drawable.publish_show_state_private_v2);
                binding.publishSelectShowState.setTextColor(getResColor(R.color.color_ff7385));
            } else if (publishBean.getOpen() == PublishPrivacyEnum.OPEN) {
                binding.publishIconShowState.setImageResource(R.drawable.publish_show_state_default_v2);
                binding.publishSelectShowState.setTextColor(getResColor(R.color.color_333));
            }

            // Topic row visibility is recomputed from the adapter, not from the bean.
            if (topicAdapter.getData().size() > 0) {
                LogUtils.e(TAG, "topicAdapter有数据，显示");
                binding.publishTopicList.setVisibility(View.VISIBLE);
            }
            else
            {
                LogUtils.e(TAG, "topicAdapter隐藏");
                binding.publishTopicList.setVisibility(View.GONE);
            }

            // The location row is cleared to empty text when no location is set.
            LbsLocationEntity location = viewModel.publishBeanLiveData.getValue().getLocation();
            if (location != null) {
                binding.publishSelectLocation.setText(location.name);
            }
            else
            {
                binding.publishSelectLocation.setText("");
            }

            // The submit button is enabled from the bean's summary, the same rule the TextWatcher
            // uses.
            if (TextUtils.isEmpty(publishBean.getSummary())) {
                binding.publishSubmit.setEnabled(false);
            } else {
                binding.publishSubmit.setEnabled(true);
            }
        }
        else
        {
            // Without a bean the course row is hidden and the button shows the ordinary post
            // label.
            binding.publishSelectCourse.setVisibility(View.GONE);
            binding.lineCourse.setVisibility(View.GONE);
            binding.publishSubmit.setText("发布动态");
        }

    }

    /**
     * Shows the camera and microphone settings dialog without closing the page.
     */
    private void showRefusePermissionDialog() {
        showRefusePermissionDialog(false);
    }


    /**
     * Explains that camera and microphone are needed and offers the settings screen. With
     * finishOnClose true, as startCamera passes on denial, either button also closes the page.
     */
    private void showRefusePermissionDialog(boolean finishOnClose) {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        View contentView = LayoutInflater.from(this).inflate(R.layout.gallery_refuse_permission_dialog, null);

        TextView txtContent = contentView.findViewById(R.id.txtContent);
        txtContent.setText("您需要开启相机、麦克风权限, 请前往设置-示例应用-权限设置中开启。");

        // The settings button, wrapped in OnSingleClickListener with 1000, opens the system
        // permission settings and dismisses the dialog.
        contentView.findViewById(R.id.llConfirm).setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去开启权限的逻辑
                SimplePermissionChecker.openPermissionSetting(PublishActivityV2.this);
                LogUtils.e(TAG,"打开权限设置界面");
                alertDialog.dismiss();

                if (finishOnClose)
                {
                    finish();
                }
            }
        }, 1000));

        View llCancel = contentView.findViewById(R.id.llCancel);
        llCancel.setVisibility(View.VISIBLE);
        llCancel.setOnClickListener(v -> {
            alertDialog.dismiss();

            if (finishOnClose)
            {
                finish();
            }
        });

        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Dialog width is 85% of the screen width; a 1080 px screen gives 918.
        layoutParams.width = (int) (DisplayUtils.getScreenWidthPixels(getContext()) * 0.85D);
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.show();
        // The custom view is set after show(), so it replaces the content AlertDialog builds when
        // first shown.
        alertDialog.setContentView(contentView);
    }


    /**
     * 点击警告框
     */
    private void showRefuseLocationPermissionDialog() {
        // Same layout and sizing as the camera dialog but for location, and it never closes the
        // page.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        View contentView = LayoutInflater.from(this).inflate(R.layout.gallery_refuse_permission_dialog, null);

        TextView txtContent = contentView.findViewById(R.id.txtContent);
        txtContent.setText("你需要开启位置权限, 请前往设置-示例应用-权限设置-定位服务中开启。");

        contentView.findViewById(R.id.llConfirm).setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去开启权限的逻辑
                SimplePermissionChecker.openPermissionSetting(PublishActivityV2.this);
                LogUtils.e(TAG,"打开权限设置界面");
                alertDialog.dismiss();
            }
        }, 1000));

        View llCancel = contentView.findViewById(R.id.llCancel);
        llCancel.setVisibility(View.VISIBLE);
        llCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) (DisplayUtils.getScreenWidthPixels(getContext()) * 0.85D);
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.show();
        alertDialog.setContentView(contentView);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        //隐藏申请权限弹框
        PermissionsExplainHelper.hideExplain();

        switch (requestCode) {
            // Codes 100 and 101 retry the image or video camera only when both camera and audio
            // are granted; otherwise the settings dialog opens without closing the page.
            // REQ_GALLERY reopens the image camera without a check.
            case READ_WRITE_CAMERA_PRE_CODE:
                if (PermissionUtils.isGranted(READ_WRITE_CAMERA_PRE)) {
                    clickAddImageEventRouter();
                } else {
                    showRefusePermissionDialog();
                }
                break;
            case READ_WRITE_CAMERA_PRE_CODE_VIDEO:
                if (PermissionUtils.isGranted(READ_WRITE_CAMERA_PRE)) {
                    clickAddVideoEventRouter();
                } else {
                    showRefusePermissionDialog();
                }
                break;
            case REQ_GALLERY:
                clickAddImageEventRouter();
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true only when every listed permission is granted. At the first missing one it
     * returns false, and unless requestCode is 0 it also shows the storage explanation and
     * requests all listed permissions under that code; checkPermissions(0, ...) only checks.
     */
    private boolean checkPermissions(int requestCode, String... permissions){
        for (String permission : permissions) {
            boolean has = ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            if (!has) {
                if (requestCode != 0) {
                    //弹出权限申请说明框
                    PermissionsExplainHelper.showExplainDelayed(getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_storage));
                    ActivityCompat.requestPermissions(this,
                            permissions, requestCode);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 更新@人
     */
    private void updateMentions() {
        // Rebuilds the field from the bean's summary, wrapping each found "@name" in a PublishSpan
        // tagged with that user; with no mentions it sets the plain summary. The cursor position
        // is restored after the text is replaced.
        if (viewModel.publishBeanLiveData.getValue() != null) {
            List<PublishUser> mentionList = viewModel.publishBeanLiveData.getValue().getMentionList();

            int mentionSize = mentionList == null ? 0 : mentionList.size();
            String summary = viewModel.publishBeanLiveData.getValue().getSummary();

            int color =  getResources().getColor( R.color.publish_mention_text);

            //有提醒人,取出所有@起始位置
            if (mentionSize > 0) {
                //记录提醒人位置
                List<PublishUserEntity> tempUsers = new ArrayList<>();
                for (int i = 0; i < mentionList.size(); i++) {
                    String at = "@" + mentionList.get(i).name;
                    // indexOf finds only the first occurrence, and users whose "@name" is not in
                    // the text are skipped.
                    int start = summary.indexOf(at);
                    if (start >= 0) {
                        tempUsers.add(new PublishUserEntity(start, start + at.length()));
                    }
                }
                // The ranges are ordered by PublishUserEntity's own ordering before the text is
                // stitched back together.
                Collections.sort(tempUsers);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Example: "hi @Ann and @Bob" gives ranges [3,7) and [12,16). The builder appends
                // "hi ", span "@Ann", " and ", span "@Bob", and nothing after, since 16 is the
                // length.
                builder.append(summary.substring(0, tempUsers.isEmpty() ? summary.length() : tempUsers.get(0).start));
                for (int i = 0; i < tempUsers.size(); i++) {
                    String user = summary.substring(tempUsers.get(i).start, tempUsers.get(i).end);
                    // The tag is looked up by the name after '@', so the first user with that name
                    // is attached.
                    PublishUser tag = getUserFromListByName(mentionList, user.substring(1));
                    // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
                    builder.append(user, new PublishSpan(tag, color),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (i < tempUsers.size() - 1) {
                        // The text between two ranges is copied only when the first ends before
                        // the second starts.
                        if (tempUsers.get(i).end < tempUsers.get(i + 1).start) {
                            builder.append(summary.substring(tempUsers.get(i).end, tempUsers.get(i + 1).start));
                        }
                    } else if (tempUsers.get(i).end < summary.length()) {
                        builder.append(summary.substring(tempUsers.get(i).end));
                    }
                }
                int select = binding.publishEdit.getSelectionStart();
                // The builder keeps its spans in the field, so afterTextChanged can read the users
                // back from them.
                binding.publishEdit.setText(builder);
                binding.publishEdit.setSelection(select);
            } else {
                int select = binding.publishEdit.getSelectionStart();
                binding.publishEdit.setText(summary);
                binding.publishEdit.setSelection(select);
            }
        }
    }

    /**
     * Returns the first user whose name equals name, or null for an empty name or a null list.
     * With two users of the same name, the first one wins.
     */
    private PublishUser getUserFromListByName (List<PublishUser> users, String name){
        if (!TextUtils.isEmpty(name) && users != null){
            for (PublishUser user : users) {
                if (name.equals(user.name)){
                    return user;
                }
            }
        }
        return null;
    }



    /**
     * Replaces the bean's addon list with the given list and redraws; the grid adapter is not
     * refilled here.
     */
    public void imageVideoBtnEnableChanged(List<PublishAddon> lastestListData)
    {
       if ( viewModel.publishBeanLiveData.getValue() !=null )
        {
            viewModel.publishBeanLiveData.getValue().setAddonList(lastestListData);
        }
        showDataUi();
    }

    /**
     * 是否全校验通过
     * @param list
     * @return
     */
    private boolean isAllValidate(List<PublishAddon> list) {
        // True only for a non-empty list in which every addon has a non-null image. Null or empty
        // lists give false.
        if (list == null) {
            return false;
        } else if (list.size() == 0) {
            return false;
        } else {
            for (PublishAddon addon : list) {
                if (addon.image() == null) {
                    return false;
                }
            }

            return true;
        }
    }


    @Override
    protected void onDestroy() {
        // The subtitle manager is shared, and the video branch of onActivityResult reads from it.
        // Clearing it here keeps a recognised subtitle from reaching a later publish page.
        super.onDestroy();
        //退出页面后，自动将识别的字幕清空
        TCRecognizeSubtitleManager.getInstance().removeFinalSubtitle();
    }

    /*
     * 先申请发布所需权限，通过后再打开拍摄页
     * */
    private void startCamera(final int videoMode, final int requestCode){
        // The camera opens only after PublishPermissionHelper grants its permissions. A denial
        // shows the settings dialog with finishOnClose true, so both its buttons close this page.
        PublishPermissionHelper.requestPublishPermissions(this, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
               realStartCamera(videoMode, requestCode);
            }

            @Override
            public void onDenied() {
                showRefusePermissionDialog(true);
            }
        });
    }


    private void realStartCamera(int videoMode, int requestCode) {

        Intent intent = new Intent(this, TCVideoRecordActivity.class);

        // videoMode 1 sends record_config_video_mode 2. Any other value sends 1 plus the post's
        // current images as a new ArrayList under PARAM_ITEMS_KEY.
        if (videoMode == 1) {
            intent.putExtra("record_config_video_mode", 2);
        }else {
           if (viewModel.publishBeanLiveData.getValue() != null)
           {
              List<GalleryItem> items = viewModel.publishBeanLiveData.getValue().convertToGalleryItem();
              if (items != null){
                  ArrayList<GalleryItem> maxList = new ArrayList<>(items);
                  intent.putExtra(GalleryActivity.PARAM_ITEMS_KEY, maxList);
              }
           }
            intent.putExtra("record_config_video_mode", 1);
        }

        // CLEAR_TOP is added, and the result comes back through onActivityResult under
        // requestCode.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivityForResult(intent, requestCode);
    }

    private void editTextRequestFocus() {
    }
}
