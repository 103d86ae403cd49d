// Stand-in for the map library's layer composables that the program calls: CircleLayer, FillLayer,
// LineLayer, SymbolLayer and RasterLayer. Each puts a plain MapLayer record (its id, source,
// constant colours, icon and tap handler) into AppMap's layer list while it is composed, in
// composition order, and leaves it when it leaves composition. Kept but not drawn: source layers
// of tiles, text, halos, overlap and placement settings, raster opacity.
package org.maplibre.compose.layers

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.JsonObject
import org.maplibre.compose.expressions.dsl.Expression
import org.maplibre.compose.expressions.dsl.IconImage
import org.maplibre.compose.expressions.dsl.constValue
import org.maplibre.compose.expressions.value.SymbolAnchor
import org.maplibre.compose.interaction.ClickEvent
import org.maplibre.compose.interaction.ClickResult
import org.maplibre.compose.sources.RasterTileSource
import org.maplibre.compose.sources.Source
import org.maplibre.spatialk.geojson.Feature
import org.maplibre.spatialk.geojson.Geometry

@Composable
fun CircleLayer(
    id: String,
    source: Source,
    visible: Boolean = true,
    color: Expression<Color>? = null,
    radius: Expression<Dp>? = null,
    strokeColor: Expression<Color>? = null,
    strokeWidth: Expression<Dp>? = null,
    onClick: ((ClickEvent, List<Feature<Geometry, JsonObject>>) -> ClickResult)? = null,
) = Layer(
    MapLayer(
        LayerKind.Circle, id, source, visible,
        color = color.constValue ?: Color.Black,
        strokeColor = strokeColor.constValue,
        width = strokeWidth.constValue ?: 0.dp,
        radius = radius.constValue ?: 5.dp,
        onClick = onClick,
    ),
)

@Composable
fun FillLayer(
    id: String,
    source: Source,
    sourceLayer: String = "",
    visible: Boolean = true,
    color: Expression<Color>? = null,
    outlineColor: Expression<Color>? = null,
    onClick: ((List<Feature<Geometry, JsonObject>>) -> ClickResult)? = null,
) = Layer(
    MapLayer(
        LayerKind.Fill, id, source, visible,
        color = color.constValue ?: Color.Black,
        strokeColor = outlineColor.constValue,
        onClick = onClick?.let { handler -> { _, features -> handler(features) } },
    ),
)

@Composable
fun LineLayer(
    id: String,
    source: Source,
    sourceLayer: String = "",
    visible: Boolean = true,
    color: Expression<Color>? = null,
    width: Expression<Dp>? = null,
) = Layer(
    MapLayer(
        LayerKind.Line, id, source, visible,
        strokeColor = color.constValue ?: Color.Black,
        width = width.constValue ?: 1.dp,
    ),
)

@Composable
fun SymbolLayer(
    id: String,
    source: Source,
    sourceLayer: String = "",
    visible: Boolean = true,
    minZoom: Float = 0f,
    iconImage: Expression<IconImage>? = null,
    iconColor: Expression<Color>? = null,
    iconSize: Expression<Float>? = null,
    iconOffset: Expression<DpOffset>? = null,
    iconHaloColor: Expression<Color>? = null,
    iconHaloWidth: Expression<Dp>? = null,
    iconAllowOverlap: Expression<Boolean>? = null,
    iconIgnorePlacement: Expression<Boolean>? = null,
    textField: Expression<String>? = null,
    textSize: Expression<TextUnit>? = null,
    textColor: Expression<Color>? = null,
    textHaloColor: Expression<Color>? = null,
    textHaloWidth: Expression<Dp>? = null,
    textAnchor: Expression<SymbolAnchor>? = null,
    textOffset: Expression<DpOffset>? = null,
    textAllowOverlap: Expression<Boolean>? = null,
    textIgnorePlacement: Expression<Boolean>? = null,
    onClick: ((List<Feature<Geometry, JsonObject>>) -> ClickResult)? = null,
) = Layer(
    MapLayer(
        LayerKind.Symbol, id, source, visible,
        minZoom = minZoom,
        color = iconColor.constValue ?: textColor.constValue,
        icon = iconImage.constValue,
        iconSize = iconSize.constValue ?: 1f,
        iconOffset = iconOffset.constValue ?: DpOffset.Zero,
        onClick = onClick?.let { handler -> { _, features -> handler(features) } },
    ),
)

@Composable
fun RasterLayer(
    id: String,
    source: RasterTileSource,
    opacity: Expression<Float>? = null,
) = Layer(MapLayer(LayerKind.Raster, id, source, visible = true))

internal enum class LayerKind { Circle, Fill, Line, Symbol, Raster }

/**
 * One layer as AppMap draws it: [color] fills circles and polygons, [strokeColor] and [width]
 * draw lines, polygon outlines and circle rims; a symbol draws [icon] at its points. The legend
 * marks the layer with [color], else [strokeColor].
 */
internal class MapLayer(
    val kind: LayerKind,
    val id: String,
    val source: Source,
    val visible: Boolean,
    val minZoom: Float = 0f,
    val color: Color? = null,
    val strokeColor: Color? = null,
    val width: Dp = 1.dp,
    val radius: Dp = 0.dp,
    val icon: IconImage? = null,
    val iconSize: Float = 1f,
    val iconOffset: DpOffset = DpOffset.Zero,
    val onClick: ((ClickEvent, List<Feature<Geometry, JsonObject>>) -> ClickResult)? = null,
)

@Composable
private fun Layer(layer: MapLayer) {
    ComposeNode<LayerNode, LayerApplier>(::LayerNode) {
        set(layer) { this.layer = it }
    }
}

/** AppMap's layer tree: its root holds one node per composed layer, in composition order. */
internal class LayerNode {
    val children = mutableStateListOf<LayerNode>()
    var layer: MapLayer? by mutableStateOf(null)
}

internal class LayerApplier(root: LayerNode) : AbstractApplier<LayerNode>(root) {
    override fun insertTopDown(index: Int, instance: LayerNode) = current.children.add(index, instance)

    override fun insertBottomUp(index: Int, instance: LayerNode) = Unit

    override fun remove(index: Int, count: Int) = current.children.remove(index, count)

    override fun move(from: Int, to: Int, count: Int) = current.children.move(from, to, count)

    override fun onClear() = root.children.clear()
}
