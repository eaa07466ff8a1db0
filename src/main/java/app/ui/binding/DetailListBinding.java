/*
 * Holds typed references to a ConstraintLayout root and seven child views: birthday texts and
 * icons, constellation picker views, a divider, a next text and a RecyclerView. The caller
 * supplies every view, since nothing here looks views up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView birthday;

    @NonNull
    public final ImageView birthdayIv;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView ivSelectConstellation;

    @NonNull
    public final TextView next;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvSelectConstellation;

    /**
     * The parameter names differ from the fields. title fills birthday, icon fills birthdayIv,
     * actionIcon fills ivSelectConstellation, subtitle fills next, list fills recyclerView and
     * actionText fills tvSelectConstellation. Pass views by position in this order.
     */
    public DetailListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
            @NonNull ImageView icon, @NonNull View divider,
            @NonNull AppCompatImageView actionIcon, @NonNull TextView subtitle,
            @NonNull RecyclerView list, @NonNull AppCompatTextView actionText) {
        this.rootView = rootView;
        this.birthday = title;
        this.birthdayIv = icon;
        this.divider = divider;
        this.ivSelectConstellation = actionIcon;
        this.next = subtitle;
        this.recyclerView = list;
        this.tvSelectConstellation = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
