package app.events

/**
 * Posted when the signed-in user's photos changed.
 */
class PhotosChangeEvent
