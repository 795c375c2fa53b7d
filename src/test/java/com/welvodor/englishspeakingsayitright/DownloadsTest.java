/*
 * Runs the setup download screens against the stub server, with a user name and password stored
 * before each test; an account is unpaid unless a test calls setPaid. The end of each run is
 * detected by waitFor on a dialog or status text. The extracted audio, the setup file and the
 * status preferences are then checked. One test calls S_SetupDbs.concatenateFiles alone on
 * temporary files.
 */
package com.welvodor.englishspeakingsayitright;

import static org.junit.Assert.assertArrayEquals;
import static com.welvodor.englishspeakingsayitright.AccountsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import messages.PrefStore;
import stubserver.StubServer;
import utils.NetworkChecker;

// S_SetupDbs and One_Download_Unzip against the stub content server, reached through the proxy.
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private static final String USER = "ann@example.com";

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        // Written before any activity is built, so the account is in place when a screen starts.
        PrefStore store = new PrefStore(RuntimeEnvironment.getApplication(), 0);
        store.putString("user_name", USER);
        store.putString("user_password", "secret");
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private static String dialogText() {
        // The platform message view inside the dialog holds the text the dialog was given.
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void assertAudioExtracted(String path) throws Exception {
        for (int i = 0; i < StubServer.AUDIO.length; i++) {
            // Audio file i is compared with StubServer.sound(i + 1), so the sounds are numbered
            // from 1 against a 0-based name array.
            assertArrayEquals(StubServer.sound(i + 1), Files.readAllBytes(new File(path + StubServer.AUDIO[i]).toPath()));
        }
        assertTrue(new File(path + StubServer.SETUP_FILE).isFile());
        // The first downloaded part must be gone once the audio has been extracted.
        assertFalse(new File(path + "SayItRight1_1.zip").exists());
        assertEquals("Done", NetworkChecker.getPreference(RuntimeEnvironment.getApplication(), "Audio_Status"));
    }

    @Test
    public void paidAccountDownloadsSetupFilesAndAudio() throws Exception {
        StubServer.setPaid(USER, true);
        S_SetupDbs activity = Robolectric.buildActivity(S_SetupDbs.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Download Completed!", activity.messageText.getText().toString());
        assertEquals(activity.getString(R.string.en_success_msg), dialogText());
        assertEquals("Done", NetworkChecker.getPreference(activity, "Db_Status"));
        assertAudioExtracted(NetworkChecker.getStoragePath(activity));
        // The negative button leads on to the menu.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MenuMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingPartIsTriedAgainThenFails() throws Exception {
        NetworkChecker.setPref(RuntimeEnvironment.getApplication(), "Db_Status", "Done");
        // Deleting part 4 from the server's files makes every request for it fail.
        assertTrue(new File(StubServer.root(), StubServer.PARTS_DIR + "SayItRight1_4.zip").delete());
        S_SetupDbs activity = Robolectric.buildActivity(S_SetupDbs.class).setup().get();
        waitFor(() -> "Please, Try Again.".equals(activity.messageText.getText().toString()));
        // retried shows a second attempt was made; downloading false shows the screen stopped
        // instead of staying busy.
        assertTrue(activity.retried);
        assertEquals("Download Error!", activity.statusText.getText().toString());
        assertFalse(activity.downloading);
        // each try stops at the missing part: the parts after it are never asked for
        for (int part = 1; part <= 10; part++) {
            // Two tries each ask for parts 1 to 4 once, so those count 2 and parts 5 to 10 count
            // 0.
            assertEquals("part " + part, part <= 4 ? 2 : 0, StubServer.requests(StubServer.PARTS_DIR + "SayItRight1_" + part + ".zip"));
        }
        // Audio_Status stays unset after the failure.
        assertEquals("", NetworkChecker.getPreference(activity, "Audio_Status"));
    }

    @Test
    public void unpaidAccountGetsThePaidMessage() throws Exception {
        // No setPaid call is made, so the account is unpaid: the paid message shows and no setup
        // file is written.
        S_SetupDbs activity = Robolectric.buildActivity(S_SetupDbs.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.en_paid_msg), dialogText());
        assertFalse(new File(NetworkChecker.getStoragePath(activity) + StubServer.SETUP_FILE).exists());
    }

    @Test
    public void concatenateFilesJoinsThePartsInOrder() throws Exception {
        File dir = Files.createTempDirectory("parts").toFile();
        ArrayList<File> parts = new ArrayList<>();
        // Parts of 2, 2 and 1 bytes joined in list order must give the 5-byte "abcde", which
        // checks the order and that nothing is lost or padded.
        for (String text : Arrays.asList("ab", "cd", "e")) {
            File part = new File(dir, text);
            Files.write(part.toPath(), text.getBytes());
            parts.add(part);
        }
        File joined = new File(dir, "joined");
        S_SetupDbs.concatenateFiles(parts, joined);
        assertEquals("abcde", new String(Files.readAllBytes(joined.toPath())));
    }

    @Test
    public void oneDownloadUnzipDownloadsAndUnzips() throws Exception {
        StubServer.setPaid(USER, true);
        One_Download_Unzip activity = Robolectric.buildActivity(One_Download_Unzip.class).setup().get();
        // The button is disabled on the click itself, before any background work is pumped.
        activity.actionButton.performClick();
        assertFalse(activity.actionButton.isEnabled());
        waitFor(() -> "Download Completed!".equals(activity.progressText.getText().toString()));
        assertFalse(activity.isDownloading);
        // The unzip bar at its maximum of 100 shows extraction ran to the end.
        assertEquals(100, activity.unzipProgressBar.getProgress());
        assertAudioExtracted(NetworkChecker.getStoragePath(activity));
    }
}
