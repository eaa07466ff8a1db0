/*
 * Holds the per-section scores from computeProgress and their total. toString spells out each
 * field by name, in the same shape a data class prints by default.
 */
package app.user.progress

data class UserInfoProgress(val photoProgress: Int,
                            val bioProgress: Int,
                            val infoProgress: Int,
                            val relationShipProgress: Int,
                            val interestProgress: Int,
                            val total: Int) {
    override fun toString(): String {
        return "UserInfoProgress(photoProgress=$photoProgress, " +
                "bioProgress=$bioProgress, " +
                "infoProgress=$infoProgress, " +
                "relationShipProgress=$relationShipProgress, " +
                "interestProgress=$interestProgress, " +
                "total=$total)"
    }
}
