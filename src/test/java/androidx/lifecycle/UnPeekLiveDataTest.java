/*
 * Checks under Robolectric that UnPeekLiveData delivers a value to observers registered before
 * setValue but does not replay it to an observer registered afterwards. getValue still returns the
 * value, and later values reach both observers.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import com.bralatec.lib_base.event.UnPeekLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BaseApplication is in the build
public class UnPeekLiveDataTest {

    /**
     * A lifecycle owner held at RESUMED from construction, so every observer added to it is active
     * at once.
     */
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void eventReachesEarlierObserverAndIsNotReplayedToLaterOne() {
        UnPeekLiveData<String> event = new UnPeekLiveData<>();
        Owner owner = new Owner();
        List<String> early = new ArrayList<>();
        List<String> late = new ArrayList<>();

        event.observe(owner, early::add);
        event.setValue("login");
        // Plain LiveData would hand "login" to this observer at once, because it is active and a
        // value is already set.
        event.observe(owner, late::add);

        assertEquals(List.of("login"), early);
        assertEquals(List.of(), late);
        // The value is still stored; only its delivery to the late observer is withheld.
        assertEquals("login", event.getValue());

        // The later observer still gets the next event.
        event.setValue("logout");
        assertEquals(List.of("login", "logout"), early);
        assertEquals(List.of("logout"), late);
    }
}
