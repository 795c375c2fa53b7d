// Stand-in for Play asset delivery (an app-store service whose library is not served here).
package download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Play Asset Delivery's asset-pack manager (Google's library is not served here).
 * fetch() copies each pack from the local folder stubs/packs/NAME (the system property
 * "download.packs" names another parent folder) into the app's files, on a thread of its own,
 * and reports PENDING, DOWNLOADING with progress, TRANSFERRING and COMPLETED, or FAILED, to the
 * registered listeners on the main thread. getLocation() knows the pack "audio_files" once it is
 * there.
 */
public class DownloadManager implements DownloadHolder {

    final Context context;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    DownloadManager(Context context) {
        this.context = context;
    }

    // The installed pack "audio_files", or null while it is not there.
    public DownloadInfo getLocation() {
        File dir = packDir("audio_files");
        return dir.isDirectory() ? new DownloadInfo(dir.getAbsolutePath()) : null;
    }

    public void registerListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void fetch(final List<String> names) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String name : names) {
                    copyPack(name);
                }
            }
        }).start();
    }

    private File packDir(String name) {
        return new File(context.getFilesDir(), "assetpacks" + File.separator + name);
    }

    private void copyPack(String name) {
        File[] files = new File(System.getProperty("download.packs", "stubs/packs"), name).listFiles();
        if (files == null) {
            report(DownloadState.FAILED, 0, 0);
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        report(DownloadState.PENDING, 0, total);
        File part = new File(context.getFilesDir(), "assetpacks" + File.separator + name + ".part");
        part.mkdirs();
        long done = 0;
        byte[] buffer = new byte[8192];
        try {
            for (File file : files) {
                try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(new File(part, file.getName()))) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                done += file.length();
                report(DownloadState.DOWNLOADING, done, total);
            }
            report(DownloadState.TRANSFERRING, total, total);
            if (!part.renameTo(packDir(name))) {
                throw new IOException("cannot install " + name);
            }
            report(DownloadState.COMPLETED, total, total);
        } catch (IOException e) {
            report(DownloadState.FAILED, done, total);
        }
    }

    private void report(int status, long bytes, long total) {
        final DownloadState state = new DownloadState(status, bytes, total);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onStateUpdate(state);
                }
            }
        });
    }
}
