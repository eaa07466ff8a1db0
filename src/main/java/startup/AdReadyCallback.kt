package startup

import app.ad.AdManager

/**
 * What AdInitListener tells once the mobile ads SDK has initialized: the ready listener of the
 * screen that started the initialization (MainActivity hands CallbackDispatcher kind 7).
 */
interface AdReadyCallback : AdManager.ReadyListener
