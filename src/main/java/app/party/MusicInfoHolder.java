/*
 * Wraps one MusicInfo in a final field fixed at construction.
 */
package app.party;

import com.sylabex.party.music.entity.MusicInfo;

public final class MusicInfoHolder {
   public final MusicInfo musicInfo;

   public MusicInfoHolder(MusicInfo musicInfo) {
      this.musicInfo = musicInfo;
   }
}
