// Stand-in for the map library's camera API that the program uses: the camera as Compose state,
// moved by the program (moveTo) or by AppMap's gestures (isMoving while one is under way), and the
// plain Web Mercator projection AppMap draws with: 256-dp tiles, so the world is 256·2^zoom dp
// wide, with the camera centre at the canvas centre.
package io.mapforge.kmp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan
import org.maplibre.spatialk.geojson.Position

data class AppMapCamera(val latitude: Double, val longitude: Double, val zoom: Double)

@Stable
class AppMapState(initial: AppMapCamera) {
    var camera by mutableStateOf(initial)
        private set

    /** True while a user gesture (a drag, or the wheel until ~300 ms after its last tick) is under way. */
    var isMoving by mutableStateOf(false)
        private set

    /** The program moves the map: at once, not a gesture. */
    fun moveTo(camera: AppMapCamera) {
        this.camera = camera
    }

    internal fun gesture(moving: Boolean) {
        isMoving = moving
    }

    /** Moves the map by [drag] px on a canvas of [size] px. */
    internal fun panBy(drag: Offset, size: Size, density: Float) {
        camera = camera.at(MapProjection(camera, size, density).toPosition(size.center - drag))
    }

    /** Zooms by [delta] (the result kept in 0..22), keeping the point under [anchor] where it is. */
    internal fun zoomBy(delta: Double, anchor: Offset, size: Size, density: Float) {
        val under = MapProjection(camera, size, density).toPosition(anchor)
        val zoomed = MapProjection(camera.copy(zoom = (camera.zoom + delta).coerceIn(0.0, 22.0)), size, density)
        val landed = zoomed.toScreen(under)
        camera = zoomed.camera.at(zoomed.toPosition(size.center + landed - anchor))
    }

    private fun AppMapCamera.at(position: Position) = copy(latitude = position.latitude, longitude = position.longitude)
}

@Composable
fun rememberAppMapState(initial: AppMapCamera): AppMapState = remember { AppMapState(initial) }

/** Web Mercator at [camera] on a canvas of [size] px with [density] px per dp. */
internal class MapProjection(val camera: AppMapCamera, private val size: Size, density: Float) {
    private val worldPx = 256.0 * density * 2.0.pow(camera.zoom)
    private val centreX = mercatorX(camera.longitude)
    private val centreY = mercatorY(camera.latitude)

    fun toScreen(position: Position) = Offset(
        ((mercatorX(position.longitude) - centreX) * worldPx + size.width / 2).toFloat(),
        ((mercatorY(position.latitude) - centreY) * worldPx + size.height / 2).toFloat(),
    )

    fun toPosition(offset: Offset): Position {
        val x = centreX + (offset.x - size.width / 2) / worldPx
        val y = centreY + (offset.y - size.height / 2) / worldPx
        return Position(x * 360.0 - 180.0, atan(sinh(PI * (1 - 2 * y))) * 180.0 / PI)
    }
}

/** 0 at longitude -180, 1 at +180. */
private fun mercatorX(longitude: Double) = (longitude + 180.0) / 360.0

/** 0 at the top (latitude ~85.05), 1 at the bottom. */
private fun mercatorY(latitude: Double): Double {
    val radians = latitude.coerceIn(-85.0511, 85.0511) * PI / 180.0
    return 0.5 - ln(tan(PI / 4 + radians / 2)) / (2 * PI)
}
