/*
 * A foreground-color text span that also carries a mention's name, uid and content. configMention
 * fills these after construction, so the colored range can later be read back as that mention.
 */
package com.sylabex.party.input.sapn;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.Keep;

@Keep
public class MentionNormalSpan extends ForegroundColorSpan {
    public String content;
    public String name;
    public String uid;

    public MentionNormalSpan(int color) {
        super(color);
    }

    public void configMention(String name, String uid, String content) {
        this.name = name;
        this.uid = uid;
        this.content = content;
    }
}
