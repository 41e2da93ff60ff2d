package com.bralatec.module_publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.router.RouterPublish;
import com.bralatec.module_publish.ui.PublishActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The publish button's route (job M5) starts the publish screen through the app's router. */
@RunWith(AppTestRunner.class)
public class PublishRouteTest {

    @Test
    public void publishRouteStartsThePublishScreen() {
        RouteCenter.navigate(RouterPublish.PAGER_PUBLISH);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PublishActivityV2.class.getName(), started.getComponent().getClassName());
    }
}
