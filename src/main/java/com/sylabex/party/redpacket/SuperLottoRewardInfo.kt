/*
 * Carries a super lotto reward's user, type, lucky number and file id.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class SuperLottoRewardInfo(
    var user_id: String,
    var lotto_type: String,
    var lucky_num: String,
    var fileid: String,
) : BaseBean
