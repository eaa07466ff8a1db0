/*
 * Serializable config bean whose single field defaults to 10 when unset.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class Withdraw: BaseBean {

    /**
     * 提现需要花费的金币数量
     */
    var consume_coins: Int = 10
}
