package app.executor;

import android.net.Uri;

/** Told of a DownloadTask's progress and its end; exception is null when the file was written. */
public abstract class DownloadListener {
    public void onProgress(String downloadId) {
    }

    public abstract boolean onComplete(DownloadException exception, Uri uri, String filePath, DownloadTask task);
}
