/*
 * Captures a coordinator, target and layer so that drawing happens only when this is invoked.
 */
package app.layout

import layer.RenderLayer
import render.RenderTarget

class DeferredAttach(
    private val owner: NodeCoordinator,
    private val parent: RenderTarget,
    private val data: RenderLayer
) : Function0<Unit> {
    override fun invoke() {
        owner.draw(parent, data)
    }
}
