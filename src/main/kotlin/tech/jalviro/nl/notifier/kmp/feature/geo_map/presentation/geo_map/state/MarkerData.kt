package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

/**
 * Load state for a single tab inside the floating marker card, so each tab can render its own
 * loading / error / success surface independently of the others.
 */
sealed interface MarkerData<out T> {
    /**
     * Nothing with the out variance lets Idle, Loading and Error serve as any tab's MarkerData<T>.
     */
    data object Idle : MarkerData<Nothing>
    data object Loading : MarkerData<Nothing>
    data class Success<out T>(val data: T) : MarkerData<T>
    data class Error(val message: String) : MarkerData<Nothing>
}
