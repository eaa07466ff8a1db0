/*
 * Full-screen confirmation dialog for sending a suit gift to a user in a party room. onCreateView
 * inflates the layout and binds five views by hand, and throws if any of them is missing.
 * onViewCreated reads the user, gift and page from the arguments and requires a current party
 * session. It then observes the view model's send results and errors, sets the click listeners and
 * builds the highlighted confirmation text. binding must be set in onCreateView before
 * onViewCreated uses it.
 */
package app.hilt6

import analytics.GAEvent
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.landenor.PartyClickListener
import app.landenor.PartyClickListener2
import app.party.PartyChatManager
import app.party.PartyGiftSentEvent
import app.party.PartySession
import party.gift2.PartyGiftViewModel
import app.ui.binding.CornerCoverBinding
import app.ui.click.ClickActionListener
import app.ui2.loadImageSimple
import app.ui2.observe
import app.ui2.showMessage
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift
import org.greenrobot.eventbus.EventBus
import text.SpanBuilder

class PartySendSuitConfirmDialog : HiltFragment() {

    val viewModel by viewModels<PartyGiftViewModel>()

    /**
     * Replaced in onViewCreated by the "showPage" argument, or by "party" when that argument is
     * absent.
     */
    var showPage = ""

    lateinit var user: UserInfo
    lateinit var gift: Gift
    var suitData: PartySession? = null
    /** The view model, room and page under the names the send click reads them by. */
    val giftViewModel: PartyGiftViewModel get() = viewModel
    /**
     * Throws if read while suitData is null, which holds before onViewCreated runs or when no
     * session exists.
     */
    val partySession: PartySession get() = suitData!!
    val sendScene: String get() = showPage

    lateinit var binding: CornerCoverBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // to apply.
        setStyle(STYLE_NORMAL,
            R.style.Dialog_FullScreen
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val unbinder = inflater.inflate(R.layout.dialog_party_send_suit_confirm, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.cl_content
        // Each lookup first records its id in missingId, so the exception names the first view not
        // found; for example, a layout lacking tv_desc reports that id.
        if (unbinder.findViewById<ConstraintLayout>(R.id.cl_content) != null) {
            missingId = R.id.iv_close
            val ivClose = unbinder.findViewById<LitCornerImageView>(R.id.iv_close)
            if (ivClose != null) {
                missingId = io.rong.imkit.R.id.iv_icon
                val ivIcon = unbinder.findViewById<ImageView>(io.rong.imkit.R.id.iv_icon)
                if (ivIcon != null) {
                    missingId = R.id.tv_confirm
                    val title = unbinder.findViewById<TextView>(R.id.tv_confirm)
                    if (title != null) {
                        missingId = R.id.tv_desc
                        val subtitle = unbinder.findViewById<TextView>(R.id.tv_desc)
                        if (subtitle != null) {
                            // The inflated root itself is cast, so the layout's top view must be a
                            // ConstraintLayout or this throws ClassCastException.
                            val root = unbinder as ConstraintLayout
                            binding = CornerCoverBinding(root, ivClose, ivIcon, title, subtitle)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + unbinder.resources.getResourceName(missingId)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrongly typed argument returns early, before any observer, listener or text
        // is set up.
        user = arguments?.getSerializable("user") as? UserInfo ?: return
        gift = arguments?.getSerializable("gift") as? Gift ?: return
        showPage = requireArguments().getString("showPage", "party")

        // Without a current party session the dialog closes before any observer or listener is
        // attached.
        suitData = PartyChatManager.getInstance().session
        if (suitData == null) {
            dismissAllowingStateLoss()
            return
        }
        // A send result hides loading, closes the dialog, then posts PartyGiftSentEvent through
        // EventBus.getDefault().post.
        observe(this, viewModel.sendResults) {
            hideLoading()
            dismissAllowingStateLoss()
            EventBus.getDefault().post(PartyGiftSentEvent())
        }
        observe(this, viewModel.errors) {
            hideLoading()
            it.message?.let { message -> showMessage(message) }
        }
        // The root, the close button and the confirm text each get a listener carrying its own
        // action number.
        binding.root.setOnClickListener(PartyClickListener(this, 23))
        binding.ivClose.setOnClickListener(PartyClickListener2(this, 20))
        binding.title.setOnClickListener(ClickActionListener(this, 25))
        val giftName = SpannableString(gift.name)
        giftName.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFDAB894")),
            0, gift.name?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val nickname = SpannableString(user.nickname)
        nickname.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFDAB894")),
            0, user.nickname?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Produces "Sure to send <gift> to <nickname>", with both names in the colour set above.
        val builder = SpanBuilder()
        builder.append("Sure to send ")
            .append(giftName)
            .append(" to ")
            .append(nickname)
        binding.subtitle.text = builder
        loadImageSimple(binding.ivIcon, gift.thumbnail)

        // Impression of the confirm dialog
        GAEvent("impr").apply {
            pageName = "send_outfit"
            pageElement = "confirm"
            campaign = "party"
        }.track()
    }

}
