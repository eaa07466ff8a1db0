/*
 * Declares no methods; PartyBlockListActivityInjector casts the activity component to it.
 */
package app.party;

public interface PartyBlockListEntryPoint {
}
