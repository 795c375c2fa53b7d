/*
 * Decides what back does on the database setup screen by reading the activity's two download flags
 * at the moment of the press. A single listener serves both dialog buttons. The message text is
 * set on the dialog's message view, which can only be looked up after show().
 */
package messages;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import app.messages.SetupDbsClickListener;

import com.welvodor.englishspeakingsayitright.MyAudio;
import com.welvodor.englishspeakingsayitright.R;
import com.welvodor.englishspeakingsayitright.S_SetupDbs;

/**
 * Back on S_SetupDbs: while a download runs it asks before stopping it (SetupDbsClickListener 3);
 * otherwise the screen closes.
 */
public final class BackPressedCallback extends OnBackPressedCallback {

    public final S_SetupDbs activity;

    public BackPressedCallback(S_SetupDbs activity) {
        // Registered as enabled, so every back press reaches this callback.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (activity.downloading || activity.downloadingSetup) {
            SetupDbsClickListener listener = new SetupDbsClickListener(activity, 3);
            Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.info_icon).setMessage("Hello world").setPositiveButton("Yes", listener).setNegativeButton("No", listener).show();
            TextView view = dialog.findViewById(android.R.id.message);
            // The text's resource is looked up by name (MyAudio.resourcePrefix plus cancel_down_1)
            // at run time.
            view.setText(activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "cancel_down_1", "string", activity.getPackageName())));
            view.setTextSize(15.0F);
            view.setTypeface(MyAudio.typeface);
        } else {
            activity.finish();
        }
    }
}
