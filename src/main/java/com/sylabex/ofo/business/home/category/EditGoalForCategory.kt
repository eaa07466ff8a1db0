package com.sylabex.ofo.business.home.category

import androidx.fragment.app.FragmentActivity

/** Editing the relationship goal from the same-goal screen: the goal list dialog (SameGoalFragment). */
object EditGoalForCategory {
    fun go(activity: FragmentActivity) = SameGoalFragment().show(activity.supportFragmentManager, "")
}
