package app.executor;

import android.content.Context;

import java.io.File;
import java.util.Map;

/** One download: the URL, the file it is written to, the caller's extras and its listener. */
public class DownloadTask {
    public final Context context;
    public final String url;
    public File file;
    public Map<String, String> extras;
    public DownloadListener listener;

    public DownloadTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }
}
