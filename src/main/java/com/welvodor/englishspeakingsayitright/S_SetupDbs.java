/*
 * Drives a two-phase setup screen that picks its phase from the "Db_Status" preference. When the
 * status is "Done", startDownloadZips posts an audio notice, builds ten archive names
 * SayItRight1_1.zip to SayItRight1_10.zip with matching files under the storage path, sets
 * downloading and starts a DownloadTask built with 1. For any other status, a setup notice is
 * posted, downloadingSetup is set and a DownloadTask built with 0 runs on a new thread.
 * concatenateFiles joins a list of files in order into one file, and saveKey stores a key and
 * moves staged preference values. Results reach the UI through uiHandler on the main looper.
 */
package com.welvodor.englishspeakingsayitright;

import utils.NetworkChecker;

import messages.BackPressedCallback;
import messages.DownloadTask;
import messages.PrefStore;
import app.messages.ScreenMessageHandler;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class S_SetupDbs extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Set in onCreate; saveKey builds its own local PrefStore instead of using this field.
     */
    public PrefStore prefStore;

    /**
     * Rebuilt in each phase, so the same notification carries either the setup title or the audio
     * title.
     */
    public NotificationCompat.Builder notificationBuilder;

    public NotificationManagerCompat notificationManager;

    /**
     * Created with the activity, then replaced by a new single-thread pool in startDownloadZips
     * before downloading is set.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * Holds the archive names as strings, index-aligned with files.
     */
    public ArrayList fileNames;

    /**
     * files.get(i) is the local path for fileNames.get(i).
     */
    public ArrayList<File> files;

    public ScreenMessageHandler uiHandler;

    public TextView statusText;

    public TextView messageText;

    public ProgressBar progressBar;

    /**
     * Marked volatile, so a change written on one thread is seen by the other threads that read
     * it.
     */
    public volatile boolean downloading = false;

    public volatile boolean downloadingSetup = false;

    // Set by the first failed part; a part failing again ends the download with 90
    public boolean retried = false;

    public final String baseUrl = "http://downloads.example/SayItRight/one/ACCESS_PATH/";

    /**
     * Both phases post under this id, so the audio notice replaces the setup notice rather than
     * adding a second one.
     */
    public final int notificationId = 102;

    /**
     * Writes each source file, in list order, into destFile and overwrites any content it already
     * had; an empty list gives an empty file. Each input is closed after it is copied, and the
     * output is closed even when a read throws, with the IOException passed on to the caller.
     */
    public static void concatenateFiles(ArrayList<File> files, File destFile) throws IOException {

        try ( OutputStream os = new BufferedOutputStream(new FileOutputStream(destFile) ) ) {

            for (final File f : files ) {

                try ( BufferedInputStream is = new BufferedInputStream(new FileInputStream(f) ) ) {

                    // Only len bytes are written because the last read may fill the buffer partly;
                    // for example, a 2500-byte file copies as 1024, 1024 and 452 bytes before read
                    // returns -1.
                    byte[] buf= new byte[1024];

                    while( true ) {

                        int len = is.read(buf);

                        if( len == -1 ) {

                            break;

                        }

                        os.write(buf, 0, len);

                    }

                }

            }

        }

    }

    public void startDownloadZips () {

        /////////////////////////////////////
        /// notify user
        notificationManager = NotificationManagerCompat.from( this );

        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "channel-09");

        // Creating a channel whose id already exists only updates that channel, so repeated runs
        // keep a single channel.
        NotificationChannel channel = new NotificationChannel("channel-09", "say-it-right-1", NotificationManager.IMPORTANCE_LOW);

        channel.setDescription( "Say It Right - 1" );

        NotificationManager systemNotificationManager = getSystemService( NotificationManager.class );

        systemNotificationManager.createNotificationChannel( channel );

        notificationBuilder.setOngoing(true);

        notificationBuilder.setContentTitle("Downloading Audio Files ... ");

        notificationBuilder.setContentText(null);

        notificationBuilder.setSmallIcon(R.drawable.notification_icon);

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);

        notificationBuilder.setChannelId("channel-09");

        // The notice is posted only when POST_NOTIFICATIONS is granted; the download goes ahead
        // either way.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {

            notificationManager.notify(notificationId, notificationBuilder.build() );

        }

        /////////////////////////////////////// Check availability
        if (NetworkChecker.isNetworkAvailable( this )) {

            try {

                fileNames = new ArrayList();

                files = new ArrayList<>();

                // Ten parts numbered from 1: index 0 gives "SayItRight1_1.zip" and index 9 gives
                // "SayItRight1_10.zip", each appended directly to the storage path string.
                for (int scheme_index = 0; scheme_index < 10; scheme_index++) {

                    fileNames.add("SayItRight1_" + (scheme_index + 1) + ".zip");

                    File file = new File (NetworkChecker.getStoragePath (this) +
                            "SayItRight1_" + (scheme_index + 1) + ".zip"
                    );

                    files.add(file);

                }

                /// Init executor
                executor = Executors.newFixedThreadPool(1);

                /// Then set the flag
                downloading = true;

                /// Start download
                new Thread(new DownloadTask( S_SetupDbs.this, 1 ) ).start();

            } catch (Exception exception) {

                // An exception while the lists are prepared or the task is started is reported to
                // the UI as message 70 with the text "Download Error!".
                uiHandler.sendMessage( uiHandler.obtainMessage(70, "Download Error!") );

            }

        } else {

            // No network: the spinner is hidden and nothing is started, so the screen waits until
            // the user acts.
            progressBar.setVisibility(View.GONE);

            statusText.setText("No Connection!");

            Toast.makeText(getApplicationContext(), "Please, check your network connection.", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * The value under "key_5" names the entry that receives enc_passwd. The staging entries
     * "temp_pass" and "temp_pass_1" are then cleared, and the bytes of the second are first copied
     * to "value_one".
     */
    public void saveKey ( byte[] enc_passwd ) {

        PrefStore prefStore = new PrefStore( this, 0 );

        String fileName = prefStore.getValue("key_5");

        prefStore.writeBytes( fileName, enc_passwd );

        prefStore.remove( "temp_pass" );

        byte[] value_one = prefStore.getBytes( "temp_pass_1" );

        /// update value_one passwd
        prefStore.writeBytes( "value_one", value_one );

        prefStore.remove( "temp_pass_1" );

        // REFRESH is set last, after all key entries have been written.
        NetworkChecker.setPref( this, "REFRESH", "YES" );

    }

    @Override
    public void onCreate(final Bundle icicle) {

        super.onCreate(icicle);

        try {

            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

            Objects.requireNonNull( getActionBar( ) ).hide( );

            Objects.requireNonNull( getSupportActionBar() ).hide();

        } catch (Exception ignored) {

            Objects.requireNonNull( getSupportActionBar() ).hide();

        }

        setContentView(R.layout.activity_splash_two);

        // Needs the activity as its Context, so it is created here rather than in the field
        // initialiser.
        prefStore = new PrefStore( this, 0);

        // Initialises the ui
        statusText = findViewById(R.id.app_message_txt_ID);

        messageText = findViewById(R.id.wait_txt_id);

        progressBar = findViewById(R.id.progressBar_ID);

        // Created before the status check because both branches may post to it, for example
        // message 4 when there is no network.
        uiHandler = new ScreenMessageHandler (this, Looper.getMainLooper( ), 6);

        /////////////////////////////////////// Check status
        String value = NetworkChecker.getPreference( this, "Db_Status" );

        // Only the exact value "Done" skips the setup phase; any other value, including an empty
        // one, runs it first.
        if (value.equals("Done") ) {

            statusText.setText("Downloading Audio Files ... ");

            startDownloadZips();

        } else {

            /////////////////////////////////////
            /// notify user
            notificationManager = NotificationManagerCompat.from( this );

            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "channel-07");

            NotificationChannel channel = new NotificationChannel("channel-07", "say-it-right-1", NotificationManager.IMPORTANCE_LOW);

            channel.setDescription( "Say It Right - 1" );

            NotificationManager systemNotificationManager = getSystemService( NotificationManager.class );

            systemNotificationManager.createNotificationChannel( channel );

            notificationBuilder.setOngoing(true);

            notificationBuilder.setContentTitle("Downloading Setup Files ... ");

            notificationBuilder.setContentText(null);

            notificationBuilder.setSmallIcon(R.drawable.notification_icon);

            notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);

            notificationBuilder.setChannelId("channel-07");

            int permissionCheck = ContextCompat.checkSelfPermission(S_SetupDbs.this, Manifest.permission.POST_NOTIFICATIONS);

            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {

                notificationManager.notify(notificationId, notificationBuilder.build() );

            }

            /////////////////////////////////////// Check availability
            if (NetworkChecker.isNetworkAvailable(this)) {

                /// Set the flag
                downloadingSetup = true;

                /// Start download
                new Thread(new DownloadTask ( S_SetupDbs.this, 0 ) ).start();

            } else {

                // No network: message 4 with empty text goes to the handler, and the setup task is
                // not started.
                uiHandler.sendMessage( uiHandler.obtainMessage( 4, "" ) );

            }

        }

        // Back presses on this screen are handled by a dispatcher callback tied to this activity's
        // lifecycle rather than by an onBackPressed override.
        BackPressedCallback onBackPressedCallback = new BackPressedCallback( this );

        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

    }

}
