/*
 * Pairs a possibly null list of users with a has_next flag, and equality and hash cover both
 * fields. For example, has_next=false with users=null hashes to 1237*31+0 = 38347.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class FriendList(
    val has_next: Boolean,
    val users: List<UserInfo>?
) : BaseBean {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FriendList) return false

        if (has_next != other.has_next) return false
        // List equality is element by element and order-sensitive, and null equals only null.
        if (users != other.users) return false

        return true
    }

    override fun hashCode(): Int {
        var result = has_next.hashCode()
        result = 31 * result + users.hashCode()
        return result
    }

    override fun toString(): String {
        return "FriendList(has_next=$has_next, users=$users)"
    }

}
