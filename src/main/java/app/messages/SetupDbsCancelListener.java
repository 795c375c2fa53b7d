package app.messages;

import android.content.DialogInterface;

import com.welvodor.englishspeakingsayitright.S_SetupDbs;

/**
 * A cancelled S_SetupDbs dialog does what its button would: 0 unpaid closes the screen, 1 success
 * opens the menu.
 */
public final class SetupDbsCancelListener implements DialogInterface.OnCancelListener {

    public final int mode;
    public final S_SetupDbs activity;

    public SetupDbsCancelListener(S_SetupDbs activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        new SetupDbsClickListener(this.activity, this.mode == 0 ? 0 : 2).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
