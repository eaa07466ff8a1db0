/*
 * Identifies the current process by name and decides whether it is the main process, whose name
 * equals the package name. Within each attempt, getCurrentProcessName tries its sources in turn.
 * isMainProcess computes the name for the application context, caches the first non-null answer in
 * cachedProcessName and compares it with the caller's package name.
 */
package app.util3;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.sylabex.OfoApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public final class ProcessUtils {
    /**
     * Stays null while lookups fail, so isMainProcess repeats the lookup on its next call.
     */
    public static String cachedProcessName = null;

    // Looks up the current process name, falling back to /proc, the application's
    // ActivityManager and ActivityThread; retries up to three more times.
    public static String getCurrentProcessName(Context context) {
        int i = 0;
        while (true) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
            String processName = null;
            // A name from this first source is returned as is, without the package-name check
            // applied to the fallbacks.
            if (runningAppProcesses != null) {
                int myPid = Process.myPid();
                Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ActivityManager.RunningAppProcessInfo next = it.next();
                    if (next.pid == myPid && !TextUtils.isEmpty(next.processName)) {
                        processName = next.processName;
                        break;
                    }
                }
            }
            if (processName == null) {
                int myPid2 = Process.myPid();
                try {
                    BufferedReader bufferedReader = new BufferedReader(new FileReader(new File("/proc/" + myPid2 + "/cmdline")));
                    // cmdline ends in NUL bytes, which trim removes because they are below the
                    // space character. An empty file makes readLine return null, and the resulting
                    // exception gives an empty name.
                    processName = bufferedReader.readLine().trim();
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    processName = "";
                }
                if (TextUtils.isEmpty(processName)) {
                    processName = "";
                    try {
                        // Same query as above, but through the application's ActivityManager
                        // rather than the given context's.
                        ActivityManager activityManager = (ActivityManager) OfoApp.application.getSystemService("activity");
                        if (activityManager != null) {
                            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                            if (appProcesses != null && appProcesses.size() != 0) {
                                int myPid3 = Process.myPid();
                                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : appProcesses) {
                                    if (runningAppProcessInfo.pid == myPid3 && runningAppProcessInfo.processName != null) {
                                        processName = runningAppProcessInfo.processName;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception unused) {
                    }
                    if (TextUtils.isEmpty(processName)) {
                        String reflectedName = "";
                        // Last resort is reflection into the loaded APK's activity thread; any
                        // failure leaves the name empty.
                        try {
                            Application application = OfoApp.application;
                            Field field = application.getClass().getField("mLoadedApk");
                            field.setAccessible(true);
                            Object loadedApk = field.get(application);
                            Field declaredField = loadedApk.getClass().getDeclaredField("mActivityThread");
                            declaredField.setAccessible(true);
                            Object activityThread = declaredField.get(loadedApk);
                            reflectedName = (String) activityThread.getClass().getDeclaredMethod("getProcessName").invoke(activityThread);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        processName = reflectedName;
                    }
                }
                // Fallback names must contain the package name, so an unrelated cmdline result
                // becomes null and the attempt counts as failed.
                if (TextUtils.isEmpty(processName) || !processName.contains(context.getPackageName())) {
                    processName = null;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            // Attempts run back to back with no pause; with i going from 0 to 3 there are four
            // attempts before null is returned.
            if (i >= 3) {
                return null;
            }
            i++;
        }
    }

    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        // Double-checked under the class lock so that concurrent first calls compute the name
        // once.
        if (cachedProcessName == null) {
            synchronized (ProcessUtils.class) {
                if (cachedProcessName == null) {
                    cachedProcessName = getCurrentProcessName(OfoApp.application);
                }
            }
        }
        // TextUtils.equals treats a null cache as unequal to the package name, so a failed lookup
        // reports not main.
        return TextUtils.equals(packageName, cachedProcessName);
    }
}
