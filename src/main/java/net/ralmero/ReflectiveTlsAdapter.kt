/*
 * Hands the SSLSocket class to ReflectiveAdapterBase and defines UNSET as 0.
 */
package net.ralmero

import javax.net.ssl.SSLSocket

internal class ReflectiveTlsAdapter(sslSocketClass: Class<in SSLSocket>) : ReflectiveAdapterBase(sslSocketClass) {
  companion object{
    const val UNSET = 0
  }
}
