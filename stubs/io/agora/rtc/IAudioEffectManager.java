// Stand-in for the Agora RTC SDK v3 (io.agora.rtc:full-sdk), whose native libraries cannot load on the JVM: a voice engine without sound.
package io.agora.rtc;

/** Plays sound effects; there are none to stop here. */
public interface IAudioEffectManager {
    int stopAllEffects();
}
