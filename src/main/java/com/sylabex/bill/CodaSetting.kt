/*
 * Holds a show flag, nullable string-keyed maps of PayMethod lists and price strings, and a
 * nullable currency symbol.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class CodaSetting(
    var show_pay_channels: Boolean,
    var pay_channels: Map<String,List<PayMethod>>?,
    var price_conf: Map<String,String>?,
    var currency_symbol: String ?,
) : BaseBean
