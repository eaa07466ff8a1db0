/*
 * An empty final class holding no state and defining no methods.
 */
package app.party;

public final class PartyTick {
}
