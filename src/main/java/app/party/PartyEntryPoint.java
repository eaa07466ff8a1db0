/*
 * An interface with no methods, so implementing it adds no obligations.
 */
package app.party;

public interface PartyEntryPoint {
}
