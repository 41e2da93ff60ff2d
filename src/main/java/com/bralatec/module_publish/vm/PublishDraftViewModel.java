/*
 * Loads the signed-in user's saved publish drafts from the local database on a background thread
 * and rebuilds each draft's in-memory fields from its stored rows and string columns. Mentions and
 * media addons are read from separate DAOs keyed by the draft's id, while privacy, location,
 * topics and lines are parsed from strings. Once the loop ends, the draft count goes out on the
 * event bus and then the rebuilt list is posted to publishDraftList.
 */
package com.bralatec.module_publish.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.publish.PublishLines;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.module_publish.bean.PublishAddon;
import com.bralatec.module_publish.bean.PublishBean;
import com.bralatec.module_publish.db.PublishDbUtil;
import com.bralatec.module_publish.enums.PublishPrivacyEnum;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

public class PublishDraftViewModel extends BaseViewModel {

    String TAG = "PublishDraftViewModel";
    /**
     * Starts as an empty list, so observers read an empty draft list, not null, until the first
     * load posts a result.
     */
    public MutableLiveData<List<PublishBean>> publishDraftList = new MutableLiveData(new ArrayList());
    public MutableLiveData<Long>              draftId          = new MutableLiveData<>(-1L);

    /**
     * Returns at once; the database work runs on a new plain Thread, and results arrive only
     * through the event bus and publishDraftList.
     */
    public void getPublishDraftData(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Initialised with the application context on every call, before any DAO access in
                // this run.
                PublishDbUtil.init(context.getApplicationContext());
                // Without a user id above zero nothing is read or posted, so neither the list nor
                // the draft count changes.
                if (UserManager.getInstance().getUserId() > 0) {
                    long userId = UserManager.getInstance().getUserId();
                    List<PublishBean> all = PublishBean.getDao().getAll(userId);

                    for (PublishBean publishBean : all) {
                        //关联 @用户
                        publishBean.setMentionList(PublishDbUtil.get().getPublishUserDao().getByPublishBeanid(publishBean.id));
                        //可见范围
                        if (!TextUtils.isEmpty(publishBean.getPrivateOpenStr())) {
                            // Matches by substring in the order OPEN, FRIEND, PRIVATE, so if the
                            // string holds several ids the first match wins; if none matches, the
                            // privacy value stays as loaded.
                            if (publishBean.getPrivateOpenStr().contains(PublishPrivacyEnum.OPEN.id)) {
                                publishBean.setOpen(PublishPrivacyEnum.OPEN);
                            } else if (publishBean.getPrivateOpenStr().contains(PublishPrivacyEnum.FRIEND.id)) {
                                publishBean.setOpen(PublishPrivacyEnum.FRIEND);
                            } else if (publishBean.getPrivateOpenStr().contains(PublishPrivacyEnum.PRIVATE.id)) {
                                publishBean.setOpen(PublishPrivacyEnum.PRIVATE);
                            }
                        }
                        //关联 PublishAddon
                        List<PublishAddon> addList = PublishDbUtil.get().getPublishAddonDao().getPublishAddonByPublishBeanId(publishBean.id);

                        // Only the first addon's type is checked: a type starting with "image"
                        // stores the whole list as images, one starting with "video" stores just
                        // that first addon as the video item, and any other type sets neither.
                        if (addList != null && addList.size() > 0) {
                            if (addList.get(0) != null && addList.get(0).type != null) {
                                if (addList.get(0).type.startsWith("image")) {
                                    publishBean.setAddonList(addList);
                                } else if (addList.get(0).type.startsWith("video")) {
                                    LogUtils.e(TAG, "" + addList.get(0).type);
                                    publishBean.setVideoItem(addList.get(0));
                                }
                            } else {
                                LogUtils.e(TAG, "addList.inject(0).type=null");
                            }
                        } else {
                            LogUtils.e(TAG, "这一条发布图片或者视频，总的数量000====>");
                        }

                        //获取位置信息
                        String locationStr = publishBean.getLocationStr();
                        if (!TextUtils.isEmpty(locationStr)) {
                            // The location is stored as a JSON string and is parsed only when the
                            // column is non-empty.
                            LbsLocationEntity lbsLocationEntity = GsonUtil.fromJson(locationStr, LbsLocationEntity.class);
                            publishBean.setLocation(lbsLocationEntity);
                        }
                        //话题
                        if (!TextUtils.isEmpty(publishBean.getTopicListStr())) {
                            // The TypeToken keeps the generic element type, so the JSON becomes a
                            // List of LabelEntity rather than untyped maps.
                            publishBean.setTopicList(GsonUtil.fromJson(publishBean.getTopicListStr(), new TypeToken<List<LabelEntity>>(){}.getType()));
                        }
                        //片段
                        if (!TextUtils.isEmpty(publishBean.getLinesListStr())) {
                            publishBean.setLinesList(
                                    GsonUtils.fromJson(publishBean.getLinesListStr(), new TypeToken<List<PublishLines>>(){}.getType()));
                        }

                    }

                    // The count is posted under "publish_draft_count" before the list itself is
                    // posted.
                    if (all != null) {
                        //草稿数量
                        LiveEventBus.get("publish_draft_count").post((all == null ? 0 : all.size()));
                    } else {
                        LiveEventBus.get("publish_draft_count").post(0);
                    }


                    //这个是草稿箱的UI更新
                    // postValue is required because this runs off the main thread.
                    // LiveData.setValue would throw here.
                    publishDraftList.postValue(all);

                }

            }
        }).start();
    }
}
