package app.messages;

import android.content.DialogInterface;

import com.welvodor.englishspeakingsayitright.S_PadDownload;

/**
 * The OK of S_PadDownload's success dialog (mode 1): message 4 opens the menu and ends the screen.
 */
public final class PadDownloadClickListener implements DialogInterface.OnClickListener {
    public final S_PadDownload activity;
    public final int mode;

    public PadDownloadClickListener(S_PadDownload activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 1:
                this.activity.uiHandler.sendEmptyMessage(4);
                return;
        }
    }
}
