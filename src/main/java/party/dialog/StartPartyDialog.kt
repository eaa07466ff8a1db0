/*
 * A dialog that lets the user name a new party and start it, and shows the creation cost. It reads
 * the cost and observes the party state from a view model shared with the activity. The start
 * control stays disabled until the name field has text, and StartPartyClickListener handles the
 * click. When a party is created, the dialog opens its room, reports the id to the caller and
 * dismisses itself. Errors hide the loading state and show the message.
 */
package party.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.sylabex.app.R
import databinding.DialogStartPartyBinding
import app.text2.observe
import app.ui2.showMessage
import app.route.DeepLinkBuilder
import analytics.GAEvent as EventTracker
import party.viewmodel.PartyHomeModel

class StartPartyDialog(private val entryPoint: String? = null, private val onRoomCreated: ((String) -> Unit)? = null) :
    HiltSupportFragmentPrimary() {
    /**
     * Because the view model is scoped to the activity, the cost and party state are shared with
     * other screens of that activity.
     */
    private val viewModel: PartyHomeModel by activityViewModels()
    lateinit var binding: DialogStartPartyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate so the theme is in place before the dialog window is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AdjustResizeBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogStartPartyBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For each emitted party, the dialog opens the room with from=1, passes the id to
        // onRoomCreated, then hides the loading state and closes.
        observe(viewModel.currentParty) {
            DeepLinkBuilder.buildUri("/party/room").putExtra("id", it!!.id).putExtra("from", 1).start(null)
            onRoomCreated?.invoke(it.id)
            hideLoading()
            dismiss()
        }
        observe(viewModel.errors) {
            hideLoading()
            it.message?.let { it1 ->
                showMessage(it1, 0, 7)
            }
        }
        // The cost is read once, when the view is created. For example, 50 shows "50 " with a
        // faded coin, while 0 hides the coin and fills the label with an empty string.
        val partyCreateCost = viewModel.costCoins
        if (partyCreateCost > 0) {
            binding.ivCoin.visibility = View.VISIBLE
            binding.ivCoin.setImageResource(R.mipmap.coin_icon_alpha)
            binding.start.text = getString(R.string.start_now, "$partyCreateCost ")
        } else {
            binding.ivCoin.visibility = View.GONE
            binding.start.text = getString(R.string.start_now, "")
        }
        // Both views stay disabled until afterTextChanged sees a non-empty name.
        binding.flStart.isEnabled = false
        binding.start.isEnabled = false
        binding.flStart.setOnClickListener(StartPartyClickListener(partyCreateCost, this))
        val singleLineInputFilter = SingleLineInputFilter()
        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The counter shows the current length, for example "12/60". This code does not
                // limit the length to 60.
                binding.count.text = String.format("%d/60", s.length)
                binding.flStart.isEnabled = binding.editName.text.isNotEmpty()
                binding.start.isEnabled = binding.editName.text.isNotEmpty()
                // The coin icon is full when starting is allowed and faded otherwise, so it
                // matches the enabled state.
                binding.ivCoin.setImageResource(
                    if (binding.flStart.isEnabled) {
                        R.mipmap.coin_icon
                    } else {
                        R.mipmap.coin_icon_alpha
                    }
                )
            }
        })
        // Assigning filters replaces any filters set earlier, such as ones from the layout.
        binding.editName.filters = arrayOf<InputFilter>(singleLineInputFilter)
        // An impression event is logged each time the dialog's view is created.
        val event = EventTracker.newEvent("impr",
            "page_name", "party_list", "page_element", "create_party")
        event.putString("campaign", "party")
        event.track()
        // Focus the name field and open the keyboard shortly after the dialog shows.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.editName.requestFocus()
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                binding.editName, InputMethodManager.SHOW_IMPLICIT
            )
        }, 100)
    }

}
