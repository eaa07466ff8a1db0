/*
 * Empty interface with no methods, so it adds no behavior itself.
 */
package app.party;

public interface ComponentMarker {}
