/*
 * Runnable that shows a success or failure message for a log upload result code.
 */
package app.util3;

import app.ui2.ImageUrlUtils;

public final class LogUploadRunnable implements Runnable {
    public final int resultCode;

    public LogUploadRunnable(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        boolean success;
        String message;
        // Only code 200 counts as success; any other code, including other 2xx values, reports
        // failure.
        if (resultCode == 200) {
            success = true;
        } else {
            success = false;
        }
        if (success) {
            message = "log upload successfully";
        } else {
            message = "log upload failed";
        }
        ImageUrlUtils.showMessage(message, 0, 7);
    }
}
