// Stand-in for the Agora RTC SDK v3 (io.agora.rtc:full-sdk), whose native libraries cannot load on the JVM: a voice engine without sound.
package io.agora.rtc.models;

/** A user of a channel: the numeric uid and the account it was registered with. */
public class UserInfo {
    public int uid;
    public String userAccount;
}
