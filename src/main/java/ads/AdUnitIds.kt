/*
 * Holds interstitial ad unit ids, the ad category and an analytics scene name per id;
 * InterstitialAdManager adds the category and scene to its events. sceneByUnitId also names a
 * fourth id that adUnitIds lacks.
 */
package ads

object AdUnitIds {
    const val CATEGORY_INT_AD = "int_ad"

    val adUnitIds = arrayOf(
        "ca-app-pub-0000000000000000/0000000001",
        "ca-app-pub-0000000000000000/0000000002",
        "ca-app-pub-0000000000000000/0000000003",
    )

    /**
     * 仅用于分析
     */
    val sceneByUnitId = mapOf(
        "ca-app-pub-0000000000000000/0000000001" to "swipe_right",
        "ca-app-pub-0000000000000000/0000000002" to "Exit_friend_request",
        "ca-app-pub-0000000000000000/0000000003" to "return_im",
        "ca-app-pub-0000000000000000/0000000004" to "return_profile_page",
    )
}
