/*
 * Turns an inflated fragment_party_mine_tab view into typed fields. inflate creates the view,
 * attaching it to a parent only on request, then hands it to bind. bind looks up each required
 * child by id in a fixed order and passes the found views to the private constructor, wrapping the
 * own-room child in a UserAvatarBinding. A lookup that finds nothing stops the chain and ends in a
 * NullPointerException naming that id, so a binding only exists with every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sylabex.app.R;

/**
 * Binding of R.layout.fragment_party_mine_tab: the own-room card (or the card asking to open one)
 * above the Recently / Joined / Following tabs of the party home's mine tab.
 */
public final class PartyMineTabBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View clMineRoomNotOpen;
    /**
     * Holds a binding over the cl_mine_room_open child rather than the raw view, so the avatar's
     * inner views are reached through it.
     */
    @NonNull public final UserAvatarBinding clMineRoomOpen;
    @NonNull public final TabLayout tab;
    @NonNull public final TextView tvMineRoomNotOpen;
    @NonNull public final TextView tvMineRoomNotOpenDesc;
    @NonNull public final ViewPager2 viewPager;

    /**
     * Private, so bind is the only way in, and every argument has already been checked non-null
     * there.
     */
    private PartyMineTabBinding(@NonNull LinearLayout rootView, @NonNull View clMineRoomNotOpen,
            @NonNull UserAvatarBinding clMineRoomOpen, @NonNull TabLayout tab,
            @NonNull TextView tvMineRoomNotOpen, @NonNull TextView tvMineRoomNotOpenDesc,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.clMineRoomNotOpen = clMineRoomNotOpen;
        this.clMineRoomOpen = clMineRoomOpen;
        this.tab = tab;
        this.tvMineRoomNotOpen = tvMineRoomNotOpen;
        this.tvMineRoomNotOpenDesc = tvMineRoomNotOpenDesc;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartyMineTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root's layout params from the XML
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartyMineTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so bind always receives the root
        // itself rather than the parent. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_party_mine_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartyMineTabBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it still names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below. The only way to
        // leave the block normally is the return at its end.
        missingId: {
            id = R.id.cl_mine_room_not_open;
            View clMineRoomNotOpen = ViewBindings.findChildViewById(rootView, id);
            if (clMineRoomNotOpen == null) {
                break missingId;
            }
            id = R.id.cl_mine_room_open;
            View clMineRoomOpen = ViewBindings.findChildViewById(rootView, id);
            if (clMineRoomOpen == null) {
                break missingId;
            }
            // The avatar child is bound as soon as it is found, between the check of
            // cl_mine_room_open and the lookup of tab.
            UserAvatarBinding clMineRoomOpenBinding = UserAvatarBinding.bind(clMineRoomOpen);
            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }
            id = R.id.tv_mine_room_not_open;
            TextView tvMineRoomNotOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvMineRoomNotOpen == null) {
                break missingId;
            }
            id = R.id.tv_mine_room_not_open_desc;
            TextView tvMineRoomNotOpenDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvMineRoomNotOpenDesc == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root must be the layout's LinearLayout, or this cast throws ClassCastException.
            return new PartyMineTabBinding((LinearLayout) rootView, clMineRoomNotOpen, clMineRoomOpenBinding,
                    tab, tvMineRoomNotOpen, tvMineRoomNotOpenDesc, viewPager);
        }
        // Example: with tab absent, id is R.id.tab here, and getResourceName yields its full
        // package:id/tab name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
