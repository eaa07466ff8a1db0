/*
 * Wraps a list of suit gift entries as a BaseBean result.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartySuitGiftResult(val res: List<PartySuitGiftInfo>): BaseBean
