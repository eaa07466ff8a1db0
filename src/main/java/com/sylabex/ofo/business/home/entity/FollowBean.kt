/*
 * Holds right-slide quota numbers, a nullable BuyRightSwipeItem list and a Long deadline, all
 * defaulting to zero or empty.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class FollowBean(
  var right_slides_everyday: Int = 0,
  var remaining_times: Int = 0,
  var infinity_follow: List<BuyRightSwipeItem>? = emptyList(),
  var deadline: Long = 0L
) : BaseBean
