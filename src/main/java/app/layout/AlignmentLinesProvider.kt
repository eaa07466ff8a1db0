/*
 * Answers alignment queries by forwarding each to the given coordinator: the lines from its
 * measure result, a computed line position, and its position mapped into the parent.
 */
package app.layout

import measure.AlignmentLine

class AlignmentLinesProvider(owner: AlignmentLinesOwner) : ViewActionHandler(owner) {
    override fun alignmentLinesOf(node: NodeCoordinator) = node.measureResult().alignmentLines()

    override fun alignmentLinePosition(node: NodeCoordinator, line: AlignmentLine) = node.calculateAlignmentLine(line)

    override fun positionInParent(node: NodeCoordinator, constraints: Long): Long {
        return node.toParentPosition(constraints, true)
    }
}
