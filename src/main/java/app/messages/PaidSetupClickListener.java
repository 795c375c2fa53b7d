package app.messages;

import android.content.DialogInterface;

import com.welvodor.englishspeakingsayitright.S_PaidSetup;

/**
 * The OK button of S_PaidSetup's success dialog (mode 1, handler code 3): message 4 opens the menu
 * and closes the setup screen.
 */
public final class PaidSetupClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final S_PaidSetup activity;

    public PaidSetupClickListener(S_PaidSetup activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.uiHandler.sendEmptyMessage(4);
    }
}
