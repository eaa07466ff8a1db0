/*
 * Wraps one MusicInfo, set once at construction and never reassigned.
 */
package app.party;

import com.sylabex.party.music.entity.MusicInfo;

public final class MusicUpdateHolder {
    public final MusicInfo musicInfo;

    public MusicUpdateHolder(MusicInfo value) {
        musicInfo = value;
    }
}
