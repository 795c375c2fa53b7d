// Stand-in for Play asset delivery (an app-store service whose library is not served here).
package download;

/**
 * Stand-in for Play Asset Delivery's state-update listener; called on the main thread.
 */
public interface DownloadListener {

    void onStateUpdate(DownloadState state);
}
