/*
 * Holds the fixed colour palette for the map overlay chrome; the hex literals are ARGB, so
 * Background and Muted are partly transparent, like the white tints made with copy(alpha).
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.ui.graphics.Color

object MapChrome {
    val Background = Color(0xF0181818)
    val Content = Color(0xFFF5F5F5)
    val Muted = Color(0xB3FFFFFF)
    val Accent = Color(0xFFE8613C)
    val AccentYellow = Color(0xFFF2C14E)

    val Tile = Color.White.copy(alpha = 0.10f)
    val Subtle = Color.White.copy(alpha = 0.08f)
    val Border = Color.White.copy(alpha = 0.10f)
    val TileBorder = Color.White.copy(alpha = 0.12f)
    val CloseButton = Color(0xFF454545)
    val CloseIcon = Color.White
}
