/*
 * Shows the registration step where the user picks a relationship goal from a list held in
 * strategy settings. On view creation it loads that list, marks the current user's goal as
 * selected, and wires the next button and three view-model observers. It then sends a pv analytics
 * event.
 */
package app.login.register

import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.ClickDispatcher
import app.config3.StrategyConfigHolder
import app.selection.GoalAdapter
import app.ui.actions.TagsViewModel
import app.ui.binding.LoginStepNeedNewBinding
import app.text2.observe
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.RelationshipGoal

class RelationshipGoalFragment : AccostBubbleRunnable() {
    lateinit var binding: LoginStepNeedNewBinding
    var adapter: GoalAdapter? = null
    /**
     * Filled only when register_data has a non-empty relationship_goal list; otherwise it stays
     * null.
     */
    var goals: List<RelationshipGoal>? = null
    var selectedGoal: RelationshipGoal? = null
    var goalChecked: Boolean = false
    val viewModel: TagsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = LoginStepNeedNewBinding.inflate(inflater)
        binding = inflate
        return inflate.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts from the user's saved goal, which may be null.
        selectedGoal = LoginModel.currentUser.relationship_goal
        binding.selectTagsRecyclerview.layoutManager = LinearLayoutManager(activity)
        val goalAdapter = GoalAdapter(RelationshipTagClickListener(this))
        adapter = goalAdapter
        binding.selectTagsRecyclerview.adapter = goalAdapter
        val registerData = StrategyConfigHolder.getSettings().register_data
        // Without settings data the adapter gets no list; only the button, the observers and the
        // event are set up.
        if (registerData != null) {
            val relationshipGoal = registerData.relationship_goal
            if (!relationshipGoal.isNullOrEmpty()) {
                val goalList = StrategyConfigHolder.getSettings().register_data!!.relationship_goal!!
                // Only the first item flagged isSelected is cleared below; any later ones keep
                // their flag.
                goals = goalList
                // Clear a selection left over from an earlier visit
                goalList.firstOrNull { it.isSelected }?.isSelected = false
                if (LoginModel.currentUser.relationship_goal != null) {
                    // Matches by tag rather than identity, so the saved goal need not be one of
                    // the list's objects; when no tag matches, nothing is selected.
                    goals!!.firstOrNull { it.tag == LoginModel.currentUser.relationship_goal!!.tag }?.isSelected = true
                }
                adapter!!.setList(goals)
            }
        }
        binding.next.setOnClickListener(ClickDispatcher(this, 27))
        // Next is enabled from the saved goal alone, not from selectedGoal or the list.
        binding.next.isEnabled = LoginModel.currentUser.relationship_goal != null
        val vm = viewModel
        observe(this, vm.goalLive, GoalSelectedHandler(this))
        observe(this, vm.goalListLive, GoalListObserver(this))
        observe(this, vm.saveSettingLive, SaveSettingObserver(this))
        // refer_page_name takes RegisterActivity.currentPageName as it stands when the view is
        // created.
        val gAEvent = GAEvent("pv")
        gAEvent.putString("page_name", "need")
        gAEvent.putString("refer_page_name", RegisterActivity.currentPageName)
        gAEvent.putString("campaign", "register")
        gAEvent.track()
    }
}
