/*
 * Holds the views of a settings screen under a ConstraintLayout root as a ViewBinding. They are
 * seven SwitchCompat toggles, eight FrameLayouts, a gift icon, six divider Views, a terms title
 * and six nested ItemTitleBinding rows. The caller passes in every view or nested binding already
 * found, and the constructor only stores it. Because nothing is looked up here, each nested
 * binding must be built before this one, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final SwitchCompat switchCompat;

    @NonNull
    public final FrameLayout pushRoot;

    @NonNull
    public final ImageView giftIconImg;

    @NonNull
    public final FrameLayout giftRoot;

    @NonNull
    public final SwitchCompat giftSwitch;

    @NonNull
    public final FrameLayout giftRoot2;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final SwitchCompat switchCompat2;

    @NonNull
    public final FrameLayout deleteAccountRoot;

    @NonNull
    public final SwitchCompat switchCompat3;

    @NonNull
    public final FrameLayout appVersionRoot;

    @NonNull
    public final SwitchCompat switchCompat4;

    @NonNull
    public final FrameLayout appVersionRoot2;

    @NonNull
    public final SwitchCompat switchCompat5;

    @NonNull
    public final FrameLayout itemAbout;

    @NonNull
    public final SwitchCompat switchCompat6;

    @NonNull
    public final FrameLayout appVersionRoot3;

    @NonNull
    public final TextView tvTitleTerms;

    /**
     * The six ItemTitleBinding fields hold bindings, not views, so their inner views are reached
     * through each binding.
     */
    @NonNull
    public final ItemTitleBinding itemTermsOfUse;

    @NonNull
    public final ItemTitleBinding itemFaq;

    @NonNull
    public final View divider6;

    @NonNull
    public final ItemTitleBinding item3;

    @NonNull
    public final ItemTitleBinding item4;

    @NonNull
    public final ItemTitleBinding item5;

    @NonNull
    public final ItemTitleBinding item6;

    @NonNull
    public final ConstraintLayout root;

    /**
     * The constructor takes thirty arguments, many of the same type, and only their order decides
     * which field each one fills. A swapped pair of SwitchCompat or FrameLayout arguments still
     * compiles and binds the wrong view. Each SwitchCompat argument is directly followed by a
     * FrameLayout argument.
     */
    public SettingsBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull SwitchCompat switchCompat,
            @NonNull FrameLayout pushRoot, @NonNull ImageView giftIconImg,
            @NonNull FrameLayout giftRoot, @NonNull SwitchCompat giftSwitch,
            @NonNull FrameLayout giftRoot2,
            @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
            @NonNull View divider4, @NonNull View divider5, @NonNull SwitchCompat switchCompat2,
            @NonNull FrameLayout deleteAccountRoot,
            @NonNull SwitchCompat switchCompat3, @NonNull FrameLayout appVersionRoot,
            @NonNull SwitchCompat switchCompat4, @NonNull FrameLayout appVersionRoot2,
            @NonNull SwitchCompat switchCompat5, @NonNull FrameLayout itemAbout,
            @NonNull SwitchCompat switchCompat6, @NonNull FrameLayout appVersionRoot3,
            @NonNull TextView tvTitleTerms, @NonNull ItemTitleBinding itemTermsOfUse,
            @NonNull ItemTitleBinding itemFaq, @NonNull View divider6,
            @NonNull ItemTitleBinding itemFeedback,
            @NonNull ItemTitleBinding itemPrivacyPolicy, @NonNull ItemTitleBinding itemContactUs,
            @NonNull ItemTitleBinding itemAgeProtection) {
        // No assignment reads another field, so their order does not change the result.
        this.root = constraintLayout;
        this.switchCompat = switchCompat;
        this.pushRoot = pushRoot;
        this.giftIconImg = giftIconImg;
        this.giftRoot = giftRoot;
        this.giftSwitch = giftSwitch;
        this.giftRoot2 = giftRoot2;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.switchCompat2 = switchCompat2;
        this.deleteAccountRoot = deleteAccountRoot;
        this.switchCompat3 = switchCompat3;
        this.appVersionRoot = appVersionRoot;
        this.switchCompat4 = switchCompat4;
        this.appVersionRoot2 = appVersionRoot2;
        this.switchCompat5 = switchCompat5;
        this.itemAbout = itemAbout;
        this.switchCompat6 = switchCompat6;
        this.appVersionRoot3 = appVersionRoot3;
        this.tvTitleTerms = tvTitleTerms;
        this.itemTermsOfUse = itemTermsOfUse;
        this.itemFaq = itemFaq;
        // divider6 sits between itemFaq and itemFeedback in the argument list, apart from the
        // other five dividers; keep that slot when adding arguments.
        this.divider6 = divider6;
        // From here on the parameter names differ from the fields: itemFeedback is stored as
        // item3, itemPrivacyPolicy as item4, itemContactUs as item5 and itemAgeProtection as
        // item6.
        this.item3 = itemFeedback;
        this.item4 = itemPrivacyPolicy;
        this.item5 = itemContactUs;
        this.item6 = itemAgeProtection;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
