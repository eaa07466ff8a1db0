package abtest

import app.abtest.AbTestCache

/** The A/B test switches that screens ask for, read from the values AbTestCache keeps. */
object ABTestPack {
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = AbTestCache.getBoolean(key, defaultValue)

    /** Whether the new friend-request list (the "new fds ctr" test) is on. */
    @JvmStatic
    fun isNewFdsCtr(): Boolean = getBoolean("new_fds_ctr", false)

    /** Whether the my-likes tab test is on. */
    @JvmStatic
    fun isMyLikesTabEnabled(): Boolean = getBoolean("my_likes_tab", false)
}
