package app.party;

import com.sylabex.party.music.entity.MusicInfo;

public final class MusicInfoHolder2 {
    public final MusicInfo musicInfo;

    public MusicInfoHolder2(MusicInfo value) {
        musicInfo = value;
    }
}
