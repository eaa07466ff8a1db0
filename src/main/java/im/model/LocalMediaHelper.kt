package im.model

import com.luck.picture.lib.entity.LocalMedia

/**
 * Offers a no-argument constructor and one taking a LocalMedia, yet stores no fields.
 */
class LocalMediaHelper {
    constructor(media: LocalMedia)
    constructor()
}
