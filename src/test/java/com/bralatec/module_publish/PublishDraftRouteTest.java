/*
 * Checks that the draft-box route lists a draft saved for the signed-in user. The test saves one
 * text draft to the draft database on a worker thread and waits for that thread to finish. It then
 * opens the route, builds the started activity, and waits until its list shows exactly that one
 * draft.
 */
package com.bralatec.module_publish;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_publish.adapter.PublishDraftAdapter;
import com.bralatec.module_publish.bean.PublishBean;
import com.bralatec.module_publish.db.PublishDbUtil;
import com.bralatec.module_publish.enums.PublishPrivacyEnum;
import com.bralatec.module_publish.ui.PublishDraftActivity;
import com.bralatec.module_publish.util.PublishUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Draft box: the draft route of the user's moments page opens the draft box, which lists the user's saved draft. */
@RunWith(AppTestRunner.class)
public class PublishDraftRouteTest {

    @Test
    public void draftRouteShowsTheSignedInUsersDrafts() throws InterruptedException {
        ShadowApplication app = AppTestRunner.SignIn.asLily();

        // A text draft saved as the publish screen saves one (off the main thread, as Room requires).
        PublishBean draft = new PublishBean();
        draft.setSummary("Weekend plans in English");
        draft.status = 1;
        // The id is read after signing in, so the draft belongs to Lily.
        draft.userId = UserManager.getInstance().getUserId();
        draft.setPrivateOpenStr(PublishPrivacyEnum.OPEN.id);
        // The database is initialised and the draft inserted on the same worker thread, keeping
        // that work off the main thread.
        Thread save = new Thread(() -> {
            PublishDbUtil.init(RuntimeEnvironment.getApplication());
            PublishUtil.insertToDraftDb(draft);
        });
        save.start();
        // Joining makes sure the insert has finished before the draft box opens. Without it, the
        // list could load empty.
        save.join();

        // As UserMomentsOrLikesFragment's draft bar does.
        RouteCenter.navigate(null, "/dynamic/publish/draft", null);

        // The route's start is taken from the application's queue of started intents and must
        // target the draft activity.
        Intent started = app.getNextStartedActivity();
        assertEquals(PublishDraftActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PublishDraftActivity> screen = Robolectric.buildActivity(PublishDraftActivity.class, started).setup();
        RecyclerView list = screen.get().findViewById(R.id.publish_draft_recycler);
        // Both the adapter data and the laid-out rows must number exactly one, so any other draft
        // already saved would make this wait fail.
        waitFor(() -> ((PublishDraftAdapter) list.getAdapter()).getData().size() == 1 && list.getChildCount() == 1);
        assertEquals("Weekend plans in English",
                ((TextView) list.getChildAt(0).findViewById(R.id.draft_publish_text)).getText().toString());
        screen.pause().stop().destroy();
    }
}
