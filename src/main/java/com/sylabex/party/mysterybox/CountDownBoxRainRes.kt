/*
 * Wraps a list of box rain countdown models as one bean.
 */
package com.sylabex.party.mysterybox

import com.sylabex.core.platform.BaseBean

data class CountDownBoxRainRes(
    var res: List<CountDownBoxRainModel>,
) : BaseBean
