package media

/** One image for the image previewer: a small version for the list and the full-size original. */
class ImageInfo {
    var thumbUrl: String = ""
    var originUrl: String = ""
}
