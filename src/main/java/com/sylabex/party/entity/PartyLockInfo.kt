/*
 * Holds a party's lock state and its lock password as one immutable value.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyLockInfo(
    val is_locked: Boolean,
    val lock_pwd: String
): BaseBean
