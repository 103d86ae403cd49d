// Stand-in for the map library's map composable and window host that the program calls. Not a map
// engine: AppMap composes its layer content (so every layer runs and its sources load), keeps the
// layers in composition order and draws them plainly on a Canvas at the camera: GeoJSON features
// (points, lines, polygons) in the layers' constant colours, icons where a layer gives one, and a
// legend naming each visible layer. Vector and raster tiles are not drawn. A drag pans, the mouse
// wheel zooms, and a tap goes to the click callback, then to the layers under it, top-down.
package io.mapforge.kmp

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import org.maplibre.compose.interaction.ClickEvent
import org.maplibre.compose.interaction.ClickResult
import org.maplibre.compose.interaction.MapInteractions
import org.maplibre.compose.layers.LayerApplier
import org.maplibre.compose.layers.LayerKind
import org.maplibre.compose.layers.LayerNode
import org.maplibre.compose.layers.MapLayer
import org.maplibre.compose.sources.GeoJsonSource
import org.maplibre.spatialk.geojson.Feature
import org.maplibre.spatialk.geojson.Geometry
import org.maplibre.spatialk.geojson.GeometryCollection
import org.maplibre.spatialk.geojson.LineString
import org.maplibre.spatialk.geojson.MultiLineString
import org.maplibre.spatialk.geojson.MultiPoint
import org.maplibre.spatialk.geojson.MultiPolygon
import org.maplibre.spatialk.geojson.Point
import org.maplibre.spatialk.geojson.Polygon
import org.maplibre.spatialk.geojson.Position

/** The map's look: here only the colour under every layer. */
data class AppMapStyle(val background: Color)

/** The map's settings: here only its interactions (the tap callback). */
class AppMapOptions(val interactions: MapInteractions)

/** Hosts the program's window content; the stand-in needs nothing from the window. */
@Composable
fun ComposeWindow.AppMapHost(content: @Composable () -> Unit) = content()

/** The map at [state]'s camera with the layers [content] composes, bottom first. */
@Composable
fun AppMap(
    state: AppMapState,
    modifier: Modifier = Modifier,
    style: AppMapStyle,
    options: AppMapOptions,
    content: @Composable () -> Unit,
) {
    // The layers compose apart from the UI, into a list of layer nodes in composition order.
    val root = remember { LayerNode() }
    val parent = rememberCompositionContext()
    val currentContent by rememberUpdatedState(content)
    DisposableEffect(root, parent) {
        val composition = Composition(LayerApplier(root), parent)
        composition.setContent { currentContent() }
        onDispose { composition.dispose() }
    }
    val currentOptions by rememberUpdatedState(options)
    fun visibleLayers() = root.children.mapNotNull { it.layer }
        .filter { it.visible && state.camera.zoom >= it.minZoom }

    Box(modifier.background(style.background).clipToBounds()) {
        Canvas(
            Modifier
                .fillMaxSize()
                .testTag("app-map")
                .pointerInput(state) {
                    detectDragGestures(
                        onDragStart = { state.gesture(true) },
                        onDragEnd = { state.gesture(false) },
                        onDragCancel = { state.gesture(false) },
                    ) { change, drag ->
                        change.consume()
                        state.panBy(drag, size.toSize(), density)
                    }
                }
                .pointerInput(state) {
                    coroutineScope {
                        var settle: Job? = null
                        awaitPointerEventScope {
                            while (true) {
                                val event = awaitPointerEvent()
                                if (event.type != PointerEventType.Scroll) continue
                                val change = event.changes.first()
                                state.gesture(true)
                                state.zoomBy(-change.scrollDelta.y * 0.5, change.position, size.toSize(), density)
                                change.consume()
                                settle?.cancel()
                                settle = launch {
                                    delay(300)
                                    state.gesture(false)
                                }
                            }
                        }
                    }
                }
                .pointerInput(state) {
                    detectTapGestures { tap ->
                        val projection = MapProjection(state.camera, size.toSize(), density)
                        val event = ClickEvent(projection.toPosition(tap))
                        if (currentOptions.interactions.onClick?.invoke(event) == ClickResult.Consume) {
                            return@detectTapGestures
                        }
                        for (layer in visibleLayers().asReversed()) {
                            val onClick = layer.onClick ?: continue
                            val hits = layer.featuresAt(tap, projection, density)
                            if (hits.isNotEmpty() && onClick(event, hits) == ClickResult.Consume) break
                        }
                    }
                },
        ) {
            val projection = MapProjection(state.camera, size, density)
            visibleLayers().forEach { drawLayer(it, projection) }
        }
        Legend(visibleLayers(), Modifier.align(Alignment.BottomStart))
    }
}

