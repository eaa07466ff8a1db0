/*
 * Holds a root LinearLayout and an OfoListView. getRoot returns the LinearLayout, and getMusicList
 * returns the same object as listView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.components.OfoListView;

public final class ListLinearBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final OfoListView listView;

    /**
     * Both references are stored as given; nothing checks that listView lies inside rootLayout.
     */
    public ListLinearBinding(@NonNull LinearLayout rootLayout, @NonNull OfoListView listView) {
        this.rootLayout = rootLayout;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /** The list under the name the music list reads it by. */
    public OfoListView getMusicList() {
        return listView;
    }
}
