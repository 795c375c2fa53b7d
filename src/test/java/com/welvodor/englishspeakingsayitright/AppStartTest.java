/*
 * Starts the app the way the launcher does, then checks the preference file and the ad rule that
 * the other screens rely on. Robolectric gives each test a fresh application, so every preference
 * starts unset.
 */
package com.welvodor.englishspeakingsayitright;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import util.AdGate;
import utils.NetworkChecker;

// The start, as a device makes it, and the preference and ads rules every screen rests on.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theLauncherActivityStartsAndShowsItsWaitingScreen() throws Exception {
        // The launcher intent comes from the manifest, so the cast fails if the launcher activity
        // is not SplashActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Idling runs what was posted during setup; after that the splash has swapped its initial
        // view for the waiting view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.initialView.getVisibility());
        assertEquals(View.VISIBLE, splash.waitingView.getVisibility());
    }

    @Test
    public void preferencesReadEmptyUntilSetAndUserLoginFormReadsTheSameFile() {
        assertEquals("", NetworkChecker.getPreference(context, "REFRESH"));
        NetworkChecker.setPref(context, "REFRESH", "YES");
        // Reading the InformationForm file directly proves setPref writes there and not to the
        // default preferences.
        assertEquals("YES", context.getSharedPreferences("InformationForm", Context.MODE_PRIVATE).getString("REFRESH", ""));

        // After a refresh, coming back to the login form closes it.
        ActivityController<UserLoginForm> form = Robolectric.buildActivity(UserLoginForm.class).setup();
        // pause, stop and restart replay a return to the form, with REFRESH already YES from
        // above.
        form.pause().stop().restart();
        assertTrue(form.get().isFinishing());
    }

    @Test
    public void onlyAPaidUserOrReviewerIsAdFree() {
        // Both keys are unset and read as empty. NO is treated like unset, since only the exact
        // string YES counts.
        assertFalse(AdGate.isAdFree(context));
        NetworkChecker.setPref(context, "User", "NO");
        assertFalse(AdGate.isAdFree(context));
        NetworkChecker.setPref(context, "Reviewer", "YES");
        assertTrue(AdGate.isAdFree(context));
        // Reviewer is cleared so the last check shows that User YES alone is enough.
        NetworkChecker.setPref(context, "Reviewer", "");
        NetworkChecker.setPref(context, "User", "YES");
        assertTrue(AdGate.isAdFree(context));
    }
}
