package com.bralatec.flo_app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import stubserver.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in: the server is started once per JVM, before
 * the Application is created, and the app's base URL setting points at it. The server's classes are shared
 * with the test (not loaded again inside the sandbox), so a test sees the same records as the app.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static final BackendServer BACKEND = BackendServer.start();

    static {
        System.setProperty("flo.base_url", BACKEND.baseUrl());
        System.setProperty("flo.media_url", BACKEND.baseUrl()); // uploads are served back by their keys (temp/...)
        System.setProperty("flo.net_check_host", "localhost");
        System.setProperty("flo.translate_url", BACKEND.baseUrl() + "api/trans/vip/translate");
        System.setProperty("flo.play_info_url", BACKEND.baseUrl() + "getplayinfo/v4?appId=%s&fileId=%s");
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The device's parts that Robolectric's shadows lack: a recorder that writes what it records, a decoder that reads what the app wrote, a picture decoder that reads a file descriptor on any thread. */
    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        List<Class<?>> shadows = new ArrayList<>(Arrays.asList(super.getExtraShadows(method)));
        shadows.add(DeviceRecorder.class);
        shadows.add(DeviceMediaStore.Decoder.class);
        shadows.add(DeviceMediaStore.PictureDecoder.class);
        return shadows.toArray(new Class<?>[0]);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                // Sandboxes are reused by configuration, and package rules do not count in its equality: a class rule
                // keeps the plain runner's sandbox (with its own copy of the server classes) from being reused here.
                .doNotAcquireClass(BackendServer.class)
                .build();
    }

    /**
     * Each test starts the app anew, as a process start would: ARouter's init flags and context are static and would
     * otherwise keep the previous test's Application, where the screens it starts are not seen; ToastUtil's live toast
     * is static too, and its timer (a main-looper message) is dropped between tests, so the next test's toasts would
     * only change that old one's text. Then the manifest's providers are created.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        for (String name : new String[] {"com.alibaba.android.arouter.launcher.ARouter",
                "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = loader.loadClass(name).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        BackendServer.reset(); // each test starts from the backend's seeded records
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // A device starts only an activity that the app's manifest (or another installed app) declares, and throws
        // ActivityNotFoundException otherwise; Robolectric starts any unless asked to check.
        loader.loadClass(DeclaredActivities.class.getName()).getMethod("check").invoke(null);
        Field toast = loader.loadClass("com.bralatec.lib_base.util.ToastUtil").getDeclaredField("mToast");
        toast.setAccessible(true);
        toast.set(null, null);
        // The utility library's global tap debouncing is a static flag that a delayed main-looper message sets
        // again; that message is dropped between tests too, which would leave every debounced tap dead.
        Field debouncing = loader.loadClass("com.blankj.utilcode.util.ClickUtils$OnDebouncingClickListener").getDeclaredField("mEnabled");
        debouncing.setAccessible(true);
        debouncing.setBoolean(null, true);
        // So is the app's own tap debouncing (a singleton holding the last tap times of the previous test's clock).
        Field antiShake = loader.loadClass("com.bralatec.lib_base.util.AntiShakeHelper").getDeclaredField("mInstance");
        antiShake.setAccessible(true);
        antiShake.set(null, null);
        // So is the process lifecycle (a singleton the app's file provider attaches to each test's Application): its
        // counts of started activities and its sent stop are the previous test's, and with them it never moves on to
        // STARTED again, so what the app observes with it (a posted note's answer) is never delivered.
        Class<?> process = loader.loadClass("androidx.lifecycle.ProcessLifecycleOwner");
        Field owner = process.getDeclaredField("sInstance");
        owner.setAccessible(true);
        for (String name : new String[] {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            Field f = process.getDeclaredField(name);
            f.setAccessible(true);
            f.set(owner.get(null), name.endsWith("Sent") ? (Object) true : (Object) 0);
        }
        // A device creates the manifest's providers as the app starts (androidx.startup runs the app's initializers
        // there; the file provider hands the Application to the utility library, whose top-activity tracking the
        // screens navigate by); Robolectric creates them only when asked.
        loader.loadClass(ManifestProviders.class.getName()).getMethod("create").invoke(null);
        // The device's media store, with two pictures and two videos (the gallery's pickers list them), and its player.
        loader.loadClass(DeviceMediaStore.class.getName()).getMethod("install").invoke(null);
        // The device's address book, with two contacts.
        loader.loadClass(DeviceAddressBook.class.getName()).getMethod("install").invoke(null);
        // The user and token are kept in static services: a new process with cleared storage starts signed out.
        loader.loadClass(SignedOut.class.getName()).getMethod("apply").invoke(null);
    }

    /** Loaded in the sandbox: signs the app out as a logout does, so no test goes on with an earlier test's user. */
    public static final class SignedOut {
        public static void apply() {
            com.bralatec.lib_base.net.TokenProvider.getTokenProvider().clearAll();
            // The app hears of the cleared user from storage later (a main-looper message and an io read); that news
            // is let in before the test signs in, or it would come after the sign-in and blank the user for a while.
            boolean[] heard = {false};
            java.util.Observer listener = (o, user) -> heard[0] = true;
            com.bralatec.lib_base.store.UserStorage.getInstance().observeUserUpdated(listener);
            com.bralatec.lib_base.base.UserManager.getInstance().clearUser();
            // nor a user fetch an earlier test left in flight (its answer went with that test's looper), as MainActivity's finish drops it
            com.bralatec.lib_base.base.UserManager.getInstance().cancelAndClearFetchingUser();
            MainLooper.waitFor(() -> heard[0]);
            com.bralatec.lib_base.store.UserStorage.getInstance().removeUserObserver(listener);
        }
    }

    /**
     * Loaded in the sandbox: has startActivity refuse an activity that no manifest on the device declares, as a device
     * does; the device's own messaging app answers a message to a number (the address book's SMS invite), and its
     * permission screen the app's run-time permission asks.
     */
    public static final class DeclaredActivities {
        public static void check() throws Exception {
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            shadowOf(app).checkActivities(true);
            android.content.ComponentName messaging = new android.content.ComponentName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity");
            org.robolectric.shadows.ShadowPackageManager packages = shadowOf(app.getPackageManager());
            packages.addActivityIfNotPresent(messaging);
            android.content.IntentFilter sendTo = new android.content.IntentFilter(android.content.Intent.ACTION_SENDTO);
            sendTo.addCategory(android.content.Intent.CATEGORY_DEFAULT);
            sendTo.addDataScheme("smsto");
            packages.addIntentFilterForActivity(messaging, sendTo);
            android.content.ComponentName permissions = new android.content.ComponentName(app.getPackageManager().getPermissionControllerPackageName(), "GrantPermissionsActivity");
            packages.addActivityIfNotPresent(permissions);
            android.content.IntentFilter ask = new android.content.IntentFilter(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS);
            ask.addCategory(android.content.Intent.CATEGORY_DEFAULT);
            packages.addIntentFilterForActivity(permissions, ask);
        }
    }

    /** Loaded in the sandbox: creates each content provider the manifest declares, with its manifest entry. */
    public static final class ManifestProviders {
        public static void create() throws Exception {
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            for (android.content.pm.ProviderInfo info : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                org.robolectric.Robolectric.buildContentProvider(
                        Class.forName(info.name).asSubclass(android.content.ContentProvider.class)).create(info);
            }
        }
    }

    /** Test-side waiting, loaded in the sandbox (apart from the runner, whose start-up runs once, outside it). */
    public static final class MainLooper {
        /** Runs the main looper and advances its clock (the app posts with delays) until the condition holds (asked once a step). */
        public static void waitFor(BooleanSupplier condition) {
            boolean met = condition.getAsBoolean();
            for (int i = 0; i < 1000 && !met; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                try {
                    Thread.sleep(25); // work on the app's background threads
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                met = condition.getAsBoolean();
            }
            assertTrue(met);
        }

        /**
         * A person's pause before the next tap: the app's tap guards (up to a second) read the wall clock or the main
         * looper's, so both move on past them, with the app's requests answered meanwhile.
         */
        public static void pause() {
            long wall = System.currentTimeMillis() + 1100, looper = android.os.SystemClock.uptimeMillis() + 1100;
            waitFor(() -> System.currentTimeMillis() > wall && android.os.SystemClock.uptimeMillis() > looper);
        }
    }

    /** Loaded in the sandbox: the device's position, which the location stand-in reports (People's Square, Shanghai). */
    public static final class DeviceLocation {
        public static void inShanghai() {
            System.setProperty("stub.location.lat", "31.2304");
            System.setProperty("stub.location.lng", "121.4737");
            System.setProperty("stub.location.city", "Shanghai");
        }
    }

    /** Loaded in the sandbox: signs in by password as the login screen does. */
    public static final class SignIn {
        /** Waits until the app holds that user (an earlier sign-in may have left another), then passes over the screens it started. */
        public static org.robolectric.shadows.ShadowApplication as(String phone, String password, String userId) {
            com.bralatec.lib_base.net.TokenProvider.getTokenProvider().clearAll(); // as the app does on logout
            new com.bralatec.module_login.vm.CommonLoginViewModel().passwordLogin(null, phone, password, "86");
            MainLooper.waitFor(() -> !android.text.TextUtils.isEmpty(com.bralatec.lib_base.net.TokenProvider.getTokenProvider().getToken())
                    && com.bralatec.lib_base.base.UserManager.getInstance().isUserLogged()
                    && userId.equals(com.bralatec.lib_base.helper.UserProfileUtils.getUserIdString()));
            org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
            while (app.getNextStartedActivity() != null) {
            }
            return app;
        }

        /** As the seeded user 1001 (Lily). */
        public static org.robolectric.shadows.ShadowApplication asLily() {
            return as("13800000001", "123456", "1001");
        }
    }
}
