/*
 * Empty interface that declares no methods and adds no behavior.
 */
package app.party;

public interface MarkerV {}
