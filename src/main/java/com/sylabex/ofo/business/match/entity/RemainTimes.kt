/*
 * Remaining counts for the two match kinds, instant and voice.
 */
package com.sylabex.ofo.business.match.entity

import com.sylabex.core.platform.BaseBean

data class RemainTimes(val instant: Int, val voice: Int) : BaseBean
