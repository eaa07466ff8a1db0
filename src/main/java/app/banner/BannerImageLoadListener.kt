package app.banner

/** The failed-image logger under the name the room banner adapter imports (listener.BannerImageLoadListener). */
typealias BannerImageLoadListener = listener.BannerImageLoadListener
