/*
 * When ads become ready, cancels every message queued on the hot-start manager's handler and
 * starts a load immediately.
 */
package app.ad;

public final class AdReadyReceiver implements AdManager.ReadyListener {
    public final HotStartAdManager manager;

    public AdReadyReceiver(HotStartAdManager hotStartAdManager) {
        this.manager = hotStartAdManager;
    }

    @Override // app.ad.AdManager.ReadyListener
    public final void onReady() {
        manager.handler.removeCallbacksAndMessages(null);
        manager.loadAd();
    }
}
