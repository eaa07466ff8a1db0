/*
 * Suspend function object that requests one page of recommendations using the captured page number
 * and size.
 */
package app.hilt.base

import com.sylabex.ofo.network.IResult
import com.sylabex.party.findmyone.RecommendInfo

class GetRecommendListBlock(
    private val model: FindMyOneViewModel,
    private val pageNum: Int,
    private val pageSize: Int
) : suspend () -> IResult<List<RecommendInfo>> {
    /**
     * Extra constructor that drops its continuation argument and builds the same block.
     */
    constructor(model: FindMyOneViewModel, pageNum: Int, pageSize: Int, continuation: Any?) : this(model, pageNum, pageSize)

    override suspend operator fun invoke(): IResult<List<RecommendInfo>> {
        return model.service.getRecommendList(pageNum, pageSize)
    }
}
