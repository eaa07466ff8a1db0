/*
 * Gift fly message: sender, receiver, thumbnail, optional file id.
 */
package com.sylabex.party.gift

import com.sylabex.core.platform.BaseBean

data class FlyMicGiftMsg(val from: String, val to: String, val thumbnail: String, val fileid: String?) :
    BaseBean
