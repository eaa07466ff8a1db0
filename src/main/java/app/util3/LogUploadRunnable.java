package app.util3;

import app.ui2.ImageUrlUtils;

public final class LogUploadRunnable implements Runnable {
    public final int resultCode;

    public LogUploadRunnable(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        boolean z;
        String str;
        // Only resultCode 200 counts as success; any other value shows the failure text.
        if (resultCode == 200) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            str = "log upload successfully";
        } else {
            str = "log upload failed";
        }
        ImageUrlUtils.showMessage(str, 0, 7);
    }
}
