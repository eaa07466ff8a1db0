/*
 * Shows the relationship-goal tags in a list, marks the user's current goal as selected, and
 * closes once a goal update is reported. onCreateView checks the required views and keeps the
 * RecyclerView in binding. onViewCreated attaches NeedSelectAdapter with a GoalTagClickListener
 * bound to this dialog and registers three observers. Only after that does it show loading and
 * call fetchAllTags, so each response reaches a listener already in place.
 */
package app.profile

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
import analytics.GAEvent
import app.dispatch2.ToastUtils
import app.selection.NeedSelectAdapter
import app.ui.actions.TagsViewModel
import app.ui.binding.DialogEditLookForBinding
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import app.profile2.PersonalFragment as ProfileEditFragment
import com.sylabex.ofo.business.user.entity.TagAll
import statusbar.StatusBarHelper

class RelationshipGoalDialog : InjectedDialogFragment() {
    val viewModel: TagsViewModel by viewModels()
    private lateinit var binding: DialogEditLookForBinding
    /**
     * Null until onViewCreated assigns it; the tag observer fills it with each fetched list.
     */
    var adapter: NeedSelectAdapter? = null
    /**
     * Last list delivered by tagAllLive, with selected flags already applied.
     */
    var relationshipGoals: List<RelationshipGoal>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_edit_look_for, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.rv
        // Same first-missing-view tracking as the other dialogs: missingId always holds the ID
        // about to be checked.
        val rv = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rv) as RecyclerView?
        if (rv != null) {
            missingId = R.id.sub_title
            if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sub_title) as TextView?) != null) {
                missingId = R.id.title
                if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title) as TextView?) != null) {
                    val root = view as ConstraintLayout
                    // sub_title and title are only checked for presence; the binding keeps the
                    // root and the list.
                    binding = DialogEditLookForBinding(root, rv)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
        // Switches the status bar to dark icons and text before applying the helper's setup.
        val statusBar = StatusBarHelper.with(this)
        statusBar.darkFont(true)
        statusBar.setup()
        binding.listRecycler.layoutManager = LinearLayoutManager(activity)
        adapter = NeedSelectAdapter(true, GoalTagClickListener(this)).also {
            binding.listRecycler.adapter = it
            observe(this, viewModel.tagAllLive) { stageAll: TagAll ->
                hideLoading()
                // With no current goal tag (null or empty), no option is flagged.
                if (!(LoginModel.currentUser.relationship_goal?.tag.isNullOrEmpty())) {
                    stageAll.relationship_goal?.forEach { tagOption ->
                        if (TextUtils.equals(
                                LoginModel.currentUser.relationship_goal?.tag,
                                tagOption.tag
                            )
                        ) {
                            tagOption.selected = true
                        }
                    }
                }
                relationshipGoals = stageAll.relationship_goal
                // Replaces the adapter's contents with the freshly marked list.
                adapter!!.setList(stageAll.relationship_goal)
            }
            // A goalLive emission means the goal was saved; dismissAllowingStateLoss closes even
            // if the host's state is already saved.
            observe(this, viewModel.goalLive) {
                hideLoading()
                if (parentFragment is ProfileEditFragment) {
                    (parentFragment as ProfileEditFragment).refreshProfile()
                }
                dismissAllowingStateLoss()
            }
            observe(this, viewModel.errors) {
                hideLoading()
                ToastUtils.showToast(context, it.message)
            }
            // Loading stays visible until one of the observers above hides it.
            showLoading()
            viewModel.fetchAllTags()
            GAEvent("impr").apply {
                putString("page_name", "personal")
                putString("page_element", "relationship_goals")
                putString("campaign", "common")
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
