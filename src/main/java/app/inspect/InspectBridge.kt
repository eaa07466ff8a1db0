package app.inspect

/**
 * Entry of the inspection hooks. Release builds hold none of the hook classes: ApiService loads
 * them reflectively after touching this bridge, and skips each one that is missing.
 */
class InspectBridge private constructor() {
    companion object {
        private val instance = InspectBridge()

        @JvmStatic
        fun getInstance(): InspectBridge = instance
    }
}
