/*
 * Interface with no methods; implementing it adds no behavior.
 */
package app.party;

public interface MarkerW {}
