/*
 * Keeps the empty-state content as a reusable composable lambda.
 */
package friendrequest

import androidx.compose.runtime.Composable

/**
 * 空状态 Composable 内容。
 */
object ComposableHolder {
    val contentLambda: @Composable () -> Unit = { RequestEmptyContent() }
}
