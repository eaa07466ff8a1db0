/*
 * Shows a dialog where the user picks relationship goals from a list and toggles a switch, and
 * enables the confirm button only when the choice differs from the starting state. onCreateView
 * inflates the layout and builds the binding, and throws if a required child view is absent.
 * onViewCreated then wires up the switch, the confirm click, the list adapter, the view-model
 * observers and an impression event. The caller must set goals, initialGoals and initialSwitchOn
 * before the view is created. They are read only at that point and in updateConfirmButton, which
 * compares them with selectedGoals and the switch's current state.
 */
package app.profile

import analytics.GAEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config3.ConfigCache
import app.selection.GoalIconAdapter
import statusbar.StatusBarHelper
import app.ui.actions.TagsViewModel
import app.ui.binding.DialogEditSexualOrientationBinding
import app.ui.controls.CheckedChangeHandler
import app.ui2.observe
import androidx.viewbinding.ViewBindings
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.ClickDispatcher
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import io.rong.imkit.widget.switchbutton.SwitchButton

class EditRelationshipDialog : BaseComponentFragmentN() {

    lateinit var binding: DialogEditSexualOrientationBinding
    val viewModel by viewModels<TagsViewModel>()
    /**
     * The current selection, which updateConfirmButton compares with initialGoals without regard
     * to order.
     */
    val selectedGoals = ArrayList<RelationshipGoal>()
    var goals: List<RelationshipGoal>? = null
    var initialGoals: List<RelationshipGoal>? = null
    /**
     * The baseline switch state: it is applied to the switch when the view is created and compared
     * with the switch's live state afterwards.
     */
    var initialSwitchOn = false
    private var adapter: GoalIconAdapter? = null

    override fun isDraggable() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.dialog_edit_sexual_orientation,
            null as ViewGroup?,
            false
        )
        // Every required child view must be present; otherwise report the ID that is missing
        var missingId = R.id.confirm
        val confirm = ViewBindings.findChildViewById<View>(view, R.id.confirm) as TextView?
        if (confirm != null) {
            missingId = R.id.count_limit
            val countLimit = ViewBindings.findChildViewById<View>(view, R.id.count_limit) as TextView?
            if (countLimit != null) {
                missingId = R.id.rv
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rv) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.sexual_orientation_switch
                    val switchButton = ViewBindings.findChildViewById<View>(view, R.id.sexual_orientation_switch) as SwitchButton?
                    if (switchButton != null) {
                        missingId = R.id.show_switch_title
                        if (ViewBindings.findChildViewById<View>(view, R.id.show_switch_title) as TextView? != null) {
                            missingId = com.appsflyer.R.id.title
                            if (ViewBindings.findChildViewById<View>(view, com.appsflyer.R.id.title) as TextView? != null) {
                                // This is reached only when all six lookups succeed; the layout
                                // root must be a ConstraintLayout or this cast throws.
                                val root = view as ConstraintLayout
                                binding = DialogEditSexualOrientationBinding(root, confirm, countLimit, recyclerView, switchButton)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // missingId always holds the ID of the lookup that failed, because it is updated before
        // each find, so the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarHelper.with(this).apply {
            setDarkFont(true)
            init()
        }
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
        // Confirm starts disabled; updateConfirmButton enables it once something differs from the
        // initial state.
        binding.titleText.isEnabled = false
        binding.switchButton.setCheckedImmediately(initialSwitchOn)
        val context: Context = OfoApp.Companion.getContext()
        // Shows the selection cap from the config key max_aptitude, falling back to 2 when it is
        // not set.
        binding.subtitleText.text = context.getString(
            R.string.select_up_to_s,
            ConfigCache.getInt("max_aptitude", 2).toString()
        )
        binding.switchButton.setCheckedImmediately(initialSwitchOn)
        binding.switchButton.setOnCheckedChangeListener(CheckedChangeHandler(this, 1))
        binding.titleText.setOnClickListener(ClickDispatcher(this, 9))// 确定按钮
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = GoalIconAdapter(R.layout.item_selected_need, null).apply {
            listener = RelationshipGoalSelectListener(this@EditRelationshipDialog)
        }
        binding.recyclerView.adapter = adapter

        // goals must already be assigned by this point; a null value is handed to setList as it
        // is.
        adapter!!.setList(goals)

        // Null entries are dropped from each emitted list before it reaches the callback; a null
        // list stays null.
        observe(this, viewModel.goalListLive) { UpdateSuccessCallbackImpl(this)(it?.filterNotNull()) }

        observe(this, viewModel.errors, NetErrorToastAction(this))

        GAEvent("impr").apply {
            putString("page_name", "personal")
            putString("page_element", "sexual")
            putString("campaign", "common")
        }.track3()
    }

    /**
     * Example: initialSwitchOn is false and the switch is still off, initialGoals is [A, B] and
     * selectedGoals is [B, A]. The sizes match and both goals are contained, so confirm is
     * disabled; selectedGoals of [A, C] would enable it. A null initialGoals always enables it.
     */
    fun updateConfirmButton() {
        if (initialSwitchOn != binding.switchButton.isChecked) {
            binding.titleText.isEnabled = true
            return
        }
        initialGoals?.let {
            if (it.size != selectedGoals.size) {
                binding.titleText.isEnabled = true
                return
            }
            it.forEach { goal ->
                if (!selectedGoals.contains(goal)) {
                    binding.titleText.isEnabled = true
                    return
                }
            }
            binding.titleText.isEnabled = false
        } ?: kotlin.run {
            binding.titleText.isEnabled = true
        }
    }

}
