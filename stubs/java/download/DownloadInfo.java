// Stand-in for Play asset delivery (an app-store service whose library is not served here).
package download;

/**
 * Stand-in for Play Asset Delivery's pack location: the folder the pack's files are in.
 */
public final class DownloadInfo {

    public final String path;

    public DownloadInfo(String path) {
        this.path = path;
    }
}
