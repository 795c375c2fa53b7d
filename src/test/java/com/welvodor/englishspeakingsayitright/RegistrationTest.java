/*
 * Drives the registration activity under Robolectric with the local server started before and
 * stopped after every test. The tests cover the panel's hide, show and close buttons, the terms
 * link, the email check and the server's refusal on submit, and the dialogs the activity's handler
 * shows for given message codes. answer() sends a code straight to the form's handler and drains
 * the main looper so the dialog exists before it is read; click() presses a dialog button and
 * drains again so its effects, such as a finish or a started intent, can be checked. The last test
 * builds two information screens without the form.
 */
package com.welvodor.englishspeakingsayitright;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.messages.TermsLinkSpan;
import stubserver.StubServer;
import utils.NetworkChecker;

// The registration form, its terms link, its answers; the information screens.
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private InternetRegistrationForm form;

    @Before
    public void setUp() throws Exception {
        // The server is started before the form is built, so it is already listening when the form
        // is created and when submit sends its request.
        StubServer.start();
        form = Robolectric.buildActivity(InternetRegistrationForm.class).setup().get();
    }

    /**
     * Runs after each test, pass or fail, so every test starts and stops a server of its own.
     */
    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * A message sent to the handler runs only once the main looper is idled; without the idle,
     * getLatestAlertDialog would return no dialog or one left by an earlier step. The dialog
     * returned is simply the latest shown, so it is the handler's only if the handler showed one.
     */
    private AlertDialog answer(int what) {
        form.handler.sendEmptyMessage(what);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        // Idling after the click lets the button's listener finish its work, such as finishing the
        // form or starting an intent, before the caller asserts on it.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void panelCollapsesExpandsAndFormCloses() {
        View panel = form.findViewById(R.id.registration_form);
        form.findViewById(R.id.reg_hide).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        // Hiding collapses the panel to zero height as well as making it invisible, so the space
        // it held is given up.
        assertEquals(0, panel.getLayoutParams().height);
        form.findViewById(R.id.reg_show).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        form.findViewById(R.id.reg_close).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void termsLinkOpensThePageAndIsRemembered() {
        TextView terms = form.findViewById(R.id.reg_terms);
        // The link is a TermsLinkSpan inside the TextView's Spanned text; calling its onClick with
        // the TextView does what a tap on the link would.
        TermsLinkSpan[] spans = ((Spanned) terms.getText()).getSpans(0, terms.length(), TermsLinkSpan.class);
        spans[0].onClick(terms);
        assertEquals(Intent.ACTION_VIEW, shadowOf(form).getNextStartedActivity().getAction());
        // The click is recorded under the package name followed by "_rules".
        assertEquals("YES", NetworkChecker.getPreference(form, form.getPackageName() + "_rules"));
    }

    @Test
    public void registrationIsRefusedByTheServer() throws Exception {
        form.nameInput.setText("Ann");
        form.emailInput.setText("ann@mail.example");
        form.phoneInput.setText("123");
        form.submitButton.performClick();
        // The progress bar shows as soon as submit is pressed, before any answer has come back.
        assertEquals(View.VISIBLE, form.progressBar.getVisibility());
        // The submit button showing again marks the point at which the server's answer has been
        // handled.
        AccountsTest.waitFor(() -> form.submitButton.getVisibility() == View.VISIBLE);
        // The toast carries the text line of the server's register answer, which follows its code
        // 1.
        assertEquals("Registration refused: this device cannot be registered.", ShadowToast.getTextOfLatestToast());
        // A refused registration leaves the "_reg" preference empty, unlike code 101, which sets
        // it to "Done".
        assertEquals("", NetworkChecker.getPreference(form, form.getPackageName() + "_reg"));
    }

    @Test
    public void submitChecksTheEmail() {
        form.nameInput.setText("Ann");
        // An address without '@' is turned down by the form itself: the toast appears and the
        // submit button stays in view.
        form.emailInput.setText("ann");
        form.phoneInput.setText("123");
        form.submitButton.performClick();
        assertEquals("Wrong Email!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, form.submitButton.getVisibility());
    }

    @Test
    public void registrationDoneIsMarkedAndShown() {
        // Code 101 both stores "Done" under the package name followed by "_reg" and shows the done
        // message.
        AlertDialog dialog = answer(101);
        assertEquals("Done", NetworkChecker.getPreference(form, form.getPackageName() + "_reg"));
        assertEquals(form.getString(R.string.en_reg_done_msg_1), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(form.isFinishing());
    }

    @Test
    public void updateNeededOpensTheStoreOrCloses() {
        // The positive button of the code 307 dialog opens the store page named after the app's
        // own package; a second 307 dialog then checks that its negative button finishes the form.
        click(answer(307), AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(form).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + form.getPackageName(), store.getDataString());
        click(answer(307), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(form.isFinishing());
    }

    @Test
    public void informationScreensShowTheirText() {
        InformationForm info = Robolectric.buildActivity(InformationForm.class).setup().get();
        assertEquals(info.getString(R.string.information_title), info.getTitle().toString());
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        // AboutUs puts a single TextView directly into the content frame, so that frame's first
        // child holds the about text.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.about_us_text), text.getText().toString());
    }
}
