package teacher.xmblx.com.startedu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.RongIM;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.mode.User;
import teacher.xmblx.com.startedu.util.SPUtil;

/** Base of the tests: one stand-in server for the sandbox, the app's static state reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static and created once per JVM, so every test class shares one server and its base URL.
     */
    protected static StubServer server;
    private static Path EXTERNAL;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the first test class starts the server; later classes reuse it, the property and
        // the temp folder.
        if (server == null) {
            server = StubServer.start();
            // HttpMethods.BASE reads this setting when the app first touches it.
            System.setProperty("startedu.base", server.baseUrl());
            EXTERNAL = Files.createTempDirectory("external");
        }
    }

    @Before
    public void resetState() throws Exception {
        // Goes first, so each test starts from the server's seed data.
        server.reset();
        RongIM.resetForTest();
        setStatic(SPUtil.class, "sInstance", null);
        setStatic(AppContext.class, "instance", null);
        // Clears a token left by an earlier login. The HttpMethods instance itself is kept.
        HttpMethods.getInstance().setToken("");
        setStatic(EventBus.class, "defaultInstance", null);
        // ButterKnife turns bound clicks back on from the main looper; a test that ended first leaves them off.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // AppConfig and FileProvider keep the external folder they first see: one for all tests.
        ShadowEnvironment.setExternalStoragePublicDirectory(EXTERNAL);
        // An empty cache makes FileProvider resolve its paths again under the current test.
        setStatic(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Takes a field declared on exactly this class, not an inherited one. A wrong name throws
     * NoSuchFieldException.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Logs in through the app's own API and keeps the user as LoginActivity does. */
    protected static User login(String tel, String password) {
        // Blocks the test thread until the server answers. The response's data is taken to be a
        // user.
        User user = HttpMethods.getApi().getUser(tel, password).blockingFirst().getData();
        AppContext.getInstance().setUser(user);
        HttpMethods.getInstance().setToken(user.getToken());
        return user;
    }

    protected static User loginTeacher() {
        // The teacher account in the server's seed data.
        return login("13800138000", "123456");
    }

    /** Runs the main looper until the condition holds (network answers arrive on background threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        // Gives up after 10 s. The looper is idled before each check, so a condition that already
        // holds returns without sleeping.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) break;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition ends the wait at once, so a condition must not throw
            // while the views are still loading.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String latestToast() {
        // Null if no toast was shown since the last reset. The toast's view is taken to be a
        // TextView.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Destroys and rebuilds a fragment's view while the fragment lives on, as a pager may do. */
    protected static void rebuildView(FragmentActivity host, Class<? extends Fragment> type) {
        FragmentManager manager = host.getSupportFragmentManager();
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                // commitNow runs each step at once, so the view is rebuilt before this method
                // returns. Every fragment of the type is rebuilt.
                manager.beginTransaction().detach(fragment).commitNow();
                manager.beginTransaction().attach(fragment).commitNow();
            }
        }
    }

    protected static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns, so a second call yields the next start or null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
