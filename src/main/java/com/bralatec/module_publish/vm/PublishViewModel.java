/*
 * Holds the post being composed and fills its media from gallery and video-editor results.
 * onResult turns gallery picks into image addons or a single video item, and onHandleResult turns
 * intents from the editor, recorder or video join into a GalleryItem that is stored as the video
 * item. Images and video are kept mutually exclusive: choosing one clears the other in the
 * video-pick and video-join paths. updateDraftDbIfNeed removes the source draft once it is no
 * longer needed and broadcasts the new count, and publishMomentAdd forwards the publish request to
 * the model.
 */
package com.bralatec.module_publish.vm;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.ui.TCPictureJoinActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_base.bean.gallery.GalleryItem;
import com.bralatec.lib_base.bean.publish.PublishLines;
import com.bralatec.lib_base.data.pojo.MomentAddResponse;
import com.bralatec.lib_base.event.SingleLiveEvent;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_gallery.GalleryAct;
import com.bralatec.lib_gallery.GalleryCallback;
import com.bralatec.module_publish.bean.PublishAddon;
import com.bralatec.module_publish.bean.PublishBean;
import com.bralatec.module_publish.db.PublishDbUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class PublishViewModel extends BaseViewModel implements GalleryCallback {
    public static String     TAG          = "PublishViewModel";
    public static final int      MAX_DURATION = 5 * 60 * 1000;
    /**
     * Starts with an empty PublishBean, so getValue is normally non-null, though the methods below
     * still recreate it when it is null.
     */
    public final  MutableLiveData<PublishBean> publishBeanLiveData = new MutableLiveData(new PublishBean());
    /**
     * Tells the screen that the selected media changed; it is set in onResult and fired again at
     * the end of that method.
     */
    public final SingleLiveEvent<PublishAddon> updateAddonEvent = new SingleLiveEvent();
    public final SingleLiveEvent<String>       doFinish         = new SingleLiveEvent();

    /**
     * updateDraftDbIfNeed acts only while this is above zero and puts it back to -1 after deleting
     * the draft.
     */
    public long publishId = -1;//如果是从草稿箱进来的，就不是-1

    @Override
    public void onResult(GalleryAct act, int code) {
        int size;
        PublishBean value = publishBeanLiveData.getValue();
        if (value == null) {
            publishBeanLiveData.setValue(new PublishBean());
        }
        // Null items count as an empty selection, so only the log and the final event run.
        if (act.items == null) {
            size = 0;
        } else {
            size = act.items.size();
        }
        if (size > 0) {
            List<PublishAddon> list = new ArrayList<>(size);
            // A null first item skips both branches, leaving the bean unchanged.
            if (act.items.get(0) != null) {
                // Choosing a video clears any images already picked, keeping the two media kinds
                // exclusive.
                if (act.items.get(0).isVideo()) {
                    if (value != null && value.getAddonList() != null) {
                        value.getAddonList().clear();
                    }
                    PublishAddon addon = new PublishAddon();
                    addon.convertFromGalleryItem(act.items.get(0));
                    value.setVideoItem(addon);
                    updateAddonEvent.setValue(addon);
                } else {
                    // The previous image list object is cleared in place and then replaced by the
                    // new list below.
                    updateAddonEvent.setValue(null);
                    if (publishBeanLiveData.getValue() != null && publishBeanLiveData.getValue().getAddonList() != null) {
                        publishBeanLiveData.getValue().getAddonList().clear();
                    }
                    for (GalleryItem item : act.items) {
                        if (item != null) {
                            LogUtils.e(TAG, "item.path===>" + (item.path != null ? item.path : " null"));
                            PublishAddon addon = new PublishAddon();
                            addon.convertFromGalleryItem(item);
                            list.add(addon);
                        } else {
                            LogUtils.e(TAG, "item===>NULL");
                        }
                    }
                    // Size counts null items too; for example 3 picks give 4 entries ending with a
                    // blank PublishAddon, while 9 picks give exactly 9 with no blank.
                    if (size < 9) {
                        list.add(new PublishAddon());
                    }
                    publishBeanLiveData.getValue().setAddonList(list);
                }
            }

        } else {
            LogUtils.e(TAG, "onResult 返回的结果 items size<=0");
        }
        // Runs on every path, including an empty selection, so observers always get a final event.
        updateAddonEvent.call();
    }

    @Override
    public GalleryItem onHandleResult(Intent data, int reqCode) {
        GalleryItem item = new GalleryItem();
        // Request code 65281 has two cases: a non-empty "coverpath" extra updates only the
        // returned item's paths and leaves the stored bean untouched, otherwise the "video_result"
        // extra fills the item and the bean's video item.
        if (reqCode == 65281) {

            String rePath = data.getStringExtra("coverpath");
            if (!TextUtils.isEmpty(rePath)) {
                //视频封面被修改时，走这儿
                item.path = rePath;
                item.coverPath = rePath;
            } else {
                //视频path被修改时，走这儿
                UGCKitResult result = (UGCKitResult) data.getSerializableExtra("video_result");
                if (result != null) {
                    item.path = result.outputPath;
                    item.coverPath = result.coverPath;
                    item.duration = result.duration;
                    item.size = result.fileSize;
                    item.type = "video/mp4";
                    item.order = "1";
                    if (publishBeanLiveData.getValue() != null) {
                        // An existing video item is reused and overwritten, so any of its fields
                        // not set by the conversion are kept.
                        if (publishBeanLiveData.getValue().getVideoItem() == null) {
                            publishBeanLiveData.getValue().setVideoItem(new PublishAddon());
                        }
                        publishBeanLiveData.getValue().getVideoItem().convertFromGalleryItem(item);
                    } else {
                        publishBeanLiveData.setValue(new PublishBean());
                        PublishAddon publishAddon = new PublishAddon();
                        publishAddon.convertFromGalleryItem(item);
                        publishBeanLiveData.getValue().setVideoItem(publishAddon);
                    }
                } else {
                    LogUtils.e(TAG, "reqCode GalleryActivity.REQ_CAMERA 返回的不是图片也不是视频怎么搞？？？");
                }
            }
        }
        else if (reqCode == 65282 || reqCode == 65284) {
            //录制的短视频：视频才有封面
            String coverPath = data.getStringExtra("coverpath");
            // Codes 65282 and 65284 share this path: the cover comes from the "coverpath" extra
            // and the video from the "key_video_data" extra.
            UGCKitResult result = (UGCKitResult) data.getSerializableExtra("key_video_data");
            if (result != null) {
                LogUtils.e(TAG, "videoPath=" + result.outputPath);
                item.path = result.outputPath;
                item.coverPath = coverPath;
                item.order = "1";
                item.duration = result.duration;
                item.size = result.fileSize;
                item.type = "video/mp4";
            }

            // Stored even when the result is null, in which case an item holding only the cover
            // path is converted.
            if (publishBeanLiveData.getValue() != null){
                if (publishBeanLiveData.getValue().getVideoItem() != null) {
                    PublishAddon addon = publishBeanLiveData.getValue().getVideoItem();
                    addon.convertFromGalleryItem(item);
                    publishBeanLiveData.getValue().setVideoItem(addon);
                }else {
                    PublishAddon addon = new PublishAddon();
                    addon.convertFromGalleryItem(item);
                    publishBeanLiveData.getValue().setVideoItem(addon);
                }
            }else {
                publishBeanLiveData.setValue(new PublishBean());
                PublishAddon addon = new PublishAddon();
                addon.convertFromGalleryItem(item);
                publishBeanLiveData.getValue().setVideoItem(addon);
            }

        }
        else if (reqCode == 65283) {
            //拼接视频
            ArrayList<String> pathList = data.getStringArrayListExtra(TCPictureJoinActivity.PIC_PATHLIST_KEY);
            // Source image paths are copied into the returned item so the caller can see what was
            // joined.
            if (pathList != null && pathList.size() > 0) {
                item.sourceList.addAll(pathList);
            }
            //获取拼接后的视频封面
            String coverPath = data.getStringExtra("coverpath");
            if (coverPath != null) {
                item.coverPath = coverPath;
            }
            //拼接完成后的视频文件
            UGCKitResult result = (UGCKitResult) data.getSerializableExtra("video_result");
            // When a result is present its coverPath overrides the "coverpath" extra set above.
            if (result != null) {
                item.path = result.outputPath; //final 最终视频path
                item.duration = result.duration;
                item.coverPath = result.coverPath;
                item.type = "video/mp4";
            }

            if (publishBeanLiveData.getValue() == null){
                publishBeanLiveData.setValue(new PublishBean());
            }
            if (publishBeanLiveData.getValue().getVideoItem() != null) {
                PublishAddon addon = publishBeanLiveData.getValue().getVideoItem();
                addon.convertFromGalleryItem(item);
                // These values are set after convertFromGalleryItem, so path and coverPath come
                // from the result when there is one, and sourceList is replaced by pathList, which
                // may be null.
                if (result != null) {
                    addon.path = result.outputPath;
                    addon.coverPath = result.coverPath;
                }
                addon.isJoinedVideo = true;
                addon.sourceList = pathList;
                publishBeanLiveData.getValue().setVideoItem(addon);
            } else {
                PublishAddon publishAddon = new PublishAddon();
                publishAddon.convertFromGalleryItem(item);
                if (result != null) {
                    publishAddon.path = result.outputPath;
                    publishAddon.coverPath = result.coverPath;
                    // These writes go to the returned item, not to the addon, so the caller sees
                    // the same path, duration and type.
                    item.path = result.outputPath;
                    item.duration = result.duration;
                    item.type = "video/mp4";
                }
                publishAddon.isJoinedVideo = true;
                publishAddon.sourceList = pathList;
                publishBeanLiveData.getValue().setVideoItem(publishAddon);
            }
            //首先需要判断之前用户有没有选择过图片，图片和视频只能二选一，选择了视频将选择的图片清除掉。
            if (publishBeanLiveData.getValue().getAddonList() != null) {
                publishBeanLiveData.getValue().getAddonList().clear();
            } else {
                // Guarantees a non-null, empty image list after a joined video is chosen.
                publishBeanLiveData.getValue().setAddonList(new ArrayList<>());
            }
        }

        return item;
    }


    /**
     * When the post came from a draft, it deletes on a background thread the draft row, its
     * mention rows and its addon rows, then counts the drafts left and broadcasts that count under
     * "publish_draft_refresh" and "publish_draft_count", and -1 under "publish_draft_operate_id".
     */
    public void updateDraftDbIfNeed() {
        if (publishId > 0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PublishDbUtil.get().getPublishBeanDao().delete(publishId);
                    PublishDbUtil.get().getPublishUserDao().deleteByPublishBeanId(publishId);
                    PublishDbUtil.get().getPublishAddonDao().deleteByPublishBeanId(publishId);
                    // Uses the profile's idLong when it is positive and falls back to getUserId
                    // otherwise.
                    long userId = UserManager.getInstance().getUserProfile().idLong > 0 ? UserManager.getInstance().getUserProfile().idLong : UserManager.getInstance().getUserId();
                    int count = PublishDbUtil.get().getPublishBeanDao().getAllCount(userId);
                    publishId = -1;
                    LiveEventBus.get("publish_draft_refresh")
                            .post(count);
                    LiveEventBus.get("publish_draft_count").post(count);
                    LiveEventBus.get("publish_draft_operate_id").post(-1);
                }
            }).start();
        }

    }

    /**
     * Passes every argument unchanged and in the same order to the model's publishUserDynamic, and
     * returns its Observable.
     */
    public Observable<MomentAddResponse> publishMomentAdd(List<String> atUserList, List<String> cosFileIds, List<String> courseIds, String coverUri, int height, int width, int videoTimePlayLength, List<String> labelList, LbsLocationEntity momentLocationAddRequest, String opne, String summary, List<Long> toUserList, String type, Long userId, List<PublishLines> publishLines) {
        return getModel().publishUserDynamic(atUserList,cosFileIds,courseIds,coverUri,height,width,videoTimePlayLength,labelList,momentLocationAddRequest,opne,summary,toUserList,type,userId,publishLines);

    }
}
