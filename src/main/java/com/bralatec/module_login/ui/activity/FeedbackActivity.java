/*
 * Lets a user write a feedback text, attach up to four images and submit them, with a variant for
 * reporting a school. Picked images are compressed and then uploaded one after another by the
 * nested FilesUploader. Each finished upload maps the local path to a remote path in
 * mUploadedCache, so a reselected image is shown at once without uploading again. mShowingItems
 * pairs each shown image with its remote path and must stay in step with the thumbnails in llView.
 * Submitting sends the text, the contact and the remote paths through the view model, whose result
 * observer finishes the screen on success.
 */
package com.bralatec.module_login.ui.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.GlideEngine;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.LoadingDialog;
import com.bralatec.lib_common.third.tencentos.upload.COSManager;
import com.bralatec.lib_common.utils.MemoryUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.LoginActivityFeedBinding;
import com.bralatec.module_login.util.FastClickHelper;
import com.bralatec.module_login.util.GlideRoundTransform;
import com.bralatec.module_login.vm.FeedbackViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class FeedbackActivity extends BaseUserModuleActivity<LoginActivityFeedBinding, FeedbackViewModel> {

    /**
     * Intent extra key read once in readIntentArgs; any value other than FEEDBACK_TYPE_SCHOOL
     * gives the common form and submit type.
     */
    private static final String KEY_FEEDBACK_TYPE = "_feedback_type_";

    public static final int FEEDBACK_TYPE_COMMON = 0;
    public static final int FEEDBACK_TYPE_SCHOOL = 10;

    private int mFeedbackType = FEEDBACK_TYPE_COMMON;

    @Override
    public int layoutId() {
        return R.layout.login_activity_feed;
    }

    /**
     * Builds the intent callers use to open this screen; pass FEEDBACK_TYPE_SCHOOL for the school
     * variant, anything else gives the common form.
     */
    public static Intent getLaunchIntent(Context context, int feedbackType) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(KEY_FEEDBACK_TYPE, feedbackType);
        return intent;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The type must be read before the texts below are chosen.
        readIntentArgs();
        initListener();

        // Must come after initListener, because setOnClickListener makes the view clickable again;
        // submit stays disabled until checkSubmitButtonEnable sees both text and an image.
        binding.commonLayoutConfirm.setClickable(false);
        // The school variant swaps in fixed prompt texts and hides the tips view.
        if (mFeedbackType == FEEDBACK_TYPE_SCHOOL) {
            binding.tvQuestionTitle.setText("请填写学校的名称(必填)");
            binding.tvQuestionDesc.setHint("请将学校的名称告诉我们，我们会尽快将该数据加入～～");
            binding.tvImageTitle.setText("请上传学校正大门照片(必填)");
            binding.viewFeedbackTips.setVisibility(View.GONE);
        } else {
            binding.tvQuestionTitle.setText(R.string.feedback_title_input_your_question);
            binding.tvQuestionDesc.setHint(R.string.feedback_hint_question_detail);
            binding.tvImageTitle.setText(R.string.feedback_title_provide_image);
            binding.viewFeedbackTips.setVisibility(View.VISIBLE);
        }
    }

    private void readIntentArgs() {
        mFeedbackType = getIntent().getIntExtra(KEY_FEEDBACK_TYPE, FEEDBACK_TYPE_COMMON);
    }

    public static String TAG = "FeedbackActivity";
    static final int REQUEST_CODE_CHOOSE_COVER_IMAGE = 0x65;
    static final int MAX_SELECT_NUM = 4;

    /**
     * Maps a local key (compressed or real path) to the remote path from a finished upload; it
     * holds at most 10 entries, so older entries drop out and those images would be uploaded again
     * if reselected.
     */
    private LruCache<String, String> mUploadedCache = new LruCache<>(10);

    private final String[] PERMISSIONS_EXTERNAL_STORAGE = {READ_EXTERNAL_STORAGE,
            WRITE_EXTERNAL_STORAGE};
    static final int REQUEST_CODE_PERMISSION = 0x69;

    /**
     * Requests both storage permissions together; the answer arrives in onRequestPermissionsResult
     * with REQUEST_CODE_PERMISSION.
     */
    final void requestPickImagePermission() {
        ActivityCompat.requestPermissions(this, PERMISSIONS_EXTERNAL_STORAGE, REQUEST_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Every returned result must be PERMISSION_GRANTED; one denial means the picker is not
            // opened and nothing is shown.
            boolean grant = true;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    grant = false;
                    break;
                }
            }

            if (grant) {
                // Opens the picker only while fewer than MAX_SELECT_NUM images are shown, after
                // asking the runtime and MemoryUtil to free memory.
                if (mShowingItems.size() < MAX_SELECT_NUM) {
                    System.gc();
                    MemoryUtil.clearMemory(this);
                    goToAlbum();
                } else {
                    ToastUtil.showCenter("你最多可以上传" + MAX_SELECT_NUM + "张图片");
                }
            }
        }
    }

    /**
     * Entry point for the add tile; with four images already shown, only a toast appears.
     */
    private void pickImage() {
        if (mShowingItems.size() >= MAX_SELECT_NUM) {
            ToastUtil.showCenter("你最多可以上传" + MAX_SELECT_NUM + "张图片");
            return;
        }

        if (mShowingItems.size() < MAX_SELECT_NUM) {
            System.gc();
            MemoryUtil.clearMemory(this);
            goToAlbum();
        } else {
            ToastUtil.showCenter("你最多可以上传" + MAX_SELECT_NUM + "张图片");
        }
    }

    private void initListener() {
        viewModel.feedbackNotifierHint.observe(this, new Observer<Tuple3<Boolean, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple3<Boolean, Object, BusinessErrorException> success) {
                // Any result from the view model ends the submitting state, so after a failed
                // request the user can press submit again.
                mIsSubmittingRequest = false;
                if (success.first) {
                    ToastUtil.showCenter(getResources().getString(R.string.submit_success));
                    // Finishes 200 ms after the success toast; setting the flag again inside keeps
                    // any later click from starting another submit.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FeedbackActivity.this.finish();
                            mIsSubmittingRequest = true;
                        }
                    }, 200);
                }
            }
        });

        binding.llAddview.llAdd.setOnClickListener(v -> pickImage());

        binding.commonLayoutConfirm.setOnClickListener(v -> {
            // Drops rapid repeated taps before the submitting flag is checked.
            if (FastClickHelper.isFastClick()) {
                return;
            }

            synchronized (mIsSubmittingRequest) {
                // The flag stays true until submitFeedback fails validation or the view model
                // reports a result, so one request runs at a time.
                if (!mIsSubmittingRequest) {
                    mIsSubmittingRequest = true;
                    submitFeedback();
                }
            }
        });

        //输入监听
        binding.tvQuestionDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against the 200-character limit that submitFeedback
                // enforces; for example, 37 characters gives 37/200.
                binding.tvName.setText(s.length() + "/200");
                checkSubmitButtonEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.txtContacts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Contact text is optional; this only rechecks the submit state.
                checkSubmitButtonEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Finds the position in mShowingItems by the same object or the same local key, so an item
     * returned by the picker matches the shown pair for the same file; returns -1 when nothing
     * matches.
     */
    private int getTargetShowingItemIndex(LocalMedia target) {
        String targetKey = retrieveLocalMediaLocalKey(target);
        int i = -1;
        for (Tuple2<LocalMedia, String> showingItem : mShowingItems) {
            i++;
            LocalMedia mediaItem = showingItem.first;
            if (mediaItem == target || targetKey.equals(retrieveLocalMediaLocalKey(mediaItem))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shared by every thumbnail's close button. The tag carries the LocalMedia, its pair is
     * dropped from mShowingItems and its tile from llView, then the counter and the submit state
     * are refreshed.
     */
    private View.OnClickListener mCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }

            LocalMedia item = (LocalMedia) v.getTag();
            int index = getTargetShowingItemIndex(item);
            mShowingItems.remove(index);
            removeItemView(v);
            updateImageCount();
            checkSubmitButtonEnable();
        }
    };

    /**
     * Opens the viewer at the tapped image's position in mShowingItems, which matches the order of
     * the list built in viewLargeImage.
     */
    private View.OnClickListener mViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            LocalMedia item = (LocalMedia) v.getTag();
            int index = getTargetShowingItemIndex(item);
            viewLargeImage(index);
        }
    };

    private void clearViews() {
        binding.llView.removeAllViews();
    }

    private View createAdderView(ViewGroup root) {
        return LayoutInflater.from(this).inflate(R.layout.login_item_feedback_add, root, false);
    }

    /**
     * Inflates one thumbnail tile. Both the tile and its close button are tagged with the item so
     * the click listeners can find its pair. The image is loaded only when delay is true, from the
     * compressed path if there is one, cropped and rounded, and it bypasses Glide's memory cache.
     */
    private View createThumbView(LocalMedia item, ViewGroup root, boolean delay) {

        View itemView = LayoutInflater.from(this).inflate(R.layout.login_adapter_feedback_image, root, false);

        ImageView iv = (ImageView) itemView.findViewById(R.id.thumbnail);

        String imagePath = item.getCompressPath() == null ? item.getRealPath() : item.getCompressPath();
        ImageView closeView = (ImageView) itemView.findViewById(R.id.btnClose);

        closeView.setTag(item);
        itemView.setTag(item);
        closeView.setOnClickListener(mCloseListener);
        itemView.setOnClickListener(mViewClickListener);

        if (delay) {
            Glide.with(this).load(imagePath).skipMemoryCache(true).
                    transform(new CenterCrop(), new GlideRoundTransform(this, 4)).
                    placeholder(R.drawable.shape_login_feedback_bg).error(R.drawable.shape_login_feedback_bg).into(iv);
        }
        return itemView;
    }

    /**
     * Removes the tile that contains removee. Starting from the close button, it climbs parents
     * until the next parent is llView, for example from btnClose to the tile root, and removes
     * that child. A view that is already detached is ignored.
     */
    private void removeItemView(View removee) {

        ViewGroup mContainor = binding.llView;

        if (null == removee.getParent()) {
            return;
        } else {

            ViewParent parent = removee.getParent();

            // Walk up to the direct child of the container
            while (null != parent && parent != mContainor && parent instanceof View) {

                removee = (View) parent;
                parent = parent.getParent();
            }
        }

        int idx = mContainor.indexOfChild(removee);

        // indexOfChild is -1 when the walk ended at a view outside the container, and then nothing
        // is removed.
        if (idx >= 0) {
            mContainor.removeView(removee);
        }
    }

    /**
     * Removes the first llView child whose tag is the same item or has the same local key;
     * untagged children are skipped. mShowingItems is not changed here.
     */
    private void removeItemView(LocalMedia item) {
        String itemKey = retrieveLocalMediaLocalKey(item);
        for (int i = 0; i < binding.llView.getChildCount(); i++) {
            View view = binding.llView.getChildAt(i);
            LocalMedia localMedia = (LocalMedia) view.getTag();
            if (localMedia == null) {
                continue;
            } else {
                String localKey = retrieveLocalMediaLocalKey(localMedia);
                if (localMedia == item || TextUtils.equals(localKey, itemKey)) {
                    binding.llView.removeView(view);
                    break;
                }
            }
        }
        updateImageCount();
    }

    /**
     * Counter text such as 2/4.
     */
    private void updateImageCount() {
        binding.llAddview.tvNum.setText(mShowingItems.size() + "/" + MAX_SELECT_NUM);
        checkSubmitButtonEnable();
    }

    /**
     * Empties mShowingItems and removes every thumbnail from llView. When the last child is the
     * ll_addview tile it is kept; for example, three thumbnails plus the tile removes children 0
     * to 2.
     */
    private void clearItemViews() {
        mShowingItems.clear();
        int childCount = binding.llView.getChildCount();
        if (childCount > 0) {
            if (binding.llView.getChildAt(childCount - 1).getId() == R.id.ll_addview) {
                childCount--;
            }
        }

        if (childCount > 0) {
            binding.llView.removeViews(0, childCount);
        }
        updateImageCount();
    }

    /**
     * Passes local paths, not remote ones, with the chosen position to the shared image viewer
     * route.
     */
    private void viewLargeImage(int imageIndex) {
        ArrayList<String> imageUrls = new ArrayList<>();

        for (Tuple2<LocalMedia, String> item : mShowingItems) {
            imageUrls.add(retrieveLocalMediaLocalKey(item.first));
        }

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("image_urls", imageUrls);
        bundle.putInt("image_position", imageIndex);

        RouteCenter.navigate("/common/image-view", bundle);
    }

    /**
     * Opens the picker for up to four images, with the camera offered and compression on.
     * selectionData preselects the images already shown, so the result is the whole new selection
     * rather than an addition, which onActivityResult relies on.
     */
    final void goToAlbum() {
        PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                .isSyncCover(true)
                .setRecyclerAnimationMode(-1)
                .maxSelectNum(MAX_SELECT_NUM)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isZoomAnim(true)
                .isCompress(true)
                .compressQuality(30)
                .synOrAsy(false)
                .selectionData(extractShowingItems())
                .minimumCompressSize(80)// 小于80kb的图片不压缩
                .forResult(REQUEST_CODE_CHOOSE_COVER_IMAGE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * cancelAllTasks also drops the uploader's listener, so later upload callbacks do not reach
     * this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearViews();

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

        if (mFilesUploader != null) {
            mFilesUploader.cancelAllTasks();
            mFilesUploader = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearAll();
    }

    /**
     * Same cleanup as onDestroy, plus clearing the upload cache; it runs after the back press has
     * started finishing the screen.
     */
    private void clearAll() {
        clearViews();

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

        if (mFilesUploader != null) {
            mFilesUploader.cancelAllTasks();
            mFilesUploader = null;
        }

        mUploadedCache.evictAll();
    }

    private void checkSubmitButtonEnable() {
        // Clickable only with a non-empty description and at least one image whose upload is done,
        // since mShowingItems gains items only from the cache or after their upload.
        binding.commonLayoutConfirm.setClickable(!TextUtils.isEmpty(binding.tvQuestionDesc.getText()) && mShowingItems.size() > 0);
    }

    /**
     * One pair per shown thumbnail: the picked LocalMedia and its remote path. After a pick,
     * cached items come first, then newly uploaded ones in upload order.
     */
    List<Tuple2<LocalMedia, String>> mShowingItems = new ArrayList<>();

    /**
     * Remote paths in display order, sent as the feedback images.
     */
    private List<String> extractShowingItemUrls() {
        List<String> result = new ArrayList<>();
        for (Tuple2<LocalMedia, String> showingItem : mShowingItems) {
            result.add(showingItem.second);
        }
        return result;
    }

    /**
     * The LocalMedia objects passed back to the picker as its current selection.
     */
    private List<LocalMedia> extractShowingItems() {
        List<LocalMedia> result = new ArrayList<>();
        for (Tuple2<LocalMedia, String> showingItem : mShowingItems) {
            result.add(showingItem.first);
        }
        return result;
    }

    /**
     * Checks again what the button state already requires, resetting mIsSubmittingRequest on each
     * early return so submit can be tried again. The school variant sends the type SCHOOL; the
     * common one sends null.
     */
    private void submitFeedback() {
        String text = binding.tvQuestionDesc.getText().toString();
        // The description must be 1 to 200 characters; contact info is not checked.
        if (text.length() < 1 || text.length() > 200) {
            ToastUtil.showCenter(getString(R.string.problem_feedback_word_limit));
            mIsSubmittingRequest = false;
            return;
        }

        String contactInfo = binding.txtContacts.getText().toString();
        if (mShowingItems.size() <= 0) {
            ToastUtil.showCenter("请上传图片");
            mIsSubmittingRequest = false;
            return;
        }

        List<String> uploadedUrls = extractShowingItemUrls();
        if (mFeedbackType == FEEDBACK_TYPE_SCHOOL) {
            viewModel.feedback(getActivity(), text, contactInfo, uploadedUrls, "SCHOOL");
        } else {
            viewModel.feedback(getActivity(), text, contactInfo, uploadedUrls, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick changes nothing.
        if (resultCode != Activity.RESULT_OK) return;

        if (REQUEST_CODE_CHOOSE_COVER_IMAGE == requestCode) {
            // Without a network the selection is ignored and the shown images stay as they were.
            if (!FixedNetworkUtils.isNetworkAvailable()) {
                ToastUtil.showCenter("网络不给力，请检查网络连接");
                return;
            }

            synchronized (mShowingItems) {
                List<LocalMedia> totalSelectResults = PictureSelector.obtainMultipleResult(intent);
                // A non-empty result replaces the whole shown set; an empty one clears it.
                if (totalSelectResults != null && !totalSelectResults.isEmpty()) {
                    List<LocalMedia> toUploadItems = adjustAndFindPendingUploadItems(totalSelectResults);

                    // When every picked image is in the cache, adjustAndFindPendingUploadItems has
                    // already shown them and no upload starts.
                    if (!toUploadItems.isEmpty()) {
                        upload(totalSelectResults, toUploadItems);
                    }
                } else {
                    clearItemViews();
                }
            }
        }
    }

    private FilesUploader mFilesUploader;

    private LoadingDialog mLoadingDialog = null;

    /**
     * True from a submit click until validation fails or the view model answers.
     */
    private Boolean mIsSubmittingRequest = false;

    private void showUploadingLoading() {
        mLoadingDialog = LoadingDialog.newInstance(FeedbackActivity.this.getString(R.string.loading));
        mLoadingDialog.show(FeedbackActivity.this.getSupportFragmentManager(), "dialog");
    }

    private void dismissUploadingLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Starts a new upload run for pendingUploadList. Any previous run is detached and cancelled
     * first, so its callbacks cannot add stale items. When the whole run succeeds, its pairs are
     * appended to mShowingItems and thumbnails are built for pendingUploadList.
     */
    private void upload(List<LocalMedia> newTotalList, List<LocalMedia> pendingUploadList) {

        if (null != mFilesUploader) {
            mFilesUploader.setLoadingStatusListener(null);
            mFilesUploader.cancelAllTasks();
        }

        mFilesUploader = new FilesUploader(pendingUploadList);
        mFilesUploader.setLoadingStatusListener(new FilesUploader.LoadingStatusListener() {

            @Override
            public void onStartUploading() {
                // Posted with runOnUiThread because these methods are called from the upload
                // result callbacks.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUploadingLoading();
                    }
                });
            }

            @Override
            public void onItemUploading(int index, LocalMedia item) {

            }

            @Override
            public void onItemUploadSuccess(int index, LocalMedia item, String remoteUrl) {
                // Cached as each item finishes, so if a later item fails, a new pick of the same
                // files skips those already uploaded.
                mUploadedCache.put(retrieveLocalMediaLocalKey(item), remoteUrl);
            }

            @Override
            public void onItemUploadFailure(int index, LocalMedia item) {
                // The chain stops at the failed item and nothing from this run is added to
                // mShowingItems, so the user has to pick again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissUploadingLoading();
                        ToastUtil.showCenter("图片上传失败");
                    }
                });
            }

            @Override
            public void onAllUploadSuccess(List<Tuple2<LocalMedia, String>> uploadedItems) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissUploadingLoading();
                        for (Tuple2<LocalMedia, String> item : uploadedItems) {
                            mShowingItems.add(item);
                        }
                        // Thumbnails are built only for this run's items; cached ones were already
                        // added in adjustAndFindPendingUploadItems.
                        populateUploadedItems(newTotalList, pendingUploadList);
                        updateImageCount();
                    }
                });
            }
        });
        mFilesUploader.upload();
    }

    /**
     * Local identity of a picked image: the compressed path when the picker produced one,
     * otherwise the real path. It serves as the cache key, for matching and as the viewer source.
     */
    private static String retrieveLocalMediaLocalKey(LocalMedia item) {
        return item.getCompressPath() == null ? item.getRealPath() : item.getCompressPath();
    }

    /**
     * Keeps the access URL from the first occurrence of temp/ onward, so a URL ending in
     * /temp/a.jpg yields temp/a.jpg; this is the remote path sent with the feedback.
     */
    private static String retrieveRemoteKey(CosXmlResult cosXmlResult) {
        return cosXmlResult.accessUrl.substring(cosXmlResult.accessUrl.indexOf("temp/"));
    }

    /**
     * True when any element has the same local key as target; false for an empty list.
     */
    static boolean checkMediaInCollections(List<LocalMedia> media, LocalMedia target) {
        if (media.size() <= 0) {
            return false;
        }

        final int count = media.size();
        final String targetKey = retrieveLocalMediaLocalKey(target);
        for (int i = 0; i < count; i++) {
            LocalMedia tmp = media.get(i);
            final String key = retrieveLocalMediaLocalKey(tmp);
            if (targetKey.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inserts a thumbnail for each item at count - 1, just before the current last child, so that
     * child stays at the end; an empty container gets the view appended.
     */
    private void populateUploadedItems(List<LocalMedia> newTotalList, List<LocalMedia> pendingList) {

        for (LocalMedia item : pendingList) {
            View itemView = createThumbView(item, binding.llView, true);
            int count = binding.llView.getChildCount();
            if (count > 0) {
                binding.llView.addView(itemView, count - 1);
            } else {
                binding.llView.addView(itemView);
            }
        }
    }

    /**
     * Rebuilds the shown set from a new picker result. It clears everything, shows at once each
     * item whose local key is in mUploadedCache and returns the rest; for example, picking A
     * (cached) and B shows A now and returns [B] for upload.
     */
    private List<LocalMedia> adjustAndFindPendingUploadItems(List<LocalMedia> newList) {
        clearItemViews();

        List<Tuple2<LocalMedia, String>> alreadyUploadedItems = new ArrayList<>();
        List<LocalMedia> pendingUploadList = new ArrayList<>();

        LruCache<String, String> cache = mUploadedCache;

        for (LocalMedia localMedia : newList) {
            String localKey = retrieveLocalMediaLocalKey(localMedia);
            String remotePath = cache.get(localKey);
            if (TextUtils.isEmpty(remotePath)) {
                pendingUploadList.add(localMedia);
            } else {

                alreadyUploadedItems.add(new Tuple2<>(localMedia, remotePath));
            }
        }

        if (alreadyUploadedItems.size() > 0) {
            for (ListIterator<Tuple2<LocalMedia, String>> it = alreadyUploadedItems.listIterator(); it.hasNext(); ) {
                Tuple2<LocalMedia, String> uploadded = it.next();
                int count = binding.llView.getChildCount();
                if (count > 0) {
                    binding.llView.addView(createThumbView(uploadded.first, binding.llView, true), count - 1);
                } else {
                    binding.llView.addView(createThumbView(uploadded.first, binding.llView, true));
                }
                mShowingItems.add(uploadded);
            }

            updateImageCount();
        }
        return pendingUploadList;
    }

    /**
     * Uploads a list of images one at a time, starting each only after the previous one succeeds,
     * and reports progress through one listener. Cancelling sets a flag checked before each start
     * and in each result, drops the listener and cancels the running task.
     */
    public static class FilesUploader {
        public interface LoadingStatusListener {
            void onStartUploading();

            void onItemUploading(int index, LocalMedia item);

            void onItemUploadSuccess(int index, LocalMedia item, String remoteUrl);

            void onItemUploadFailure(int index, LocalMedia item);

            void onAllUploadSuccess(List<Tuple2<LocalMedia, String>> uploadedItems);
        }

        private List<LocalMedia> pendingUploadList;
        private volatile LoadingStatusListener loadingStatusListener;
        private List<Tuple2<LocalMedia, String>> uploadedItems;

        private COSXMLUploadTask currentUploadTask;

        private volatile boolean mIsCancelled;

        public FilesUploader(List<LocalMedia> pendingUploadList) {
            this.pendingUploadList = pendingUploadList;
            this.uploadedItems = new ArrayList<>(pendingUploadList.size());
        }

        /**
         * Does nothing for a null or empty list, so onStartUploading and onAllUploadSuccess are
         * not called then.
         */
        public void upload() {
            if (pendingUploadList != null && !pendingUploadList.isEmpty()) {
                next(-1);
            }
        }

        public void setLoadingStatusListener(LoadingStatusListener loadingStatusListener) {
            this.loadingStatusListener = loadingStatusListener;
        }

        /**
         * The flag is never cleared, so a cancelled uploader stays stopped and a new one is
         * needed.
         */
        public void cancelAllTasks() {
            mIsCancelled = true;
            this.loadingStatusListener = null;

            if (currentUploadTask != null) {
                currentUploadTask.cancel();
            }
        }

        /**
         * Advances after item nexIndex has finished, with -1 meaning none has yet. With three
         * items lastIndex is 2: next(-1) reports the start and uploads item 0, next(0) uploads
         * item 1, next(1) uploads item 2, and next(2) equals lastIndex and reports all done.
         */
        private void next(int nexIndex) {
            final int lastIndex = pendingUploadList.size() - 1;
            boolean uploadComplete = nexIndex == lastIndex;
            boolean first = false;

            if (uploadComplete) {
                first = false;
            } else if (nexIndex < 0) {
                first = true;
                nexIndex = -1;
            }

            if (uploadComplete) {
                //Upload complete
                LoadingStatusListener listener = loadingStatusListener;
                if (listener != null) {
                    listener.onAllUploadSuccess(uploadedItems);
                }
            } else {
                if (first) {
                    LoadingStatusListener listener = loadingStatusListener;
                    if (listener != null) {
                        listener.onStartUploading();
                    }
                }

                LocalMedia item = pendingUploadList.get(nexIndex + 1);
                // Checked after reading the item, so a cancel between uploads starts nothing more.
                if (mIsCancelled) {
                    return;
                }

                currentUploadTask = upload(nexIndex + 1, item);
            }
        }

        /**
         * Starts the upload of one item by its local path and returns the task so it can be
         * cancelled. On success the remote path is recorded and the next item starts; on failure
         * the listener is told and the chain ends there.
         */
        private COSXMLUploadTask upload(final int index, final LocalMedia item) {
            // Copied to a local so the null check and the call see the same value of the volatile
            // field.
            LoadingStatusListener statusListener = loadingStatusListener;
            if (null != statusListener) {
                statusListener.onItemUploading(index, item);
            }

            String path = retrieveLocalMediaLocalKey(item);
            return COSManager.getInstance().uploadSSECOS(path, null, new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                    // Results arriving after a cancel are dropped without recording or continuing.
                    if (mIsCancelled) {
                        return;
                    }

                    String remotePath = retrieveRemoteKey(cosXmlResult);
                    uploadedItems.add(new Tuple2<>(item, remotePath));

                    LoadingStatusListener listener = loadingStatusListener;
                    if (null != listener) {
                        listener.onItemUploadSuccess(index, item, remotePath);
                    }
                    next(index);
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception,
                        CosXmlServiceException serviceException) {
                    if (mIsCancelled) {
                        return;
                    }
                    LoadingStatusListener listener = loadingStatusListener;
                    if (null != listener) {
                        listener.onItemUploadFailure(index, item);
                    }
                }
            }, null);
        }
    }
}
