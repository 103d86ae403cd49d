/*
 * Serializable record for one crop suitability entry; missing JSON fields decode to empty strings
 * or zero.
 */
package tech.jalviro.nl.notifier.kmp.data.suitability.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CropSuitabilityDto(
  val key: String = "",
  val label: String = "",
  val percent: Double = 0.0,
)
