/*
 * Adds to s_2 a read-only onBackPressedDispatcher property of type y_2 that implementers must
 * supply.
 */
package androidx.activity

import androidx.lifecycle.s_2

interface BackDispatcherOwner : s_2 {
    val onBackPressedDispatcher: y_2
}
