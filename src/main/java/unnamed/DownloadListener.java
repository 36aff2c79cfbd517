package unnamed;

import androidx.annotation.NonNull;

/** Hears how a download of FileDownloader went, on the main thread. */
public interface DownloadListener {
    void onError(@NonNull DownloadError error);

    void onSuccess();
}
