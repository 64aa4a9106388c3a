/*
 * Follows the launch flow. A first launch shows a three-page guide whose last page leads to login
 * and clears the first-launch flag. A second launch goes to the advert screen, which opens login
 * after three seconds. The flag persists in SPUtil between the two splash instances, so the order
 * matters.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import teacher.xmblx.com.startedu.activity.AdvertActivity;
import teacher.xmblx.com.startedu.activity.LoginActivity;
import teacher.xmblx.com.startedu.activity.SplashActivity;
import teacher.xmblx.com.startedu.util.SPUtil;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchShowsGuideOnceThenLaterLaunchShowsAdvert() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = (ViewPager) splash.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        pager.setCurrentItem(2, false);
        idle();
        // On the last guide page, back steps one page back instead of closing the screen.
        splash.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(splash.isFinishing());

        pager.setCurrentItem(2, false);
        idle();
        View start = null;
        // The pager keeps neighbouring pages as children in no fixed order, so the start button is
        // found by its tag, which holds the page index 2.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.guide_start_tv);
            if (Integer.valueOf(2).equals(page.getTag())) start = page;
        }
        start.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(SPUtil.isFirstLogin());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(AdvertActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertTrue(again.isFinishing());

        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        // Nothing is started before the delay; advancing the clock by three seconds and idling
        // runs the delayed step.
        assertNull(nextStarted(advert));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        idle();
        Intent login = nextStarted(advert);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(advert.isFinishing());
    }
}
