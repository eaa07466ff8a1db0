package app.ext

import java.io.File

/** This path with [suffix] appended. */
fun String.joinSuffix(suffix: String): String = this + suffix

/** Whether this path names an existing directory. */
fun String.isDirect(): Boolean = File(this).isDirectory

/** Deletes everything inside the directory this path names; the directory itself stays. */
fun String.clear() {
    File(this).listFiles()?.forEach { it.deleteRecursively() }
}
