/*
 * Dialog fragment that lists relationship goals and a switch, and enables confirm only when the
 * picked goal or the switch differs from the values it opened with. onCreateView inflates the
 * layout and checks its required children. onViewCreated wires the switch, the confirm dispatcher
 * and the goal adapter. It then builds the displayed list from goals and preselects the first goal
 * that matches the user's aptitudes. Goal-list and error updates from TagsViewModel arrive through
 * observers registered at the end.
 */
package app.profile

import analytics.GAEvent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import app.ui.binding.SwitchListBinding
import app.base.ext.ScreenUtils as DensityUtils
import io.rong.imkit.widget.switchbutton.SwitchButton
import app.text2.observe
import app.selection.SexualGoalAdapter
import statusbar.StatusBarHelper
import app.ui.actions.TagsViewModel
import androidx.viewbinding.ViewBindings

class SexualOrientationDialog() : BaseComponentFragmentM() {
    val viewModel by viewModels<TagsViewModel>()

    /** The view model as the lazy the profile click dispatcher reads. */
    val tagsViewModel: Lazy<TagsViewModel> get() = lazyOf(viewModel)
    lateinit var adapter: SexualGoalAdapter
    lateinit var binding: SwitchListBinding

    /**
     * Confirm is disabled while no goal is picked; otherwise it is enabled if either the switch or
     * the goal differs from its initial value. Example: initialChecked false, switch now on, goal
     * unchanged gives enabled; turning the switch back off disables it again.
     */
    fun updateConfirmButton() {
        when {
            selectedGoal == null -> binding.confirm.isEnabled = false
            initialChecked != binding.sexualOrientationSwitch.isChecked -> binding.confirm.isEnabled =
                true
            initialGoal != selectedGoal -> binding.confirm.isEnabled = true
            else -> binding.confirm.isEnabled = false
        }
    }

    /**
     * initialChecked and initialGoal are the baseline updateConfirmButton compares against, and
     * initialChecked must be set before onViewCreated for the switch to start from it.
     */
    var initialChecked: Boolean = false
    var initialGoal: RelationshipGoal? = null
    var selectedGoal: RelationshipGoal? = null
    /**
     * goals must be supplied before the view is created; if it is null, the adapter is never
     * filled and displayedGoals stays null.
     */
    var goals: List<RelationshipGoal>? = null
    var displayedGoals: List<RelationshipGoal>? = null

    companion object {}

    override fun isDraggable() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_edit_sexual_orientation2, null, false)
        // id of the first required child that is missing
        var missingId = R.id.confirm
        // Each step moves missingId to the next child before looking it up, so the exception names
        // the first absent view; the two title views are checked but not kept in the binding.
        val confirm = ViewBindings.findChildViewById(view, R.id.confirm) as TextView?
        if (confirm != null) {
            missingId = R.id.rv
            val recyclerView = ViewBindings.findChildViewById(view, R.id.rv) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.sexual_orientation_switch
                val orientationSwitch =
                    ViewBindings.findChildViewById(view, R.id.sexual_orientation_switch) as SwitchButton?
                if (orientationSwitch != null) {
                    missingId = R.id.show_switch_title
                    if ((ViewBindings.findChildViewById(view, R.id.show_switch_title) as TextView?) != null) {
                        missingId = com.appsflyer.R.id.title
                        if ((ViewBindings.findChildViewById(view, com.appsflyer.R.id.title) as TextView?) != null) {
                            binding = SwitchListBinding(
                                view as ConstraintLayout, confirm, recyclerView, orientationSwitch
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化状态栏
        val statusBar = StatusBarHelper.of(this)
        statusBar.setDarkFont(true)
        statusBar.init()
        dialog?.run {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
        binding.run {
            // The switch is set without animation before its listener is attached, so this initial
            // value does not run updateConfirmButton.
            confirm.isEnabled = false
            sexualOrientationSwitch.setCheckedImmediately(initialChecked)
            sexualOrientationSwitch.setOnCheckedChangeListener { _, _ -> updateConfirmButton() }
            confirm.setOnClickListener(ClickDispatcher(this@SexualOrientationDialog, 1))
            recyclerView.layoutManager = LinearLayoutManager(activity)
        }
        adapter = SexualGoalAdapter(GoalItemClickListener(this), DensityUtils.dpToPx(10f), false)
        binding.recyclerView.adapter = adapter
        goals?.let { source ->
            val displayed = viewModel.converseTagList(source).first
            // "boy" appends the straight-man option with tag "0"; any other value, null included,
            // appends the straight-woman option with tag "1".
            if (TextUtils.equals("boy", viewModel.converseTagList(source).second)) {
                displayed.add(
                    RelationshipGoal(
                        "0", getString(R.string.no_i_m_a_straight_man), isSelected = false
                    )
                )
            } else {
                displayed.add(
                    RelationshipGoal(
                        "1", getString(R.string.no_i_m_a_straight_woman), isSelected = false
                    )
                )
            }
            //性取向
            val aptitudes = LoginModel.currentUser.aptitudes
            // The first aptitude whose tag matches a goal in source marks that goal selected and
            // makes it both the initial and the selected goal, so confirm stays disabled until the
            // user changes something. Matches are searched in source only, so the appended option
            // is never preselected here.
            if (aptitudes != null) {
                for (aptitude in aptitudes) {
                    val goal = source.find { goal -> TextUtils.equals(goal.tag, aptitude.tag) }
                        ?: continue
                    goal.selected = true
                    initialGoal = goal
                    selectedGoal = goal
                    break
                }
            }
            displayedGoals = displayed
            adapter.setList(displayed)
        }
        val event = GAEvent("pv")
        event.setPageName("sexual_orientation")
        event.setCampaign("common")
        // The user's gender is sent, or an empty string when it is null.
        event.put("gender_prefer_meet", LoginModel.currentUser.gender ?: "")
        event.send()
        observe(this, viewModel.goalListLive, UpdateSuccessHandler(this))
        observe(this, viewModel.errors, UpdateErrorHandler(this))
    }
}
