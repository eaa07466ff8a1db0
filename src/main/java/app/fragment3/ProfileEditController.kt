package app.fragment3

/**
 * The photo-change listeners of this package (ChangePhotoClickListener, CloseClickListener,
 * GalleryPickCallback, GalleryResultListener, UploadCallback) name their owner so; it is the
 * dialog that creates them.
 */
typealias ProfileEditController = ReUploadPhotoDialog
