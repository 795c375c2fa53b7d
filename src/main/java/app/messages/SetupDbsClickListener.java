package app.messages;

import android.content.DialogInterface;
import android.content.Intent;

import com.welvodor.englishspeakingsayitright.MenuMainActivity;
import com.welvodor.englishspeakingsayitright.S_SetupDbs;

/**
 * The buttons of S_SetupDbs's dialogs: 0 unpaid and 1 server error close the screen, 2 success
 * opens the menu, 3 the back dialog's Yes stops the download (its task then reports 50).
 */
public final class SetupDbsClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final S_SetupDbs activity;

    public SetupDbsClickListener(S_SetupDbs activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
            case 1:
                dialog.dismiss();
                this.activity.finish();
                return;
            case 2:
                dialog.dismiss();
                this.activity.startActivity(new Intent(this.activity, MenuMainActivity.class));
                this.activity.finish();
                return;
            default:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    this.activity.downloading = false;
                    this.activity.downloadingSetup = false;
                }
                dialog.dismiss();
                return;
        }
    }
}
