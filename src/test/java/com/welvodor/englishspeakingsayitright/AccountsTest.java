/*
 * Drives the account screens under Robolectric against a stub server that is started before and
 * stopped after every test. Background requests are awaited with waitFor, which pumps the main
 * looper so that what worker threads post gets delivered. Outcomes that come through the login
 * form's handler are instead forced by sending it a message code and idling the looper once.
 * waitFor and assertStarted are package-visible and are shared with the other test classes.
 * Preferences are read back through NetworkChecker and PrefStore to check what each flow saved or
 * removed.
 */
package com.welvodor.englishspeakingsayitright;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import messages.PrefStore;
import stubserver.StubServer;
import utils.NetworkChecker;

// Login, reviewer login, paid setup, the expired-phone lock and device verification.
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Before
    public void startServer() throws Exception {
        // Runs before each test so the screens' background requests have the stub server to reach.
        StubServer.start();
    }

    @After
    public void stopServer() {
        // Paired with the start above, so no server is left running after the test.
        StubServer.stop();
    }

    // Runs the main looper until the background thread has reported.
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of idle plus a 10 ms sleep allow about ten seconds of sleeping before
        // giving up. The condition is checked before each round, so a condition that is already
        // true costs no wait.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // The test itself holds the main thread, so messages a worker posts to the main looper
            // run only when it is idled here. Without this the condition could never turn true.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Turns a timeout into a failure instead of letting the test carry on with the flow
        // unfinished.
        assertTrue(done.getAsBoolean());
    }

    static void assertStarted(Activity from, Class<?> expected) {
        // getNextStartedActivity consumes the recorded intent. If nothing was started, it returns
        // null and the next line fails with a NullPointerException rather than an assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    private UserLoginForm login(String user, String password) {
        // setup() takes the form through create, start and resume, so its view fields are usable
        // before text is typed in.
        UserLoginForm form = Robolectric.buildActivity(UserLoginForm.class).setup().get();
        form.usernameField.setText(user);
        form.passwordField.setText(password);
        return form;
    }

    @Test
    public void loginChecksItsInput() {
        // Empty user name and empty password are each reported by toast, before any request is
        // made.
        UserLoginForm form = login("", "secret");
        form.loginButton.performClick();
        assertEquals("Enter Username!", ShadowToast.getTextOfLatestToast());
        form.usernameField.setText("a@b.c");
        form.passwordField.setText("");
        form.loginButton.performClick();
        assertEquals("Enter Password!", ShadowToast.getTextOfLatestToast());
        // A name missing the @ ('ab.c') or missing the dot ('a@bc') is rejected in the result text
        // rather than by toast.
        form.usernameField.setText("ab.c");
        form.passwordField.setText("secret");
        form.loginButton.performClick();
        assertEquals("Wrong Username!", form.resultMessage.getText().toString());
        form.usernameField.setText("a@bc");
        form.loginButton.performClick();
        assertEquals("Wrong Username!", form.resultMessage.getText().toString());
        // None of the four refused inputs started another screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void loginIsRefusedByTheServer() throws Exception {
        UserLoginForm form = login("a@b.c", "secret");
        form.loginButton.performClick();
        // The button is hidden on the click itself, before any looper pumping.
        assertEquals(View.GONE, form.loginButton.getVisibility());
        // Any result text ends the wait; the refusal must then have restored the button and hidden
        // the progress bar.
        waitFor(() -> form.resultMessage.length() > 0);
        assertEquals("Login refused: wrong user name or password.", form.resultMessage.getText().toString());
        assertEquals(View.VISIBLE, form.loginButton.getVisibility());
        assertEquals(View.GONE, form.progressBar.getVisibility());
        // A refused login leaves User unset, so AdGate.isAdFree stays false for this account.
        assertEquals("", NetworkChecker.getPreference(form, "User"));
    }

    @Test
    public void loginSuccessSavesTheAccountAndOpensThePaidSetup() {
        // Spaces around the name let the saved user_name be checked as trimmed.
        UserLoginForm form = login(" a@b.c ", "secret");
        // Sending code 1 straight to the form's handler skips the network and runs the success
        // branch when the looper is idled below.
        form.handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a@b.c", new PrefStore(form, 0).getValue("user_name"));
        // User YES makes AdGate.isAdFree true; ForceDownload ON and PhoneExpire OFF are set by the
        // same success message.
        assertEquals("YES", NetworkChecker.getPreference(form, "User"));
        assertEquals("ON", NetworkChecker.getPreference(form, "ForceDownload"));
        assertEquals("OFF", NetworkChecker.getPreference(form, "PhoneExpire"));
        assertStarted(form, S_PaidSetup.class);
    }

    @Test
    public void expiredLoginRemovesTheAccount() {
        PrefStore store = new PrefStore(RuntimeEnvironment.getApplication(), 0);
        store.putString("user_name", "a@b.c");
        store.putString("key_5", "k");
        UserLoginForm form = login("a@b.c", "secret");
        // Code 500 takes the expired path. The user_name and key_5 written above are there so that
        // their removal can be seen.
        form.handler.sendEmptyMessage(500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(PhoneExpireScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("Login", next.getStringExtra("mode"));
        assertNull(store.getValue("user_name"));
        assertNull(store.getValue("key_5"));
        assertEquals("ON", NetworkChecker.getPreference(form, "PhoneExpire"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void reviewerLoginIsRefusedByTheServer() throws Exception {
        // The reviewer form has its own fields and reports refusal by toast; the button becoming
        // visible again is taken as the end of the request.
        ReviewerLoginForm form = Robolectric.buildActivity(ReviewerLoginForm.class).setup().get();
        form.usernameInput.setText("reviewer");
        form.passwordInput.setText("secret");
        form.submitButton.performClick();
        waitFor(() -> form.submitButton.getVisibility() == View.VISIBLE);
        assertEquals("Reviewer login refused.", ShadowToast.getTextOfLatestToast());
        // Refusal leaves Reviewer unset, so this login does not make the app ad free.
        assertEquals("", NetworkChecker.getPreference(form, "Reviewer"));
    }

    @Test
    public void unpaidAccountGetsNoSetup() throws Exception {
        // Only the user name is stored, and setPaid is never called for it, so the server check
        // finds the account unpaid.
        new PrefStore(RuntimeEnvironment.getApplication(), 0).putString("user_name", "a@b.c");
        S_PaidSetup setup = Robolectric.buildActivity(S_PaidSetup.class).setup().get();
        waitFor(() -> setup.waitMessage.getText().toString().equals("This account has not been paid for."));
        assertNull(shadowOf(setup).getNextStartedActivity());
        assertEquals("", NetworkChecker.getPreference(setup, "Db_Status"));

        // back while working asks first; Yes counts a failed setup and leaves
        setup.downloading = true;
        setup.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is Yes. FailedCount goes from unset to 1, the same counter that
        // FirstRunTest counts up to 3.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", NetworkChecker.getPreference(setup, "FailedCount"));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void paidAccountStoresItsKeyAndDownloads() throws Exception {
        PrefStore store = new PrefStore(RuntimeEnvironment.getApplication(), 0);
        store.putString("user_name", "a@b.c");
        // setPaid makes the stub server accept this account for the paid setup.
        StubServer.setPaid("a@b.c", true);
        // a stopped download's leftovers: the setup files and the first parts, but no audio
        String path = NetworkChecker.getStoragePath(RuntimeEnvironment.getApplication());
        // Empty files with these names exist before the activity starts, so the run below must get
        // past leftovers of an interrupted download.
        for (String file : new String[]{StubServer.SETUP_FILE, "SayItRight1_1.zip", "SayItRight1_2.zip"}) {
            new File(path + file).createNewFile();
        }
        S_PaidSetup setup = Robolectric.buildActivity(S_PaidSetup.class).setup().get();
        // The setup screen finishing marks the end of its background work, after it has handed on
        // to S_SetupDbs.
        waitFor(() -> setup.isFinishing());
        assertStarted(setup, S_SetupDbs.class);
        // key_5 holds the name under which the password bytes are stored, so it is read through
        // getBytes in two steps. temp_pass must be gone afterwards.
        assertEquals("test-pass", new String(store.getBytes(store.getValue("key_5"))));
        assertEquals("test-value", new String(store.getBytes("value_one")));
        assertNull(store.getValue("temp_pass"));
        assertEquals("Done", NetworkChecker.getPreference(setup, "Db_Status"));
        assertEquals("OFF", NetworkChecker.getPreference(setup, "ForceDownload"));

        // once a download has extracted the audio, the setup ends with its success dialog
        NetworkChecker.setPref(setup, "Audio_Status", "Done");
        // With Audio_Status Done, a second setup opens no further screen and shows a dialog
        // instead.
        S_PaidSetup again = Robolectric.buildActivity(S_PaidSetup.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void unitIsLockedWhenThePhoneHasExpired() throws Exception {
        Intent intent = UnitScreensTest.fromMenu(15);
        Robolectric.buildActivity(Unit_15.class, intent).setup();
        // This is the first start, with PhoneExpire unset. After a 200 ms sleep and an idle, no
        // lock dialog may be showing.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Unit_15 creates its check's thread before it sets its handler, for which it looks up the
        // main looper. From that thread's creation on, a helper holds the lock that
        // Looper.getMainLooper() takes, so the check runs while the handler is still unset.
        NetworkChecker.setPref(RuntimeEnvironment.getApplication(), "PhoneExpire", "ON");
        AtomicBoolean held = new AtomicBoolean();
        // childValue runs on the creating thread inside Thread's constructor, where inheritable
        // values are copied. That makes it a hook that fires at each thread creation.
        InheritableThreadLocal<Boolean> onThreadCreation = new InheritableThreadLocal<Boolean>() {
            @Override
            protected Boolean childValue(Boolean hold) {
                // compareAndSet lets only the first thread created while the hook is active start
                // the hold; later creations pass straight through.
                if (hold && held.compareAndSet(false, true)) {
                    CountDownLatch locked = new CountDownLatch(1);
                    new Thread(() -> {
                        // The helper keeps the lock for 300 ms; that window is when the check runs
                        // with no handler set.
                        synchronized (Looper.class) {
                            locked.countDown();
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }).start();
                    try {
                        // The latch makes sure the lock is already held before Unit_15 continues
                        // building its thread, so the order does not depend on scheduling.
                        locked.await();
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
                // Children inherit false, so threads they create set off nothing.
                return false;
            }
        };
        onThreadCreation.set(true);
        Robolectric.buildActivity(Unit_15.class, intent).setup();
        // Removed right after this setup, so threads created later by the test thread inherit
        // nothing.
        onThreadCreation.remove();
        // Proves that a thread was created during setup and that the hold took place.
        assertTrue(held.get());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // A non-cancelable dialog cannot be dismissed with back, so the unit stays locked.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void deviceVerificationIsRefusedAndRetried() throws Exception {
        // The stub server refuses the device, so the retry layout appears with the need-verify
        // text.
        InternetRequiredScreen screen = Robolectric.buildActivity(InternetRequiredScreen.class).setup().get();
        waitFor(() -> screen.retryLayout.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.en_need_verify), screen.messageText.getText().toString());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // Retry hides the retry layout and shows progress at once. The refused request then brings
        // the layout back, and no screen is started.
        screen.findViewById(R.id.retry_button).performClick();
        assertEquals(View.GONE, screen.retryLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        waitFor(() -> screen.retryLayout.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
