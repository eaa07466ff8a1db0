/*
 * Converts one engine volume report into SpeakerVolume objects on the main thread and passes the
 * list to the mapper's volumeCallback. Nothing is built while no callback is set.
 */
package voiceengine;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;

public final class VolumeReportTask implements Runnable {
    public final EventHandler handler;
    public final IRtcEngineEventHandler.AudioVolumeInfo[] infos;

    public VolumeReportTask(EventHandler handler, IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfoArr) {
        this.handler = handler;
        this.infos = audioVolumeInfoArr;
    }

    @Override
    public final void run() {

        if (this.handler.mapper.volumeCallback != null) {
            ArrayList<SpeakerVolume> arrayList = new ArrayList<>();
            // The list follows the engine array's order and length; an empty array still delivers
            // an empty list.
            for (IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo : this.infos) {
                // String.valueOf keeps the signed form, so uid -1 becomes "-1", unlike the masked
                // uids that the join tasks log.
                String valueOf = String.valueOf(audioVolumeInfo.uid);
                int volume = audioVolumeInfo.volume;
                SpeakerVolume speakerVolume = new SpeakerVolume();
                speakerVolume.uid = valueOf;
                speakerVolume.volume = volume;
                arrayList.add(speakerVolume);
            }
            this.handler.mapper.volumeCallback.call(arrayList);
        }
    }
}
