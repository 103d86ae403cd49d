/*
 * Groups resource accessors under the Res object, with empty nested objects per resource kind, and
 * turns a relative path into a byte read or URI by prefixing this module's fixed composeResources
 * folder.
 */
package drabetia.feature.dashboard.generated.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {

    public object drawable

    public object string

    public object array

    public object plurals

    public object font

    /**
     * The path is appended as given, for example images/a.png becomes
     * composeResources/drabetia.feature.dashboard.generated.resources/images/a.png.
     */
    public suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/drabetia.feature.dashboard.generated.resources/" + path)

    public fun getUri(path: String): String =
        getResourceUri("composeResources/drabetia.feature.dashboard.generated.resources/" + path)
}
