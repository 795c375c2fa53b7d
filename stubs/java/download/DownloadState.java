// Stand-in for Play asset delivery (an app-store service whose library is not served here).
package download;

/**
 * Stand-in for Play Asset Delivery's pack state. The status values are those of its
 * AssetPackStatus.
 */
public final class DownloadState {

    public static final int PENDING = 1;
    public static final int DOWNLOADING = 2;
    public static final int TRANSFERRING = 3;
    public static final int COMPLETED = 4;
    public static final int FAILED = 5;
    public static final int CANCELED = 6;

    public final int status;
    public final long bytesDownloaded;
    public final long totalBytes;

    public DownloadState(int status, long bytesDownloaded, long totalBytes) {
        this.status = status;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }
}
