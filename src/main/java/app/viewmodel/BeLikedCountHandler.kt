/*
 * Posts the count with postValue, so this may run off the main thread.
 */
package app.viewmodel

import com.sylabex.ofo.business.chat.entity.BeLikedCount

/**
 * 获取被喜欢数成功后的回调。
 */
class BeLikedCountHandler(private val viewModel: LoginViewModel) : (BeLikedCount) -> Unit {
    override fun invoke(r: BeLikedCount) {
        viewModel.beLikedCount.postValue(r)
    }
}
