/*
 * Shows a wait screen while the "audio_files" pack is fetched through a DownloadHolder taken from
 * DownloadFactory. If the holder already reports a location that PathResolver resolves, an
 * ActivityRunnable runs on a new thread instead. onCreate first reads the "FailedCount"
 * preference; at 3 or more it hands over to S_SetupDbs without ever obtaining the holder.
 * Otherwise it fills in the wait texts, sets downloading and calls start. While downloading is
 * true, a back press opens a confirmation dialog built around CancelDialogListener;
 * downloadCallback is registered in start and unregistered on a plain back press or on destroy.
 */
package com.welvodor.englishspeakingsayitright;

import tasks.ActivityRunnable;

import paths.PathResolver;

import utils.NetworkChecker;

import messages.CancelDialogListener;
import messages.DownloadCallback;
import app.messages.ScreenMessageHandler;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

import download.DownloadFactory;
import download.DownloadHolder;
import download.DownloadInfo;

public class S_PadDownload extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Assigned only after the FailedCount check in onCreate, so it stays null when the screen
     * forwards to S_SetupDbs.
     */
    public DownloadHolder downloadManager;

    public TextView waitMessage;

    public ScreenMessageHandler uiHandler;

    public boolean active = false;

    /**
     * Set to true in onCreate before start runs; while true, onBackPressed asks for confirmation
     * instead of leaving.
     */
    public boolean downloading = false;

    /**
     * Kept as one final instance so that the object registered in start is the same object
     * unregistered later.
     */
    public final DownloadCallback downloadCallback = new DownloadCallback(this, 0);

    /// start download
    public void start() {

        // A null location and a path PathResolver cannot resolve both leave packPath null, and
        // either case starts a fresh fetch.
        DownloadInfo downloadInfo = downloadManager.getLocation( );

        String packPath = (downloadInfo == null ? null : PathResolver.resolve (downloadInfo.path));

        if (packPath == null) {

            downloadManager.registerListener( downloadCallback );

            ArrayList< String > zipNames = new ArrayList< String > ();

            zipNames.add( "audio_files" );

            downloadManager.fetch( zipNames );

        } else {

            // The pack is already present, so the follow-up work runs on a background thread
            // rather than on the UI thread.
            new Thread (new ActivityRunnable (this, 7 )).start ();

        }

    }

    @Override
    public void onBackPressed () {

        if (downloading) {

            DialogInterface.OnClickListener dialogClickListener = new CancelDialogListener (this, DEFAULT_CODE);

            // Setting a placeholder message makes the dialog include the message view that is
            // looked up below; its text is then replaced by a string resource found by name from
            // MyAudio.resourcePrefix plus "cancel_down_1".
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("Info!")
                    .setIcon( R.drawable.info_icon)
                    .setMessage("Hello world")
                    .setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener)
                    .show();

            TextView messageText = dialog.findViewById(android.R.id.message);

            messageText.setText( getResources().getString(getResources().getIdentifier(MyAudio.resourcePrefix + "cancel_down_1", "string", getPackageName())));

            messageText.setTextSize(15);

            messageText.setTypeface(MyAudio.typeface);

            dialog.show();

        } else {

            // Not downloading: leave in the usual way and stop receiving download events.
            super.onBackPressed();

            downloadManager.unregisterListener( downloadCallback );

        }

    }

    @Override
    public void onDestroy() {

        // The manager outlives the screen; a screen sent on to S_SetupDbs at its start has none.
        if (downloadManager != null) downloadManager.unregisterListener( downloadCallback );

        super.onDestroy();

    }

    @Override
    public void onCreate(final Bundle icicle) {

        super.onCreate(icicle);

        try {

            // requestFeature has to come before setContentView; if either action bar is missing,
            // requireNonNull throws and the catch still hides the support bar.
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

            Objects.requireNonNull( getActionBar( ) ).hide( );

            Objects.requireNonNull( getSupportActionBar() ).hide();

        } catch (Exception ignored) {

            Objects.requireNonNull( getSupportActionBar() ).hide();

        }

        setContentView(R.layout.activity_splash);

        uiHandler = new ScreenMessageHandler (this, Looper.getMainLooper( ), 4);

        // An empty value means no failures are recorded; any other value is parsed as an integer,
        // so "3" or more skips the pack download.
        String failedCount = NetworkChecker.getPreference( this, "FailedCount" );

        if (!TextUtils.equals(failedCount, "")) {

            if (Integer.parseInt(failedCount) >= 3) {

                Intent myIntent = new Intent(getBaseContext(), S_SetupDbs.class);

                startActivity(myIntent);

                finish();

                return;
            }

        }

        // Get an instance of the DownloadManager
        downloadManager = DownloadFactory.getInstance(this);

        // Initialises the ui
        TextView messageText = findViewById(R.id.app_message_txt_ID);

        messageText.setText("Please, wait for a moment!");

        waitMessage = findViewById(R.id.wait_txt_id);

        // The string is resolved by name, so the prefix in MyAudio.resourcePrefix selects which
        // variant is shown.
        waitMessage.setText( getResources().getString(getResources().getIdentifier(MyAudio.resourcePrefix + "wait_moment", "string", getPackageName())));

        waitMessage.setTextColor(Color.BLACK);

        ProgressBar progressBar = findViewById(R.id.progressBar_ID);

        downloading = true;

        progressBar.setVisibility(View.VISIBLE);

        // Start the download
        start();

    }

}
