/*
 * The resource an AudioPlayer holds as current, freed through release when playback ends or focus
 * is lost.
 */
package app.audio;

public interface Releasable {

    void release();

}
