package com.welvodor.englishspeakingsayitright;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import app.messages.ScreenMessageHandler;
import utils.NetworkChecker;

/**
 * The launcher. Once the audio is set up ("Db_Status" is "Done", written when a setup screen
 * finishes) it opens the menu; otherwise its handler (mode 8) shows the waiting view and
 * ActivityRunnable 10 leads on to S_PadDownload.
 */
public class SplashActivity extends AppCompatActivity {

    public View initialView;

    public View waitingView;

    public ScreenMessageHandler uiHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Objects.requireNonNull( getSupportActionBar() ).hide();

        setContentView(R.layout.splash);

        initialView = findViewById(R.id.splash_initial_view);

        waitingView = findViewById(R.id.splash_waiting_view);

        uiHandler = new ScreenMessageHandler(this, Looper.getMainLooper(), 8);

        if (TextUtils.equals(NetworkChecker.getPreference(this, "Db_Status"), "Done")) {

            startActivity(new Intent(getBaseContext(), MenuMainActivity.class));

            finish();

            return;

        }

        uiHandler.sendEmptyMessage(1);

    }

}
