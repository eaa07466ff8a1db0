/*
 * Maps an avatar status to the next screen opened from the preview activity, and tags each launch
 * with the "avatar_detail" source.
 */
package com.sylabex.party.avatar

import android.content.Intent

class AvatarStatusAction(val activity: PreviewImageActivity) :
    (AvatarStatus) -> Unit {
    // Status 1 opens the upload screen, statuses 2 to 4 open the factory screen.
    override fun invoke(status: AvatarStatus) {
        // Any other status value matches no branch and does nothing; for 2 to 4, the status number
        // itself goes to the factory launcher with status.info.
        when (status.avatar_status) {
            1 -> {
                activity.startActivity(Intent(activity,AvatarUploadPhotoActivity::class.java).apply {
                    putExtra("sourceFrom","avatar_detail")
                })
            }
            2 -> {
                AvatarFactoryActivity.AvatarFactoryLauncher.start(activity, 2, status.info,"avatar_detail")

            }
            3 -> {
                AvatarFactoryActivity.AvatarFactoryLauncher.start(activity, 3, status.info,"avatar_detail")

            }
            4 -> {
                AvatarFactoryActivity.AvatarFactoryLauncher.start(activity, 4, status.info,"avatar_detail")

            }
        }
    }
}
