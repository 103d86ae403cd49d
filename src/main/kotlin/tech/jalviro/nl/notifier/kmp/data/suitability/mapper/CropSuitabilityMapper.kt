package tech.jalviro.nl.notifier.kmp.data.suitability.mapper

import tech.jalviro.nl.notifier.kmp.data.suitability.remote.dto.CropSuitabilityDto
import tech.jalviro.nl.notifier.kmp.domain.suitability.model.CropSuitability

object CropSuitabilityMapper {
    fun toDomain(dto: CropSuitabilityDto): CropSuitability =
        CropSuitability(key = dto.key, label = dto.label, percent = dto.percent)
}
