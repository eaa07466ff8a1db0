/*
 * Shows up to max user titles in a two-column grid and decides whether the section, or an
 * empty-state body, is visible. onFinishInflate builds the grid, its adapter and the click
 * handlers, so bindTitles must come after inflation.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import mq.PartyClickListener
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import app.ui.binding.PartyTitleBinding
import decoration.GridSpacingItemDecoration
import app.callbacks.ActionDispatcher
import app.base.ext.ScreenUtils as DensityUtils

class PartyTitleLayout(context: Context, set: AttributeSet?) : ConstraintLayout(context, set, 0) {
    private lateinit var binding: PartyTitleBinding
    var userInfo: UserInfo? = null
        private set
    lateinit var adapter: PartyUserTitleAdapter
    var editable: Boolean = false
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PartyTitleBinding.bind(this)
        val layoutManager: GridLayoutManager = GridLayoutManager(context, 2)
        binding.list.layoutManager = layoutManager
        val itemDecoration = GridSpacingItemDecoration(2, DensityUtils.dp2px(2f), DensityUtils.dp2px(15f))
        binding.list.addItemDecoration(itemDecoration)
        adapter = PartyUserTitleAdapter()
        binding.list.adapter = adapter
        binding.body.setOnClickListener(PartyClickListener(this, 13))
        adapter.setOnItemClickListener(ActionDispatcher(this, 20))

    }

    fun bindTitles(info: UserInfo, max: Int, hasMedalEdit: Boolean) {
        editable = hasMedalEdit
        userInfo = info
        val list = info.title_info_list
        val listSize = info?.title_info_list?.size
        var size: Int = 0
        // Example: 5 titles with max 3 shows the first 3, and a null list gives size 0.
        size = if (listSize != null && listSize > max) max else listSize ?: 0
        adapter?.setList(list?.subList(0, size))
        // The body shows only for the current user with medal editing and no titles. The whole
        // view hides when the list is empty and the user isn't the current one or editing is off.
        binding?.body?.visibility =
            if (LoginModel.isCurrentUser(info.virtual_uid) && info.title_info_list?.isEmpty() == true && hasMedalEdit) VISIBLE else GONE
        binding?.root?.visibility =
            if ((!LoginModel.isCurrentUser(info.virtual_uid) || !hasMedalEdit) && info.title_info_list?.isEmpty() == true) GONE else VISIBLE
    }


}
