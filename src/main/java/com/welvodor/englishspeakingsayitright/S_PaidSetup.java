/*
 * Shows a wait screen and runs a setup ActivityRunnable on a background thread, unless
 * MyAudio.skipPaidCheck sends the user straight to S_SetupDbs. While downloading is true, a back
 * press opens a confirmation dialog built around PaidCancelDialogListener. The static handleCancel
 * counts a confirmed cancel in the "FailedCount" preference and then leaves through
 * callSuperOnBackPressed. markDatabaseReady records the finished state in preferences and moves
 * staged values out of "temp_pass" and "temp_pass_1" into their final keys before deleting those
 * staging entries.
 */
package com.welvodor.englishspeakingsayitright;

import tasks.ActivityRunnable;

import utils.NetworkChecker;

import messages.PaidCancelDialogListener;
import messages.PrefStore;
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

import java.util.Objects;

public class S_PaidSetup extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    public ScreenMessageHandler uiHandler;

    public boolean downloading = false;

    public TextView waitMessage;

    /**
     * Static, so a dialog listener can call it with the activity; only the positive button acts.
     * An empty "FailedCount" becomes "1", and any other value is raised by one, so "2" becomes
     * "3", the level at which the pad screens skip straight to S_SetupDbs.
     */
    public static void handleCancel (S_PaidSetup activity, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) {

            String failedCount = NetworkChecker.getPreference( activity, "FailedCount" );

            if (TextUtils.equals(failedCount, "")) {

                NetworkChecker.setPref( activity, "FailedCount", "1" );

            } else {

                int failed = Integer.parseInt(failedCount);

                NetworkChecker.setPref( activity, "FailedCount", String.valueOf( failed + 1 ) );

            }

            // Goes to the inherited back handling directly, because the overridden onBackPressed
            // would only reopen the dialog while downloading is still true.
            activity.callSuperOnBackPressed();

        }

    }

    public void markDatabaseReady() {

        PrefStore prefStore = new PrefStore (S_PaidSetup.this, DEFAULT_CODE);

        /// ////////////////////////////////////////
        /// Change Db_Status
        NetworkChecker.setPref( this, "REFRESH", "YES" );

        NetworkChecker.setPref( this, "ForceDownload", "OFF" );

        NetworkChecker.setPref( this, "Db_Status", "Done" );

        // Read before the staging entry is removed at the end of the method; the removal would
        // otherwise lose this value.
        String tempPass = prefStore.getValue( "temp_pass" );

        /// ///////////////////////////////////
        /// set real passwd
        PrefStore tempPrefStore = new PrefStore (S_PaidSetup.this, DEFAULT_CODE);

        // The value stored under "key_5" is used as the key name under which tempPass is then
        // stored.
        String passwd = tempPrefStore.getValue ( "key_5" );

        tempPrefStore.putString( passwd,  tempPass );

        // The bytes under "temp_pass_1" are copied to "value_one" before that staging entry is
        // removed.
        byte[] value_one = tempPrefStore.getBytes( "temp_pass_1" );

        /// update value_one passwd
        tempPrefStore.writeBytes( "value_one", value_one );

        tempPrefStore.remove( "temp_pass_1" );

        prefStore.remove( "temp_pass" );

    }

    @Override

    public void onBackPressed () {

        if ( downloading ) {

            DialogInterface.OnClickListener dialogClickListener = new PaidCancelDialogListener(this, DEFAULT_CODE);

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

            // Not downloading: ordinary back behaviour, with no download listener to release on
            // this screen.
            super.onBackPressed();

        }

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

        setContentView(R.layout.activity_splash);

        uiHandler = new ScreenMessageHandler (this, Looper.getMainLooper( ), 5);

        // Checked after the layout and handler are set up; when it is true, no download starts and
        // the screen finishes at once.
        if (MyAudio.skipPaidCheck) {

            Intent myIntent = new Intent(getBaseContext(), S_SetupDbs.class);

            startActivity(myIntent);

            finish();

            return;

        }

        // Initialises the ui
        TextView messageText = findViewById(R.id.app_message_txt_ID);

        messageText.setText("Please, wait for a moment!");

        waitMessage = findViewById(R.id.wait_txt_id);

        waitMessage.setText( getResources().getString(getResources().getIdentifier(MyAudio.resourcePrefix + "wait_moment", "string", getPackageName())));

        waitMessage.setTextColor(Color.BLACK);

        ProgressBar progressBar = findViewById(R.id.progressBar_ID);

        // Set before the thread starts, so a back press in the first moments already brings up the
        // confirmation dialog.
        downloading = true;

        progressBar.setVisibility(View.VISIBLE);

        // Start the download
        new Thread(new ActivityRunnable(this, 8 )).start();

    }

    // Lets the static cancel handler run the inherited back behaviour
    private void callSuperOnBackPressed() {

        super.onBackPressed();

    }

}
