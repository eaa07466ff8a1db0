/*
 * Holds GateKeeper entries in a thread-safe two-level map keyed by strings.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {
  val gateKeepers: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> =
    ConcurrentHashMap()
}
