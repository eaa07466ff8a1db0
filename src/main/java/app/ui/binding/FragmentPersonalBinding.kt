/*
 * Binds the profile editing page to typed fields that Java callers read directly, since @JvmField
 * exposes each property as a field. The companion's inflate is the only way to an instance: it
 * inflates the layout, casts the root and calls the private constructor. The constructor's
 * property initializers then look up every child. Construction either finds all views or throws on
 * the first absent one.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.sylabex.app.R

/**
 * Binding of fragment_personal, the profile editing page: the root scroll view and the views
 * PersonalFragment and its listeners read.
 */
class FragmentPersonalBinding private constructor(@JvmField val scrollView: NestedScrollView) : ViewBinding {
    /**
     * Initializers run in declaration order after scrollView, the primary constructor property, is
     * assigned, so find already has a root. An initializer that read a property declared below it
     * would see null.
     */
    @JvmField val titleText: TextView = find(R.id.title_text)
    @JvmField val avatarRight: ImageView = find(R.id.avatar_right)
    @JvmField val nameInput: EditText = find(R.id.name_input)
    @JvmField val photoRv: androidx.recyclerview.widget.RecyclerView = find(R.id.photo_rv)
    @JvmField val newBioView: ImageView = find(R.id.new_bio_view)
    @JvmField val signatureText: TextView = find(R.id.signature_text)
    @JvmField val ageText: TextView = find(R.id.age_text)
    @JvmField val ageValueText: TextView = find(R.id.age_value_text)
    @JvmField val genderText: TextView = find(R.id.gender_text)
    @JvmField val guestCountText: TextView = find(R.id.guest_count_text)
    @JvmField val rankLabelText: TextView = find(R.id.rank_label_text)
    @JvmField val visitorsText: TextView = find(R.id.visitors_text)
    @JvmField val giftCountText: TextView = find(R.id.gift_count_text)
    @JvmField val likedLl: LinearLayout = find(R.id.liked_ll)
    @JvmField val unlimitedLikesText: TextView = find(R.id.unlimited_likes_text)
    @JvmField val vipIcon: ImageView = find(R.id.vip_icon)
    @JvmField val authenticationLl: LinearLayout = find(R.id.authentication_ll)
    @JvmField val authenticationMore: ImageView = find(R.id.authentication_more)
    @JvmField val progressText: TextView = find(R.id.progress_text)
    @JvmField val progressGo: androidx.appcompat.widget.AppCompatTextView = find(R.id.progress_go)
    @JvmField val bioText: TextView = find(R.id.bio_text)
    @JvmField val goalText: TextView = find(R.id.goal_text)
    @JvmField val orientationText: TextView = find(R.id.orientation_text)
    @JvmField val tagsText: TextView = find(R.id.tags_text)
    @JvmField val zodiacText: TextView = find(R.id.zodiac_text)
    @JvmField val locationText: TextView = find(R.id.location_text)
    /** The social account rows, in SocialAccountClickListener's index order. */
    @JvmField val socialTexts: List<TextView> = listOf(find(R.id.snapchat_text), find(R.id.tiktok_text), find(R.id.facebook_text), find(R.id.instagram_text))
    @JvmField val boostText: TextView = find(R.id.boost_text)
    /** The buy-openers row (ProfileActionListener kind 1). */
    @JvmField val accostText: TextView = find(R.id.accost_text)

    /**
     * Returns the NestedScrollView type itself, so callers need no cast to reach scroll methods.
     */
    override fun getRoot(): NestedScrollView = scrollView

    /**
     * findChildViewById returns null for an absent id, and the elvis operator turns that into a
     * NullPointerException carrying the resource name. T is fixed by the property being
     * initialized, so a view of another class fails at that assignment.
     */
    private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(scrollView, id)
        ?: throw NullPointerException("Missing required view with ID: " + scrollView.resources.getResourceName(id))

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPersonalBinding {
            val root = inflater.inflate(R.layout.fragment_personal, parent, false)
            // The ?. call skips addView when parent is null, so attachToParent true with no parent
            // returns an unattached binding rather than throwing.
            if (attachToParent) parent?.addView(root)
            // A root of another type fails this cast with ClassCastException before any child
            // lookup.
            return FragmentPersonalBinding(root as NestedScrollView)
        }
    }
}
