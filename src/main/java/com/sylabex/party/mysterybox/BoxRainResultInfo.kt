/*
 * Groups the claimed and unclaimed entry lists that BoxRainResultModel carries as its result.
 */
package com.sylabex.party.mysterybox

import com.sylabex.core.platform.BaseBean

data class BoxRainResultInfo(
    var claimed: List<BoxClaimedModel>,
    var unclaimed: List<BoxUnclaimedModel>,
) : BaseBean
