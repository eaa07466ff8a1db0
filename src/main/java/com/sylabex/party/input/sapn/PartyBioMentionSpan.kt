/*
 * A foreground color span that also stores a mention's vid and content, which configMention sets
 * together.
 */
package com.sylabex.party.input.sapn

import android.text.style.ForegroundColorSpan

import androidx.annotation.Keep

@Keep
class PartyBioMentionSpan(color: Int) : ForegroundColorSpan(color) {

    /**
     * Both fields start empty until configMention runs.
     */
    var vid: String = ""

    var content: String = ""

    fun configMention(vid: String, content: String) {
        this.vid = vid
        this.content = content
    }

}
