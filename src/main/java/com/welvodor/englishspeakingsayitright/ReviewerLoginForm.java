/*
 * Shows a username and password form, checks both fields and the network on submit, and then sends
 * the login on a background thread. The fields are prefilled from the "reviewer_name" and
 * "reviewer_password" values of the same store the handler saves the reviewer into. The handler is
 * built on the main looper after every view field is set, so its answers can update them on the UI
 * thread.
 */
package com.welvodor.englishspeakingsayitright;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.messages.ScreenMessageHandler;
import messages.PrefStore;
import tasks.ActivityRunnable;
import utils.NetworkChecker;

/**
 * The store reviewers' login. The server's answer reaches the handler (mode 3): 1 saves the
 * reviewer and opens S_PaidSetup, 2 shows the refusal, 100 asks for the login to be sent again.
 */
public class ReviewerLoginForm extends AppCompatActivity implements View.OnClickListener {

    public EditText usernameInput, passwordInput;
    public Button submitButton;
    public ProgressBar progressBar;
    // The account store, where the handler saves the reviewer's credentials.
    public PrefStore preferences;
    public ScreenMessageHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviewer_login_form);
        setTitle("Reviewer Login");

        preferences = new PrefStore(this, 0);
        usernameInput = findViewById(R.id.reviewer_username);
        passwordInput = findViewById(R.id.reviewer_password);
        submitButton = findViewById(R.id.reviewer_submit);
        progressBar = findViewById(R.id.reviewer_progress);

        // Each value is filled in only when the store has it; a missing key leaves the field
        // empty.
        if (preferences.getValue("reviewer_name") != null) {
            usernameInput.setText(preferences.getValue("reviewer_name"));
        }
        if (preferences.getValue("reviewer_password") != null) {
            passwordInput.setText(preferences.getValue("reviewer_password"));
        }

        submitButton.setOnClickListener(this);
        handler = new ScreenMessageHandler(this, Looper.getMainLooper(), 3);
    }

    @Override
    public void onClick(View view) {
        // The fields are checked after trimming, so input of only spaces counts as empty. The
        // first failing check shows its toast, and nothing is sent.
        if (usernameInput.getText().toString().trim().equals("")) {
            Toast.makeText(this, "Enter Username!", Toast.LENGTH_SHORT).show();
        } else if (passwordInput.getText().toString().trim().equals("")) {
            Toast.makeText(this, "Enter Password!", Toast.LENGTH_SHORT).show();
        } else if (!NetworkChecker.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, "Please, check your network connection.", Toast.LENGTH_SHORT).show();
        } else {
            attemptLogin();
        }
    }

    // Sends the login in the background (ActivityRunnable 6).
    public void attemptLogin() {
        // attemptLogin does not check the fields or the network again, so any caller that sends
        // the login again reuses the current field text. The button is hidden first so that a
        // second tap cannot send a login in parallel.
        submitButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new ActivityRunnable(this, 6)).start();
    }
}
