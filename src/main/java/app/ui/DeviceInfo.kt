/*
 * Process-wide CPU ABI that EyeHeaderInterceptor appends to request URLs when set.
 */
package app.ui

object DeviceInfo {
    @JvmStatic
    var cpuAbi: String? = null
}
