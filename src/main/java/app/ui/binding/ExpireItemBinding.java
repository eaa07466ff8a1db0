/*
 * Holds an item row's ConstraintLayout root with one icon and three text views for expiry, count
 * and price. bind finds the four children by id inside a labelled block, and any miss leaves the
 * block with the failing id so a single NullPointerException reports it. The get methods return
 * the same views under id-style names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;

public final class ExpireItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView expireText;

    @NonNull
    public final TextView numText;

    @NonNull
    public final TextView priceText;

    /**
     * Unlike most bindings here, the root comes last in the parameter list, and bind passes it
     * last.
     */
    public ExpireItemBinding(@NonNull ImageView icon,
                             @NonNull TextView expireText, @NonNull TextView numText,
                             @NonNull TextView priceText,
                             @NonNull ConstraintLayout root) {
        this.root = root;
        this.icon = icon;
        this.expireText = expireText;
        this.numText = numText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ExpireItemBinding bind(@NonNull View view) {
        int id;
        // A missing required child breaks out with its id for the error below.
        missingId:
        {
            // id is set before each lookup so that after a break it names the child that was not
            // found. For example, a missing tv_num leaves id equal to R.id.tv_num, and the message
            // carries its resource name.
            id = R.id.iv;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_expire;
            TextView expireText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_expire);
            if (expireText == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView numText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_num);
            if (numText == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_price);
            if (priceText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast throws ClassCastException if
            // the root is some other layout type.
            return new ExpireItemBinding(icon, expireText, numText, priceText, (ConstraintLayout) view);
        }
        // getResourceName turns the int id into its package:type/name form, so the message shows a
        // readable id rather than a number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /** The views under the names of their ids, as the giveaway dialog reads them. */
    @NonNull
    public ImageView getIv() {
        return icon;
    }

    @NonNull
    public TextView getTvNum() {
        return numText;
    }

    @NonNull
    public TextView getTvPrice() {
        return priceText;
    }

    @NonNull
    public TextView getTvExpire() {
        return expireText;
    }
}
