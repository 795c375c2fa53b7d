// Stand-in for Play asset delivery (an app-store service whose library is not served here).
package download;

import android.content.Context;

/**
 * Stand-in for Play Asset Delivery's manager factory: one DownloadManager per application.
 */
public final class DownloadFactory {

    private static DownloadManager instance;

    public static synchronized DownloadHolder getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DownloadManager(app);
        }
        return instance;
    }
}
