/*
 * Drives scene home through the router as the home header does, builds the activity from the
 * captured intent, and checks that a resumed HomeFragmentV2 sits under the "scene_home" tag with
 * four top tabs, ending on HomeFragmentV2.TAB_DYNAMIC. It then taps the search icon, builds the
 * search screen from the intent that click started, and checks that its search field exists. Both
 * controllers are torn down in reverse order of creation.
 */
package com.bralatec.module_main;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.module_main.ui.HomeFragmentV2;
import com.bralatec.module_main.ui.SceneHomeActivity;
import com.bralatec.module_search.activity.SearchMainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Scene home: the home header's square button opens scene home on its square tab, and its search icon opens search. */
@RunWith(AppTestRunner.class)
public class SceneHomeRouteTest {

    @Test
    public void sceneHomeOpensOnTheSquareTabAndItsSearchIconOpensSearch() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();

        // As HomeFragmentV3's square button does.
        RouterMain.INSTANCE.navigateSceneHomeForTab(false, 16);
        Intent started = app.getNextStartedActivity();
        assertEquals(SceneHomeActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SceneHomeActivity> scene = Robolectric.buildActivity(SceneHomeActivity.class, started).setup();
        HomeFragmentV2 home = (HomeFragmentV2) scene.get().getSupportFragmentManager().findFragmentByTag("scene_home");
        assertNotNull(home);
        assertTrue(home.isResumed());
        TabLayout tabs = scene.get().findViewById(R.id.tb_main_home_top_tab);
        assertEquals(4, tabs.getTabCount());
        // Polled with waitFor rather than asserted at once, because the selected tab is not
        // required to be in place right after setup.
        waitFor(() -> tabs.getSelectedTabPosition() == HomeFragmentV2.TAB_DYNAMIC);

        scene.get().findViewById(R.id.ivSearch).performClick();
        // A start may be recorded on the activity's shadow or on the application's shadow,
        // depending on which context launched it, so the application queue is the fallback when
        // the activity has none.
        Intent search = shadowOf(scene.get()).getNextStartedActivity();
        if (search == null) search = app.getNextStartedActivity();
        assertEquals(SearchMainActivity.class.getName(), search.getComponent().getClassName());
        // The search screen binds its layout through the app's data-binding mapper.
        ActivityController<SearchMainActivity> searchScreen = Robolectric.buildActivity(SearchMainActivity.class, search).setup();
        assertNotNull(searchScreen.get().findViewById(com.bralatec.module_search.R.id.etSearch));
        searchScreen.pause().stop().destroy();
        scene.pause().stop().destroy();
    }
}
