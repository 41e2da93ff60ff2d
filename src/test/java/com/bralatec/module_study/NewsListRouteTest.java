package com.bralatec.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_study.activity.news.NewsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** English news (job N1): the app's news-list route starts the list, which shows the news the backend holds. */
@RunWith(AppTestRunner.class)
public class NewsListRouteTest {

    @Test
    public void newsListRouteShowsTheNewsFromTheBackend() {
        RouteCenter.navigate("/study/news-list");

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<NewsListActivity> screen = Robolectric.buildActivity(NewsListActivity.class, started).setup();
        RecyclerView list = screen.get().findViewById(R.id.rvNews);
        // Page 0 of plaza/news, one row per news item with its title.
        waitFor(() -> titles(list).size() == 2);
        assertEquals("[Ten phrases for small talk, How to remember new words]", titles(list).toString());
        screen.pause().stop().destroy();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvNewsTitle)).getText().toString());
        }
        return titles;
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
