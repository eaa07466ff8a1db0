package app.party;

/**
 * Reports a successful RTM login to the callback.
 */
public final class LoginSuccessRunnable implements Runnable {
    public final VoiceEngineHolder.LoginCallback callback;

    public LoginSuccessRunnable(VoiceEngineHolder.LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onLoginResult(true, null);
    }
}
