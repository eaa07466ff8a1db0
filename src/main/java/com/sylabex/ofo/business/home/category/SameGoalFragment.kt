/*
 * Shows a dialog of relationship goals and saves the one tapped. onViewCreated wires the list to
 * GoalTagClickListener and fetches all tags. tagAllLive marks the user's current goal and fills
 * the list, and a tap leads to updateRelationshipGoal, whose result on goalLive refreshes a host
 * SameGoalActivity and closes the dialog. goals and adapter are public so the listener can move
 * the selection and redraw.
 */
package com.sylabex.ofo.business.home.category

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.GAEvent
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import databinding.DialogEditSameGoalBinding
import event.GoalChangedEvent
import app.text2.observe
import app.base.ext.BaseDialogFragment
import app.category.actions.CategoryFilterFragment
import org.greenrobot.eventbus.EventBus
import app.dispatch2.ToastUtils
import app.ui.actions.TagsViewModel

class SameGoalFragment : Hilt_SameGoalFragment() {

    private lateinit var binding: DialogEditSameGoalBinding
    /**
     * Set in onViewCreated; GoalTagClickListener dereferences it with !!, so it must exist before
     * any tap.
     */
    var adapter: SelectedSameGoalAdapter? = null
    /**
     * Holds the list last received from tagAllLive; while it is null, the click listener changes
     * nothing.
     */
    var goals: List<RelationshipGoal>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogEditSameGoalBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GAEvent("impr").apply {
            setPageName("same goal")
            setCampaign("social")
            track2()
        }
        val manager = LinearLayoutManager(activity)
        binding.rv.layoutManager = manager
        adapter = SelectedSameGoalAdapter(GoalTagClickListener(this))
        binding.rv.adapter = adapter
        viewModel.let {
            observe(it.tagAllLive) { all ->
                hideLoading()
                // Selection is only pre-marked when the user has a non-empty goal tag; with none,
                // every goal shows unselected.
                if (UserUtils.currentUser.relationship_goal?.tag?.isNotEmpty() == true) {
                    all.relationship_goal?.forEach { relationship ->
                        if (TextUtils.equals(UserUtils.currentUser.relationship_goal?.tag, relationship.tag)) {
                            relationship.isSelected = true
                        }
                    }
                }
                goals = all.relationship_goal
                adapter?.setNewInstance(all.relationship_goal as MutableList<RelationshipGoal>?)
            }
            observe(it.goalLive) { _ ->
                hideLoading()
                if (activity is SameGoalActivity) {
                    val sameGoalActivity = activity as SameGoalActivity
                    // Compares translations, not tags, so a new goal with the same translation
                    // skips the refresh; a null translation shows defaultTitle instead.
                    if (sameGoalActivity.goalTranslation != UserUtils.currentUser.relationship_goal?.translation) {
                        sameGoalActivity.goalTranslation =
                            UserUtils.currentUser.relationship_goal?.translation ?: sameGoalActivity.defaultTitle
                        sameGoalActivity.binding.sameGoalText.text =
                            UserUtils.currentUser.relationship_goal?.translation ?: sameGoalActivity.defaultTitle
                        val childFragments = sameGoalActivity.supportFragmentManager.fragments
                        var isEmpty = true
                        // One event is posted per CategoryFilterFragment found, so two fragments
                        // post twice; with none, the activity builds its same-goal content.
                        childFragments.forEach { fragment ->
                            if (fragment is CategoryFilterFragment) {
                                EventBus.getDefault().post(GoalChangedEvent())
                                isEmpty = false
                            }
                        }
                        if (isEmpty) {
                            sameGoalActivity.showSameGoalFragment()
                        }
                    }
                }
                // Dismisses even when nothing was refreshed; allowing state loss lets this run
                // after the host has saved its state.
                dismissAllowingStateLoss()
            }
            observe(it.errors) { error ->
                hideLoading()
                ToastUtils.show(context, error.message)
            }
        }
        showLoading()
        viewModel.fetchAllTags()
        GAEvent("impr").apply {
            putString("page_name", "personal")
            putString("page_element", "relationship_goals")
            putString("campaign", "common")
            track2()
        }
    }

    val viewModel by viewModels<TagsViewModel>()
}
