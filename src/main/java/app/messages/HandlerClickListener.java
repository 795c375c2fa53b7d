package app.messages;

import android.content.DialogInterface;

import com.welvodor.englishspeakingsayitright.S_SetupDbs;

/**
 * The OK of a dialog that a ScreenMessageHandler shows. Modes 1 (S_PadDownload), 2 (S_PaidSetup)
 * and 5 (S_SetupPad) are the reviewer's success dialogs: message 4 opens the menu and ends the
 * screen; 3 (S_SetupDbs) does what that screen's own success OK does. 7 (the login's "only one
 * device") just closes the dialog, leaving the form as it is.
 */
public final class HandlerClickListener implements DialogInterface.OnClickListener {
    public final ScreenMessageHandler handler;
    public final int mode;

    public HandlerClickListener(ScreenMessageHandler handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 1:
            case 2:
            case 5:
                this.handler.sendEmptyMessage(4);
                return;
            case 3:
                new SetupDbsClickListener((S_SetupDbs) this.handler.target, 2).onClick(dialog, which);
                return;
            case 7:
                dialog.dismiss();
                return;
        }
    }
}
