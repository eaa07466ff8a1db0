/*
 * Holds typed references to a ConstraintLayout layout containing an EditText input, a
 * MaxHeightScrollView, two RecyclerViews, a SwitchCompat toggle and three TextViews named title,
 * hint and count. Nothing here reads or changes them. The caller supplies all nine views in
 * constructor order, root first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.party.view.MaxHeightScrollView;

public final class PartyEditBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText input;

    @NonNull
    public final MaxHeightScrollView scroll;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RecyclerView tagList;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView count;

    /**
     * list and tagList share a type, as do title, hint and count, so swapping two of them still
     * compiles. Keep the order input, scroll, list, tagList, toggle, title, hint, count.
     */
    public PartyEditBinding2(@NonNull ConstraintLayout rootView, @NonNull EditText input,
            @NonNull MaxHeightScrollView scroll, @NonNull RecyclerView list,
            @NonNull RecyclerView tagList, @NonNull SwitchCompat toggle, @NonNull TextView title,
            @NonNull TextView hint, @NonNull TextView count) {
        this.rootView = rootView;
        this.input = input;
        this.scroll = scroll;
        this.list = list;
        this.tagList = tagList;
        this.toggle = toggle;
        this.title = title;
        this.hint = hint;
        this.count = count;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
