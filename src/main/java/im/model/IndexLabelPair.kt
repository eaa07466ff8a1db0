package im.model

/**
 * Pairs an integer index with a label that may be null.
 */
class IndexLabelPair(val index: Int, val label: String?)
