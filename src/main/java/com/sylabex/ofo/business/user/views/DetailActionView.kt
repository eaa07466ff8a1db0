/*
 * Shows five action buttons and sizes each one from the set of enabled actions. setActionEnabled
 * updates actions and reruns refreshButtons. refreshButtons first sets each button's visibility
 * and then gives each button either a compact 67 dp icon square or a wide layout. A wide layout
 * reads how many children are visible, so visibility must be settled before any sizing. The check
 * icon is chosen once, after inflation, from checkIconFlag.
 */
package com.sylabex.ofo.business.user.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import app.ui.binding.DetailActionBinding
import app.ui.click.DetailAction
import com.sylabex.app.R
import app.config.checkIconFlag
import app.base.ext.ScreenUtils as DensityUtils

class DetailActionView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Holds no duplicates. The layout depends only on which actions are in the list, not on their
     * order.
     */
    val actions = ArrayList<DetailAction>()
    internal lateinit var binding: DetailActionBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DetailActionBinding.bind(this)

        binding.check.setImageResource(
            if (checkIconFlag) {
                R.drawable.detail_icon_add
            } else {
                R.drawable.detail_icon_add_old
            }
        )
    }

    /**
     * 设置各个按钮显示
     *
     * @param action 按钮类型
     * @param visible 显示或隐藏
     */
    fun setActionEnabled(action: DetailAction, visible: Boolean) {
        if (visible) {
            if (!actions.contains(action)) actions.add(action)
        } else {
            actions.remove(action)
        }
        refreshButtons()
    }

    private fun updateBackground(v: View, isWide: Boolean) {
        // Only check, delete and chat have separate wide and compact backgrounds. Super like and
        // say hi get one background either way, and any other view gets 0, which clears its
        // background.
        val res = when (v) {
            binding.check, binding.delete -> {
                if (isWide) {
                    R.drawable.detail_btn_auto_bg
                } else {
                    R.drawable.detail_btn_limit_bg
                }
            }

            binding.superLike -> {
                R.drawable.detail_btn_auto_superlike
            }

            binding.chatLl -> {
                if (isWide) {
                    R.drawable.detail_btn_auto_chat_bg
                } else {
                    R.drawable.detail_btn_limit_chat_bg
                }
            }

            binding.clSayHi -> {
                R.drawable.detail_btn_auto_sayhi
            }

            else -> 0
        }
        v.setBackgroundResource(res)
        when (v) {
            binding.chatLl -> {
                binding.chatText.isVisible = isWide
            }
        }
    }

    /**
     * 紧凑完整模式，按钮只有图标，没有文字
     */
    private fun applyCompactLayout(v: View) {
        updateBackground(v, false)
        // Assumes v is a direct child of this LinearLayout. A zero weight lets the fixed square
        // override any weight set earlier by applyWideLayout.
        val lp = v.layoutParams as LayoutParams
        lp.width = DensityUtils.dp2px(67f)
        lp.height = DensityUtils.dp2px(67f)
        lp.weight = 0f
        v.layoutParams = lp
    }

    /**
     * 扩展完整模式，按钮有图标和文字
     */
    private fun applyWideLayout(v: View) {
        updateBackground(v, true)

        // Counts every visible child of this row, not only the enabled actions, so it depends on
        // the visibility set at the start of refreshButtons.
        val childCount = this.children.count {
            it.isVisible
        }
        val lp = v.layoutParams as LayoutParams

        // For example, if only say hi is visible, its button is fixed at 223 dp. If chat, delete
        // and check are visible, chat gets width 0 and weight 1, so it fills whatever space the
        // two 67 dp squares leave.
        if (childCount == 1) {
            lp.width = DensityUtils.dp2px(223f)
            lp.weight = 0f
        } else {
            lp.width = 0
            lp.weight = 1f
        }
        v.layoutParams = lp
    }

    /** refreshButtons under the name the user info sheet calls. */
    fun refreshActions() = refreshButtons()

    /**
     * 刷新按钮状态
     */
    fun refreshButtons() {
        // 判断按钮显示/隐藏
        val needShowActions = actions.toList()
        binding.delete.isVisible = needShowActions.contains(DetailAction.DELETE)
        binding.check.isVisible = needShowActions.contains(DetailAction.CHECK)
        binding.superLike.isVisible = needShowActions.contains(DetailAction.SUPER_LIKE)
        binding.chatLl.isVisible = needShowActions.contains(DetailAction.CHAT)
        binding.clSayHi.isVisible = needShowActions.contains(DetailAction.SAY_HI)

        // 根据rule判断按钮模式
        if (binding.superLike.isVisible) {
            // 如果有飞吻按钮，其他按钮全部除降级（全部紧凑模式），只有飞吻显示一直扩展模式
            applyWideLayout(binding.superLike)
            // When super like is shown, it is the only wide button among the first four, and every
            // other visible one among them drops to a compact square.
            if (binding.delete.isVisible) {
                applyCompactLayout(binding.delete)
            }
            if (binding.check.isVisible) {
                applyCompactLayout(binding.check)
            }
            if (binding.chatLl.isVisible) {
                applyCompactLayout(binding.chatLl)
            }
        } else {
            // Without super like, chat stays wide, and delete and check are made compact only when
            // delete is visible.
            if (binding.chatLl.isVisible) {
                // 如果有聊天按钮，其他按钮全部降级（全部紧凑模式），只有聊天一直扩展模式
                if (binding.delete.isVisible) {
                    applyWideLayout(binding.chatLl)
                    applyCompactLayout(binding.delete)
                    applyCompactLayout(binding.check)
                } else {
                    applyWideLayout(binding.chatLl)
                }
            } else {
                // 如果只有跳过和收藏按钮，那么两个都是扩展模式
                if (binding.delete.isVisible) {
                    // Delete and check are made wide and share the row by weight. If delete is
                    // hidden, neither of them is resized and each keeps its earlier size.
                    applyWideLayout(binding.delete)
                    applyWideLayout(binding.check)
                }
            }
        }

        // say hi 相关需要独立处理
        if (binding.clSayHi.isVisible) {
            // Say hi is always made wide, whichever branch ran above, and because it is visible it
            // also counts toward the width of every wide button.
            applyWideLayout(binding.clSayHi)
        }
    }
}
