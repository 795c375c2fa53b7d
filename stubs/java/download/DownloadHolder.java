// Stand-in for Play asset delivery (an app-store service whose library is not served here).
package download;

import java.util.List;

/**
 * Stand-in for Play Asset Delivery (Google's library is not served here): the asset-pack manager
 * as the screens hold it. The one implementation is DownloadManager.
 */
public interface DownloadHolder {

    DownloadInfo getLocation();

    void registerListener(DownloadListener listener);

    void unregisterListener(DownloadListener listener);

    void clearListeners();

    void fetch(List<String> names);
}
