package app.video

/**
 * The configuration of one gift or effect animation video (VAP), handed to a VideoPlayerCallback before and
 * while it plays; the callbacks accept or ignore it without reading it.
 */
class VideoSource
