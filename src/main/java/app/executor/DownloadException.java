package app.executor;

/** Why a download of DownloadManager failed. */
public class DownloadException extends Exception {
    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
