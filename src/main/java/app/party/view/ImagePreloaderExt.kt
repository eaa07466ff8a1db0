package app.party.view

import java.io.File

// Instance call forms for Kotlin callers holding ImagePreloader.instance; the static forms do the work.
fun ImagePreloader.preload(key: String?, md5: String?) = ImagePreloader.preload(key, md5)

fun ImagePreloader.getCachedFile(key: String?): File? = ImagePreloader.getCachedFile(key)
