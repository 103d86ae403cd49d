/*
 * Contract pairing an always-current state stream with a separate effect stream.
 */
package tech.jalviro.nl.notifier.kmp.core.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MviViewModel<S, E> {
    val state: StateFlow<S>
    val effects: Flow<E>
}
