/*
 * Builds a profile-completion tip dialog. onCreateView inflates the layout, checks that every
 * expected child exists and wraps the used ones in a ProfileTipBinding. onViewCreated then fills
 * the dialog from the signed-in user: three check icons show ok or not-ok for photos, tags and the
 * ProfileScoreCalculator score, and the edit and close buttons get their listeners. userName must
 * be set before the view is created, because onViewCreated reads it into the tip text.
 */
package app.fragment3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProfileTipBinding
import app.ui2.loadImageWithPlaceholder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import app.base.ext.ScreenUtils
import views.ChildViewFinder

class EnrichProfileTipDialog : GeneratedFragmentGamma() {
    /**
     * Read once in onViewCreated; changes after that do not update the tip text.
     */
    var userName: String = ""
    
    lateinit var binding: ProfileTipBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root's own layout_ attributes are not resolved against a
        // container.
        val view = inflater.inflate(
            R.layout.enrich_profile_tip_dialog,
            null,
            false,
        )
        // Every listed child must be present; a missing one is reported by its resource name.
        fun requireChild(id: Int): View = ChildViewFinder.find(id, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val avatar = requireChild(R.id.avatar) as ImageView
        // These lookups keep no reference; they only make inflation fail fast when the layout
        // lacks the view.
        requireChild(R.id.avatar_bg) as ImageView
        requireChild(R.id.bg) as ImageView
        requireChild(R.id.cl_add_tags) as ConstraintLayout
        requireChild(R.id.cl_complete_profile) as ConstraintLayout
        requireChild(R.id.cl_conditions) as ConstraintLayout
        requireChild(R.id.cl_content) as ConstraintLayout
        requireChild(R.id.cl_upload_photo) as ConstraintLayout
        val closeBtn = requireChild(R.id.close_btn) as ConstraintLayout
        val editProfileBtn = requireChild(R.id.edit_profile_btn) as TextView
        val badgeImage = requireChild(R.id.iv_add_tags) as ImageView
        val frameImage = requireChild(R.id.iv_complete_profile) as ImageView
        val cornerImage = requireChild(R.id.iv_upload_photo) as ImageView
        val descriptionText = requireChild(R.id.tip) as TextView
        // The root view itself must be a ConstraintLayout or this cast throws.
        val root = view as ConstraintLayout
        binding = ProfileTipBinding(root, avatar, closeBtn, editProfileBtn, badgeImage, frameImage, cornerImage, descriptionText)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = LoginModel.currentUser
        binding.avatar.loadImageWithPlaceholder(user.avatar, ScreenUtils.dpToPx(this, 10f))
        binding.descriptionText.text = getString(R.string.before_see_u_enrich_profile,userName)
        // Thresholds are strict: three photos turn the icon ok and two do not; six tags are needed
        // for the badge, and a missing tag list counts as zero.
        binding.cornerImage.setImageResource(if (user.photos.size > 2) R.mipmap.enrich_profile_ok_ic else R.mipmap.enrich_profile_not_ok_ic)
        binding.badgeImage.setImageResource(if ((user.tags?.size ?: 0) > 5) R.mipmap.enrich_profile_ok_ic else R.mipmap.enrich_profile_not_ok_ic)
        // A score of exactly 50 already counts as ok.
        binding.frameImage.setImageResource(if (ProfileScoreCalculator.computeScore(user) >= 50) R.mipmap.enrich_profile_ok_ic else R.mipmap.enrich_profile_not_ok_ic)
        binding.editProfileBtn.setOnClickListener(EditProfileClickListener(binding.editProfileBtn, this))
        binding.closeBtn.setOnClickListener(CloseNoticeClickListener(binding.closeBtn, this))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
