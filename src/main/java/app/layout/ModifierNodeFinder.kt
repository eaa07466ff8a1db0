package app.layout

import app.text2.Modifier

object ModifierNodeFinder {
    /**
     * node's own modifier node is never tested, only its descendants.
     */
    fun findNodeWithMask(node: TagsViewModel, mask: Int): Modifier.Node? {
        var ret = node.modifierNode().child
        // Returns early when the first child's childMask lacks every requested bit.
        if (ret == null || (ret.childMask and mask) == 0) return null
        while (ret != null) {
            // a node with bit 2 set in its own mask ends the search
            if ((ret.kindMask and 2) != 0) return null
            if ((ret.kindMask and mask) != 0) return ret
            ret = ret.child
        }
        return null
    }
}
