/*
 * Handles row clicks for two screens through one View.OnClickListener whose five untyped arguments
 * are cast according to the last constructor value. Value 0 treats them as a NeedSelectAdapter,
 * its goal, holder, text view and image view, and forwards them to the adapter's
 * OnNeedClickListener. Any other value treats them as an InterestsFlowFragment, a label binding,
 * normal and selected typefaces and the clicked TagItem. It then toggles that tag in the
 * fragment's selected list, restyles the label and updates the next button. A mismatch between the
 * value and the argument types throws ClassCastException on click.
 */
package app.selection

import unnamed.EventFactory as TrackEvents
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.RelativeLabelBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.user.entity.TagItem
import app.config3.StrategyConfigHolder
import app.login.register.InterestsFlowFragment
import app.ui2.ImageUrlUtils

// Shared click listener; `$skinId` selects which handler runs
class ItemClickListener(val `$this`: Any?, val `$tag`: Any?, val `$holder`: Any?, val `$textView`: Any?, val `$imageView`: Any?, val `$skinId`: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(`$skinId`) {
            // Nothing is toggled here; the adapter's listener decides what the click means.
            0 -> {
                (`$this` as NeedSelectAdapter).also { adapter ->
                    (`$tag` as RelationshipGoal).also { goal ->
                        adapter.clickListener.onNeedSelected(goal, (`$holder` as BaseViewHolder).itemView, (`$textView` as TextView), (`$imageView` as ImageView))
                    }
                }
            }
            else -> {
                (`$this` as InterestsFlowFragment).also { fragment ->
                    (`$tag` as RelativeLabelBinding).also { gamesBinding ->
                        (`$holder` as Typeface?).also { normalTypeface ->
                            (`$textView` as Typeface?).also { selectedTypeface ->
                                (`$imageView` as TagItem).also { clickedTag ->
                                    // The tag click is reported only once
                                    if (!fragment.isInitialized) {
                                        TrackEvents.create("click", "page_name", "interests", "page_element", "tag").let {
                                            it.putString("campaign", "register")
                                            it.track()
                                            fragment.isInitialized = true
                                        }
                                    }
                                    // The fragment's list is created lazily on the first tag
                                    // click.
                                    if (fragment.selectedTags == null) {
                                        fragment.selectedTags = ArrayList()
                                    }
                                    with(fragment.selectedTags!!) {
                                        // Tags match by tag_id, not by object identity, so a fresh
                                        // TagItem with the same id still counts as selected.
                                        firstOrNull { it.tag_id == clickedTag.tag_id }
                                    }.also { selectedTag ->
                                        if (selectedTag != null) {
                                            gamesBinding.rootLayout.isSelected = false
                                            gamesBinding.label.run {
                                                isSelected = false
                                                typeface = normalTypeface
                                            }
                                            fragment.selectedTags!!.remove(selectedTag)
                                        } else {
                                            // The limit comes from strategy settings and defaults
                                            // to 20 when register data or its limit is absent.
                                            // With 20 tags held and that default, a 21st click
                                            // shows the message and returns before anything is
                                            // styled or added.
                                            if (((fragment.selectedTags?.size) ?: 0) >= (StrategyConfigHolder.getStrategySettings().register_data?.interest_max_num
                                                    ?: 20)
                                            ) {
                                                ImageUrlUtils.showMessage(fragment.getString(R.string.the_number_of_selected), 0, 7)
                                                return
                                            }
                                            gamesBinding.rootLayout.isSelected = true
                                            gamesBinding.label.run {
                                                isSelected = true
                                                typeface = selectedTypeface
                                            }
                                            fragment.selectedTags!!.add(clickedTag)
                                        }
                                    }
                                    // Reached after both add and remove; the button is enabled
                                    // only while at least one tag is held, so removing the last
                                    // tag disables it.
                                    fragment.binding.next.run {
                                        val tags = fragment.selectedTags
                                        isEnabled = !(tags == null || tags.isEmpty())
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
