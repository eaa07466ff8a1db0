package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

/**
 * Base of the sections of a home card (bio, interests, global info); index orders them on the
 * card, lowest first.
 */
open class HomeCardBaseBean(
  var index: Int = 0
) : BaseBean
