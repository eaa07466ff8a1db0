/*
 * Builds an interest-picking registration step. It seeds a selection from the user's saved tags,
 * resets and re-marks the selection flags on the tag catalogue held by AppConfig, and inflates one
 * toggle chip per tag into a flow chosen by the category's type. Each chip click flips its tag's
 * flag and adds or removes the tag from selectedTags by tag_id. The next button is enabled only
 * while that list is non-empty; pressing it publishes the list to the view model, sets RESULT_OK
 * and finishes the activity. A page-view event is sent on every view creation, and a lifecycle
 * observer reports the time from first resume to destroy.
 */
package com.sylabex.ofo.business.login.steps

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.LoginModel as UserManager
import app.ui.actions.TagsViewModel
import com.sylabex.ofo.business.user.entity.ClassV2
import com.sylabex.ofo.business.user.entity.TagItem
import app.login.register.BaseFragment
import app.config3.StrategyConfigHolder as AppConfig
import databinding.ItemSelectedInterestBinding
import app.ui.binding.FlowTagsBinding as StepInterestsNewBinding
import analytics.GAEvent as EventTracker
import analytics.GAEvent as AnalyticsEvent
import extensions.observeViewLifecycle

class StepInterestsNewFragment : BaseFragment() {
    private lateinit var binding: StepInterestsNewBinding
    private var classes: List<ClassV2>? = null
    /**
     * Stays null until it is seeded from saved tags or a first chip is selected. Being a fragment
     * field, it outlives view recreation.
     */
    private var selectedTags: ArrayList<TagItem>? = null
    private val tagsViewModel: TagsViewModel by viewModels()
    private var hasSubmitted = false
    private var isSubmitting = false
    /**
     * Zero means no resume has been recorded yet, so only the first ON_RESUME starts the clock.
     */
    private var resumeTime = 0L
    /**
     * onViewCreated can run again on the same fragment, and the observer is added to the
     * fragment's lifecycle rather than the view's. This flag stops a second observer from being
     * added.
     */
    private var stayObserverAdded = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StepInterestsNewBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.next.setOnClickListener {
            // Publishes the same list instance; the tagsList observer below only recomputes the
            // button state.
            tagsViewModel.tagsList.value = selectedTags
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
        // Seeds only while selectedTags is null, so a recreated view keeps the edits made here.
        // Copying into a new ArrayList means removals here never change userInfo.tags.
        if (!UserManager.userInfo.tags.isNullOrEmpty() && selectedTags == null) {
            selectedTags = ArrayList<TagItem>().also {
                for (tag in UserManager.userInfo.tags!!) {
                    it.add(tag)
                }
            }
        }
        if (AppConfig.tagAll?.class_v2.orEmpty().isNotEmpty()) {
            // The selection flags live on these shared catalogue objects, so all flags are cleared
            // first and then rebuilt from selectedTags.
            classes = AppConfig.tagAll?.class_v2!!
            for (cls in classes!!) {
                if (cls.tags.orEmpty().isNotEmpty()) {
                    for (tag in cls.tags!!) {
                        tag.isSelected = false
                    }
                }
            }
            // Mark the previously chosen tags as selected
            if (selectedTags?.isNotEmpty() == true) {
                // Matching is by tag_id within each class, marking the first hit per class. A
                // saved id that appears in two classes is marked in both.
                selectedTags!!.forEach { tag ->
                    classes!!.forEach { cls ->
                        cls.tags?.let { cs ->
                            cs.find {
                                tag.tag_id == it.tag_id
                            }?.let {
                                it.isSelected = true
                            }
                        }
                    }
                }
            }
            // Both typefaces are created once and shared by every chip: bold when a tag is
            // selected, medium when it is not.
            val normalTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            val boldTypeface = Typeface.create("sans-serif", Typeface.BOLD)
            for (cls in classes!!) {
                if (!cls.tags.isNullOrEmpty()) {
                    for (t in cls.tags!!) {
                        val tagBinding = ItemSelectedInterestBinding.inflate(layoutInflater)
                        val itemView = tagBinding.root
                        val tagName = tagBinding.tagName
                        // Example: tag 7 is unselected and a click sets its flag to true; since it
                        // is absent from selectedTags, it is appended. A second click clears the
                        // flag and removes the tag at its found index.
                        itemView.setOnClickListener {
                            t.isSelected = !t.isSelected
                            itemView.isSelected = t.isSelected
                            tagName.isSelected = t.isSelected
                            tagName.typeface = if (t.isSelected) boldTypeface else normalTypeface
                            if (!t.isSelected) {
                                // Removal goes by tag_id, not identity, because seeded entries
                                // come from userInfo.tags and need not be the catalogue's objects.
                                val index = selectedTags?.indexOfFirst { st -> st.tag_id == t.tag_id } ?: -1
                                if (index >= 0) {
                                    selectedTags?.removeAt(index)
                                }
                            } else {
                                var index: Int = selectedTags?.indexOfFirst { st -> st.tag_id == t.tag_id } ?: -1
                                if (index < 0) {
                                    // Created lazily when there were no saved tags and this is the
                                    // first selection.
                                    if (selectedTags == null) {
                                        selectedTags = arrayListOf()
                                    }
                                    selectedTags?.add(t)
                                }
                            }
                            binding.next.isEnabled = selectedTags?.isNotEmpty() == true
                        }
                        tagName.text = t.tag_name
                        itemView.isSelected = t.isSelected
                        tagName.isSelected = t.isSelected
                        tagName.typeface = if (t.isSelected) boldTypeface else normalTypeface
                        // A chip whose class type is none of these five is built but never
                        // attached, so that tag is not shown.
                        when (cls.type) {
                            "Movies" -> binding.moviesFlow.addView(itemView)
                            "Music" -> binding.musicFlow.addView(itemView)
                            "Games" -> binding.gameFlow.addView(itemView)
                            "Food" -> binding.foodsFlow.addView(itemView)
                            "Sports" -> binding.sportsFlow.addView(itemView)
                            else -> {

                            }
                        }
                    }
                }
            }

        }
        // Starts disabled when nothing was saved or seeded.
        binding.next.isEnabled = selectedTags?.isNotEmpty() == true


        // Both observers ignore the emitted value and only recompute the enabled state from
        // selectedTags.
        observeViewLifecycle(tagsViewModel.indexLiveData) {
            binding.next.isEnabled = selectedTags?.isNotEmpty() == true
        }
        observeViewLifecycle(tagsViewModel.tagsList) {
            binding.next.isEnabled = selectedTags?.isNotEmpty() == true
        }
        val event = AnalyticsEvent("pv")
        event.put("page_name", "interests")
        EventTracker.track(event, "refer_page_name", RegisterActivity.pageTag, "campaign", "register")
        // Reports how long the user stayed on this step
        if (!stayObserverAdded) lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME && resumeTime == 0L) {
                    resumeTime = System.currentTimeMillis()
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // Deregisters before reporting, so the duration is reported once per
                    // lifecycle, measured from the first resume.
                    lifecycle.removeObserver(this)
                    val time = System.currentTimeMillis() - resumeTime
                    UserManager.addUsageDuration(time, "too_quick_tags_time")
                }
            }
        })
        stayObserverAdded = true

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
