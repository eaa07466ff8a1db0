/*
 * Declares a playlist source that can be initialized and asked for its list of items.
 */
package app.playlist;

import java.util.List;

public interface PlaylistSource {
    List getItems();

    void initialize();
}
