package app.marker

/** A marker type with no members; an object implements it to be recognised by type. */
interface Marker
