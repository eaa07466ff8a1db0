// Stand-in for the Logan file logger (com.dianping.logan, served by no registry): the worker thread.
package com.dianping.logan;

import android.os.StatFs;
import android.util.Base64;

import app.logging.LogConfig;
import app.logging.LogUploadRunnable;
import app.logging.SendTask;
import logging.LogEntry;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Takes the jobs of {@link a_2#a} one by one; {@link #c()} wakes it when a job was queued. */
public class LoganWorker extends Thread {
    private final a_2 center;
    private final LogConfig config;
    private final Object lock = new Object();
    private final ExecutorService uploads = Executors.newSingleThreadExecutor();
    private OutputStream out;
    private long outDay;
    private File outFile;

    LoganWorker(a_2 center, LogConfig config) {
        super("logan-thread");
        this.center = center;
        this.config = config;
        setDaemon(true);
    }

    /** Wakes the worker after a job was queued. */
    public void c() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        new File(center.b).mkdirs();
        deleteExpired();
        while (true) {
            b_2 job = center.a.poll();
            if (job == null) {
                synchronized (lock) {
                    try {
                        if (center.a.isEmpty()) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                continue;
            }
            try {
                if (job.a == b_2.a_2.WRITE && job.b != null) {
                    write(job.b);
                } else if (job.a == b_2.a_2.SEND && job.c != null) {
                    send(job.c);
                } else if (job.a == b_2.a_2.FLUSH) {
                    flush();
                }
            } catch (IOException | GeneralSecurityException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private long dayOf(long time) {
        try {
            return center.e.parse(center.e.format(new Date(time))).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    private void write(LogEntry entry) throws IOException, GeneralSecurityException, JSONException {
        long day = dayOf(entry.timestamp);
        if (out == null || day != outDay) {
            closeFile();
            deleteExpired();
            outDay = day;
            outFile = new File(center.b, String.valueOf(day));
            out = new FileOutputStream(outFile, true);
        }
        if (outFile.length() >= config.getSingleLogSize()) {
            return;
        }
        StatFs stat = new StatFs(center.b);
        if (stat.getAvailableBytes() < config.getSingleLogFileSize()) {
            return;
        }
        JSONObject line = new JSONObject();
        line.put("c", entry.message);
        line.put("f", entry.type);
        line.put("l", entry.timestamp);
        line.put("n", entry.threadName);
        line.put("i", entry.threadId);
        line.put("m", entry.mainThread);
        byte[] data = encrypt(line.toString().getBytes(StandardCharsets.UTF_8));
        out.write(Base64.encode(data, Base64.NO_WRAP));
        out.write('\n');
    }

    private byte[] encrypt(byte[] data) throws GeneralSecurityException {
        byte[] key = config.getEncryptKey();
        byte[] iv = config.getEncryptIV();
        if (key == null || iv == null) {
            return data;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    /**
     * Each line goes straight to the day file through an unbuffered FileOutputStream, so flushing
     * adds nothing here, whereas the Logan library keeps lines in a memory-mapped cache and moves
     * them into the file on flush; send still flushes first before copying the day file.
     */
    private void flush() throws IOException {
        if (out != null) {
            out.flush();
        }
    }

    private void send(SendTask task) throws IOException {
        LogUploadRunnable runnable = task.getRunnable();
        if (runnable == null || task.getDate() == null) {
            return;
        }
        flush();
        File day = new File(center.b, task.getDate());
        if (!day.isFile()) {
            return;
        }
        File copy = new File(center.b, task.getDate() + ".copy");
        Files.copy(day.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        runnable.setFile(copy);
        uploads.execute(runnable);
    }

    private void closeFile() throws IOException {
        if (out != null) {
            out.close();
            out = null;
        }
    }

    private void deleteExpired() {
        File[] files = new File(center.b).listFiles();
        if (files == null) {
            return;
        }
        long oldest = dayOf(System.currentTimeMillis()) - config.getLogCacheExpired();
        for (File file : files) {
            try {
                String name = file.getName();
                int dot = name.indexOf('.');
                long day = Long.parseLong(dot < 0 ? name : name.substring(0, dot));
                if (day < oldest) {
                    file.delete();
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }
}
