/*
 * Two dialog hooks taking a string key, implemented by ProfileCompletionTracker.
 */
package app.profile.rerank

interface ProfileDialogCallback {
    fun showPhotoTipDialog(dialogKey : String)
    fun showPhotoSizeDialog(dialogKey : String)
}
