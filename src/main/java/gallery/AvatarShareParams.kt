package gallery

/** One image of the avatar viewer: the full image's url and its thumbnail's. */
class AvatarShareParams {
    var imageUrl: String? = null
    var thumbUrl: String? = null
}
