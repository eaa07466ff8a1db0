/*
 * Produces a device id for this install. A value already saved in the default MMKV store wins.
 * Otherwise it tries ANDROID_ID, then the telephony device id, then a random UUID, and saves the
 * result so later constructions return the same id.
 */
package app.util3

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.tencent.mmkv.MMKV
import java.util.UUID

class DeviceIdProvider(context: Context) {
    /**
     * A public field for Java callers. After init it is never null, because every branch, the
     * catch included, assigns a non-null value.
     */
    @JvmField
    var deviceId: String? = null

    init {
        if (deviceId == null) {
            // The lock is the class object, so constructions on different threads take turns
            // reading and writing the saved id.
            synchronized(DeviceIdProvider::class.java) {
                if (deviceId == null) {
                    val mmkv = MMKV.defaultMMKV()
                    val deviceDeviceId = mmkv.getString("device_id", null)
                    if (deviceDeviceId != null) {
                        this.deviceId = deviceDeviceId
                    } else {
                        try {
                            // ANDROID_ID 为已知的固定值时无法区分设备，改用 IMEI 码
                            val androidId = Settings.Secure.getString(
                                context.contentResolver,
                                Settings.Secure.ANDROID_ID
                            )

                            // Null and the two literal values both fall through to the telephony
                            // id.
                            if (androidId != null && "9774d56d682e549c" != androidId && "0000000000000000" != androidId) {
                                this.deviceId = androidId
                            } else {
                                val tm =
                                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                this.deviceId = tm.deviceId
                                if (this.deviceId == null) {
                                    this.deviceId = UUID.randomUUID().toString()
                                }
                            }
                        } catch (exception: Exception) {
                            // Any failure, such as reading the telephony id, falls back to a
                            // random id, which is then saved below.
                            this.deviceId = UUID.randomUUID().toString()
                        }
                        // 有了之后就放到MMKV存起来
                        mmkv.putString("device_id", deviceId.toString())
                        mmkv.apply()
                    }
                }
            }
        }
    }
}
