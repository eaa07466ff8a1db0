/*
 * Plays the bundled member level-up VAP animation in a full-screen dialog and dismisses it when
 * playback ends or fails. The old and new levels come from the "level_up_info" argument: the
 * player asks this fragment, registered as its resource fetcher, for text slots through
 * onItemChanged and image slots through onItemClicked. When the view is destroyed, the shared
 * GiftAnimQueue is marked idle and asked to play its next item.
 */
package party.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AnimViewBinding
import com.bumptech.glide.Glide
import com.sylabex.app.R
import com.sylabex.party.MemberLevelUpgradeInfo
import app.base.ext.BaseDialogFragment
import app.event.PartyEventListener
import app.event.VideoPlayerCallback
import resource.VapImageCallback
import resource.VapSlot
import resource.PartyRoomInfo
import party.gift2.GiftAnimQueue
import app.profile.ClickDispatcher
import com.tencent.qgame.animplayer.util.ScaleType
import st.a_2 as VideoSource

class MemberLevelUpgradeDialog : BaseDialogFragment(), PartyEventListener {
    private lateinit var binding: AnimViewBinding
    /**
     * Read once on first use; null when arguments are missing or hold another type, and both slot
     * callbacks then return without answering.
     */
    private val levelInfo by lazy {
        arguments?.getSerializable("level_up_info") as? MemberLevelUpgradeInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AnimViewBinding.inflate(inflater, container, false)
            .apply { binding = this }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs however the view goes away, so the flag is reset and playNext is called after
        // completion, failure or any other dismissal.
        GiftAnimQueue.isPlaying = false
        GiftAnimQueue.playNext()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.animView.setAnimListener(object : VideoPlayerCallback {
            override fun onVideoSourceSelected(selected: VideoSource): Boolean = true
            override fun onVideoReady() {}
            override fun onVideoSourceChanged(index: Int, videoSource: VideoSource?) {}
            override fun onVideoStart() {}
            override fun onVideoError(errorType: Int, errorMsg: String?) {
                Log.d(
                    MemberLevelUpgradeDialog::class.simpleName,
                    "onFailed"
                )
                // Failure and completion both close with dismissAllowingStateLoss, which does not
                // throw if the host state is already saved.
                dismissAllowingStateLoss()
            }

            override fun onVideoComplete() {
                Log.d(
                    MemberLevelUpgradeDialog::class.simpleName,
                    "onVideoComplete"
                )
                dismissAllowingStateLoss()
            }
        })
        binding.animView.setScaleType(ScaleType.CENTER_CROP)
        binding.animView.startPlay(
            requireContext().assets,
            "vap_party_member_level_up.mp4"
        )
        binding.animView.setFetchResource(this)
        binding.root.setOnClickListener(ClickDispatcher(this, 12))
    }

    override fun onListUpdated(resources: ArrayList<*>) {
    }

    override fun onItemChanged(resource: VapSlot, result: PartyRoomInfo) {
        if (levelInfo == null) {
            return
        }
        // A missing level becomes 0; key a gets the old level and key b the new one as decimal
        // text, e.g. 4 and 5, and any other key gets no reply.
        val origin = levelInfo?.oldLevel ?: 0
        val target = levelInfo?.newLevel ?: 0
        when (resource.key) {
            "Member_Group_a_num" -> {
                result.invoke(origin.toString())
            }

            "Member_Group_b_num" -> {
                result.invoke(target.toString())
            }
        }
    }

    override fun onItemClicked(resource: VapSlot, result: VapImageCallback) {
        if (levelInfo == null) {
            return
        }
        // Icons for both levels are resolved before the key is checked, then Glide loads the
        // matching one into a target wrapping the player's callback; other keys get nothing.
        val oldLevelRes = getLevelIconRes(levelInfo?.oldLevel ?: 0)
        val targetLevelRes = getLevelIconRes(levelInfo?.newLevel ?: 0)
        when (resource.key) {
            "Member_Group_a" -> {
                Glide.with(requireContext())
                    .load(oldLevelRes)
                    .into(BitmapReadyTarget(result))
            }

            "Member_Group_b" -> {
                Glide.with(requireContext())
                    .load(targetLevelRes)
                    .into(BitmapReadyCallbackTarget(result))
            }
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
        /**
         * Maps a level to a medal tier: 1 to 6 primary, 7 to 14 medium, 15 and above high; 0 and
         * negative levels fall to primary.
         */
        fun getLevelIconRes(level: Int): Int {
            return when (level) {
                in 1..6 -> R.mipmap.member_metal_big_primary
                in 7..14 -> R.mipmap.member_metal_big_medium
                in 15..Int.MAX_VALUE -> R.mipmap.member_metal_big_high
                else -> R.mipmap.member_metal_big_primary
            }
        }
    }
}
