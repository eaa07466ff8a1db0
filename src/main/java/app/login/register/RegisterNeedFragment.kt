/*
 * Shows a list of relationship goals during registration and connects it to TagsViewModel.
 * onCreateView inflates and binds the layout. onViewCreated then sets up the RecyclerView and its
 * adapter, fills the list from the strategy settings, registers handlers for the view model's
 * tagCount, goalLive and errors streams, and sends an analytics event. The click listener and each
 * handler are given this fragment.
 */
package app.login.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.actions.TagsViewModel
import app.ui.binding.RecyclerPageBinding
import app.selection.GoalAdapter
import app.text2.observe
import app.config3.StrategyConfigHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import analytics.GAEvent
import androidx.exifinterface.media.TrackingHelpers

class RegisterNeedFragment : BaseFragment2() {
    /**
     * Set in onCreateView. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerPageBinding
    private var adapter: GoalAdapter? = null
    private var relationshipGoals: List<RelationshipGoal>? = null
    var goalOptions: MutableList<RelationshipGoal>? = null
    val viewModel by viewModels<TagsViewModel>()
    val selectedTags = ArrayList<RelationshipGoal>()
    var submitted = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the root view's layout_* attributes are not applied against the
        // container.
        val viewRoot = inflater.inflate(R.layout.login_step_need, null, false)
        val view = RecyclerPageBinding.bind(viewRoot)
        binding = view
        return view.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.recyclerView.setLayoutManager(linearLayoutManager)
        // The adapter is created and attached before any data, so the list stays empty if the
        // settings have no goals.
        adapter = GoalAdapter(GoalTagClickListener(this))
        binding.recyclerView.setAdapter(adapter)

        val registerData = StrategyConfigHolder.getSettings()
          .register_data
        // setList is called only when register_data exists and its relationship goal list is
        // non-empty. Otherwise the adapter gets no list here.
        if (registerData != null && !registerData.relationship_goal.isNullOrEmpty()) {
            // The non-null assertions hold only because the condition above has already checked
            // both values.
            relationshipGoals = StrategyConfigHolder.getSettings()
                .register_data!!
                .relationship_goal!!
            adapter!!.setList(relationshipGoals)
        }
        val viewModel = viewModel
        // Observers are registered after the adapter exists, so a handler that updates the list
        // finds it ready.
        observe(this, viewModel.tagCount, RegisterNeedResultHandler(this))
        observe(this, viewModel.goalLive, GoalResultHandler(this))
        observe(this, viewModel.errors, NetworkErrorToastHandler(this))
        val gaEvent = GAEvent("pv")

        gaEvent.putString("page_name", "need")
        // Besides the page_name "need" set above, trackWith gets refer_page_name from
        // RegisterActivity.pageTag and campaign "register".
        TrackingHelpers.trackWith(gaEvent, "refer_page_name", RegisterActivity.pageTag, "campaign", "register")
    }
}
