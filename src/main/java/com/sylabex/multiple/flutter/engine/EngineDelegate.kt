/*
 * Callbacks a bridge uses to reply to Flutter or call into it.
 */
package com.sylabex.multiple.flutter.engine

import io.flutter.plugin.common.MethodChannel

interface EngineDelegate {
  fun jsonResp(result: MethodChannel.Result, data: Any?)
  fun native2Flutter(method: String, json: String?)
  fun onNext()
}
