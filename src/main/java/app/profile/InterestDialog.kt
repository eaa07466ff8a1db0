/*
 * Shows the current user's tags as one tabbed page per tag class and saves the chosen ones.
 * Loading starts at the end of onViewCreated; a tagsResult emission builds the pager, a tagCount
 * emission marks a finished save, and an errors emission only ends the loading, so the dialog
 * stays open for another try.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.profile2.PersonalFragment
import app.ui.actions.ApiDataLoader
import app.ui.actions.SetTagsAction
import app.ui.actions.SubmitTagsContinuation
import app.ui.actions.TagsViewModel
import app.ui2.observe
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import kotlinx.coroutines.launch

/**
 * The tag editor of the own profile: one TagPageFragment per tag class (they share this dialog's
 * TagsViewModel), loaded with the user's own tags selected; Save sends the selection and stores it
 * on the user.
 */
class InterestDialog : InjectedSheetFragment() {
    /**
     * Scoped to this dialog fragment, so it lives as long as the dialog does.
     */
    val viewModel by viewModels<TagsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.profile_interest_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = view.findViewById<TabLayout>(R.id.tab)
        val pager = view.findViewById<ViewPager2>(R.id.view_pager)
        val save = view.findViewById<TextView>(R.id.save)
        observe(this, viewModel.tagsResult) { result ->
            hideLoading()
            // The null adapter check builds the pager only on the first result that has tagAll;
            // later results keep the pages and tab count, and a result without tagAll just ends
            // the loading.
            if (result?.tagAll != null && pager.adapter == null) {
                val names = viewModel.getClassNames()
                pager.adapter = object : FragmentStateAdapter(this) {
                    override fun getItemCount() = names.size
                    // A page learns its class only from the "pos" argument, which is its tab
                    // index.
                    override fun createFragment(position: Int): Fragment =
                        TagPageFragment().apply { arguments = bundleOf("pos" to position) }
                }
                TabLayoutMediator(tabs, pager) { tab, position -> tab.text = names[position] }.attach()
            }
        }
        observe(this, viewModel.tagCount) {
            hideLoading()
            (parentFragment as? PersonalFragment)?.refreshProfile()
            // Closing is allowed even after the state has been saved, so a save that finishes
            // while the screen is in the background still dismisses.
            dismissAllowingStateLoss()
        }
        observe(this, viewModel.errors) { hideLoading() }
        save.setOnClickListener {
            showLoading()
            viewModel.launchWithCompletion({ SubmitTagsContinuation(viewModel) }, SetTagsAction(viewModel))
        }
        showLoading()
        // A user without user_id loads with an empty id.
        lifecycleScope.launch { with(ApiDataLoader(viewModel, LoginModel.currentUser.user_id.orEmpty())) { load() } }
    }
}
