package app.util3

/** Size of the file at this path in KB, as FileSizeUtils.getFileSizeKb (0 when missing). */
fun String?.getFileSizeKb(): Int = FileSizeUtils.getFileSizeKb(this)
