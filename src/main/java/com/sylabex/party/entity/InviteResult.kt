/*
 * Mutable single-field holder that carries one group_id string.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class InviteResult(var group_id: String) : BaseBean
