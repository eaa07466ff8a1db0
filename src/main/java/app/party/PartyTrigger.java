/*
 * Contains no fields or methods beyond the default constructor.
 */
package app.party;

public final class PartyTrigger {
}
