/*
 * Draws small line icons on fixed-size Canvas boxes, 14 dp for the tick and 18 dp for the others,
 * in a colour the caller passes. Every point is a fraction of the box's width or height, so a
 * glyph scales with its box. Each glyph sets its stroke to 1.8 dp, converted to pixels inside the
 * draw scope so it follows screen density. Ink is a plain colour constant kept beside the glyphs.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Text and rule colour on the light search results. */
val Ink = Color(0xFF1B1B1F)

/** A tick, drawn on a chosen tray entry. */
@Composable
fun CheckGlyph(color: Color) {
    // Two strokes meet at (0.42w, 0.8h); on the 14 dp box that corner sits about 5.9 dp from the
    // left and 11.2 dp from the top, and the long arm rises to the upper right.
    Canvas(modifier = Modifier.size(14.dp)) {
        // toPx scales by density, so at density 2 the stroke is 3.6 px wide.
        val stroke = 1.8.dp.toPx()
        drawLine(color, Offset(size.width * 0.15f, size.height * 0.55f), Offset(size.width * 0.42f, size.height * 0.8f), stroke, StrokeCap.Round)
        drawLine(color, Offset(size.width * 0.42f, size.height * 0.8f), Offset(size.width * 0.85f, size.height * 0.22f), stroke, StrokeCap.Round)
    }
}

/**
 * A plus made of two round-capped bars, each running from 20% to 80% of the 18 dp box, so each is
 * about 10.8 dp long before its caps.
 */
@Composable
fun PlusGlyph(color: Color) {
    Canvas(modifier = Modifier.size(18.dp)) {
        val stroke = 1.8.dp.toPx()
        drawLine(color, Offset(size.width * 0.2f, size.height / 2f), Offset(size.width * 0.8f, size.height / 2f), stroke, StrokeCap.Round)
        drawLine(color, Offset(size.width / 2f, size.height * 0.2f), Offset(size.width / 2f, size.height * 0.8f), stroke, StrokeCap.Round)
    }
}

/**
 * Only the horizontal bar of PlusGlyph, with the same span and stroke, so the two icons match in
 * width.
 */
@Composable
fun MinusGlyph(color: Color) {
    Canvas(modifier = Modifier.size(18.dp)) {
        val stroke = 1.8.dp.toPx()
        drawLine(color, Offset(size.width * 0.2f, size.height / 2f), Offset(size.width * 0.8f, size.height / 2f), stroke, StrokeCap.Round)
    }
}

/** A crosshair: back to the default camera. */
@Composable
fun ResetGlyph(color: Color) {
    Canvas(modifier = Modifier.size(18.dp)) {
        val stroke = 1.8.dp.toPx()
        // The ring's radius is 0.3 of the shorter side, 5.4 dp on an 18 dp box. Its inner edge of
        // the ticks then falls at 0.5 − 0.3 = 0.2 of the size, which is exactly where each tick
        // stops.
        val center = Offset(size.width / 2f, size.height / 2f)
        drawCircle(color = color, radius = size.minDimension * 0.3f, center = center, style = Stroke(width = stroke))
        // The four ticks use the default butt cap, so they end flat where they meet the ring.
        drawLine(color, Offset(center.x, 0f), Offset(center.x, size.height * 0.2f), stroke)
        drawLine(color, Offset(center.x, size.height * 0.8f), Offset(center.x, size.height), stroke)
        drawLine(color, Offset(0f, center.y), Offset(size.width * 0.2f, center.y), stroke)
        drawLine(color, Offset(size.width * 0.8f, center.y), Offset(size.width, center.y), stroke)
    }
}
