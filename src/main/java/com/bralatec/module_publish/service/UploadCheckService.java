/*
 * Keeps a static queue of PublishBean tasks and starts them one at a time through
 * PublishUtil.publishStart. A start command does one of three things: it appends a task; it drops
 * a finished task and clears the shared publishing flag; or, on a worker thread, it adds the
 * signed-in user's status-0 stored drafts that are not yet queued. Each path ends in startNext,
 * which starts the queue head only while PublishConstants reports nothing publishing. The head
 * stays queued until a "remove" for its id arrives.
 */
package com.bralatec.module_publish.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.bralatec.lib_base.constant.PublishConstants;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.module_publish.bean.PublishBean;
import com.bralatec.module_publish.db.PublishDbUtil;
import com.bralatec.module_publish.util.PublishUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes queued posts one at a time. Extras: taskName "add" queues taskBean; "remove" drops
 * the finished task taskId. Started without extras it queues the stored drafts marked for
 * publishing (status 0). Whenever nothing is being published, the first queued post is started.
 */
public class UploadCheckService extends Service {

    private static final String TAG = "UploadCheckService";

    /**
     * Every read and change of the queue holds the UploadCheckService.class lock, the same monitor
     * that the static synchronized startNext uses.
     */
    public static List<PublishBean> taskList = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or missing extras lead to the database rescan.
        Bundle extras = intent == null ? null : intent.getExtras();
        String taskName = extras == null ? null : extras.getString("taskName");
        if ("add".equals(taskName)) {
            PublishBean bean = (PublishBean) extras.getSerializable("taskBean");
            synchronized (UploadCheckService.class) {
                if (bean != null) taskList.add(bean);
            }
            startNext();
        } else if ("remove".equals(taskName)) {
            long taskId = extras.getLong("taskId");
            synchronized (UploadCheckService.class) {
                // Walks backwards so removing an index does not skip the next entry; all entries
                // with the id are dropped.
                for (int i = taskList.size() - 1; i >= 0; i--) {
                    if (taskList.get(i).id == taskId) taskList.remove(i);
                }
            }
            // Cleared even when no entry matched, so the next head can start.
            PublishConstants.setPublishing(false);
            startNext();
        } else {
            new Thread(() -> {
                long userId = UserManager.getInstance().getUserId();
                // With no signed-in user id above zero the rescan is skipped, but startNext still
                // runs.
                if (userId > 0) {
                    PublishDbUtil.init(getApplicationContext());
                    for (PublishBean stored : PublishDbUtil.get().getPublishBeanDao().getAllByStatus(0, userId)) {
                        synchronized (UploadCheckService.class) {
                            boolean queued = false;
                            for (PublishBean task : taskList) {
                                if (task.id == stored.id) queued = true;
                            }
                            if (!queued) {
                                PublishBean bean = PublishUtil.getPublishBeanFromDb(stored.id);
                                if (bean != null) taskList.add(bean);
                            }
                        }
                    }
                }
                startNext();
            }).start();
        }
        return START_NOT_STICKY;
    }

    private static synchronized void startNext() {
        if (PublishConstants.isPublishing() || taskList.isEmpty()) return;
        PublishConstants.setPublishing(true);
        LogUtils.e(TAG, "publish task " + taskList.get(0).id);
        PublishUtil.publishStart(taskList.get(0));
    }
}
