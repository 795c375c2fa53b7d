package app.messages;

import android.content.DialogInterface;

/**
 * Cancelling a reviewer's success dialog does what its OK does: modes 1 (S_PadDownload),
 * 2 (S_PaidSetup), 3 (S_SetupDbs) and 4 (S_SetupPad).
 */
public final class HandlerCancelListener implements DialogInterface.OnCancelListener {
    public final ScreenMessageHandler handler;
    public final int mode;

    public HandlerCancelListener(ScreenMessageHandler handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.mode) {
            case 1:
                new HandlerClickListener(this.handler, 1).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                return;
            case 2:
                new HandlerClickListener(this.handler, 2).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                return;
            case 3:
                new HandlerClickListener(this.handler, 3).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                return;
            case 4:
                new HandlerClickListener(this.handler, 5).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                return;
        }
    }
}
