/*
 * Declares no methods; PartyHiltScreenBase casts its component to this type.
 */
package app.party;

public interface PartyAdminEntryPoint {
}
