/*
 * Passes a network error's message to ImageUrlUtils.showMessage and skips a null message.
 */
package app.hilt3

import app.ui2.ImageUrlUtils
import com.sylabex.ofo.network.LitNetError

/**
 * 错误吐司处理器
 */
internal object ErrorToastHandler : (LitNetError) -> Unit {
  override fun invoke(e: LitNetError) {
    ImageUrlUtils.showMessage(e.message ?: return)
  }
}
