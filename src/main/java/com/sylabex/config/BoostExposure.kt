/*
 * Holds one optional start_bubble string, null until it is set.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class BoostExposure : BaseBean {
   var start_bubble :String?=null
}
