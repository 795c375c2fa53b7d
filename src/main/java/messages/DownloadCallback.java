package messages;

import android.os.Handler;

import com.welvodor.englishspeakingsayitright.S_PadDownload;
import com.welvodor.englishspeakingsayitright.S_SetupPad;

import download.DownloadListener;
import download.DownloadState;
import tasks.ActivityRunnable;

/**
 * Turns the asset pack's states into the screen's handler messages. mode 0 is S_PadDownload,
 * mode 1 S_SetupPad.
 */
public final class DownloadCallback implements DownloadListener {
    public final Object activity;
    public final int mode;

    public DownloadCallback(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onStateUpdate(DownloadState state) {
        switch (this.mode) {
            case 0: {
                S_PadDownload activity = (S_PadDownload) this.activity;
                report(state, activity.uiHandler, new ActivityRunnable(activity, 7));
                return;
            }
            case 1: {
                S_SetupPad activity = (S_SetupPad) this.activity;
                report(state, activity.uiHandler, new ActivityRunnable(activity, 9));
                return;
            }
        }
    }

    // Progress shows as text (1, 400); a completed pack is set up by the screen's runnable, which
    // ends in 3; a failed or canceled one sends 300, the fallback to S_SetupDbs.
    private static void report(DownloadState state, Handler handler, Runnable setup) {
        if (state.status == DownloadState.DOWNLOADING) {
            long percent = state.totalBytes == 0 ? 0 : state.bytesDownloaded * 100 / state.totalBytes;
            handler.sendMessage(handler.obtainMessage(1, "Downloading Audio Files ... " + percent + " %"));
        } else if (state.status == DownloadState.TRANSFERRING) {
            handler.sendMessage(handler.obtainMessage(400, "Installing Audio Files ..."));
        } else if (state.status == DownloadState.COMPLETED) {
            new Thread(setup).start();
        } else if (state.status == DownloadState.FAILED || state.status == DownloadState.CANCELED) {
            handler.sendEmptyMessage(300);
        }
    }
}
