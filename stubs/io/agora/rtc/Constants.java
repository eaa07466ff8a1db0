// Stand-in for the Agora RTC SDK v3 (io.agora.rtc:full-sdk), whose native libraries cannot load on the JVM: a voice engine without sound.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public enum AudioProfile {
        DEFAULT, SPEECH_STANDARD, MUSIC_STANDARD, MUSIC_STANDARD_STEREO, MUSIC_HIGH_QUALITY, MUSIC_HIGH_QUALITY_STEREO;

        public static int getValue(AudioProfile profile) {
            return profile.ordinal();
        }
    }

    public enum AudioScenario {
        DEFAULT, CHATROOM_ENTERTAINMENT, EDUCATION, GAME_STREAMING, SHOWROOM, CHATROOM_GAMING;

        public static int getValue(AudioScenario scenario) {
            return scenario.ordinal();
        }
    }
}
