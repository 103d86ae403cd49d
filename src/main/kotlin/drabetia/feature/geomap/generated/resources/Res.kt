/*
 * Holds this module's resource root. readBytes, which suspends, and getUri prepend the same prefix
 * as MD, so callers pass relative paths such as "drawable/avocado.png".
 */
package drabetia.feature.geomap.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

internal object Res {
  @OptIn(InternalResourceApi::class)
  suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/drabetia.feature.geomap.generated.resources/" + path)

  @OptIn(InternalResourceApi::class)
  fun getUri(path: String): String =
      getResourceUri("composeResources/drabetia.feature.geomap.generated.resources/" + path)

  /**
   * These empty objects act only as receivers for extension properties such as
   * Res.drawable.avocado.
   */
  object drawable

  object string

  object array

  object plurals

  object font
}
