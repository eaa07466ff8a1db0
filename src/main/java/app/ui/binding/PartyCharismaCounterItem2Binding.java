/*
 * Binds a row of the charisma counter list under a ConstraintLayout root. The row holds avatar,
 * club and rank icons, level and wealth icons, index and name text, a background view and a nested
 * charm-value binding. bind finds all nine children with findViewById before checking any of them,
 * and throws a single NullPointerException if any is null. It then casts the root and builds the
 * nested binding from the charm_value view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

public final class PartyCharismaCounterItem2Binding implements ViewBinding {
    @NonNull
    public final View cardBackground;

    @NonNull
    public final ConstraintLayout root;

    /** The row's views under the names the charisma counter result list reads them by. */
    @NonNull
    public final CharismaCounterBinding charmValue;

    @NonNull
    public final LitCornerImageView ivAvatar;

    @NonNull
    public final ImageView icVClub;

    @NonNull
    public final ImageView ivIndex;

    @NonNull
    public final LevelIconView levelIcon;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final WealthLevelIconView wealthIcon;

    /**
     * Parameter names do not match the fields, so position decides. The third argument, ivAvatar,
     * is stored as icVClub, the fourth, ivCover, as ivAvatar, and the ninth, view, as
     * cardBackground.
     */
    public PartyCharismaCounterItem2Binding(@NonNull ConstraintLayout constraintLayout,
            @NonNull CharismaCounterBinding charismaContainer,
            @NonNull ImageView ivAvatar, @NonNull LitCornerImageView ivCover,
            @NonNull ImageView rankIcon, @NonNull LevelIconView cardLevelLayout,
            @NonNull TextView cardListAge, @NonNull TextView cardListName, @NonNull View view,
            @NonNull WealthLevelIconView cardWealthLevelLayout) {
        this.root = constraintLayout;
        this.cardBackground = view;
        this.charmValue = charismaContainer;
        this.icVClub = ivAvatar;
        this.ivAvatar = ivCover;
        this.ivIndex = rankIcon;
        this.levelIcon = cardLevelLayout;
        this.tvIndex = cardListAge;
        this.tvName = cardListName;
        this.wealthIcon = cardWealthLevelLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /** Binds a row of party_charisma_counter_item2; throws NullPointerException if a view is missing. */
    @NonNull
    public static PartyCharismaCounterItem2Binding bind(@NonNull View rootView) {
        // charm_value is held as a plain View because it is handed to CharismaCounterBinding.bind
        // rather than stored directly.
        View charmValue = rootView.findViewById(R.id.charm_value);
        ImageView vClub = rootView.findViewById(R.id.ic_v_club);
        LitCornerImageView avatar = rootView.findViewById(R.id.iv_avatar);
        ImageView index = rootView.findViewById(R.id.iv_index);
        LevelIconView levelIcon = rootView.findViewById(R.id.level_icon);
        TextView indexText = rootView.findViewById(R.id.tv_index);
        TextView name = rootView.findViewById(R.id.tv_name);
        View background = rootView.findViewById(R.id.card_bg);
        WealthLevelIconView wealthIcon = rootView.findViewById(R.id.wealth_level_icon);
        // All lookups run first, so the message cannot say which view was missing; when this
        // throws, check each of the nine ids.
        if (charmValue == null || vClub == null || avatar == null || index == null || levelIcon == null
                || indexText == null || name == null || background == null || wealthIcon == null) {
            throw new NullPointerException("Missing required view in party_charisma_counter_item2");
        }
        // The cast to ConstraintLayout and CharismaCounterBinding.bind run only after the null
        // check, so a root of the wrong type surfaces as ClassCastException, not
        // NullPointerException.
        return new PartyCharismaCounterItem2Binding((ConstraintLayout) rootView, CharismaCounterBinding.bind(charmValue), vClub,
                avatar, index, levelIcon, indexText, name, background, wealthIcon);
    }
}
