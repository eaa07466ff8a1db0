/*
 * Base for requests about one room, holding the room entity and the party session they act
 * through.
 */
package app.party.request;

import com.sylabex.party.entity.EvbeRo;

import app.party.PartySession;

public abstract class EvbeRoRequest {
    public final EvbeRo room;
    public final PartySession service;

    public EvbeRoRequest(EvbeRo room, PartySession service) {
        this.room = room;
        this.service = service;
    }
}
