/*
 * Binds a red-packet entry view that is its own root and holds an icon, a countdown text and a
 * number text. bind looks the three children up in order, throws NullPointerException naming the
 * first missing id, and only then casts the root. getRoot returns the entry view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.party.redpacket.RedPacketEntryView;

import io.rong.imkit.R;

public final class RedPacketEntryBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final RedPacketEntryView entryView;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView tvNum;

    /**
     * The constructor takes the icon before the countdown text, while the fields list tvCountDown
     * first; textView2 becomes tvNum.
     */
    public RedPacketEntryBinding(@NonNull RedPacketEntryView rootView,
                                  @NonNull ImageView iconView,
                                  @NonNull TextView countDownText,
                                  @NonNull TextView textView2
                                 ) {
        this.entryView = rootView;
        this.tvCountDown = countDownText;
        this.icon = iconView;
        this.tvNum = textView2;
    }

    @NonNull
    public static RedPacketEntryBinding bind(@NonNull View rootView) {

        // This id comes from io.rong.imkit.R, while the other two come from com.sylabex.app.R.
        // Changing the R reference changes which constant is looked up.
        int id = R.id.iv_icon;
        ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

        if (iconView != null) {

            // Overwriting id here and before tv_num keeps each throw's message on the id actually
            // searched. For example, a missing tv_num after the two earlier views were found gives
            // a message naming tv_num.
            id = com.sylabex.app.R.id.tv_count_down;
            TextView countDownText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

            if (countDownText != null) {

                id = com.sylabex.app.R.id.tv_num;
                TextView numText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                if (numText != null) {
                    // The cast to the entry view type happens only after all three lookups. A root
                    // of another class then throws ClassCastException instead of the missing-view
                    // exception.
                    return new RedPacketEntryBinding((RedPacketEntryView) rootView,
                                                     iconView,
                                                     countDownText,
                                                     numText);
                } else
                    throw new NullPointerException(
                            "Missing required view with ID: " + rootView.getResources()
                                                                        .getResourceName(id));
            } else
                throw new NullPointerException(
                        "Missing required view with ID: " + rootView.getResources()
                                                                    .getResourceName(id));
        } else
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources()
                                                                .getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return entryView;
    }
}
