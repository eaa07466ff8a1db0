/*
 * Sets the file on the wrapped DownloadTask and returns itself, so calls chain before
 * DownloadManager.enqueue.
 */
package app.executor;

import java.io.File;

/** Fills in a DownloadTask before DownloadManager.enqueue. */
public class DownloadRequestBuilder {
    public final DownloadTask request;

    public DownloadRequestBuilder(DownloadTask request) {
        this.request = request;
    }

    public DownloadRequestBuilder setFile(File file) {
        request.file = file;
        return this;
    }
}
