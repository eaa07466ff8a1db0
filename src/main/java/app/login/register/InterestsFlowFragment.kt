/*
 * Builds the interest-selection step of registration. It copies the current user's saved tags,
 * clears the selection flags on the shared tag catalogue from StrategyConfigHolder, re-marks the
 * saved tags, then inflates one label per tag into the flow container that matches the tag's class
 * type. Label clicks go to ItemClickListener, which receives the label binding, both typefaces and
 * the tag. The view model's tagCount and errors streams both end a request by clearing
 * isRequesting and hiding loading; only tagCount advances RegisterActivity. A lifecycle observer,
 * added once per fragment instance, times the span from first resume to destroy and reports it to
 * LoginModel.
 */
package app.login.register

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import analytics.GAEvent
import app.config3.StrategyConfigHolder
import app.selection.ItemClickListener
import app.ui.actions.TagsViewModel
import app.ui.binding.FlowTagsBinding
import app.ui.binding.RelativeLabelBinding
import app.text2.observe
import app.ui2.showMessage
import com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.user.entity.ClassV2
import com.sylabex.ofo.business.user.entity.TagItem

class InterestsFlowFragment : BaseStepFragment() {

    lateinit var binding: FlowTagsBinding

    val viewModel: TagsViewModel by viewModels()
    private var classes: List<ClassV2>? = null
    /**
     * Stays null until filled from the user's tags; once non-null it is not refilled when the view
     * is created again, so selections made earlier are kept.
     */
    var selectedTags: ArrayList<TagItem>? = null
    var isInitialized = false
    var isRequesting = false
    private var pageStartTime = 0L
    /**
     * Guards against adding a second lifecycle observer when onViewCreated runs again on the same
     * fragment instance.
     */
    private var pageObserverAdded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FlowTagsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.next.setOnClickListener(SharedClickListener(this, 26))
        if (LoginModel.currentUser.tags?.isNotEmpty() == true && selectedTags == null) {
            selectedTags = arrayListOf()
            LoginModel.currentUser.tags!!.forEach {
                selectedTags!!.add(it)
            }
        }
        if (StrategyConfigHolder.tagAll?.class_v2?.isNotEmpty() == true) {
            classes = StrategyConfigHolder.tagAll?.class_v2!!
            // The catalogue objects live in StrategyConfigHolder, so flags left over from an
            // earlier pass are cleared before the user's selection is applied again.
            classes!!.forEach {
                if (it.tags?.isNotEmpty() == true) {
                    it.tags!!.forEach { tag ->
                        tag.isSelected = false
                    }
                }
            }
            // Mark the user's previously chosen tags as selected
            if (selectedTags != null && selectedTags!!.isNotEmpty()) {
                // Matching is by tag_id. A saved tag found in no class is ignored, and if the same
                // id appears in several classes, the first match in each class is selected.
                selectedTags!!.forEach { str ->
                    classes!!.forEach { clz ->
                        val res = clz.tags?.firstOrNull { it.tag_id == str.tag_id }
                        res?.isSelected = true
                    }
                }
            }
            val normalTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            val boldTypeface = Typeface.create("sans-serif", Typeface.BOLD)
            classes!!.forEach {
                if (it.tags?.isNotEmpty() == true) {
                    it.tags!!.forEach { item ->
                        val binding = RelativeLabelBinding.inflate(layoutInflater)
                        binding.tagName.text = item.tag_name
                        binding.root.isSelected = item.isSelected
                        binding.tagName.isSelected = item.isSelected
                        binding.tagName.typeface = if (item.isSelected) boldTypeface else normalTypeface
                        binding.root.setOnClickListener(ItemClickListener(this, binding, normalTypeface, boldTypeface, item, 1))
                        // The local label binding shadows the field, so containers are reached
                        // through this.binding. A class type other than the five listed gives
                        // null, and its labels are inflated but never added.
                        when (it.type) {
                            "Movies" -> this.binding.moviesFlow
                            "Sports" -> this.binding.sportsFlow
                            "Food" -> this.binding.foodsFlow
                            "Games" -> this.binding.gameFlow
                            "Music" -> this.binding.musicFlow
                            else -> null
                        }?.addView(binding.root)

                    }
                }
            }
        }
        // Next starts enabled only when at least one saved tag was loaded; a null or empty
        // selectedTags leaves it disabled.
        binding.next.isEnabled = selectedTags?.isNotEmpty() == true
        // A tag count result counts as success and moves registration to the next step. The cast
        // throws if the host is not RegisterActivity.
        observe(this, viewModel.tagCount) {
            isRequesting = false
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        observe(this, viewModel.errors) {
            isRequesting = false
            hideLoading()
            // Errors without a message show nothing. Code -9999 picks the network icon and any
            // other code picks the normal icon.
            it.message?.let { msg ->
                showMessage(msg, if (it.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, 6)
            }
        }
        GAEvent("pv").apply {
            putString("page_name", "interests")
            putString("refer_page_name", RegisterActivity.pageTag)
            putString("campaign", "register")
        }.track2()
        // Everything above runs on each view creation; the code below runs only once per fragment
        // instance.
        if (pageObserverAdded) return
        pageObserverAdded = true
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // The start time is set only on the first resume, so later resumes do not restart
                // the timer.
                if (event == Lifecycle.Event.ON_RESUME && pageStartTime == 0L) {
                    pageStartTime = System.currentTimeMillis()
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this)
                    // Reports the time since first resume, e.g. resume at 10000 ms and destroy at
                    // 25000 ms gives 15000.
                    val duration = System.currentTimeMillis() - pageStartTime
                    LoginModel.addUsageDuration(duration, "too_quick_tags_time")
                }
            }
        })
    }
}
