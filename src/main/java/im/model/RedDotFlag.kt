/*
 * Pairs a PartyHomeMineTabRedDot that may be null with a separate visibility boolean.
 */
package im.model

import com.sylabex.party.entity.PartyHomeMineTabRedDot

class RedDotFlag(val redDot: PartyHomeMineTabRedDot?, val visible: Boolean)