@Composable
private fun Legend(layers: List<MapLayer>, modifier: Modifier) {
    if (layers.isEmpty()) return
    FlowRow(
        modifier.padding(4.dp).background(Color.White.copy(alpha = 0.8f)).padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        layers.forEach { layer ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                val swatch = listOfNotNull(layer.color, layer.strokeColor).firstOrNull { it.alpha > 0f }
                Box(Modifier.size(8.dp).background(swatch ?: Color.Gray))
                BasicText(layer.id, Modifier.padding(start = 3.dp), style = TextStyle(fontSize = 10.sp))
            }
        }
    }
}

private fun DrawScope.drawLayer(layer: MapLayer, projection: MapProjection) {
    val source = layer.source as? GeoJsonSource ?: return
    source.features.forEach { drawGeometry(layer, it.geometry, projection) }
}

private fun DrawScope.drawGeometry(layer: MapLayer, geometry: Geometry, projection: MapProjection) {
    when (geometry) {
        is Point -> drawPoint(layer, projection.toScreen(geometry.coordinates))
        is MultiPoint -> geometry.coordinates.forEach { drawPoint(layer, projection.toScreen(it)) }
        is LineString -> drawLines(layer, listOf(geometry.coordinates), projection, closed = false)
        is MultiLineString -> drawLines(layer, geometry.coordinates, projection, closed = false)
        is Polygon -> drawPolygon(layer, geometry.coordinates, projection)
        is MultiPolygon -> geometry.coordinates.forEach { drawPolygon(layer, it, projection) }
        is GeometryCollection<*> -> geometry.geometries.forEach { drawGeometry(layer, it, projection) }
    }
}

private fun DrawScope.drawPoint(layer: MapLayer, at: Offset) {
    when (layer.kind) {
        LayerKind.Circle -> {
            drawCircle(layer.color ?: Color.Black, layer.radius.toPx(), at)
            if (layer.strokeColor != null && layer.width > 0.dp) {
                drawCircle(layer.strokeColor, layer.radius.toPx(), at, style = Stroke(layer.width.toPx()))
            }
        }
        LayerKind.Symbol -> {
            val icon = layer.icon ?: return
            val painter = icon.painter
            val size = icon.size?.let { Size(it.width.toPx(), it.height.toPx()) }
                ?: painter.intrinsicSize.takeIf { it.isSpecified() }?.times(layer.iconSize)
                ?: Size(24.dp.toPx(), 24.dp.toPx())
            val centre = at + Offset(layer.iconOffset.x.toPx(), layer.iconOffset.y.toPx())
            translate(centre.x - size.width / 2, centre.y - size.height / 2) {
                with(painter) { draw(size) }
            }
        }
        else -> Unit
    }
}

private fun Size.isSpecified() = width.isFinite() && height.isFinite()

private fun DrawScope.drawPolygon(layer: MapLayer, rings: List<List<Position>>, projection: MapProjection) {
    when (layer.kind) {
        LayerKind.Fill -> {
            val path = Path().apply { fillType = PathFillType.EvenOdd }
            rings.forEach { ring -> path.addRing(ring.map(projection::toScreen), closed = true) }
            drawPath(path, layer.color ?: Color.Black)
            layer.strokeColor?.let { drawPath(path, it, style = Stroke(1.dp.toPx())) }
        }
        LayerKind.Line -> drawLines(layer, rings, projection, closed = true)
        else -> Unit
    }
}

