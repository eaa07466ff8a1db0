/*
 * Result of a like action, carrying the item id, its like_num count and the liked flag.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class LikeResult(
  var id: String,
  val like_num: Int,
  var liked: Boolean,
) : BaseBean
