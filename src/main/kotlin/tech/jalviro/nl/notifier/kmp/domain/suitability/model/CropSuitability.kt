package tech.jalviro.nl.notifier.kmp.domain.suitability.model

/**
 * Per-crop suitability: one crop's suitability at a point.
 *
 * @property key the crop's scoring key
 * @property label human-readable crop name
 * @property percent the crop's suitability value
 */
data class CropSuitability(
    val key: String,
    val label: String,
    val percent: Double,
)
