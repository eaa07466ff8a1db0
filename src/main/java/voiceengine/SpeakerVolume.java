/*
 * One entry of a volume report: the engine uid as a string and its volume.
 */
package voiceengine;

public final class SpeakerVolume {
    public String uid;
    public int volume;
}
