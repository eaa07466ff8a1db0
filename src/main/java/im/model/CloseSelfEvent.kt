package im.model

/** Posted by the web/Flutter bridge's close call; the Flutter dialog host dismisses itself on it. */
class CloseSelfEvent
