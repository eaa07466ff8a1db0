package app.photopicker

/** The chat screen's multi-image picker: the same picker and copy task as the other fragments'. */
typealias ChatListPhotoPicker = FragmentPhotoPicker

typealias ChatListMultiPickTask = FragmentMultiPickTask
