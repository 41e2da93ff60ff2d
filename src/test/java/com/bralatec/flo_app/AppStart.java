package com.bralatec.flo_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: boots the manifest's Application against the backend stand-in, launches the
 * launcher activity and follows the app's own flow (each activity the app starts is started in turn, one that
 * finishes brings back the one below it, the first-run agreement is accepted, the login screen is signed in with
 * -Dstart.phone / -Dstart.password), then prints the visible screen's view tree and writes target/start-screen.png.
 * Not part of the test run.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        stack.add(launch(launch));
        for (int step = 0; step < 40; step++) {
            settle();
            StartFlow.act(stack.get(stack.size() - 1).get());
            settle();
            follow(app, stack);
        }
        Activity current = stack.get(stack.size() - 1).get();
        View root = current.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            root = dialog.getWindow().getDecorView();
        }
        System.out.println("=== screen: " + current.getClass().getName());
        print(root, "");
        File png = new File("target/start-screen.png");
        screenshot(current.getWindow().getDecorView(), png);
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }

    /**
     * As the system does: an activity that finished leaves the stack, and the one below it comes back to the front;
     * an activity the app started goes on top.
     */
    static void follow(Application app, List<ActivityController<? extends Activity>> stack) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                System.out.println("=== finish " + activity.getClass().getName());
                stack.remove(i).pause().stop().destroy();
                if (i == stack.size() && i > 0) {
                    System.out.println("=== back to " + stack.get(i - 1).get().getClass().getName());
                    stack.get(i - 1).resume();
                }
            }
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            stack.add(launch(next));
        }
    }

    static ActivityController<? extends Activity> launch(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        String name = info != null ? info.activityInfo.name : intent.getComponent().getClassName();
        try {
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            System.out.println("=== start " + name);
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app's timers, main-thread posts and its requests to the backend stand-in run. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    static void screenshot(View view, File file) throws Exception {
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 2160;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
