/*
 * Continues a search along a modifier-node chain: it either hands off to the owner or records the
 * matching node together with a follow-up lambda that starts from it.
 */
package app.layout

import app.text2.Modifier

class PlacementLambda(
    private val owner: NodeCoordinator,
    private val node: Modifier.Node,
    private val placeable: NodeCoordinator.SearchMode,
    private val layerFlags: Long,
    private val layerBlock: ProfileEditController,
    private val isVisible: Boolean,
    private val isOpaque: Boolean,
    private val zIndex: Float
) : Function0<Unit> {
    override fun invoke() {
        val mask = ModifierNodeFinder.findNodeWithMask(node, placeable.mask())
        val opaque = isOpaque
        if (mask == null) {
            owner.searchChild(placeable, layerFlags, layerBlock, isVisible, opaque)
        } else {
            // The new lambda starts at the found node, so its own search resumes from that node's
            // child.
            layerBlock.record(mask, zIndex, opaque, PlacementLambda(owner, mask, placeable, layerFlags, layerBlock, isVisible, opaque, zIndex))
        }
    }
}
