/*
 * Holds typed references to the root and eleven child views of the dialog_party_send_red_packet
 * layout, so callers reach them without looking ids up again. Both inflate overloads build the
 * view tree from the layout and pass its root to bind. bind looks up each child id in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. The root
 * must be a ConstraintLayout, because bind casts it to one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of the send-red-packet sheet (dialog_party_send_red_packet): recipients, amount and countdown
 * choices, the blessing text, the balance and the send button.
 */
public final class DialogPartySendRedPacketBinding implements ViewBinding {
    /**
     * The layout root; getRoot returns it, and bind fills it by casting the view it was given.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivQa;

    @NonNull
    public final ImageView ivBox;

    /**
     * The three lists come from the layout only; their adapters and items are set by whoever shows
     * the sheet.
     */
    @NonNull
    public final RecyclerView rlTo;

    @NonNull
    public final RecyclerView rlAmount;

    @NonNull
    public final RecyclerView rlCountDown;

    /**
     * Also returned by getInput and getBlessingInput.
     */
    @NonNull
    public final EditText etBlessing;

    @NonNull
    public final LinearLayout llMyBless;

    @NonNull
    public final LinearLayout llAccountPrice;

    @NonNull
    public final TextView tvAccountNum;

    @NonNull
    public final TextView tvSend;

    /**
     * Takes the views in field order. bind is the only caller shown, and it passes only non-null
     * lookups.
     */
    public DialogPartySendRedPacketBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivQa,
            @NonNull ImageView ivBox,
            @NonNull RecyclerView rlTo,
            @NonNull RecyclerView rlAmount,
            @NonNull RecyclerView rlCountDown,
            @NonNull EditText etBlessing,
            @NonNull LinearLayout llMyBless,
            @NonNull LinearLayout llAccountPrice,
            @NonNull TextView tvAccountNum,
            @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivQa = ivQa;
        this.ivBox = ivBox;
        this.rlTo = rlTo;
        this.rlAmount = rlAmount;
        this.rlCountDown = rlCountDown;
        this.etBlessing = etBlessing;
        this.llMyBless = llMyBless;
        this.llAccountPrice = llAccountPrice;
        this.tvAccountNum = tvAccountNum;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPartySendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPartySendRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // Inflates without attaching, so the call returns the layout root rather than the parent,
        // and bind receives the view it expects; any attaching happens on the next lines.
        View root = inflater.inflate(R.layout.dialog_party_send_red_packet, parent, false);
        if (attachToParent) {
            // Setting attachToParent to true needs a non-null parent, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static DialogPartySendRedPacketBinding bind(@NonNull View rootView) {
        // Holds the id last tried, so the code after the labeled block can name the view that
        // failed.
        int id;
        // Any null lookup breaks out of this block to the throw below; only a run where all eleven
        // lookups succeed reaches the return.
        missingId: {
            id = R.id.iv_close;
            // findChildViewById searches below rootView, not rootView itself.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_qa;
            ImageView ivQa = ViewBindings.findChildViewById(rootView, id);
            if (ivQa == null) {
                break missingId;
            }

            id = R.id.iv_box;
            ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
            if (ivBox == null) {
                break missingId;
            }

            id = R.id.rl_to;
            RecyclerView rlTo = ViewBindings.findChildViewById(rootView, id);
            if (rlTo == null) {
                break missingId;
            }

            id = R.id.rl_amount;
            RecyclerView rlAmount = ViewBindings.findChildViewById(rootView, id);
            if (rlAmount == null) {
                break missingId;
            }

            id = R.id.rl_count_down;
            RecyclerView rlCountDown = ViewBindings.findChildViewById(rootView, id);
            if (rlCountDown == null) {
                break missingId;
            }

            id = R.id.et_blessing;
            EditText etBlessing = ViewBindings.findChildViewById(rootView, id);
            if (etBlessing == null) {
                break missingId;
            }

            id = R.id.ll_my_bless;
            LinearLayout llMyBless = ViewBindings.findChildViewById(rootView, id);
            if (llMyBless == null) {
                break missingId;
            }

            id = R.id.ll_account_price;
            LinearLayout llAccountPrice = ViewBindings.findChildViewById(rootView, id);
            if (llAccountPrice == null) {
                break missingId;
            }

            id = R.id.tv_account_num;
            TextView tvAccountNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNum == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new DialogPartySendRedPacketBinding((ConstraintLayout) rootView, ivClose, ivQa, ivBox, rlTo, rlAmount, rlCountDown, etBlessing, llMyBless, llAccountPrice, tvAccountNum, tvSend);
        }
        // getResourceName gives the full package:type/entry form, so a missing iv_qa is reported
        // as "...:id/iv_qa".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The blessing input (etBlessing) under the names the send and focus clicks read. */
    @NonNull
    public EditText getInput() {
        return etBlessing;
    }

    @NonNull
    public EditText getBlessingInput() {
        // Returns the same EditText as getInput, so text set through either getter shows in both.
        return etBlessing;
    }
}
