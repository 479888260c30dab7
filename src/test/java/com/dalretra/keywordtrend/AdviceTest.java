/*
 * Robolectric tests that check each way AdviceActivity gets opened: the GoAd button and the Home
 * menu item of ResultActivity, and MainActivity on resume. Each test acts on an activity, then
 * uses startedAdvice to take the intent that the activity started and check that it targets
 * AdviceActivity. The MainActivity test depends on the order of calls, because only its second
 * resume opens advice.
 */
package com.dalretra.keywordtrend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdviceTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets a fresh
     * ResultActivity. Setup only has to succeed here, with "aWord" holding eight null entries.
     */
    private final ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
            new Intent().putExtra("aWord", new String[8])).setup().get();

    @Test
    public void resultsButtonOpensAdviceWithItsBanner() {
        result.findViewById(R.id.GoAd).performClick();
        Intent advice = startedAdvice(result);
        // The AdView is the stub that loads nothing, so this test checks only the type of the
        // banner's view, never an ad.
        Activity shown = Robolectric.buildActivity(AdviceActivity.class, advice).setup().get();
        assertTrue(shown.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void homeMenuItemOpensAdvice() {
        shadowOf(result).clickMenuItem(R.id.Home);
        startedAdvice(result);
    }

    @Test
    public void mainOpensAdviceOnEverySecondResume() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first resume, which comes from setup, opens nothing.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        main.pause().resume();
        // The second resume opens advice.
        startedAdvice(main.get());
        main.pause().resume();
        // The third resume opens nothing again, so advice is opened every second resume.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    private static Intent startedAdvice(Activity from) {
        // Taking the intent removes it from the shadow's queue. With none queued this gives null,
        // and the next line then fails with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(AdviceActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
