/*
 * Keeps a ConstraintLayout root, a separator view and five row views for the daily-task list item,
 * all set by the constructor; getRoot returns the root and getViewDivider returns the separator.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewPartyDailyTaskListItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View separator;

    // The other views, kept under the names the screen reads.
    @NonNull public final ImageView ivRedDot;
    @NonNull public final TextView tvAction;
    @NonNull public final TextView tvDailyTaskDesc;
    @NonNull public final TextView tvDailyTaskTitle;
    @NonNull public final TextView tvRewardNum;

    /**
     * Arguments are stored by position, not by name: image to ivRedDot, text to tvAction, title to
     * tvDailyTaskDesc, desText to tvDailyTaskTitle, status to tvRewardNum, and the last parameter
     * to separator. Callers must follow that order.
     */
    public ViewPartyDailyTaskListItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView image, @NonNull TextView text, @NonNull TextView title, @NonNull TextView desText, @NonNull TextView status, @NonNull View separator) {
        this.rootLayout = rootLayout;
        this.separator = separator;
        this.ivRedDot = image;
        this.tvAction = text;
        this.tvDailyTaskDesc = title;
        this.tvDailyTaskTitle = desText;
        this.tvRewardNum = status;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    // The party daily task row (view_party_daily_task_list_item) reads the divider by its id.

    @NonNull
    public View getViewDivider() {
        // The same view as the separator field; both names reach the one divider.
        return separator;
    }
}
