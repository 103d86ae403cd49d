package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.ui.graphics.Color
import io.mapforge.kmp.AppMapStyle

/** The map's base style: a plain light land colour under every layer. */
val geoMapStyle = AppMapStyle(background = Color(0xFFF2EFE9))
