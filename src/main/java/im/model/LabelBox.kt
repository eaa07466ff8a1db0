package im.model

/**
 * Wraps one label string, which may be null, as a read-only property.
 */
class LabelBox(val label: String?)
