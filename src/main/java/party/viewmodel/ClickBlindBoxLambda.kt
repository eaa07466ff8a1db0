/*
 * Packages a mystery-box click for one room and box as a suspend call that can be run later.
 */
package party.viewmodel

class ClickBlindBoxLambda(partyChatModel: PartyChatModel, roomId: String, boxId: String) : suspend () -> Any {
    @Suppress("warnings")
    private val `$boxId`: String = boxId
    @Suppress("warnings")
    private val `$model`: PartyChatModel = partyChatModel
    @Suppress("warnings")
    private val `$roomId`: String = roomId
    override suspend operator fun invoke(): Any {
        // Returns whatever the service gives back, typed only as Any.
        return `$model`.service.clickMysteryBox(`$roomId`, `$boxId`)
    }
}
