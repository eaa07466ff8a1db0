/*
 * Holds one RTC token string; @Keep stops shrinking from removing or renaming the class.
 */
package com.sylabex.third.voice;

import androidx.annotation.Keep;

@Keep
public class IMVoiceToken {
    public String rtc_token;
}
