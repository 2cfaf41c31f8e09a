/*
 * Checks the two debug items that take a typed ad position. The first opens SplashTestActivity for
 * that position, which shows the position and stays open when no ad comes. The second loads the
 * position and shows a toast for its missing ad. Each handler is called directly with a plain
 * Activity as the debug page, and AppHost.settle gives the load five seconds.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.xm.ark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import host.AppHost;
import host.AppTest;

@RunWith(RobolectricTestRunner.class)
public class SplashTestActivityTest extends AppTest {

    @Test
    public void debugItemOpensTheSplashTestPageForTheTypedPosition() {
        Activity debugPage = Robolectric.buildActivity(Activity.class).setup().get();

        // onChangeValue must return true for the typed "1001", and the page it starts is then read
        // back from the shadow.
        assertTrue(new AdShowDebug$1(null).onChangeValue(debugPage, "1001"));

        Intent started = shadowOf(debugPage).getNextStartedActivity();
        assertEquals(SplashTestActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SplashTestActivity> page = Robolectric.buildActivity(SplashTestActivity.class, started).setup();
        AppHost.INSTANCE.settle(Duration.ofSeconds(5));
        // The position label ends with the typed id, which shows the value reached the page
        // through the intent.
        assertTrue(((TextView) page.get().findViewById(R.id.test_ad_num)).getText().toString().endsWith("1001"));
        // the page closes only when a shown ad is closed; "no ad" leaves it open with the worker's message
        assertFalse(page.get().isFinishing());
    }

    @Test
    public void adTestItemLoadsTheTypedPositionAndToastsItsNoAd() {
        Activity debugPage = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(new AdShowDebug$2(null, debugPage).onChangeValue(debugPage, "1001"));

        AppHost.INSTANCE.settle(Duration.ofSeconds(5));
        assertNotNull(ShadowToast.getLatestToast());
    }
}
