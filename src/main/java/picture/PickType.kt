package picture

/** What a media pick asks for; the pickers take it as the pick's tag. */
enum class PickType {
    IMAGE
}
