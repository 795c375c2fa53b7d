package messages;

import android.content.Context;
import android.os.Handler;

import com.welvodor.englishspeakingsayitright.One_Download_Unzip;
import com.welvodor.englishspeakingsayitright.S_SetupDbs;

import utils.NetworkChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Downloads from the content server, run on a thread of their own. mode picks the job: 0
 * S_SetupDbs's setup files, 1 S_SetupDbs's ten audio zip parts, 2 One_Download_Unzip's setup files
 * and audio. Each result reaches the screen as a message to its handler (ScreenMessageHandler
 * modes 6 and 2).
 */
public final class DownloadTask implements Runnable {

    // The account's setup files: a zip, or 402 while the account is unpaid
    public static final String SETUP_URL = "http://downloads.example/SayItRight/one/setup_files";

    public final Object target;
    public final int mode;

    // Set by the first part that fails or is stopped: the other parts then fetch nothing more.
    private volatile boolean partFailed;

    public DownloadTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    private Handler handler() {
        return mode == 2 ? ((One_Download_Unzip) target).uiHandler : ((S_SetupDbs) target).uiHandler;
    }

    private void send(int what, Object obj) {
        handler().sendMessage(handler().obtainMessage(what, obj));
    }

    // false once the user has stopped this download
    private boolean running() {
        switch (mode) {
            case 0:
                return ((S_SetupDbs) target).downloadingSetup;
            case 1:
                return ((S_SetupDbs) target).downloading;
            default:
                return ((One_Download_Unzip) target).isDownloading;
        }
    }

    private static String setupUrl(Context context) throws IOException {
        PrefStore store = new PrefStore(context, 0);
        String user = store.getValue("user_name");
        String password = store.getValue("user_password");
        return SETUP_URL + "?user=" + URLEncoder.encode(user == null ? "" : user, "UTF-8") + "&password=" + URLEncoder.encode(password == null ? "" : password, "UTF-8");
    }

    /**
     * Saves url's body as dest, sending its percent as what (none when what is 0). Answers the
     * HTTP status, or -1 once the download has been stopped.
     */
    private int fetch(String url, File dest, int what) throws IOException {
        if (!running()) {
            return -1;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            return code;
        }
        long length = connection.getContentLength();
        long done = 0;
        long percent = -1;
        try (InputStream is = connection.getInputStream(); OutputStream os = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            for (int len; (len = is.read(buf)) != -1; ) {
                if (!running() || partFailed) {
                    return -1;
                }
                os.write(buf, 0, len);
                done += len;
                if (what != 0 && length > 0 && done * 100 / length != percent) {
                    percent = done * 100 / length;
                    send(what, String.valueOf(percent));
                }
            }
        }
        return code;
    }

    // A part's HTTP status, 0 when the server can't be reached, -1 once stopped or ended by
    // another part's failure.
    private int fetchPart(String url, File file) {
        int code;
        try {
            code = partFailed ? -1 : fetch(url, file, 0);
        } catch (IOException e) {
            code = 0;
        }
        if (code != HttpURLConnection.HTTP_OK) {
            partFailed = true;
        }
        return code;
    }

    /**
     * Fetches each file's name from baseUrl on executor, reporting the parts' percent as what.
     * Answers 200, -1 once stopped, or the status of a failed part (0 when unreachable). A failed
     * part ends the try: the parts still running stop at their next read, the queued ones fetch
     * nothing, and all of them have ended before the failure is answered.
     */
    private int fetchParts(ExecutorService executor, final String baseUrl, List<File> files, int what) throws InterruptedException {
        List<Future<Integer>> parts = new ArrayList<>();
        try {
            for (final File file : files) {
                parts.add(executor.submit(() -> fetchPart(baseUrl + file.getName(), file)));
            }
            for (int i = 0; i < parts.size(); i++) {
                int code = parts.get(i).get();
                if (code != HttpURLConnection.HTTP_OK) {
                    for (Future<Integer> part : parts) {
                        part.get();
                    }
                    return running() ? Math.max(code, 0) : -1;
                }
                send(what, String.valueOf((i + 1) * 100 / parts.size()));
            }
            return HttpURLConnection.HTTP_OK;
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            return running() ? 0 : -1;
        }
    }

