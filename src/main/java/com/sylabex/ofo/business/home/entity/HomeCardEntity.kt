/*
 * Groups the bio, interest and global-info card settings, each of which is null when absent.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class HomeCardEntity(
  val bio: HomeCardBioBean? = null,
  val interest: HomeCardInterestBean? = null,
  val global_info: HomeCardGlobalInfoBean? = null,
) : BaseBean
