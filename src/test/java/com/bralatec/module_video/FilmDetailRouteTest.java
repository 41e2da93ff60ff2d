/*
 * Starts the film route and checks that the detail screen shows the film's name and description
 * once they have loaded. The route's intent is taken from the application's started-activity
 * queue, passed to a Robolectric controller that sets the activity up, and the main looper is
 * idled until the name appears.
 */
package com.bralatec.module_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_common.router.RouterFilmAndRoom;
import com.bralatec.module_video.ui.film.FilmDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Film detail: the app's film route starts the detail screen, which shows the film the backend holds. */
@RunWith(AppTestRunner.class)
public class FilmDetailRouteTest {

    @Test
    public void filmRouteShowsTheFilmFromTheBackend() {
        // The cast to FilmWrapperEntity picks which navigateFilmDetailScreen overload receives the
        // null.
        RouterFilmAndRoom.navigateFilmDetailScreen("6001", (FilmWrapperEntity) null);

        // Under Robolectric the start is recorded rather than performed, so the intent is read
        // back here; if nothing was started, getComponent below throws.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FilmDetailActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<FilmDetailActivity> screen = Robolectric.buildActivity(FilmDetailActivity.class, started).setup();
        TextView name = screen.get().findViewById(R.id.tv_video_film_name);
        // Polls at most 200 times, idling the main looper and sleeping 25 ms each round (about 5
        // seconds in all) so work posted back from the load can run, and stops as soon as the name
        // has any text.
        for (int i = 0; i < 200 && name.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of continuing to poll.
                throw new AssertionError(e);
            }
        }
        // The screen shortens names of 12 characters or more to their first 11 and "...".
        assertEquals("The Long Ro...", name.getText().toString());
        assertEquals("A family travels across the country.",
                ((TextView) screen.get().findViewById(R.id.tv_film_desc)).getText().toString());
        // Takes the activity through pause, stop and destroy so it does not outlive the test.
        screen.pause().stop().destroy();
    }
}
