package messages;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.welvodor.englishspeakingsayitright.S_PadDownload;

import utils.NetworkChecker;

/**
 * The Yes/No of S_PadDownload's "cancel the download?" dialog (mode 0). Yes counts one more
 * "FailedCount" and leaves the screen; No only closes the dialog.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final Object activity;
    public final int mode;

    public CancelDialogListener(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                S_PadDownload activity = (S_PadDownload) this.activity;
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    String failedCount = NetworkChecker.getPreference(activity, "FailedCount");
                    NetworkChecker.setPref(activity, "FailedCount", String.valueOf(TextUtils.equals(failedCount, "") ? 1 : Integer.parseInt(failedCount) + 1));
                    // Not downloading any more, so back now unregisters the listener and leaves.
                    activity.downloading = false;
                    activity.onBackPressed();
                }
                return;
            }
        }
    }
}
