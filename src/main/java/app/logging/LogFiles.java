package app.logging;

import com.sylabex.OfoApp;

import java.io.File;

/**
 * Log file of the voice SDK's RTM client (handed to RtmClient.setLogFile): agora_rtm.log in the
 * app's external files dir, or in its internal files dir when shared storage is unavailable.
 */
public final class LogFiles {
    private LogFiles() {
    }

    public static File getPath() {
        File dir = OfoApp.getApp().getExternalFilesDir(null);
        if (dir == null) {
            dir = OfoApp.getApp().getFilesDir();
        }
        return new File(dir, "agora_rtm.log");
    }
}
