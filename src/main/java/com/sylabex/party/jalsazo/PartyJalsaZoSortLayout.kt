/*
 * A titled section that shows at most three backgrounds in a three-column grid, with a "more" link
 * when there are more than three. The binding is created in onFinishInflate. The layout must
 * therefore be inflated before showBackgrounds or resetSelection is called. Each showBackgrounds
 * call builds a fresh adapter.
 */
package com.sylabex.party.jalsazo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.iterators.ListUtils
import app.profile2.ClickListener
import app.screens.MultiDispatchListener
import app.ui.binding.JalsaZoSortBinding
import com.sylabex.party.entity.Gift

class PartyJalsaZoSortLayout(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs) {
    lateinit var binding: JalsaZoSortBinding
    @JvmField
    var adapter: JalsaZoSortAdapter? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        this.binding = JalsaZoSortBinding.bind(this)
    }

    /**
     * Clears the selection and redraws every cell; it does nothing before showBackgrounds has
     * created an adapter.
     */
    fun resetSelection() {
        adapter?.apply {
            selectedPosition = -1 // -1 означает, что ничего не выбрано
            notifyDataSetChanged() // Обновляем UI
        }
    }

    fun showBackgrounds(
        title: String,
        backgrounds: List<Gift>,
        userLevel: Int,
        priceLimit: Int,
        onClickItem: (Gift) -> Unit,
        onClickMore: () -> Unit
    ) {
        // An empty list hides the whole section.
        binding.root.visibility = if (backgrounds.isNotEmpty()) View.VISIBLE else View.GONE
        // With 5 backgrounds, 3 are shown and "more" is visible; with exactly 3, "more" stays
        // hidden.
        binding.moreText.visibility = if (backgrounds.size > 3) View.VISIBLE else View.GONE
        binding.titleText.text = title
        binding.itemList.setLayoutManager(GridLayoutManager(getContext(), 3))
        // A new adapter on each call discards any earlier selection.
        adapter = JalsaZoSortAdapter(userLevel, priceLimit)
        binding.itemList.setAdapter(adapter)
        adapter?.setList(ListUtils.toMutableList(ListUtils.take(backgrounds, 3)))
        adapter?.setOnItemClickListener(MultiDispatchListener(5, this, onClickItem))
        binding.moreText.setOnClickListener(ClickListener(onClickMore, 16))
    }

    companion object {
        const val DEFAULT_SORT: Int = 0
    }
}
