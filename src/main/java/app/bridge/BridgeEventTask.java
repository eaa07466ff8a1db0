/*
 * A Runnable that hands a JSON payload to one of two OfoBridge methods, chosen by the mode given
 * at construction.
 */
package app.bridge;

import com.sylabex.multiple.OfoBridge;

import org.json.JSONObject;

public final class BridgeEventTask implements Runnable {
    public final int mode;

    public final JSONObject payload;

    @Override
    public final void run() {
        // Mode 0 goes to runCommand; every other value, such as 1 or -1, goes to runToast.
        switch (this.mode) {
            case 0:
                OfoBridge.runCommand(payload);
                break;
            default:
                OfoBridge.runToast(payload);
                break;
        }
    }

    public BridgeEventTask(JSONObject payload, int mode) {
        this.payload = payload;
        this.mode = mode;
    }
}
