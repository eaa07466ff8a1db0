/*
 * Shows the screen for a failed party match as a fragment. onCreateView inflates the layout,
 * checks that the five required views exist and stores them in the binding. onViewCreated then
 * reads the "status" and "matchInfo" arguments, logs an impression event, and sets texts,
 * visibility and the radar image by status, so it needs the binding from onCreateView. Status 1
 * shows the no-suitable-user texts and status 2 the used-up texts. The two buttons hand their
 * clicks to a ClickDispatcher and a DialogClickListener, each holding this fragment.
 */
package sydatix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.GAEvent
import app.profile.ClickDispatcher
import app.ui.binding.PartyMatchFailBinding
import com.sylabex.app.R
import com.sylabex.party.redpacket.PartyMatchInfo
import party.ui.DialogClickListener

class PartyMatchFailDialog : HiltFragment() {
    /**
     * Starts at 1 and is replaced from the "status" argument in onViewCreated; only 1 and 2 get
     * their own texts.
     */
    var status: Int = 1

    /**
     * Set only when the arguments hold a PartyMatchInfo; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var matchInfo: PartyMatchInfo
    private lateinit var binding: PartyMatchFailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Each child is looked up on its own, so a layout that lacks one fails here with a
        // NullPointerException naming that resource instead of failing later when it is used.
        val _root = inflater.inflate(R.layout.dialog_party_match_fail, null, false)
        val ivRadar = _root.findViewById<ImageView>(R.id.iv_radar)
        if (ivRadar == null) {
            throw NullPointerException("Missing required view with ID: "
                    + _root.resources.getResourceName(R.id.iv_radar))
        }
        val tvAdjust = _root.findViewById<TextView>(R.id.tv_adjust)
        if (tvAdjust == null) {
            throw NullPointerException("Missing required view with ID: "
                    + _root.resources.getResourceName(R.id.tv_adjust))
        }
        val tvDesc = _root.findViewById<TextView>(R.id.tv_desc)
        if (tvDesc == null) {
            throw NullPointerException("Missing required view with ID: "
                    + _root.resources.getResourceName(R.id.tv_desc))
        }
        val tvDesc2 = _root.findViewById<TextView>(R.id.tv_desc2)
        if (tvDesc2 == null) {
            throw NullPointerException("Missing required view with ID: "
                    + _root.resources.getResourceName(R.id.tv_desc2))
        }
        val tvGoRoom = _root.findViewById<TextView>(R.id.tv_go_room)
        if (tvGoRoom == null) {
            throw NullPointerException("Missing required view with ID: "
                    + _root.resources.getResourceName(R.id.tv_go_room))
        }
        // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
        val root = _root as ConstraintLayout
        val binding = PartyMatchFailBinding(
            ivRadar,
            tvAdjust,
            tvDesc,
            tvDesc2,
            tvGoRoom,
            root,
        )
        this.binding = binding
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "status" falls back to 1, and requireArguments throws IllegalStateException if
        // no arguments bundle was set.
        status = requireArguments().getInt("status", 1)
        // Without a PartyMatchInfo the method returns before the event, the texts and the click
        // listeners, so the layout keeps its default content.
        val matchInfo = requireArguments().getSerializable("matchInfo") as? PartyMatchInfo ?: return
        this.matchInfo = matchInfo
        GAEvent("impr").apply {
            setPageName("party_list")
            // Any status other than 1 is logged as no_match_opportunities.
            setPageElement(if (status == 1) {
                "match_fail"
            } else {
                "no_match_opportunities"
            })
            setCampaign("party")
        }.track2()
        // Only statuses 1 and 2 change tvDesc2 and tvAdjust; any other value keeps the layout
        // texts, but the checks below still hide tvDesc and show the closed radar.
        when (status) {
            1 -> {
                val descText = getString(R.string.sorry_no_suitable_user_was_found)
                binding.tvDesc2.text = descText
                val adjustText = getString(R.string.adjust_search_preference)
                binding.tvAdjust.text = adjustText
            }
            2 -> {
                val descText = getString(R.string.you_have_used_up_all_your)
                binding.tvDesc2.text = descText
                val purchaseText = getString(R.string.purchase)
                binding.tvAdjust.text = purchaseText
            }
        }
        binding.tvDesc.visibility = if (status == 1) {
            0 // VISIBLE
        } else {
            8 // GONE
        }
        // An empty party_id selects the create-room text; any other value selects the go-to-room
        // text.
        binding.tvGoRoom.text = if (matchInfo.party_id.isEmpty()) {
            getString(R.string.create_my_room)
        } else {
            getText(R.string.go_to_my_room)
        }
        binding.ivRadar.setImageResource(if (status == 1) {
            R.mipmap.ic_party_entry_match_radar_open
        } else {
            R.mipmap.ic_party_entry_match_radar_close
        })
        // Each click goes to a dispatcher object that holds this fragment and a fixed integer; the
        // handling lives in those classes.
        binding.tvAdjust.setOnClickListener(ClickDispatcher(this, 28))
        binding.tvGoRoom.setOnClickListener(DialogClickListener(this, 23))
    }
}