    /**
     * Extracts zip into dir, sending each entry's percent as what (none when what is 0), and
     * deletes it. false once stopped.
     */
    private boolean unzip(File zip, String dir, int what) throws IOException {
        File root = new File(dir).getCanonicalFile();
        try (ZipFile zipFile = new ZipFile(zip)) {
            int count = 0;
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                if (!running()) {
                    return false;
                }
                ZipEntry entry = entries.nextElement();
                File out = new File(root, entry.getName()).getCanonicalFile();
                if (!out.getPath().startsWith(root.getPath() + File.separator)) {
                    throw new IOException("Bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    try (InputStream is = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                        byte[] buf = new byte[8192];
                        for (int len; (len = is.read(buf)) != -1; ) {
                            os.write(buf, 0, len);
                        }
                    }
                }
                count++;
                if (what == 1) {
                    ((One_Download_Unzip) target).unzipProgressBar.setProgress(count * 100 / zipFile.size());
                    send(what, "Extracting ... " + count * 100 / zipFile.size() + " %");
                } else if (what != 0) {
                    send(what, String.valueOf(count * 100 / zipFile.size()));
                }
            }
        }
        zip.delete();
        return true;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                // Setup files: 300 progress, 3 done (startDownloadZips), 20 unpaid, 2 server error
                S_SetupDbs activity = (S_SetupDbs) this.target;
                String path = NetworkChecker.getStoragePath(activity);
                try {
                    int code = fetch(setupUrl(activity), new File(path + "setup_files.zip"), 300);
                    if (code == -1) {
                        send(50, "Download Stopped!");
                    } else if (code == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
                        activity.downloadingSetup = false;
                        send(20, "");
                    } else if (code != HttpURLConnection.HTTP_OK) {
                        send(10, "Server Error! (" + code + ")");
                    } else if (!unzip(new File(path + "setup_files.zip"), path, 0)) {
                        send(50, "Download Stopped!");
                    } else {
                        byte[] key = activity.prefStore.getBytes("temp_pass");
                        if (key != null && activity.prefStore.getValue("key_5") != null) {
                            activity.saveKey(key);
                        }
                        NetworkChecker.setPref(activity, "Db_Status", "Done");
                        activity.downloadingSetup = false;
                        send(3, "Downloading Audio Files ... ");
                    }
                } catch (IOException e) {
                    send(2, "");
                }
                return;
            }
            case 1: {
                // The ten parts: 30 progress, joined and extracted (301), then 80; a failed part
                // 70 (retried once) and then 90; 10 when the zip cannot be extracted; 50 stopped
                S_SetupDbs activity = (S_SetupDbs) this.target;
                String path = NetworkChecker.getStoragePath(activity);
                try {
                    int code = fetchParts(activity.executor, activity.baseUrl, activity.files, 30);
                    if (code == -1) {
                        send(50, "Download Stopped!");
                        return;
                    }
                    if (code != HttpURLConnection.HTTP_OK) {
                        if (activity.retried) {
                            send(90, "");
                        } else {
                            activity.retried = true;
                            send(70, "Download Error! Trying again ...");
                        }
                        return;
                    }
                    File zip = new File(path + "SayItRight1.zip");
                    S_SetupDbs.concatenateFiles(activity.files, zip);
                    for (File part : activity.files) {
                        part.delete();
                    }
                    if (!unzip(zip, path, 301)) {
                        send(50, "Download Stopped!");
                        return;
                    }
                    activity.downloading = false;
                    NetworkChecker.setPref(activity, "Audio_Status", "Done");
                    send(80, "Download Completed!");
                } catch (IOException e) {
                    send(10, "Audio files cannot be extracted.");
                } catch (InterruptedException e) {
                    send(50, "Download Stopped!");
                }
                return;
            }
            default: {
                // One_Download_Unzip: 2 unpaid, 3 progress, 1 texts, 4 and 1 done, 7 failed
                // (retried once) and then 5, which also reports a stop
                One_Download_Unzip activity = (One_Download_Unzip) this.target;
                String path = NetworkChecker.getStoragePath(activity);
                try {
                    send(1, "Downloading Setup Files ...");
                    int code = fetch(setupUrl(activity), new File(path + "setup_files.zip"), 0);
                    if (code == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
                        activity.isDownloading = false;
                        send(2, "");
                        return;
                    }
                    if (code == HttpURLConnection.HTTP_OK && unzip(new File(path + "setup_files.zip"), path, 0)) {
                        send(1, "Downloading Audio Files ...");
                        List<File> files = new ArrayList<>();
                        for (int i = 1; i <= 10; i++) {
                            files.add(new File(path + "SayItRight1_" + i + ".zip"));
                        }
                        code = fetchParts(activity.executor, activity.baseUrl, files, 3);
                        if (code == HttpURLConnection.HTTP_OK) {
                            File zip = new File(path + "SayItRight1.zip");
                            S_SetupDbs.concatenateFiles(new ArrayList<>(files), zip);
                            for (File part : files) {
                                part.delete();
                            }
                            if (unzip(zip, path, 1)) {
                                activity.isDownloading = false;
                                NetworkChecker.setPref(activity, "Audio_Status", "Done");
                                send(4, "");
                                send(1, "Download Completed!");
                                return;
                            }
                        }
                    }
                    if (!running() || code == -1) {
                        send(5, "Download Stopped!");
                        return;
                    }
                } catch (IOException | InterruptedException e) {
                    // the same as a failed part
                }
                if (activity.retried) {
                    activity.isDownloading = false;
                    send(5, "Download Error! Please, try again.");
                } else {
                    activity.retried = true;
                    send(7, "Download Error! Trying again ...");
                }
                return;
            }
        }
    }
}
