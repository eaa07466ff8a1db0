/*
 * Pairs a boolean flag with a non-null object id string, both fixed.
 */
package im.model

class ObjectIdFlag(val flag: Boolean, val objectId: String)
