/*
 * Maps crop keys to artwork and suitability percentages to labelled, coloured bands for the geo
 * map. A crop key must match a branch exactly, case included, so "sugarcane" or an empty key gets
 * the avocado image. A band is chosen by the first upper bound the percent falls under, checked in
 * rising order, so every input lands in exactly one band.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.ui.graphics.Color
import drabetia.feature.geomap.generated.resources.Res
import drabetia.feature.geomap.generated.resources.avocado
import drabetia.feature.geomap.generated.resources.banana
import drabetia.feature.geomap.generated.resources.coffee
import drabetia.feature.geomap.generated.resources.dragon_fruit
import drabetia.feature.geomap.generated.resources.lemon
import drabetia.feature.geomap.generated.resources.maize
import drabetia.feature.geomap.generated.resources.naga_mircha
import drabetia.feature.geomap.generated.resources.palm_oil
import drabetia.feature.geomap.generated.resources.pineapple
import drabetia.feature.geomap.generated.resources.potato
import drabetia.feature.geomap.generated.resources.rajma
import drabetia.feature.geomap.generated.resources.rubber
import drabetia.feature.geomap.generated.resources.soyabean
import drabetia.feature.geomap.generated.resources.stevia
import drabetia.feature.geomap.generated.resources.sugarcane
import drabetia.feature.geomap.generated.resources.turmeric
import org.jetbrains.compose.resources.DrawableResource

/**
 * Artwork shown for a crop key; unknown keys fall back to the avocado image.
 */
internal fun cropArtwork(key: String): DrawableResource = when (key) {
    "Sugarcane" -> Res.drawable.sugarcane
    "Potato" -> Res.drawable.potato
    "Rubber" -> Res.drawable.rubber
    "Stevia" -> Res.drawable.stevia
    "NagaMircha" -> Res.drawable.naga_mircha
    "DragonFruit" -> Res.drawable.dragon_fruit
    "Lemon" -> Res.drawable.lemon
    "Maize" -> Res.drawable.maize
    "Rajma" -> Res.drawable.rajma
    "Turmeric" -> Res.drawable.turmeric
    "PalmOil" -> Res.drawable.palm_oil
    "Avocado" -> Res.drawable.avocado
    "Pineapple" -> Res.drawable.pineapple
    "Soyabean" -> Res.drawable.soyabean
    "Banana" -> Res.drawable.banana
    "Coffee" -> Res.drawable.coffee
    else -> Res.drawable.avocado
}

/** AI crop suitability banded by percentage (red / orange / yellow / green / dark green). */
internal fun suitabilityBand(percent: Double): SuitabilityBand = when {
    // The upper bounds are exclusive, so 19.9 is Not Suitable but 20.0 moves to Marginally
    // Suitable; negative values also land here.
    percent < 20 -> SuitabilityBand("Not Suitable", Color(0xFFE02F0A))
    percent < 40 -> SuitabilityBand("Marginally Suitable", Color(0xFFF76F0F))
    percent < 60 -> SuitabilityBand("Moderately Suitable", Color(0xFFD9B627))
    // A branch runs only after the earlier checks have failed, so 65 skips the first three and
    // stops here. Values of 80 or more, including those above 100, fall to Highly Suitable, and so
    // does NaN, because every comparison with it is false.
    percent < 80 -> SuitabilityBand("Suitable", Color(0xFF2F9C26))
    else -> SuitabilityBand("Highly Suitable", Color(0xFF00441B))
}
