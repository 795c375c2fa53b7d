/*
 * Collects a name, email and phone and checks them in order on the submit tap. Only when every
 * check passes does it send the registration on a background thread (ActivityRunnable mode 0),
 * with a progress bar in place of the button. The answer comes back through the handler built on
 * the main looper, so its dialog is shown on the UI thread. The terms line is a clickable span,
 * and the close, hide and show controls share FormClickListener with modes 0, 1 and 2.
 */
package com.welvodor.englishspeakingsayitright;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.messages.FormClickListener;
import app.messages.ScreenMessageHandler;
import app.messages.TermsLinkSpan;
import tasks.ActivityRunnable;
import utils.NetworkChecker;

/**
 * Registers this copy of the app with the server (ActivityRunnable 0); the answer reaches the
 * handler (mode 0), which shows the outcome's dialog in typeface.
 */
public class InternetRegistrationForm extends AppCompatActivity implements View.OnClickListener {

    public static Typeface typeface;

    public EditText nameInput, emailInput, phoneInput;
    public Button submitButton;
    public ProgressBar progressBar;
    public ScreenMessageHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_registration_form);
        setTitle("Registration");
        // Copies the application's typeface reference; if the font asset failed to load in
        // MyAudio, this stays null too.
        typeface = MyAudio.typeface;

        nameInput = findViewById(R.id.reg_name);
        emailInput = findViewById(R.id.reg_email);
        phoneInput = findViewById(R.id.reg_phone);
        submitButton = findViewById(R.id.submitButton);
        progressBar = findViewById(R.id.progressBar);
        submitButton.setOnClickListener(this);
        findViewById(R.id.reg_close).setOnClickListener(new FormClickListener(this, 0));
        findViewById(R.id.reg_hide).setOnClickListener(new FormClickListener(this, 1));
        findViewById(R.id.reg_show).setOnClickListener(new FormClickListener(this, 2));

        // "Terms and Conditions" opens the terms page.
        TextView terms = findViewById(R.id.reg_terms);
        String text = "By registering you agree to the Terms and Conditions.";
        SpannableString span = new SpannableString(text);
        // The span runs from the index of "Terms" (32) to the length 53 minus 1, so it covers
        // "Terms and Conditions" and leaves the final period unlinked.
        span.setSpan(new TermsLinkSpan(this), text.indexOf("Terms"), text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        terms.setText(span);
        // Without LinkMovementMethod the span would be drawn, but taps on it would not reach
        // TermsLinkSpan.
        terms.setMovementMethod(LinkMovementMethod.getInstance());

        handler = new ScreenMessageHandler(this, Looper.getMainLooper(), 0);
    }

    // The submit button.
    @Override
    public void onClick(View view) {
        String email = emailInput.getText().toString().trim();
        // Only the first failing check shows a toast. The network is checked last, so an offline
        // user sees field errors first.
        if (nameInput.getText().toString().trim().equals("")) {
            Toast.makeText(this, "Enter Name!", Toast.LENGTH_SHORT).show();
        } else if (!email.contains("@") || !email.contains(".")) {
            Toast.makeText(this, "Wrong Email!", Toast.LENGTH_SHORT).show();
        } else if (phoneInput.getText().toString().trim().equals("")) {
            Toast.makeText(this, "Enter Phone Number!", Toast.LENGTH_SHORT).show();
        } else if (!NetworkChecker.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, "Please, check your network connection.", Toast.LENGTH_SHORT).show();
        } else {
            // The button is hidden before the thread starts, which keeps a second tap from sending
            // another registration.
            submitButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            new Thread(new ActivityRunnable(this, 0)).start();
        }
    }
}
