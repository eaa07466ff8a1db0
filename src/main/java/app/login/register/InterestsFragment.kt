/*
 * Runs the interests step of registration. onCreateView inflates the layout and builds a
 * TitleRecyclerBinding, throwing as soon as a required child view is absent. onViewCreated then
 * wires the action button, a wrapping tag list and the observers. Tags configured in strategy
 * settings are listed, and those also found among the current user's tags are marked and collected
 * into selectedItems. A button click passes that list to preJump before nextStep. Tag clicks go to
 * TagSelectListener, while viewModel output goes to LoadingDoneCallback and NetErrorHandler.
 */
package app.login.register

import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.actions.TagsViewModel
import app.config3.StrategyConfigHolder
import app.selection.TagAdapter
import app.ui.binding.TitleRecyclerBinding
import app.ui2.observe
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.config.RegisterData
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.user.entity.TagItem

class InterestsFragment : BaseFragment() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    lateinit var binding: TitleRecyclerBinding
    
    /**
     * Holds the configured interest list, which is what the adapter displays; allTags is only
     * checked for membership.
     */
    private var selectedTags: List<TagItem>? = null
    var allTags: MutableList<TagItem>? = null
    private val viewModel by viewModels<TagsViewModel>()
    private var tagAdapter: TagAdapter? = null
    /**
     * Its emptiness at view creation decides whether the button starts enabled, and it is read
     * into the event map on each click.
     */
    val selectedItems = ArrayList<TagItem>()
    var isLoading: Boolean = false
    var isReady: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params are not taken from container; the
        // root is later cast to ConstraintLayout.
        val view = inflater.inflate(R.layout.login_step_interests, null, false)
        val nextId = R.id.next
        val nextTextView = ViewBindings.findChildViewById<TextView>(view, nextId)
        // Next, recycler and title are looked up in that order, and the first missing one throws
        // with its resource name.
        if (nextTextView != null) {
            val selectTagsId = R.id.select_tags_recyclerview
            val selectTagsRecyclerview = ViewBindings.findChildViewById<RecyclerView>(view, selectTagsId)
            if (selectTagsRecyclerview != null) {
                // The found title view only proves presence; it is not passed into the binding.
                val titleId = com.appsflyer.R.id.title
                val titleTextView = ViewBindings.findChildViewById<TextView>(view, titleId)
                if (titleTextView != null) {
                    val root = view as ConstraintLayout
                    val binding: TitleRecyclerBinding = TitleRecyclerBinding(nextTextView, root, selectTagsRecyclerview)
                    this.binding = binding
                    return root
                } else {
                    val missingId = view.resources.getResourceName(titleId)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            } else {
                val missingId = view.resources.getResourceName(selectTagsId)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        } else {
            val missingId = view.resources.getResourceName(nextId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is RegisterActivity) {
            // The label depends on whether this is the last step, e.g. stepIndex 2 with 3 step
            // classes gives 2 + 1 == 3, so go_to_ofo is shown instead of next.
            if ((activity as RegisterActivity).stepIndex + 1 != (activity as RegisterActivity).stepClasses.size) {
                binding.titleText.setText(OfoApp.appContext.getString(R.string.next))
            } else {
                binding.titleText.setText(OfoApp.appContext.getString(R.string.go_to_ofo))
            }
        }
        val nextLi = View.OnClickListener {
            preJump(
                "register_interests_next",
                hashMapOf(
                    "selected_data" to selectedItems
                )
            ) {
                nextStep()
            }

        }
        binding.titleText.setOnClickListener(nextLi)
        // Row direction with wrapping and start justification flows tags left to right onto new
        // lines.
        val manager = FlexboxLayoutManager(context)
        manager.setFlexDirection(FlexDirection.ROW)
        manager.setFlexWrap(FlexWrap.WRAP)
        manager.setJustifyContent(JustifyContent.FLEX_START)

        binding.recyclerView.setLayoutManager(manager)
        tagAdapter = TagAdapter(R.layout.item_selected_interest, null).apply {
            listener = TagSelectListener(this@InterestsFragment)
        }
        binding.recyclerView.adapter = tagAdapter

        val list = LoginModel.currentUser.tags
        allTags = list as MutableList<TagItem>?

        // Pre-select the configured register interests that are among the available tags
        val registerData: RegisterData? = StrategyConfigHolder.getStrategySettings().register_data
        if (registerData != null && !registerData.interest.isNullOrEmpty()) {
            selectedTags = StrategyConfigHolder.getStrategySettings().register_data!!.interest!!

            // With null or empty user tags nothing is preselected, yet the configured list is
            // still shown; e.g. configured [A, B, C] and user tags [B] mark only B, so
            // selectedItems is [B] and the button is enabled.
            if (allTags != null && allTags?.isEmpty() != true) {
                for (tag in selectedTags!!) {
                    // Matching relies on TagItem equality.
                    if (allTags?.contains(tag) == true) {
                        tag.isSelected = true
                        selectedItems.add(tag)
                    }
                }
            }
            tagAdapter!!.setList(selectedTags)
        }
        // Without configured interests selectedItems stays empty, so the button starts disabled.
        binding.titleText.setEnabled(selectedItems.isNotEmpty())

        observe(viewModel.tagCount, LoadingDoneCallback(this))
        observe(viewModel.errors, NetErrorHandler(this))
        // Page-view event naming this page, the referring page from RegisterActivity.pageTag, and
        // the register campaign.
        GAEvent("pv")
            .putString("page_name", "interests")
            .putString(
                "refer_page_name",
                RegisterActivity.pageTag
            )
            .putString("campaign", "register")
    }
}
