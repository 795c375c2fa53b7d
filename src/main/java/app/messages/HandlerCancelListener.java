package app.messages;

import android.content.DialogInterface;

/**
 * Cancelling a reviewer's success dialog does what its OK does: modes 1 (S_PadDownload),
 * 2 (S_PaidSetup), 3 (S_SetupDbs) and 4 (S_SetupPad, whose OK is mode 5).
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
        new HandlerClickListener(this.handler, this.mode == 4 ? 5 : this.mode).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
