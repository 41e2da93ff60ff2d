/*
 * Checks that the application boots under AppTestRunner: the application object is a
 * BaseApplication, ARouter resolves "/common/container" to ContainerActivity, and the injected
 * repository answers getAppSettings.
 */
package com.bralatec.lib_common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.bean.app.AppSettingsEntity;
import com.bralatec.lib_common.ui.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void bootsFromTheManifestWithRoutesAndRepository() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);

        Postcard postcard = ARouter.getInstance().build("/common/container");
        // build only creates the postcard; completion looks the path up in the loaded route table
        // and fills in its destination.
        LogisticsCenter.completion(postcard);
        assertEquals(ContainerActivity.class, postcard.getDestination());

        AppSettingsEntity settings = Injection.INSTANCE.getDataRepository().getAppSettings().blockingFirst();
        assertTrue(settings != null);
    }
}
