/*
 * Describes one playable song whose identity is the MD5 of its URL. The constructor derives id
 * once, and equals and hashCode compare only that id. Two entries with the same URL therefore
 * count as one song even when their title or status differ.
 */
package com.sylabex.party.music.entity

import com.sylabex.core.platform.BaseBean
import app.util3.AppUtils

class MusicInfo : BaseBean {

    companion object {
        const val STATUS_IDEL = 0
        const val STATUS_PLAY = 1
        const val STATUS_PAUSE = 2
    }


    /**
     * Only the constructor sets it here, but it stays mutable, and changing it while the object is
     * in a hash set or map breaks lookups.
     */
    var id: String

    var songUrl: String
    var title: String
    var artist: String
    var imgUrl: String
    var isOnlineMusic: Boolean
    /** isOnlineMusic in the call form the click listeners use. */
    @JvmName("readOnlineMusic") fun isOnlineMusic(): Boolean = isOnlineMusic
    /**
     * Starts at STATUS_IDEL, and nothing in this class changes it afterwards.
     */
    var status = STATUS_IDEL

    constructor(songUrl: String, title: String, artist: String, imgUrl: String, isOnlineMusic: Boolean) {
        this.songUrl = songUrl
        this.title = title
        this.artist = artist
        this.imgUrl = imgUrl
        this.isOnlineMusic = isOnlineMusic

        this.id = AppUtils.md5(songUrl)
    }

    // For online music the file id is the last path segment of the song URL
    val onlineFileId: String
        get() {
            return if (isOnlineMusic) {
                // With no slash, lastIndexOf returns -1 and the whole URL comes back, while
                // "x/y/song.mp3" yields "song.mp3".
                val index = songUrl.lastIndexOf("/")
                songUrl.substring(index + 1)
            } else {
                songUrl
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same class stops a subclass instance from equaling a plain
        // MusicInfo.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val musicInfo = other as MusicInfo
        return id == musicInfo.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "MusicInfo{" +
                "artist='" + artist + '\'' +
                ", title='" + title + '\'' +
                ", songUrl='" + songUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", isOnlineMusic=" + isOnlineMusic +
                ", status=" + status +
                ", id='" + id + '\'' +
                '}'
    }

}
