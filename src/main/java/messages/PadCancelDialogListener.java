/*
 * Forwards a button press on the cancel dialog to a static handler on the pad setup screen,
 * passing which button was pressed. Any mode other than 0 does nothing.
 */
package messages;

import android.content.DialogInterface;

import com.welvodor.englishspeakingsayitright.S_SetupPad;

/**
 * The Yes/No of S_SetupPad's "cancel the download?" dialog (mode 0), handled by
 * S_SetupPad.handleCancel.
 */
public final class PadCancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * Typed as Object and cast to its screen for each mode.
     */
    public final Object activity;
    public final int mode;

    public PadCancelDialogListener(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                S_SetupPad.handleCancel((S_SetupPad) this.activity, which);
                return;
        }
    }
}
