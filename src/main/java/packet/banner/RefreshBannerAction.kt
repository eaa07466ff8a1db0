/*
 * Callable action, used as a dialog dismiss callback, that refreshes one banner position.
 */
package packet.banner

class RefreshBannerAction(val packetApiTag: String) : Function0<Unit> {
    override fun invoke() {
        // 强制重新拉取该位置的 banner 配置
        PacketBannerModel.fetchBannerConfig(packetApiTag, forcibly = true)
    }
}
