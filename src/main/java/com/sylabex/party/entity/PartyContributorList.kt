package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

/**
 * Bean of contributors plus liked_avatar, which defaults to false when the constructor omits it.
 */
data class PartyContributorList(
  var contributor: List<PartyContributor>,//返回3个
  var liked_avatar: Boolean = false,//用于标注当前用户按钮状态
) : BaseBean
