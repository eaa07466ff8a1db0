/*
 * Shows a list of relationship-goal tags, preselects the tag matching the current user's saved
 * goal, and enables titleText only once a goal is selected. onViewCreated registers three
 * view-model observers. The tag list fills the adapter, a goal result notifies pendingRequest and
 * dismisses, and an error shows a toast and can also dismiss. Loading is shown before fetchAllTags
 * and hidden by whichever observer fires. onDestroy notifies pendingRequest unless the goal path
 * already cleared it.
 */
package app.bio

import android.graphics.Color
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
import androidx.viewbinding.ViewBindings
import app.selection.NeedSelectAdapter
import app.profile.rerank.ProfileDialogCallback
import app.ui.actions.TagsViewModel
import app.ui.binding.DialogHomeLookForBinding
import app.ui2.highlightText
import app.ui2.observe
import app.dispatch2.ToastUtils
import analytics.GAEvent
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.user.entity.TagAll
import com.sylabex.ofo.network.LitNetError
import statusbar.StatusBarHelper

class LookingForDialog : HiltDialogFragment() {
    /**
     * When true, a network error dismisses the dialog after its toast; it defaults to false, so
     * errors leave the dialog open.
     */
    private var dismissOnError = false

    /** The name the confirm click sets dismissOnError under. */
    var hideProgressDialog: Boolean
        get() = dismissOnError
        set(value) { dismissOnError = value }
    /**
     * After a goal result this gets showPhotoSizeDialog("1") and is then set to null, so
     * onDestroy's showPhotoTipDialog("1") fires only when the dialog closes some other way.
     */
    var pendingRequest: ProfileDialogCallback? = null

    lateinit var binding: DialogHomeLookForBinding

    var adapter: NeedSelectAdapter? = null

    /**
     * Set only when the user's saved goal matches a fetched tag; while null, titleText stays
     * disabled.
     */
    var selectedGoal: RelationshipGoal? = null
    var relationshipGoals: List<RelationshipGoal>? = null

    val viewModel: TagsViewModel by viewModels()
    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with a null parent, so no layout params from a container are applied to the
        // root.
        val view = inflater.inflate(R.layout.dialog_home_look_for, null)
        // id of the first required view that could not be found
        var missingId = R.id.confirm
        // The lookups are nested, and missingId is updated before each one, so the exception names
        // the first view that was not found.
        val confirm = ViewBindings.findChildViewById<TextView>(view, R.id.confirm)
        if (confirm != null) {
            missingId = R.id.rv
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv)
            if (recyclerView != null) {
                missingId = R.id.sub_title
                val subTitle = ViewBindings.findChildViewById<TextView>(view, R.id.sub_title)
                if (subTitle != null) {
                    missingId = com.appsflyer.R.id.title
                    // This view is only checked for presence and is not passed into the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, com.appsflyer.R.id.title) != null) {
                        binding = DialogHomeLookForBinding(
                            subTitle,
                            confirm,
                            view as ConstraintLayout,
                            recyclerView,
                        )
                        return binding.rootLayout
                    }
                }
            }
        }
        // Reached only when one of the required lookups returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override
    fun onDestroy() {
        super.onDestroy()
        // Null here if the goal observer already ran, so the callback is not notified twice.
        pendingRequest?.showPhotoTipDialog("1")
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarHelper.attach(this)
            .setDarkIcons(true)
            .commit()

        val allText: String = getString(R.string.find_your_soulmate_with, "120%")
        binding.actionText.highlightText(allText, "", resources.getColor(R.color.colorPrimary, null))


        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        adapter = NeedSelectAdapter(false, RelationshipGoalTagListener(this))
        binding.recyclerView.adapter = adapter
        // Fires when fetchAllTags delivers its result.
        observe(this, viewModel.tagAllLive) { tagAll: TagAll ->
            hideLoading()
            val goal: RelationshipGoal? = LoginModel.currentUser.relationship_goal
            // Tags are compared with TextUtils.equals, which treats two nulls as equal. Every list
            // item with the same tag is flagged, and selectedGoal holds the user's goal object
            // rather than the list item.
            if (goal != null && !goal.tag.isNullOrEmpty()) {
                tagAll.relationship_goal?.forEach {
                    if (TextUtils.equals(
                            LoginModel.currentUser.relationship_goal?.tag,
                            it.tag
                        )
                    ) {
                        it.isSelected = true
                        selectedGoal = LoginModel.currentUser.relationship_goal
                    }
                }
            }
            relationshipGoals = tagAll.relationship_goal
            // adapter was assigned earlier in this method, before any observer was registered.
            adapter!!.setList(tagAll.relationship_goal)
            binding.titleText.isEnabled = selectedGoal != null
        }
        observe(this, viewModel.goalLive) { _: RelationshipGoal ->
            hideLoading()
            pendingRequest?.showPhotoSizeDialog("1")
            pendingRequest = null
            // Allows dismissal even if the fragment state has already been saved.
            dismissAllowingStateLoss()
        }
        observe(this, viewModel.errors) { e: LitNetError ->
            hideLoading()
            ToastUtils.showToast(context, e.message)
            if (dismissOnError) {
                dismissAllowingStateLoss()
            }
        }
        // Loading stays visible until the tag list or an error arrives.
        showLoading()
        viewModel.fetchAllTags()
        // The click is logged first, then forwarded to SwitchClickListener.
        binding.titleText.setOnClickListener {
            val event = GAEvent("click")
            event.setPageElement("looking_for_confirm")

            event.setPageName("home")
            event.setCampaign("social")
            event.track2()
            ui.click.SwitchClickListener(this, 22).onClick(it)
        }

        // Starts disabled; the tag observer re-enables it only when a saved goal matched.
        binding.titleText.isEnabled = false

        // Impression event, tracked each time the view is created.
        val event = GAEvent("impr")
        event.setPageElement("looking_for")
        event.setPageName("home")
        event.setCampaign("social")
        event.track2()
    }


}
