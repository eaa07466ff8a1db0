/*
 * No fields or methods; instances carry nothing but their identity.
 */
package app.party;

public final class PartyPing {
}
