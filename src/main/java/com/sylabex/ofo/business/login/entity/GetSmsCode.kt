/*
 * Pairs a zone with a phone string; two instances are equal only if both strings match. The hash
 * is zone.hashCode()*31 + phone.hashCode(), so zone "1" with phone "1" gives 49*31+49 = 1568.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class GetSmsCode(val zone: String, val phone: String) : BaseBean {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetSmsCode) return false

        if (zone != other.zone) return false
        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = zone.hashCode()
        result = 31 * result + phone.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetSmsCode(zone=$zone, phone=$phone)"
    }
}
