/*
 * Wraps the Throwable that ended a FileDownloader download, for DownloadListener.onError.
 */
package unnamed;

/** Why a download failed. */
public class DownloadError {
    private final Throwable cause;

    public DownloadError(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
