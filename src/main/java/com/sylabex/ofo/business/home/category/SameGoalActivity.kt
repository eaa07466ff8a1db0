/*
 * Shows the "same goal" category screen, keyed on the relationship goal of LoginModel.currentUser.
 * If that goal has no usable translation, onCreate shows a picker in sameLayout backed by
 * TagsViewModel. fetchAllTags fills SelectedSameGoalAdapter, the button sends the first selected
 * goal through updateRelationshipGoal, and goalLive then switches to the list through
 * showSameGoalFragment. With a translation present the list is shown at once. The goals and
 * adapter fields link the click handler with the LiveData observers, and every observer ends the
 * loading state.
 */
package com.sylabex.ofo.business.home.category

import com.sylabex.ofo.business.home.category.LikeYouActivity as GoodActivity
import analytics.GAEvent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import app.ui.binding.CategoryFilterBinding
import app.text2.observe
import app.category.actions.CategoryFilterFragment
import app.category.actions.SameGoalEmptyAction
import app.dispatch2.ToastUtils
import app.base.ext.ScreenUtils
import app.ui.actions.TagsViewModel

class SameGoalActivity : Hilt_SameGoalActivity<CategoryFilterBinding>() {

    val viewModel: TagsViewModel by viewModels()

    /**
     * Filled in onCreate, once string resources can be read. It is the title used whenever the
     * user's goal has no translation.
     */
    var defaultTitle: String = ""
    /**
     * Holds the same text that sameGoalText shows, and is updated together with it.
     */
    var goalTranslation: String = ""
    /**
     * Created only when the picker is shown. In the other case it stays null, and the setList call
     * in the tagAllLive observer does nothing.
     */
    var adapter: SelectedSameGoalAdapter? = null
    /**
     * The latest options from tagAllLive. The button handler reads their selected flags from here.
     */
    var goals: List<RelationshipGoal>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        defaultTitle = getString(R.string.same_goal_default_title)
        (binding as CategoryFilterBinding).space.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = ScreenUtils.getStatusBarHeight(this@SameGoalActivity)
        }
        (binding as CategoryFilterBinding).closeButton.setOnClickListener { this@SameGoalActivity.finish() }
        (binding as CategoryFilterBinding).emptyInterceptDesc.setOnClickListener {
            // Unlike the sameGoalText click below, this path also finishes this activity.
            EditGoalForCategory.go(this)
            finish()
        }
        (binding as CategoryFilterBinding).sameGoalText.isVisible = true
        (binding as CategoryFilterBinding).sameGoalText.text = (LoginModel.currentUser.relationship_goal?.translation ?: defaultTitle)
        // For example, a null goal or a null translation gives defaultTitle.
        goalTranslation = LoginModel.currentUser.relationship_goal?.translation ?: defaultTitle
        (binding as CategoryFilterBinding).sameGoalText.setOnClickListener {
            EditGoalForCategory.go(this)
        }
        (binding as CategoryFilterBinding).titleText.text = getString(R.string.same_goal)

        // No goal chosen yet: let the user pick one before showing the list
        if (LoginModel.currentUser.relationship_goal?.translation != null && LoginModel.currentUser.relationship_goal?.translation?.length == 0 || LoginModel.currentUser.relationship_goal?.translation == null) {
            (binding as CategoryFilterBinding).button.isSelected = false
            (binding as CategoryFilterBinding).sameGoalText.isVisible = false

            // This branch is reached with a null or an empty translation, while any non-empty one
            // goes to showSameGoalFragment. The options arrive later through the tagAllLive
            // observer.
            viewModel.fetchAllTags()

            GAEvent("impr").apply {
                setPageName("same_goal")
                setCampaign("social")
                track2()
            }
            (binding as CategoryFilterBinding).sameLayout.isVisible = true
            (binding as CategoryFilterBinding).recyclerView.layoutManager = LinearLayoutManager(this)
            adapter = SelectedSameGoalAdapter(GoalTagClickListenerForActivity(this))
            (binding as CategoryFilterBinding).recyclerView.adapter = adapter
            (binding as CategoryFilterBinding).button.setOnClickListener {
                // goals stays null until tagAllLive delivers, so a tap before that does nothing.
                val selectedGoals = goals?.filter { it.selected }
                if (selectedGoals.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                // Only the first selected goal is used. A goal with a null tag is not saved: it
                // opens LikeYouActivity (imported here as GoodActivity) and closes this screen.
                selectedGoals[0]?.let {

                    if (it.tag == null) {
                        GoodActivity.launch(this)
                        finish()
                    } else {
                        viewModel.updateRelationshipGoal(it)
                        // The loading state ends in the goalLive observer on success or in the
                        // errors observer on failure.
                        showLoading()
                    }
                }
            }
        } else {
            showSameGoalFragment()
        }


        observe(viewModel.tagAllLive) {
            hideLoading()
            // If the stored goal has a non-empty tag, the option with the same tag is marked
            // selected, and the button is selected with 17f text. For example, stored tag "a" with
            // a null translation preselects option "a". Marking happens before setList, so the
            // adapter receives the flags.
            LoginModel.currentUser.relationship_goal?.let { b ->
                if (b.tag != null && b.tag!!.isNotEmpty()) {
                    it?.relationship_goal?.forEach {
                        if (TextUtils.equals(LoginModel.currentUser.relationship_goal?.tag, it.tag)) {
                            it.selected = true
                            (binding as CategoryFilterBinding).button.isSelected = true
                            (binding as CategoryFilterBinding).button.textSize = 17.0f
                        }
                    }
                }
            }

            // Kept so the button handler sees the same objects the adapter shows, including their
            // selected flags.
            goals = it?.relationship_goal
            adapter?.setList(it?.relationship_goal)
        }
        observe(viewModel.goalLive) {
            hideLoading()

            // The title is read again from LoginModel.currentUser, not from the emitted value, and
            // falls back to defaultTitle.
            goalTranslation = (LoginModel.currentUser.relationship_goal?.translation ?: defaultTitle)
            (binding as CategoryFilterBinding).sameGoalText.text = LoginModel.currentUser.relationship_goal?.translation ?: defaultTitle
            (binding as CategoryFilterBinding).sameGoalText.isVisible = true
            // Replaces the picker with the list, since showSameGoalFragment hides sameLayout.
            showSameGoalFragment()
        }

        // The observers are registered in both branches, so a failed fetch or save always clears
        // the loading state and shows the message as a toast.
        observe(viewModel.errors) {
            hideLoading()
            ToastUtils.showToast(this, it.message)
        }
    }

    /**
     * Called on open and again after a save. A list already in fl_container (one restored with the
     * activity) is kept rather than a second one stacked on it.
     */
    fun showSameGoalFragment() {
        GAEvent("impr").apply {
            setPageName("same goal")
            setCampaign("social")
            track2()
        }

        (binding as CategoryFilterBinding).topBackground.background = ContextCompat.getDrawable(this, R.drawable.bg_category_same_goal)
        (binding as CategoryFilterBinding).topIcon.setImageResource(R.mipmap.icon_category_same_goal)
        (binding as CategoryFilterBinding).emptyInterceptLayout.isVisible = false
        (binding as CategoryFilterBinding).verifiedLayout.isVisible = false
        (binding as CategoryFilterBinding).sameLayout.isVisible = false

        (supportFragmentManager.findFragmentById(R.id.fl_container) as? CategoryFilterFragment ?: CategoryFilterFragment()).run {
            // Set before the add, so a new fragment has its type when attached. A reused one is
            // overwritten with the same value.
            arguments = bundleOf("type" to "same_goal")

            // Reassigned each call so a fragment restored with the activity gets a callback bound
            // to the current instance.
            this.pendingCallback = SameGoalEmptyAction(this@SameGoalActivity, this)
            if (!isAdded) {
                // This can run from the goalLive observer. allowStateLoss keeps the add from
                // throwing if state was already saved, at the risk of it not being restored.
                supportFragmentManager.commit(allowStateLoss = true) {
                    add(R.id.fl_container, this@run)
                }
            }
        }
    }

    /**
     * Every cast of binding to CategoryFilterBinding in this class relies on this return value.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return CategoryFilterBinding.inflate(layoutInflater)
    }


}
