/*
 * Sends a red packet click through the model's service and returns its reply.
 */
package app.party.fragment

suspend fun clickRedPacketCoroutine(
    model: RedPacketModel,
    senderId: String,
    packetId: String
): Any? {
    return model.service.clickRedPacket(
        senderId,
        packetId
    )
}
