/*
 * Empty interface without methods, so it carries no behavior itself.
 */
package app.party;

public interface PartyMarker {}
