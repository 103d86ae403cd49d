package tech.jalviro.nl.notifier.kmp.data.suitability.remote.dto

import kotlinx.serialization.Serializable

/**
 * Wire DTO for the crop suitability response. Field names mirror the JSON keys;
 * a missing `results` field decodes as an empty list.
 */
@Serializable
data class CropSuitabilityResponseDto(
  val results: List<CropSuitabilityDto> = emptyList(),
)
