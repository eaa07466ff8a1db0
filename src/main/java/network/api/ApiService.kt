/*
 * Declares an empty API interface whose only contract comes from ItemTyped.
 */
package network.api

import adapter.ItemTyped

interface ApiService : ItemTyped {
}
