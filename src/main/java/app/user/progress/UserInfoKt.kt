/*
 * Provides two helpers on UserInfo: one builds a URL for the first photo, the other scores profile
 * completeness by section and sums the parts into a UserInfoProgress.
 */
package app.user.progress

import app.ui2.ImageUrlUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.TagItem

fun UserInfo.firstPhotoUrl(): String {
    val firstPhoto = photos.firstOrNull().orEmpty()
    return if (firstPhoto.isNotEmpty()) {
        ImageUrlUtils.buildImageUrlFromPath(firstPhoto)
    } else {
        ""
    }
}

fun UserInfo.computeProgress(): UserInfoProgress {
    // Each photo after the first that is not the default avatar adds 6. For example, photos [real,
    // default_avatar.png, a, b] give 2 * 6 = 12, plus 10 for a real first photo, for a total of
    // 22.
    var photoProgress = photos.takeIf {
        it.isNotEmpty()
    }
        ?.subList(1, photos.size)
        ?.filter {
            it != "default_avatar.png"
        }
        ?.size?.times(6) ?: 0
    if (photos.isNotEmpty() && photos[0] != "default_avatar.png") {
        photoProgress += 10
    }
    var bioProgress = 0
    if (bio?.isNotEmpty() == true) {
        bioProgress = 10
    }
    var infoProgress = 0
    if (countryCityEditText.isNotEmpty()) {
        infoProgress = 10
    }
    var relationShipProgress = 0
    if (relationship_goal != null || isChild()) {
        relationShipProgress = 10
    }
    var interestProgress = 0
    // Tags are grouped by type, with a null type under the empty key. The Needs group is dropped,
    // and each remaining type adds 6, capped at 30; for example, seven types give 42, which is cut
    // to 30.
    val groupedTags = tags?.groupBy {
        it.tag_type ?: ""
    }?.toMutableMap()
    groupedTags?.remove("Needs")
    groupedTags?.size?.times(6)?.let {
        interestProgress = it
    }
    if (interestProgress > 30) {
        interestProgress = 30
    }
    val total = photoProgress + bioProgress + infoProgress + relationShipProgress + interestProgress
    return UserInfoProgress(photoProgress, bioProgress, infoProgress, relationShipProgress, interestProgress, total)
}
