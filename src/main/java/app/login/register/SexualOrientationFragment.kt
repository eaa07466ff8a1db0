/*
 * Shows one registration step that lists relationship goals taken from the strategy settings, lets
 * the user pick exactly one, and submits it. If the settings hold an empty aptitude list, the
 * fragment starts a load and waits as a StrategyConfigHolder listener; otherwise it builds the
 * list at once. loadGoals fills goals and restores earlier answers, the adapter click handler
 * moves the single selection, and updateNextButton enables the next button. A successful update
 * from TagsViewModel advances RegisterActivity, and an error shows a toast.
 */
package app.login.register

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.config3.StrategyConfigHolder
import app.ui.actions.TagsViewModel
import app.ui.binding.LoginStepSexualOrientationBinding
import app.selection.SexualGoalAdapter
import app.ui2.ImageUrlUtils
import app.ui2.observe
import app.base.ext.ScreenUtils as DensityUtils
import analytics.GAEvent
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.RelationshipGoal

//性取向
class SexualOrientationFragment : BaseRegisterFragment(), StrategyConfigHolder.StrategyListener {

    /**
     * Inflated in onCreateView and used by every later callback, so no callback may run before the
     * view exists.
     */
    private lateinit var binding: LoginStepSexualOrientationBinding
    private val viewModel by viewModels<TagsViewModel>()
    /**
     * Null until loadGoals finds aptitudes; the click handler and updateNextButton then treat the
     * list as having no selection.
     */
    private var goals: MutableList<RelationshipGoal>? = null
    private lateinit var adapter: SexualGoalAdapter
    /**
     * Blocks a second submit while a request is pending; each observer below clears it.
     */
    private var isLoading = false

    /**
     * The goal that the next button sends; while it is null, a click does nothing.
     */
    private var selectedGoal: RelationshipGoal? = null

    companion object {
        const val NONE_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoginStepSexualOrientationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rv.layoutManager = LinearLayoutManager(activity)
        adapter = SexualGoalAdapter(object : SexualGoalAdapter.OnSexualGoalClickListener {
            override fun onSexualGoalSelected(item: RelationshipGoal) {
                // Clears the old flag first so at most one goal stays selected. The new match is
                // looked up by tag inside goals, so the list's own object is flagged.
                goals?.firstOrNull { it.isSelected }?.let {
                    it.isSelected = false
                }
                selectedGoal = goals?.firstOrNull { TextUtils.equals(item.tag, it.tag) }?.also {
                    it.isSelected = true
                }
                // Passes the whole list back so the adapter redraws both the old row and the new
                // row.
                adapter.setNewData(goals)
                updateNextButton()
            }
        }, DensityUtils.dpToPx(16f), true)

        // Strategies not loaded yet: load them and wait for the callback
        if (StrategyConfigHolder.getSettings().register_data?.aptitudes?.isEmpty() == true) {
            // Only an empty aptitude list starts a load. A null register_data or null aptitudes
            // goes to loadGoals, which then has nothing to show.
            StrategyConfigHolder.loadStrategies()
            val listeners = StrategyConfigHolder.listeners
            // Prevents double registration if this view is created again before onStrategyChanged
            // removes it.
            if (!listeners.contains(this)) {
                listeners.add(this)
            }
        } else {
            loadGoals()
        }

        binding.next.setOnClickListener {
            // A missing selection is checked before the loading flag, so a click with nothing
            // picked changes no state.
            val goal = selectedGoal ?: return@setOnClickListener
            if (isLoading) return@setOnClickListener
            isLoading = true
            showLoading()
            viewModel.updateAptitudes(listOf(goal))
        }

        // Every emission counts as success and moves to the next step; the cast requires the host
        // activity to be RegisterActivity.
        observe(viewModel.goalListLive) {
            hideLoading()
            isLoading = false
            (activity as RegisterActivity).nextStep()
        }

        // Resets the loading state so the user can retry; an error without a message shows no
        // toast.
        observe(viewModel.errors) { litNetError ->
            hideLoading()
            isLoading = false
            litNetError.message?.let { errorMessage ->
                ImageUrlUtils.showMessage(
                    errorMessage,
                    if (litNetError.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon
                )
            }
        }

        GAEvent("pv").apply {
            putString("page_name", "sexual_orientation")
            putString("refer_page_name", RegisterActivity.pageTag)
            putString("campaign", "register")
            // A null gender is sent as an empty string.
            putString("gender_prefer_meet", LoginModel.currentUser.gender ?: "")
            track2()
        }
    }

    private fun loadGoals() {
        // Works on copies so setting isSelected does not change the objects held in the shared
        // settings.
        StrategyConfigHolder.getSettings().register_data?.aptitudes?.let { aptitudes ->
            val list = aptitudes.map { it.copy() }
            val data = viewModel.filterGoalsByGender(list).second
            //異性戀男
            if (TextUtils.equals("boy", viewModel.filterGoalsByGender(list).third)) {
                // For "boy" the straight-man option (tag "0") is added before straight-woman (tag
                // "1"); otherwise the order is reversed. Both follow the filtered goals.
                data.add(
                    RelationshipGoal(
                        0.toString(),
                        getString(R.string.no_i_m_a_straight_man),
                        isSelected = false
                    )
                )
                data.add(
                    RelationshipGoal(
                        1.toString(),
                        getString(R.string.no_i_m_a_straight_woman),
                        isSelected = false
                    )
                )
            } else {
                data.add(
                    RelationshipGoal(
                        1.toString(),
                        getString(R.string.no_i_m_a_straight_woman),
                        isSelected = false
                    )
                )
                data.add(
                    RelationshipGoal(
                        0.toString(),
                        getString(R.string.no_i_m_a_straight_man),
                        isSelected = false
                    )
                )
            }
            // Restores earlier answers by matching tags. Every match sets selectedGoal, so the
            // last match wins.
            LoginModel.currentUser.aptitudes?.let { selectedList ->
                list.forEach { goal ->
                    selectedList.forEach { selectGoal ->
                        if (TextUtils.equals(goal.tag, selectGoal.tag)) {
                            goal.isSelected = true
                            this.selectedGoal = goal
                        }
                    }
                }
            }
            // Assigned before updateNextButton because that method reads goals.
            goals = data
            updateNextButton()
            adapter.setNewData(data)
        }
        // Attached even when there are no aptitudes, so the list then shows empty.
        binding.rv.adapter = adapter
    }

    private fun updateNextButton() {
        // With null goals the comparison is false, so the button stays disabled.
        binding.next.isEnabled = goals?.any { it.isSelected } == true
    }

    override fun onDestroyView() {
        // Unregisters so the holder cannot call loadGoals after the binding's view is gone.
        StrategyConfigHolder.listeners.remove(this)
        super.onDestroyView()
    }

    override fun onStrategyChanged() {
        loadGoals()
        // The listener acts only once and removes itself after the first change.
        StrategyConfigHolder.listeners.remove(this)
    }
}
