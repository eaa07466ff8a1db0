/*
 * A Runnable that passes a JSON payload to one of two OfoBridge jump methods, picked by the mode
 * fixed at construction.
 */
package app.bridge;

import com.sylabex.multiple.OfoBridge;

import org.json.JSONObject;

public final class BridgeMessageTask implements Runnable {
    public final int mode;

    public final JSONObject payload;

    @Override
    public final void run() {
        // Only mode 0 reaches runJumpToWeb; every other value, for example 1 or 5, reaches
        // runJumpToParty.
        switch (this.mode) {
            case 0:
                OfoBridge.runJumpToWeb(payload);
                break;
            default:
                OfoBridge.runJumpToParty(payload);
                break;
        }
    }

    public BridgeMessageTask(JSONObject payload, int mode) {
        this.payload = payload;
        this.mode = mode;
    }
}
