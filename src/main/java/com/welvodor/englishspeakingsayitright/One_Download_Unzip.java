/*
 * Keeps the download screen's views, flag, thread pool and notification as public fields on the
 * activity, which DownloadTask and the handler are given. startDownload checks the network, locks
 * the button, resets the progress bar and starts DownloadTask mode 2 on its own thread. A back
 * press while isDownloading is true only clears the flag for the task to notice; a later back
 * press leaves the screen. onCreate registers the low-importance channel "channel-11" before
 * building the ongoing notification that uses it.
 */
package com.welvodor.englishspeakingsayitright;

import app.messages.DownloadUnzipClickListener;
import app.messages.ScreenMessageHandler;

import messages.DownloadTask;

import utils.NetworkChecker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the account's setup files and the audio (the ten zip parts, up to five at a time) and
 * unzips them into the storage folder; its handler (ScreenMessageHandler mode 2) shows how it goes.
 * A failed download is tried once more. Back while downloading stops it.
 */
public class One_Download_Unzip extends AppCompatActivity {

    public TextView progressText;

    public ProgressBar unzipProgressBar;

    public Button actionButton;

    /**
     * Marked volatile because the UI thread clears it in onBackPressed while the download thread
     * reads it.
     */
    public volatile boolean isDownloading = false;

    // Set by the first failure; a second one ends the download with 5
    public boolean retried = false;

    /**
     * Five threads, so at most five zip parts are fetched at once; further submitted tasks wait in
     * the pool's queue.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(5);

    public NotificationManagerCompat notifier;

    public NotificationCompat.Builder notificationBuilder;

    public final int notificationId = 103;

    public ScreenMessageHandler uiHandler;

    public final String baseUrl = "http://downloads.example/SayItRight/one/ACCESS_PATH/";

    public static void startDownload(One_Download_Unzip activity) {

        if (!NetworkChecker.isNetworkAvailable(activity)) {

            // With no network the button is left enabled, so the user can tap again. The red
            // colour is set back to black once a download does start.
            activity.progressText.setText("Please, check your network connection.");

            activity.progressText.setTextColor(Color.RED);

            return;

        }

        activity.isDownloading = true;

        activity.actionButton.setEnabled(false);

        activity.progressText.setTextColor(Color.BLACK);

        // Reset to 0 so that a repeated download does not start from the previous run's progress.
        activity.unzipProgressBar.setProgress(0);

        activity.unzipProgressBar.setVisibility(View.VISIBLE);

        new Thread(new DownloadTask(activity, 2)).start();

    }

    @Override
    public void onBackPressed() {

        // The first back press during a download keeps the screen open. Only a back press after
        // the flag is false finishes the screen.
        if (isDownloading) {

            // The task sees the flag and reports 5
            isDownloading = false;

        } else {

            super.onBackPressed();

        }

    }

    @Override
    public void onCreate(final Bundle icicle) {

        super.onCreate(icicle);

        setContentView(R.layout.one_download_unzip);

        progressText = findViewById(R.id.one_download_progress_text);

        unzipProgressBar = findViewById(R.id.one_download_progress_bar);

        actionButton = findViewById(R.id.one_download_action_button);

        actionButton.setOnClickListener(new DownloadUnzipClickListener(this, 0));

        uiHandler = new ScreenMessageHandler(this, Looper.getMainLooper(), 2);

        notifier = NotificationManagerCompat.from(this);

        NotificationChannel channel = new NotificationChannel("channel-11", "say-it-right-1", NotificationManager.IMPORTANCE_LOW);

        getSystemService(NotificationManager.class).createNotificationChannel(channel);

        // Ongoing, so the notification cannot be swiped away during the download; PRIORITY_LOW
        // matches the channel's low importance on older devices.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "channel-11")
                .setOngoing(true)
                .setContentTitle("Downloading Audio Files ... ")
                .setSmallIcon(R.drawable.notification_icon)
                .setPriority(NotificationCompat.PRIORITY_LOW);

    }

}
