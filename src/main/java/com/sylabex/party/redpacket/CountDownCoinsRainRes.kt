/*
 * Wraps a list of CountDownCoinsRainModel entries in one mutable BaseBean holder.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class CountDownCoinsRainRes(
    var res: List<CountDownCoinsRainModel>
):BaseBean
