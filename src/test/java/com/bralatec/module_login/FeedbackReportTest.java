/*
 * Robolectric tests of the feedback and report forms. A @Before method signs in. Each screen is
 * reached through its route and built from the intent that SignInJobsTest.started returns for that
 * class. Picked pictures are supplied without running the picker. Feedback gets its picture as an
 * activity result carrying the picker's result extras. The report gets its picture through the
 * picker's static result listener. Each submission is judged by the toast text that follows it.
 */
package com.bralatec.module_login;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_login.SignInJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_login.ui.activity.FeedbackActivity;
import com.bralatec.module_login.ui.activity.ReportActivity;
import com.bralatec.module_login.ui.activity.ViewPagerActivity;
import com.bralatec.module_my.activity.AppSettingsActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Feedback from the settings hub with a text and a picture, viewing that picture full screen, and a
 * report as the chat settings and share sheets open it: pictures go through the COS stand-in, the texts to
 * plaza/feedbacks/add and plaza/accusations/add.
 */
@RunWith(AppTestRunner.class)
public class FeedbackReportTest {

    @Before
    public void signedIn() {
        AppTestRunner.SignIn.asLily();
    }

    @Test
    public void feedbackWithAPictureIsSentAndThePictureOpensFullScreen() throws IOException {
        RouteCenter.navigate("/user/setting");
        Activity settings = Robolectric.buildActivity(AppSettingsActivity.class, started(AppSettingsActivity.class)).setup().get();
        settings.findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started(FeedbackActivity.class)).setup().get();
        CommonConfirmLayout submit = feedback.findViewById(R.id.commonLayoutConfirm);

        // an empty text: the app's message
        pause();
        submit.getClickableView().performClick();
        // An empty description is rejected with the toast "please enter a problem description",
        // and no submission happens.
        waitFor(() -> "请输入问题描述".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) feedback.findViewById(R.id.tvQuestionDesc)).setText("播放视频时字幕不同步");
        feedback.findViewById(R.id.llAdd).performClick();
        // The add button starts the picker for a result. The test answers that request with
        // RESULT_OK and a one-item result list, in the picker's own extras format.
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(
                        picked(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0001.jpg"))))));
        ViewGroup pictures = feedback.findViewById(R.id.llView);
        waitFor(() -> pictures.getChildCount() == 2); // the uploaded picture before the add button

        // the picture opens in the viewer
        pictures.getChildAt(0).performClick();
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, started(ViewPagerActivity.class)).setup().get();
        // The title counts page over total, so a single picture reads "1/1".
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.txtTitle)).getText().toString());
        ViewGroup pages = viewer.findViewById(R.id.viewPager);
        waitFor(() -> pages.getChildCount() == 1 && ((ImageView) pages.getChildAt(0)).getDrawable() != null); // the picture, not a failed load

        pause();
        submit.getClickableView().performClick();
        // Success is shown by the "submitted" toast, after which the form finishes itself.
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(feedback::isFinishing);
    }

    @Test
    public void reportWithAReasonAndAPictureIsSent() throws IOException {
        Bundle args = new Bundle();
        // The subject id and type are passed as the chat settings and share sheets pass them, here
        // a user report.
        args.putString("subjectId", "1002");
        args.putString("subject", "USER");
        RouteCenter.navigate("/login/report", args);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, started(ReportActivity.class)).setup().get();

        RecyclerView reasons = report.findViewById(R.id.recyclerView);
        // The reasons list has six rows; row 1 is harassment or insult.
        waitFor(() -> reasons.getChildCount() == 6);
        reasons.getChildAt(1).performClick(); // 骚扰侮辱
        ((EditText) report.findViewById(R.id.tv_question_desc)).setText("发送骚扰信息");
        RecyclerView media = report.findViewById(R.id.rv);
        // Before any picture is added, the media list holds only the add cell.
        waitFor(() -> media.getChildCount() == 1);
        // Storage and camera permissions are granted beforehand, so the click on the add cell
        // reaches the picker instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        media.getChildAt(0).performClick(); // the add cell opens the picker
        // Opening the picker sets its static listener. The test waits for it and hands the result
        // straight to it.
        waitFor(() -> PictureSelectionConfig.listener != null);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picture("evidence.jpg")));
        // The picked picture is added ahead of the add cell, making two cells.
        waitFor(() -> media.getChildCount() == 2);

        pause();
        ((CommonConfirmLayout) report.findViewById(R.id.commonLayoutConfirm)).getClickableView().performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A picture file as the picker hands it back. */
    private static LocalMedia picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A tiny file is written, so the upload has a real file to read.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        return picked(file);
    }

    /** A file of the device as the picker hands it back. */
    private static LocalMedia picked(File file) {
        String name = file.getName();
        LocalMedia media = new LocalMedia();
        // The path and the real path are the same absolute path, so either one the screens read
        // finds the file.
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType("image/jpeg");
        media.setFileName(name);
        // The id is derived from the file name, so pictures with different names normally get
        // different ids.
        media.setId(name.hashCode());
        return media;
    }
}
