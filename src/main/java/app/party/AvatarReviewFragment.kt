/*
 * Shows a user's source photo beside the generated virtual avatar, both taken from the
 * AvatarReadyResult passed under the "data" argument. Without a valid argument the fragment
 * dismisses itself before it logs the page view or binds any views. When the view model's
 * virtualUserInfo emits, it hides loading, opens the current user's party profile by deep link and
 * dismisses. When errors emits, it only hides loading and shows the message. Each click target
 * gets a listener built with this fragment and a numeric code.
 */
package app.party

import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.profile.OnClickDispatcher
import app.profile2.ClickListener
import app.route.DeepLinkBuilder
import app.route.param
import app.route.open
import app.ui.binding.AvatarPairBinding
import app.ui.click.ClickActionListener
import app.ui2.ImageUrlUtils
import app.ui2.loadImage
import app.text2.observe
import com.sylabex.ofo.business.login.ClickDispatcher
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.AvatarReadyResult
import party.viewmodel.PartyHomeModel

class AvatarReviewFragment : PartyHiltFragmentBase() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AvatarPairBinding
    /**
     * Assigned only after the argument passes the type check below; every later use in
     * onViewCreated comes after that check.
     */
    lateinit var avatarReadyResult: AvatarReadyResult
    /**
     * Scoped to this fragment, so it lives as long as the fragment and not the host activity.
     */
    val viewModel by viewModels<PartyHomeModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AvatarPairBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The is check fails for a missing argument, a null value or another type, and each of
        // these leads to dismissal.
        if (arguments?.getSerializable("data") is AvatarReadyResult) {
            avatarReadyResult = arguments?.getSerializable("data") as AvatarReadyResult
        } else {
            dismissAllowingStateLoss()
            return
        }
        val event = GAEvent("pv")
        event.pageName("free_ai_avatar")
        event.campaign("party")
        event.track()

        binding.avatarFrom.loadImage(avatarReadyResult.fileid)
        binding.avatarFrom.setOnClickListener(ClickActionListener(this, 2))

        val imgUrl = avatarReadyResult.virtual_avatar

        binding.avatarTo.loadImage(imgUrl)
        binding.avatarTo.setOnClickListener(OnClickDispatcher(this, 4))

        binding.next.setOnClickListener(ClickListener(this, 2))
        binding.ivClose.setOnClickListener(ClickDispatcher(this, 10))

        val model = viewModel
        observe(this, model.virtualUserInfo) {
            hideLoading()
            // The profile id comes from LoginModel.currentUser, not from the emitted value, which
            // is ignored.
            DeepLinkBuilder.buildUri("/party/user")
                .param("id", LoginModel.currentUser.virtual_uid)
                .open(null)
            dismissAllowingStateLoss()
        }

        observe(this, model.errors) {
            hideLoading()
            // An error without a message hides loading but shows nothing.
            it.message?.let { it1 -> ImageUrlUtils.showMessage(it1, 0, 7) }
        }
    }
}
