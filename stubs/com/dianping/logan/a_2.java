// Stand-in for the Logan file logger (com.dianping.logan, served by no registry): the control centre.
// Lines are AES-encrypted (key and IV of the config), Base64-encoded and appended, one per line, to a file per day
// named by the day's start in epoch milliseconds; no native code and no compression.
package com.dianping.logan;

import app.logging.LogConfig;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Holds the job queue and the worker that writes, flushes and uploads the day files. */
public class a_2 {
    /** The one instance, set by LogManager.init. */
    public static a_2 f;

    /** Jobs waiting for the worker. */
    public final ConcurrentLinkedQueue<b_2> a = new ConcurrentLinkedQueue<>();
    /** Directory of the day files. */
    public final String b;
    /** Most jobs that may wait; callers drop lines past it. */
    public final long c;
    /** The worker; null when no directory is set. */
    public final LoganWorker d;
    /** Day format of upload requests (yyyy-MM-dd). */
    public final SimpleDateFormat e = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public a_2(LogConfig config) {
        b = config.getLocalCacheDir();
        c = config.getBufferSize();
        d = b == null || b.isEmpty() ? null : new LoganWorker(this, config);
        if (d != null) {
            d.start();
        }
    }
}
