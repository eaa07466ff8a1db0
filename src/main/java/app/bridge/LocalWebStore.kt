package app.bridge

import com.tencent.mmkv.MMKV

/**
 * Web相关的本地缓存
 */
object LocalWebStore {

    /**
     * A single MMKV instance with ID "lit_local_web", opened on first access to this object.
     */
    @JvmField
    val store: MMKV = MMKV.mmkvWithID("lit_local_web")

    /** The same store, under the name the web bridge reads it by. */
    val mmkv: MMKV get() = store
}
