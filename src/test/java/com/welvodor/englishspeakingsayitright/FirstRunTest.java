/*
 * Follows a first start from the splash through the pack download to the menu. It also covers the
 * fallback to S_SetupDbs when the pack can't be fetched, and the failure counter by which a third
 * cancel sends later starts straight to S_SetupDbs. Its assertStarted adds the check that the
 * starting screen finished, and cancel answers Yes to the back dialog.
 */
package com.welvodor.englishspeakingsayitright;

import static com.welvodor.englishspeakingsayitright.AccountsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import download.DownloadFactory;
import utils.NetworkChecker;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    private static void assertStarted(Activity from, Class<?> expected) {
        AccountsTest.assertStarted(from, expected);
        assertTrue(from.isFinishing());
    }

    @Test
    public void firstRunFetchesThePackAndLandsOnTheMenu() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no setup recorded yet, the splash's decision is to open S_PadDownload.
        waitFor(() -> splash.isFinishing());
        assertEquals(View.VISIBLE, splash.waitingView.getVisibility());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(S_PadDownload.class.getName(), next.getComponent().getClassName());

        // The splash's own intent is passed on, so the pad screen starts as it would on a device.
        S_PadDownload pad = Robolectric.buildActivity(S_PadDownload.class, next).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(pad.getString(R.string.en_success_msg), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // sample_1.wav in the download location shows the pack was unpacked there.
        assertTrue(new File(DownloadFactory.getInstance(pad).getLocation().path, "sample_1.wav").isFile());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertStarted(pad, MenuMainActivity.class);

        // Set up: the next start goes straight to the menu.
        assertStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), MenuMainActivity.class);
    }

    @Test
    public void failedFetchFallsBackToSetupDbs() throws Exception {
        // Pointing the download.packs property at a folder that doesn't exist makes the fetch
        // fail; it is cleared after the wait so other tests see the default.
        System.setProperty("download.packs", "no-such-folder");
        S_PadDownload pad = Robolectric.buildActivity(S_PadDownload.class).setup().get();
        waitFor(() -> pad.isFinishing());
        System.clearProperty("download.packs");
        assertStarted(pad, S_SetupDbs.class);
        // The fallback leaves Db_Status unset.
        assertEquals("", NetworkChecker.getPreference(pad, "Db_Status"));
    }

    // Back while downloading asks; Yes counts one more failure.
    private static void cancel(Activity activity) {
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancelCountsFailuresAndTheThirdSkipsToSetupDbs() {
        // Cancels from S_PadDownload and S_SetupPad add to the same FailedCount, which goes 1, 2,
        // then 3.
        cancel(Robolectric.buildActivity(S_PadDownload.class).setup().get());
        cancel(Robolectric.buildActivity(S_SetupPad.class).setup().get());
        S_PadDownload pad = Robolectric.buildActivity(S_PadDownload.class).setup().get();
        cancel(pad);
        assertEquals("3", NetworkChecker.getPreference(pad, "FailedCount"));

        // At a count of 3, both screens go straight to S_SetupDbs.
        assertStarted(Robolectric.buildActivity(S_PadDownload.class).setup().get(), S_SetupDbs.class);
        assertStarted(Robolectric.buildActivity(S_SetupPad.class).setup().get(), S_SetupDbs.class);
    }
}
