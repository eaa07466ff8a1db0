/*
 * Puts an image viewer view inside an AlertDialog configured from builder data. The init block
 * copies the builder settings onto the view, wires the page-change and dismiss callbacks, and
 * routes the back key. Each time the dialog is shown, it builds the transition image, the animator
 * and the swipe-to-dismiss handler, then either runs the opening transition or sets the final
 * state directly. Any dismissal forwards to the builder's dismiss listener.
 */
package app.imageviewer

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import builder.ImageViewerBuilder
import com.sylabex.app.R
import com.stfalcon.imageviewer.viewer.view.ImageViewerView
import extensions.isVisibleOnScreen
import swipe.SwipeToDismissHandler
import viewer.OpenTransitionRunnable
import viewer.SwipeAnimationCallback
import viewer.SwipeDismissCallback
import viewer.TransitionEndCallback
import viewer.TransitionImageAnimator
import viewer.TransitionStartCallback

class ImageViewerDialog<T>(
    context: Context,
    val builderData: ImageViewerBuilder<T>
) {

    val viewer = ImageViewerView<T>(context)
    val dialog: AlertDialog
    /**
     * Read inside the show listener rather than at construction, so setting it to false before the
     * dialog is shown skips the opening animation.
     */
    var animate = true

    init {
        viewer.setZoomingAllowed(builderData.allowZooming)
        viewer.setSwipeToDismissAllowed(builderData.allowSwipeToDismiss)
        viewer.setContainerPadding(builderData.containerPaddingPixels)
        viewer.setImagesMargin(0)
        viewer.setOverlayView(builderData.overlayView)
        viewer.setBackgroundColor(Color.BLACK)
        viewer.e(builderData.images, builderData.startPosition, builderData.imageLoader)
        viewer.setOnPageChange(PageChangeHandler(this))
        // DismissHandler reads the dialog property only when it is invoked, not here during init.
        viewer.setOnDismiss(DismissHandler(this))

        val dialogBuilder = AlertDialog.Builder(context, R.style.ImageViewerDialog_NoStatusBar)
        dialogBuilder.setView(viewer)

        // Handles only a completed, uncanceled back-key release; the down event and all other keys
        // return false and fall through.
        dialogBuilder.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                keyEvent.action == KeyEvent.ACTION_UP &&
                !keyEvent.isCanceled
            ) {
                // Back first undoes zoom on the current page if it is scaled, and only an unscaled
                // page goes on to viewer.d().
                if (viewer.p != null &&
                    viewer.p!!.isScaled(viewer.currentPosition)
                ) {
                    viewer.p?.resetScale(viewer.currentPosition)
                } else {
                    viewer.d()
                }

                // Returning true consumes the event, so the dialog's default back handling does
                // not also run.
                return@OnKeyListener true
            }
            false
        })

        dialog = dialogBuilder.create()

        // Runs on every show, so the animator and swipe handler are rebuilt and replaced each time
        // the dialog appears.
        dialog.setOnShowListener {
            val transitionView = builderData.transitionView
            val withAnimation = animate
            // Show the transition image in place of the pager until the opening is done
            viewer.l.visibility = View.VISIBLE
            viewer.o.visibility = View.GONE
            viewer.n = transitionView
            val imageLoader = viewer.z
            val transitionImage = viewer.m
            if (imageLoader != null) {
                imageLoader.loadImage(transitionImage, viewer.y[viewer.B])
            }
            // A BitmapDrawable on the source view is copied straight into the transition image
            // after the loader call; other drawable types, or no source view, leave only the
            // loader's result.
            if (transitionView != null) {
                val drawable = transitionView.drawable
                if (drawable != null && drawable is BitmapDrawable) {
                    transitionImage.setImageBitmap(drawable.bitmap)
                }
            }
            val transitionContainer = viewer.l
            viewer.transitionImageAnimator =
                TransitionImageAnimator(transitionView, transitionImage, transitionContainer)
            val swipeAnimationCallback = SwipeAnimationCallback(viewer)
            val swipeDismissCallback = SwipeDismissCallback(viewer)
            // The same handler instance is stored on the viewer and installed as the touch
            // listener, so touches and the viewer share one swipe state.
            val swipeDismissHandler = SwipeToDismissHandler(
                viewer.k,
                swipeDismissCallback,
                viewer::handleSwipeViewMove,
                swipeAnimationCallback
            )
            viewer.t = swipeDismissHandler
            viewer.i.setOnTouchListener(swipeDismissHandler)
            if (withAnimation) {
                val animator = viewer.transitionImageAnimator
                val containerPadding = viewer.g
                val onTransitionStart = TransitionStartCallback(viewer)
                val onTransitionEnd = TransitionEndCallback(viewer)
                // When the source image is not visible on screen, no transition is animated and
                // the end callback runs at once.
                if (isVisibleOnScreen(animator.externalImage)) {
                    onTransitionStart.invoke(200L)
                    animator.isAnimating = true
                    animator.prepareTransition()
                    val container = animator.transitionContainer()
                    // Posted to the container's message queue, so the transition starts after this
                    // listener returns rather than inside it.
                    container.post(OpenTransitionRunnable(container, animator, onTransitionEnd, containerPadding))
                } else {
                    onTransitionEnd.invoke()
                }
            } else {
                // With animation off, the transition container is hidden and the final visibility
                // is set directly, without calling either transition callback.
                viewer.j.alpha = 1.0f
                transitionContainer.visibility = View.GONE
                viewer.o.visibility = View.VISIBLE
            }
        }

        // Set on the dialog itself, so the builder's listener runs however the dialog is
        // dismissed; a null listener is skipped.
        dialog.setOnDismissListener {
            builderData.dismissListener?.invoke()
        }
    }
}
