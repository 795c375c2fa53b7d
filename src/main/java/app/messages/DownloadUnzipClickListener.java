/*
 * One listener object serves One_Download_Unzip twice: as a view click listener for its action
 * button and as a dialog button listener. Both paths act directly on the activity it holds.
 */
package app.messages;

import android.content.DialogInterface;
import android.view.View;

import com.welvodor.englishspeakingsayitright.One_Download_Unzip;

/**
 * 0: One_Download_Unzip's action button starts the download; 1: the unpaid dialog's button closes
 * the screen.
 */
public final class DownloadUnzipClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    public final int mode;
    public final One_Download_Unzip activity;

    public DownloadUnzipClickListener(One_Download_Unzip activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A tap while isDownloading is true is ignored rather than starting a second download, and
        // any mode other than 0 ignores view taps.
        if (this.mode == 0 && !this.activity.isDownloading) {
            One_Download_Unzip.startDownload(this.activity);
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode and which are not checked, so every dialog button ends the activity. A cancel
        // routed here from DialogCancelListener does the same.
        dialog.dismiss();
        this.activity.finish();
    }
}
