/*
 * Hands one network-quality report to RtcEngineMapper.handlePoorNetwork on the main thread,
 * marking whether it describes the local user.
 */
package voiceengine;

public final class NetworkQualityTask implements Runnable {
    public final EventHandler handler;
    public final int txQuality;
    public final int rxQuality;
    public final int uid;

    public NetworkQualityTask(EventHandler handler, int txQuality, int rxQuality, int uid) {
        this.handler = handler;
        this.txQuality = txQuality;
        this.rxQuality = rxQuality;
        this.uid = uid;
    }

    @Override
    public final void run() {
        RtcEngineMapper mapper = this.handler.mapper;

        // uid 0 is the local user
        boolean isSelf = this.uid == 0;

        // Self and remote reports update separate counters in the mapper.
        RtcEngineMapper.handlePoorNetwork(mapper, this.txQuality, this.rxQuality, isSelf);
    }
}