private fun DrawScope.drawLines(layer: MapLayer, lines: List<List<Position>>, projection: MapProjection, closed: Boolean) {
    if (layer.kind != LayerKind.Line) return
    val path = Path()
    lines.forEach { line -> path.addRing(line.map(projection::toScreen), closed) }
    // Caps and joins are always round here, whereas MapLibre lines default to butt caps and miter
    // joins.
    val stroke = Stroke(layer.width.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round)
    drawPath(path, layer.strokeColor ?: Color.Black, style = stroke)
}

private fun Path.addRing(points: List<Offset>, closed: Boolean) {
    points.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) }
    if (closed) close()
}

/**
 * This layer's features under [tap], nearest first: points within 12 dp (of the point or of its
 * icon's centre), lines within 6 dp, polygons holding it.
 */
private fun MapLayer.featuresAt(tap: Offset, projection: MapProjection, density: Float): List<Feature<Geometry, JsonObject>> {
    val source = source as? GeoJsonSource ?: return emptyList()
    // A symbol's icon is drawn off its point by iconOffset, so it is tapped there too.
    val shift = Offset(iconOffset.x.value * density, iconOffset.y.value * density)
    val hit = HitTest(tap, projection, shift, 12.dp.value * density, 6.dp.value * density)
    return source.features
        .mapNotNull { feature -> hit.distance(feature.geometry)?.let { feature to it } }
        .sortedBy { it.second }
        .map { it.first }
}

private class HitTest(
    val tap: Offset,
    val projection: MapProjection,
    val iconShift: Offset,
    val pointPx: Float,
    val linePx: Float,
) {
    /** How far [geometry] is from the tap in px, null when it is not under it. */
    fun distance(geometry: Geometry): Float? = when (geometry) {
        is Point -> pointDistance(geometry.coordinates)
        is MultiPoint -> geometry.coordinates.mapNotNull(::pointDistance).minOrNull()
        is LineString -> lineDistance(geometry.coordinates)
        is MultiLineString -> geometry.coordinates.mapNotNull(::lineDistance).minOrNull()
        is Polygon -> if (isInside(geometry.coordinates)) 0f else null
        is MultiPolygon -> if (geometry.coordinates.any(::isInside)) 0f else null
        is GeometryCollection<*> -> geometry.geometries.mapNotNull(::distance).minOrNull()
    }

    private fun pointDistance(position: Position): Float? {
        val point = projection.toScreen(position)
        return minOf((point - tap).getDistance(), (point + iconShift - tap).getDistance()).takeIf { it <= pointPx }
    }

    private fun lineDistance(line: List<Position>): Float? {
        val points = line.map(projection::toScreen)
        val nearest = if (points.size == 1) (points[0] - tap).getDistance()
        else points.zipWithNext { a, b -> segmentDistance(a, b) }.minOrNull() ?: return null
        return nearest.takeIf { it <= linePx }
    }

    private fun segmentDistance(a: Offset, b: Offset): Float {
        val ab = b - a
        val lengthSquared = ab.x * ab.x + ab.y * ab.y
        val t = if (lengthSquared == 0f) 0f else ((tap - a).x * ab.x + (tap - a).y * ab.y) / lengthSquared
        return (tap - (a + ab * t.coerceIn(0f, 1f))).getDistance()
    }

    /** Even-odd over every ring, so a tap in a hole is outside. */
    private fun isInside(rings: List<List<Position>>): Boolean {
        var inside = false
        rings.forEach { ring ->
            val points = ring.map(projection::toScreen)
            points.indices.forEach { i ->
                val a = points[i]
                val b = points[(i + 1) % points.size]
                if ((a.y > tap.y) != (b.y > tap.y) && tap.x < a.x + (tap.y - a.y) / (b.y - a.y) * (b.x - a.x)) {
                    inside = !inside
                }
            }
        }
        return inside
    }
}
