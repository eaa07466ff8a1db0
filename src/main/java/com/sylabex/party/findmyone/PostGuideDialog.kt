/*
 * Shows the user's own card as a dialog: a profile photo or real avatar, the virtual avatar, name,
 * age, club badge and level icons. On submit it asks the view model to mark the card as shown.
 * Launcher.show packs the card and a source string into the arguments, and onViewCreated reads
 * them back. The isShow observer hides loading, shows a toast, posts a refresh event through
 * EventBus and dismisses the dialog, while errors only hide loading and show the message.
 */
package com.sylabex.party.findmyone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.hilt.base.FindMyOneViewModel
import app.hilt.base.HiltBaseFragment
import com.sylabex.app.R
import databinding.DialogFindMyOnePostGuideBinding
import event.RefreshSelfCardEvent as PostSuccessEvent
import app.ui2.ImageUrlUtils
import app.ui2.loadImageSimple
import app.text2.observe
import org.greenrobot.eventbus.EventBus
import app.ui.LiteEyeUtils

class PostGuideDialog : HiltBaseFragment() {
    private lateinit var binding: DialogFindMyOnePostGuideBinding
    /**
     * Scoped to this fragment; its isShow and errors streams decide how a submit ends.
     */
    val viewModel by viewModels<FindMyOneViewModel>()
    private var selfCardInfo: SelfCardInfo? = null
    var source: String = ""
    companion object Launcher {
        fun show(context: Context, selfCardInfo: SelfCardInfo, source: String) {
            LiteEyeUtils.showDialogSafely(context, PostGuideDialog().apply {
                // These keys must match the ones read in onViewCreated, where the card comes back
                // through getSerializable.
                arguments = bundleOf(
                    "selfCardInfo" to selfCardInfo,
                    "source" to source
                )
            })
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogFindMyOnePostGuideBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrongly typed argument becomes null through as?, so the dialog closes
        // before any view setup or observers.
        val info = arguments?.getSerializable("selfCardInfo") as? SelfCardInfo
        if (info == null) {
            dismissAllowingStateLoss()
            return
        }
        selfCardInfo = info
        source = arguments?.getString("source") ?: ""

        viewModel.apply {
            // The lambda ignores the emitted value, so any isShow emission is handled as success.
            observe(isShow) {
                hideLoading()
                ImageUrlUtils.showMessage(getString(R.string.post_successfully), R.mipmap.toast_success_icon)
                EventBus.getDefault().post(PostSuccessEvent())
                dismissAllowingStateLoss()
            }
            observe(errors) {
                hideLoading()
                // An error with a null message still clears loading but shows no toast.
                it.message?.let { msg -> ImageUrlUtils.showMessage(msg) }
            }
        }

        // The first photo is used when there is one; otherwise the real avatar fills the same
        // view.
        selfCardInfo?.let { info ->
            info.real_info.photos.takeIf { it.isNotEmpty() }?.let {
                binding.ivProfile.loadImageSimple(it[0])
            }
            if (info.real_info.photos.isEmpty()) {
                binding.ivProfile.loadImageSimple(info.real_info.avatar)
            }

            binding.ivAvatar.loadImageSimple(info.virtual_info.avatar)
            binding.tvName.text = info.virtual_info.nickname
            binding.tvAge.text = info.virtual_info.age.toString()
            binding.icVClub.visibility = if (info.is_in_vclub) View.VISIBLE else View.GONE
            binding.levelIcon.setData(info.virtual_info)
            binding.wealthIcon.updateLevel(info.virtual_info, true)

            binding.tvSubmit.setOnClickListener {
                // Loading stays visible until one of the two observers above fires.
                showLoading()
                viewModel.updateIsShow(true)
            }
        }
    }
}
