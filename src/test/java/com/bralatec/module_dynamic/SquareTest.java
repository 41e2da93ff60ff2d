package com.bralatec.module_dynamic;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_login.vm.CommonLoginViewModel;
import com.bralatec.module_publish.R;
import com.bralatec.module_search.SearchTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The square (D1). */
@RunWith(AppTestRunner.class)
public class SquareTest {

    @Test
    public void squareOpensOnTheTimelineOfMoments() {
        new CommonLoginViewModel().passwordLogin(null, "13800000001", "123456", "86");
        waitFor(() -> UserManager.getInstance().isUserLogged());
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();

        // As the scene home's square tab builds it.
        Fragment square = (Fragment) RouteCenter.navigate("/dynamic/square");
        host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, square).commitNow();
        waitFor(() -> SearchTest.shown(host.get().getWindow().getDecorView(), "Who wants to practise speaking this weekend?") != null
                && SearchTest.shown(host.get().getWindow().getDecorView(), "Finished my first English movie without subtitles!") != null);
        host.pause().stop().destroy();
    }
}
