/*
 * Checks this device with the server on a background thread as soon as the screen opens, and again
 * on each retry tap. Both paths go through verify(), which resets the view first. The handler is
 * made before the first verify(), and it receives the result on the main looper.
 */
package com.welvodor.englishspeakingsayitright;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.messages.ScreenMessageHandler;
import messages.PrefStore;
import tasks.ActivityRunnable;

/**
 * Verifies this device with the server in the background (ActivityRunnable 1). The handler (mode
 * 1) opens the menu on 1 and shows "need_verify" with the retry button on anything else.
 */
public class InternetRequiredScreen extends AppCompatActivity implements View.OnClickListener {

    public PrefStore store;
    public ProgressBar progressBar;
    public LinearLayout retryLayout;
    public TextView messageText;
    public ScreenMessageHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_required_screen);
        setTitle("Verification");

        store = new PrefStore(this, 0);
        progressBar = findViewById(R.id.verify_progress);
        retryLayout = findViewById(R.id.retry_layout);
        messageText = findViewById(R.id.verify_message);
        messageText.setTypeface(MyAudio.typeface);
        findViewById(R.id.retry_button).setOnClickListener(this);
        // Created before verify() so that the background task always has a handler to send its
        // result to.
        handler = new ScreenMessageHandler(this, Looper.getMainLooper(), 1);
        verify();
    }

    // The retry button.
    @Override
    public void onClick(View view) {
        verify();
    }

    /**
     * Hides the retry row and shows the progress again, so a retry after a failure looks the same
     * as the first attempt. Each call starts a new thread.
     */
    public void verify() {
        retryLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        messageText.setText("Verifying this device ...");
        new Thread(new ActivityRunnable(this, 1)).start();
    }
}
