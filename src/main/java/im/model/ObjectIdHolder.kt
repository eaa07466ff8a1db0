/*
 * Wraps one non-null object id string, read-only after construction.
 */
package im.model

class ObjectIdHolder(val objectId: String)
