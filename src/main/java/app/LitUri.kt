package app

/** Routes that screens open through Router. No screen registers this path yet, so opening it shows nothing. */
object LitUri {
    const val CHARM_INTRODUCE = "/party/charm/introduce"
}
