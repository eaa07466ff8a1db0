/*
 * Binds a profile card whose root is a custom ProfileCardView. bind looks up twenty-one child
 * views under that root in a fixed order, recording the id and leaving the labelled block at the
 * first one that is missing; the code after the block turns that id into a resource name and
 * throws. When every lookup succeeds, eighteen of the views and the root go to the constructor,
 * which only stores references. Three icon views are checked but not kept, so the layout must
 * still contain them for bind to succeed. getRoot returns the card typed as ProfileCardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;
import com.sylabex.app.R;
import com.sylabex.ofo.business.chat.views.ProfileCardView;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

public final class ProfileCardViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ProfileCardView profileCard;

    @NonNull
    public final TextView age;

    @NonNull
    public final OfoAvatarView avatar;

    @NonNull
    public final TextView bio;

    /**
     * A ConstraintLayout Group controls the visibility of the views it references, so a visibility
     * change made on bioGroup shows or hides those views together.
     */
    @NonNull
    public final Group bioGroup;

    /**
     * A nested ConstraintLayout under the card root, found by the id cl_content.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as plain View, so whatever class the layout uses under this id is accepted without a
     * cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView authIcon;

    @NonNull
    public final ImageView superLikeIcon;

    /**
     * FlowLayout comes from the nex3z library and wraps its children onto new lines as the width
     * runs out.
     */
    @NonNull
    public final FlowLayout labelContent;

    @NonNull
    public final Group labelGroup;

    @NonNull
    public final TextView location;

    @NonNull
    public final TextView name;

    @NonNull
    public final Group petGroup;

    @NonNull
    public final ImageView petImage;

    @NonNull
    public final TextView petNickname;

    @NonNull
    public final TextView profile;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout firstRelativeLayout;

    @NonNull
    public final RelativeLayout secondRelativeLayout;

    @NonNull
    public final TextView zodiac;

    /**
     * The argument order must match the field order shown here, since several parameters share a
     * type and a swap would still compile.
     */
    public ProfileCardViewBinding(@NonNull ProfileCardView profileCard, @NonNull TextView age, @NonNull OfoAvatarView avatar, @NonNull TextView bio, @NonNull Group bioGroup, @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull ImageView authIcon, @NonNull ImageView superLikeIcon, @NonNull FlowLayout labelContent, @NonNull Group labelGroup, @NonNull TextView location, @NonNull TextView name, @NonNull Group petGroup, @NonNull ImageView petImage, @NonNull TextView petNickname, @NonNull TextView profile, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout firstRelativeLayout, @NonNull RelativeLayout secondRelativeLayout, @NonNull TextView zodiac) {
        this.profileCard = profileCard;
        this.age = age;
        this.avatar = avatar;
        this.bio = bio;
        this.bioGroup = bioGroup;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.authIcon = authIcon;
        this.superLikeIcon = superLikeIcon;
        this.labelContent = labelContent;
        this.labelGroup = labelGroup;
        this.location = location;
        this.name = name;
        this.petGroup = petGroup;
        this.petImage = petImage;
        this.petNickname = petNickname;
        this.profile = profile;
        this.recyclerView = recyclerView;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.zodiac = zodiac;
    }

    /**
     * Every lookup comes before the constructor call, so a failed bind leaves no partly built
     * binding behind.
     */
    @NonNull
    public static ProfileCardViewBinding bind(@NonNull View view) {
        // Assigned only on a break path, so the code after the labelled block always sees the id
        // of the first missing view.
        int id;
        // Required views are checked in layout order; the first one missing is reported.
        missingId: {
            // findChildViewById searches the descendants of view, not view itself, and a found
            // view of the wrong class fails the cast with ClassCastException.
            TextView age = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.age);
            if (age == null) {
                id = R.id.age;
                break missingId;
            }
            OfoAvatarView avatar = (OfoAvatarView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.avatar);
            if (avatar == null) {
                id = R.id.avatar;
                break missingId;
            }
            TextView bio = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bio);
            if (bio == null) {
                id = R.id.bio;
                break missingId;
            }
            Group bioGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bio_group);
            if (bioGroup == null) {
                id = R.id.bio_group;
                break missingId;
            }
            // The bio icon must be present for bind to succeed, but the constructor takes no icon,
            // so no field keeps it; label_icon and pet_icon follow the same rule.
            ImageView bioIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bio_icon);
            if (bioIcon == null) {
                id = R.id.bio_icon;
                break missingId;
            }
            // The layout id cl_content is stored as contentLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cl_content);
            if (contentLayout == null) {
                id = R.id.cl_content;
                break missingId;
            }
            // The ID comes from a library R class, not com.sylabex.app.R. Both the lookup and the
            // error report use that ID, so the layout must carry the same one.
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, io.rong.imlib.R.id.divider);
            if (divider == null) {
                id = io.rong.imlib.R.id.divider;
                break missingId;
            }
            ImageView authIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_auth);
            if (authIcon == null) {
                id = R.id.iv_auth;
                break missingId;
            }
            ImageView superLikeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_super_like);
            if (superLikeIcon == null) {
                id = R.id.iv_super_like;
                break missingId;
            }
            FlowLayout labelContent = (FlowLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.label_content);
            if (labelContent == null) {
                id = R.id.label_content;
                break missingId;
            }
            Group labelGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.label_group);
            if (labelGroup == null) {
                id = R.id.label_group;
                break missingId;
            }
            // Like bio_icon, this only has to be present; bind passes it nowhere.
            ImageView labelIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.label_icon);
            if (labelIcon == null) {
                id = R.id.label_icon;
                break missingId;
            }
            TextView location = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.location);
            if (location == null) {
                id = R.id.location;
                break missingId;
            }
            TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.name);
            if (name == null) {
                id = R.id.name;
                break missingId;
            }
            Group petGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pet_group);
            if (petGroup == null) {
                id = R.id.pet_group;
                break missingId;
            }
            // Like bio_icon, this only has to be present; bind passes it nowhere.
            ImageView petIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pet_icon);
            if (petIcon == null) {
                id = R.id.pet_icon;
                break missingId;
            }
            // The layout id pet_iv is stored as petImage.
            ImageView petImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pet_iv);
            if (petImage == null) {
                id = R.id.pet_iv;
                break missingId;
            }
            TextView petNickname = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pet_nickname);
            if (petNickname == null) {
                id = R.id.pet_nickname;
                break missingId;
            }
            TextView profile = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.profile);
            if (profile == null) {
                id = R.id.profile;
                break missingId;
            }
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView == null) {
                id = R.id.recycler_view;
                break missingId;
            }
            // The ids rlv1 and rlv2 are stored as firstRelativeLayout and secondRelativeLayout, in
            // that order.
            RelativeLayout firstRelativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rlv1);
            if (firstRelativeLayout == null) {
                id = R.id.rlv1;
                break missingId;
            }
            RelativeLayout secondRelativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rlv2);
            if (secondRelativeLayout == null) {
                id = R.id.rlv2;
                break missingId;
            }
            // This is the last check, so zodiac is reported only when every earlier view was
            // found.
            TextView zodiac = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.zodiac);
            if (zodiac == null) {
                id = R.id.zodiac;
                break missingId;
            }
            // The cast requires the view passed to bind to be a ProfileCardView, so a root of any
            // other type fails here even when every child was found.
            return new ProfileCardViewBinding((ProfileCardView) view, age, avatar, bio, bioGroup, contentLayout, divider, authIcon, superLikeIcon, labelContent, labelGroup, location, name, petGroup, petImage, petNickname, profile, recyclerView, firstRelativeLayout, secondRelativeLayout, zodiac);
        }
        // Example: if age, avatar and bio are found but bio_group is missing, id is R.id.bio_group
        // and the message ends in id/bio_group.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final ProfileCardView getRoot() {
        return profileCard;
    }
}
