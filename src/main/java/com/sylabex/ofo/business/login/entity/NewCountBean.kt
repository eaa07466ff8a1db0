/*
 * Two mutable counts that both default to zero, with toString in the data-class format.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class NewCountBean(var new_application:Int = 0, var visitors:Int = 0): BaseBean {
    override fun toString(): String {
        return "NewCountBean(new_application=$new_application, visitors=$visitors)"
    }
}
