/*
 * Declares the Res object that anchors every resource accessor in this package. Its nested objects
 * serve only as receivers for the extension properties declared in the other files. The expect
 * maps give name-based lookup for each resource kind, with their actual bodies elsewhere.
 * readBytes and getUri prepend the module folder prefix to a relative path before passing it to
 * the Compose resources library.
 */
package drabetia.designsystem.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

/**
 * Keys are bare names such as "nl_logo", without the kind prefix used in resource ids.
 */
public expect val Res.allDrawableResources: Map<String, DrawableResource>

public expect val Res.allStringResources: Map<String, StringResource>

public expect val Res.allPluralStringResources: Map<String, PluralStringResource>

public expect val Res.allStringArrayResources: Map<String, StringArrayResource>

public expect val Res.allFontResources: Map<String, FontResource>

public object Res {
  // These objects have no members; their only role is to act as receivers that group the accessors
  // by kind.
  public object drawable
  public object string
  public object array
  public object plurals
  public object font

  // path is relative to the module folder, so "font/Geist-Bold.ttf" reads
  // composeResources/drabetia.designsystem.generated.resources/font/Geist-Bold.ttf.
  @OptIn(ExperimentalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/drabetia.designsystem.generated.resources/" + path)

  /**
   * @param path - the path of the file inside this module's compose resources directory
   */
  public fun getUri(path: String): String =
      getResourceUri("composeResources/drabetia.designsystem.generated.resources/" + path)
}
