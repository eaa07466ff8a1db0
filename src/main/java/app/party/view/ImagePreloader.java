/*
 * Downloads images named by a URL or a relative key into files under dataDir, each named by
 * AppUtils.md5 of its key, and fills ImageViews waiting for them. load queues a view under its key
 * and, unless that download is in flight, decodes the existing file or calls preload. preload
 * builds the full URL, marks it in preloadingUrls and enqueues a DownloadManager request carrying
 * its metadata as JSON. DownloadCallback.onComplete reads that JSON back, checks the md5, moves a
 * temp download to its final path, decodes into waiting views and notifies listeners. The static
 * methods forward to INSTANCE.
 */
package app.party.view;

import com.blankj.utilcode.util.FileUtils;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.sylabex.OfoApp;

import app.config3.ConfigCache;
import app.executor.DownloadException;
import app.executor.DownloadListener;
import app.executor.DownloadManager;
import app.executor.DownloadRequestBuilder;
import app.executor.DownloadTask;
import app.util3.AppUtils;
import app.util3.JsonUtils;
import app.util3.LogHelperKt;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ImagePreloader {
  public static final ImagePreloader INSTANCE = new ImagePreloader();
  /** The same instance under the name some callers use. */
  public static final ImagePreloader instance = INSTANCE;
  /**
   * Read once when the class loads, defaulting to true; when set, downloads land in a _temp file
   * beside the final path and are copied over only after they finish.
   */
  public static final boolean enableDownToTemp = ConfigCache.getBoolean("enable_down_to_temp", true);
  /**
   * Ends with a slash so localPath can append the hashed name directly; the constructor creates
   * the directory.
   */
  public final String dataDir = OfoApp.AppHelper.getAppContext().getFilesDir().getAbsolutePath() + "/dataSource/";

  /**
   * Holds full download URLs, not keys; a copy-on-write set, so cachedFile can iterate a snapshot
   * while downloads are added or removed.
   */
  public final CopyOnWriteArraySet preloadingUrls = new CopyOnWriteArraySet();
  /**
   * Holds up to 30 entries; values are weak, so a hit can still yield a null drawable.
   */
  public final LruCache<String, WeakReference<Drawable>> drawableCache = new LruCache<>(30);
  /**
   * Maps a key to weak references of the ImageViews waiting for it, so a queued view can still be
   * garbage collected.
   */
  public final HashMap pendingViews = new HashMap();
  /**
   * addListener, removeListener and the notification loop in onComplete all lock this set itself.
   */
  public final HashSet listeners = new HashSet();

  public final ImagePreloader.DownloadCallback downloadCallback = new ImagePreloader.DownloadCallback();

  public ImagePreloader() {
    FileUtils.createOrExistsDir(FileUtils.getFileByPath(this.dataDir));
  }

  /**
   * loadInto stores a weak reference to the view as its tag and queues that same reference;
   * clearing it makes applyDecodedToViews skip the view, cancelling an earlier pending load into
   * it.
   */
  public static void clearViewTag(ImageView v) {
    Object tag = v.getTag();
    if (tag instanceof WeakReference) {
      ((WeakReference)tag).clear();
    }
  }

  /**
   * Uses ImageDecoder on API 28 and later, which yields AnimatedImageDrawable for animated files;
   * if that throws, or on older releases, it falls back to Drawable.createFromPath.
   */
  public static Drawable decodeFile(File file) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      ImageDecoder.Source src = ImageDecoder.createSource(file);

      try {
        return ImageDecoder.decodeDrawable(src);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    return android.graphics.drawable.Drawable.createFromPath(file.getAbsolutePath());
  }

  /**
   * Inserts _temp before the first dot of the last path segment: /a/b/c.png becomes
   * /a/b/c_temp.png, and /a/b/c becomes /a/b/c_temp. The path must contain a slash, or
   * substring(0, -1) throws.
   */
  public static String toTempPath(String filePath) {
    int slash = filePath.lastIndexOf("/");
    String dir = filePath.substring(0, slash); //dir -> /xx/xx
    String fileName = filePath.substring(slash);  // fileName -> /xx.xx
    StringBuilder sb = new StringBuilder(fileName);
    int dotIndex = sb.indexOf(".");
    if (dotIndex == -1) {
      dotIndex = sb.length();
    }

    sb.insert(dotIndex, "_temp");
    return dir + sb; //  /xx/xx/xx_temp.xx
  }

  public static boolean supportsImageDecoder() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
  }

  public static void addListener(ImagePreloader.PreloadListener listener) {
    synchronized (INSTANCE.listeners) {
      INSTANCE.listeners.add(listener);
    }
  }

  /**
   * Does nothing for an empty key or one whose URL is already in flight.
   */
  public final void preloadNow(String key, String md5) {
    if (!TextUtils.isEmpty(key)) {
      CopyOnWriteArraySet preloading = this.preloadingUrls;
      if (!isPreloaded(key)) {
        String localPath = this.getLocalPath(key);
        if (FileUtils.isFileExists(localPath)) {
          // an existing file is only downloaded again when a leftover temp file shows an unfinished download
          if (!enableDownToTemp) {
            return;
          }
          String tempPath = toTempPath(localPath);
          if (!FileUtils.isFileExists(tempPath)) {
            return;
          }
          LogHelperKt.logValue("DataPreLoader", "delete tempfile:" + key + "-> md5: " + md5);
          // Both files go, so the download below starts from an empty temp file.
          FileUtils.delete(localPath);
          FileUtils.delete(tempPath);
        }
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("start preload:");
        logBuilder.append(key);
        logBuilder.append("-> md5: ");
        logBuilder.append(md5);
        LogHelperKt.logValue("DataPreLoader", logBuilder.toString());
        String downloadPath;
        String url = key;
        // Keys not starting with http are appended to a base taken from the ofo.base_url system
        // property, or a fixed default when it is unset; preloading builds the URL the same way so
        // its lookup matches this set.
        if (!key.startsWith("http")) {
          StringBuilder urlBuilder = new StringBuilder();
          urlBuilder.append(System.getProperty("ofo.base_url") == null ? "https://img.example/" : System.getProperty("ofo.base_url") + "api/sns/v1/app/simage/");
          urlBuilder.append(key);
          url = urlBuilder.toString();
        }

        // Marked in flight before the file exists, so a concurrent cachedFile or loadInto treats
        // the download as pending; the mark is dropped if the file cannot be created.
        preloading.add(url);
        // These values travel with the request as JSON under _o_data_, which is how onComplete
        // learns the key, final path and expected md5.
        java.util.Map params = (java.util.Map)(new HashMap());
        params.put("url", url);
        params.put("id", key);
        params.put("fileName", localPath);
        params.put("md5", md5);
        // Must match the path onComplete derives from fileName; both read the same flag.
        if (enableDownToTemp) {
          downloadPath = toTempPath(localPath);
        } else {
          downloadPath = localPath;
        }

        File file = new File(downloadPath);
        if (!file.exists()) {
          try {
            File parent = file.getParentFile();
            if (!parent.exists()) {
              parent.mkdirs();
            }

            file.createNewFile();
          } catch (IOException e) {
            preloading.remove(url);
            return;
          }
        }

        DownloadRequestBuilder builder = DownloadManager.getInstance(OfoApp.AppHelper.getAppContext()).newRequest(url);
        builder.setFile(file);
        String json = JsonUtils.toJson(params);
        DownloadTask request = builder.request;
        if (request.extras == null) {
          request.extras = new HashMap<>();
        }
        builder.request.extras.put("_o_data_", json);
        builder.request.listener = this.downloadCallback;
        DownloadManager.getInstance(builder.request.context).enqueue(builder.request);
      }
    }
  }

  /**
   * Needs API 28 for ImageDecoder, so callers check supportsImageDecoder first. Each live view
   * gets its own freshly decoded drawable, and the whole list for the key is removed afterwards,
   * including views whose decode failed.
   */
  public final void applyDecodedToViews(File file, String key) {
    List pending = (List)this.pendingViews.get(key);
    if (pending != null && !pending.isEmpty()) {
      for (WeakReference ref : (List<WeakReference>) pending) {
        ImageView img = (ImageView)ref.get();
        // The view was collected, or its tag was cleared by a newer load.
        if (img == null) {
          continue;
        }

        ImageDecoder.Source source = ImageDecoder.createSource(file);
        Drawable drawable;
        try {
          drawable = ImageDecoder.decodeDrawable(source);
        } catch (IOException e) {
          clearViewTag(img);
          StringBuilder m = new StringBuilder("decode error:");
          m.append(e.getMessage());
          m.append(" url:");
          m.append(key);
          LogHelperKt.logValue("DataPreLoader", m.toString());
          continue;
        }

        img.setImageDrawable(drawable);
        clearViewTag(img);
        if (drawable instanceof AnimatedImageDrawable) {
          ((AnimatedImageDrawable)drawable).start();
        }
      }
      this.pendingViews.remove(key);
    }
  }

  /**
   * Returns null for an empty key, while any in-flight URL contains the key as a substring (so a
   * relative key matches its full URL, as can a longer unrelated one), or when no file exists at
   * the key's path.
   */
  public final File cachedFile(String key) {
    if (TextUtils.isEmpty(key)) {
      return null;
    }
    for (String pendingUrl : (String[]) this.preloadingUrls.toArray(new String[0])) {
      if (pendingUrl.contains(key)) {
        return null;
      }
    }

    String localPath = this.getLocalPath(key);
    if (!FileUtils.isFileExists(localPath)) {
      return null;
    }

    return new File(localPath);
  }

  /**
   * An empty key maps to an empty string; otherwise the hash of the key is the file name under
   * dataDir.
   */
  public final String localPath(String key) {
    String path;
    if (TextUtils.isEmpty(key)) {
      path = "";
    } else {
      String fileName = AppUtils.md5(key);
      path = this.dataDir + fileName;
    }

    return path;
  }

  /**
   * Throws NullPointerException on a null key.
   */
  public final boolean preloading(String key) {
    String url = key;
    if (!key.startsWith("http")) {
      StringBuilder urlBuilder = new StringBuilder();
      urlBuilder.append(System.getProperty("ofo.base_url") == null ? "https://img.example/" : System.getProperty("ofo.base_url") + "api/sns/v1/app/simage/");
      urlBuilder.append(key);
      url = urlBuilder.toString();
    }

    return this.preloadingUrls.contains(url);
  }

  /**
   * Clearing the old tag first cancels whatever this view was waiting for before.
   */
  public final void loadInto(ImageView image, String url) {
    clearViewTag(image);
    if (!android.text.TextUtils.isEmpty(url)) {
      // A cached animated drawable is shown and the method returns; a static one is shown but the
      // view is still queued below.
      if (this.drawableCache.get(url) != null) {
        Drawable cached = this.drawableCache.get(url).get();
        image.setImageDrawable(cached);
        if (cached instanceof AnimatedImageDrawable) {
          AnimatedImageDrawable animated = (AnimatedImageDrawable)cached;
          if (!animated.isRunning()) {
            animated.start();
          }
          return;
        }
      }
      WeakReference ref = new WeakReference(image);
      image.setTag(ref);
      List views = (List)this.pendingViews.get(url);
      if (views == null) {
        views = (List)(new ArrayList());
        this.pendingViews.put(url, views);
      }

      views.add(ref);
      // While the URL is in flight the view waits for onComplete; otherwise it decodes the
      // existing file now or starts a download with an empty md5, which skips the checksum test.
      if (!this.preloadingUrls.contains(url)) {
        File cachedFile = this.getCachedFile(url);
        if (cachedFile == null) {
          this.preload(url, "");
        } else if (supportsImageDecoder()) {
          this.applyDecodedToViews(cachedFile, url);
        }

      }
    }
  }

  // Callers reach the one process-wide instance through these static forms.
  public static ImagePreloader getInstance() {
    return INSTANCE;
  }

  public static void preload(String key, String md5) {
    INSTANCE.preloadNow(key, md5);
  }

  public static File getCachedFile(String key) {
    return INSTANCE.cachedFile(key);
  }

  public static String getLocalPath(String key) {
    return INSTANCE.localPath(key);
  }

  public static boolean isPreloaded(String key) {
    return INSTANCE.preloading(key);
  }

  public static void load(ImageView image, String url) {
    INSTANCE.loadInto(image, url);
  }

  public static void removeListener(ImagePreloader.PreloadListener listener) {
    synchronized (INSTANCE.listeners) {
      INSTANCE.listeners.remove(listener);
    }
  }

  public interface PreloadListener {
    void onPreloaded(File file, String id);
  }

  public final class DownloadCallback extends DownloadListener {

        public DownloadCallback() {
        }

        @Override
        public final void onProgress(String downloadId) {
        }

        @Override
        public final boolean onComplete(DownloadException exception, Uri uri, String filePath, DownloadTask task) {

            java.util.Map map = (java.util.Map)JsonUtils.GSON.fromJson(task.extras.get("_o_data_"), (new StringMapTypeToken()).getType());
            String fileName = (String)map.get("fileName");
            String id = (String)map.get("id");
            String url = (String)map.get("url");
            String md5 = (String)map.get("md5");

            String path;
            if (ImagePreloader.enableDownToTemp) {
                path = ImagePreloader.toTempPath(fileName);
            } else {
                path = fileName;
            }

            if (exception == null) {
                // Removed before any check, so even a rejected file no longer counts as in flight.
                ImagePreloader.this.preloadingUrls.remove(url);
                LogHelperKt.logValue("DataPreLoader", "preload url:" + url + " ->file:" + path + " -> OK");
                if (!TextUtils.isEmpty(md5)) {
                    File downloaded = new File(path);
                    String fileMd5 = FileUtils.getFileMD5ToString(downloaded);
                    // Compared ignoring case. On mismatch the downloaded file is deleted and false
                    // is returned before the copy, the views and the listeners.
                    if (!TextUtils.equals(md5.toLowerCase(), fileMd5.toLowerCase())) {
                        LogHelperKt.logValue("DataPreLoader", "delete file, md5 not same:" + fileMd5 + "-> " + md5);
                        FileUtils.delete(path);
                        return false;
                    }
                }

                // the download went to a temp file; move it to the final path
                if (ImagePreloader.enableDownToTemp) {
                    LogHelperKt.logValue("DataPreLoader", "copy temp file: " + path + "  to formal file: " + fileName + " start");
                    File tempFile = FileUtils.getFileByPath(path);
                    File formalFile = FileUtils.getFileByPath(fileName);
                    boolean copied;
                    if (tempFile == null) {
                        copied = false;
                    } else if (tempFile.isDirectory()) {
                        copied = FileUtils.copy(tempFile, formalFile);
                    } else {
                        copied = FileUtils.copy(tempFile, formalFile);
                    }

                    // The temp file is deleted only after a successful copy; one left behind makes
                    // the next preload of the key delete both files and download again.
                    if (copied) {
                        FileUtils.delete(path);
                    }

                    LogHelperKt.logValue("DataPreLoader", "copy temp to formal end");
                }

                if (ImagePreloader.supportsImageDecoder()) {
                    // Views are queued under the key passed to preload, which loadInto sets to the
                    // URL.
                    if (ImagePreloader.this.pendingViews.containsKey(id)) {
                        File formal = new File(fileName);
                        ImagePreloader.this.applyDecodedToViews(formal, id);
                    }
                }

                HashSet listenerSet = ImagePreloader.this.listeners;
                synchronized (listenerSet) {
                    Iterator iterator = ImagePreloader.this.listeners.iterator();

                    while (iterator.hasNext()) {

                        try {
                            PreloadListener it = (PreloadListener) iterator.next();
                            // Each listener gets the final path; an exception from one is
                            // swallowed so the rest are still told.
                            if (it != null) {
                                File file = new File(fileName);
                                it.onPreloaded(file, id);
                            }
                        } catch (Exception ignored) {

                        }

                    }
                }
            } else {
                // On failure the final path is removed and the waiting views for the key are
                // dropped.
                ImagePreloader.this.preloadingUrls.remove(url);
                FileUtils.delete(fileName);
                LogHelperKt.logValue("DataPreLoader", "preload url:" + fileName + " -> " + exception);
                if (ImagePreloader.supportsImageDecoder()) {
                    ImagePreloader.this.pendingViews.remove(id);
                }
            }
            return true;
        }

    }


}
