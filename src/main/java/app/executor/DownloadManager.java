/*
 * Downloads each task's URL into its file on a parallel background executor, then reports to the
 * task's listener on the main thread. getInstance keeps one manager per process. newRequest wraps
 * a new DownloadTask in a DownloadRequestBuilder. The caller sets the file and listener on the
 * task before enqueue, because both download and the completion callback read task.file.
 */
package app.executor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads files in the background: each enqueued task's URL is written to its file, then its
 * listener is told on the main thread.
 */
public final class DownloadManager {
    private static volatile DownloadManager instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static DownloadManager getInstance(Context context) {
        // Double-checked locking: the volatile field lets later callers skip the lock once the
        // instance exists.
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    // The application context is kept when there is one; otherwise the given
                    // context is used.
                    instance = new DownloadManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public DownloadRequestBuilder newRequest(String url) {
        return new DownloadRequestBuilder(new DownloadTask(context, url));
    }

    public void enqueue(final DownloadTask task) {
        AppExecutors.parallelExecutor().execute(new Runnable() {
            @Override
            public void run() {
                DownloadException failure = null;
                try {
                    download(task);
                } catch (Exception e) {
                    // Any exception, a non-2xx status included, becomes one DownloadException
                    // naming the URL; on success the failure stays null.
                    failure = new DownloadException("download failed: " + task.url, e);
                }
                final DownloadException exception = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (task.listener != null) {
                            // The listener is told on failure too, with the same file URI and
                            // path; the boolean that onComplete returns is ignored.
                            task.listener.onComplete(exception, Uri.fromFile(task.file), task.file.getPath(), task);
                        }
                    }
                });
            }
        });
    }

    private void download(DownloadTask task) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
        try {
            int code = connection.getResponseCode();
            // Any status outside 200–299, such as 404, throws before any directory or file is
            // created.
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code);
            }
            File parent = task.file.getParentFile();
            // Missing parent directories are created so that FileOutputStream can open the file.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(task.file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    if (task.listener != null) {
                        // This runs on the worker thread, once per chunk of up to 8192 bytes, with
                        // the URL as the id.
                        task.listener.onProgress(task.url);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
