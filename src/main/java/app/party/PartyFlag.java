/*
 * Has no members besides the implicit no-argument constructor.
 */
package app.party;

public final class PartyFlag {
}
