/*
 * Contract for per-platform TLS socket hooks: a support check, socket matching, the protocol
 * chosen by negotiation, and applying SNI and protocol extensions.
 */
package net.ralmero

import javax.net.ssl.SSLSocket

import okhttp3.Protocol

internal interface TlsSocketAdapter {
  /**
   * 判断是否支持
   */
  fun isSupported():Boolean

  /**
   * 是否匹配
   */
  fun matchesSocket(sslSocket: SSLSocket):Boolean

  /**
   * 协商用什么协议
   */
  fun getSelectedProtocol(sslSocket: SSLSocket):String?

  /**
   * 配置sni等拓展参数
   */
  fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<out Protocol>
  )
}
