/*
 * Declares two drawable resources as extension properties on Res.drawable. Each one is built
 * lazily, once, into a DrawableResource that carries an id and a single file path. The collector
 * then registers both under their bare names for allDrawableResources.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package drabetia.designsystem.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * Path prefix joined to each item path; it matches the prefix Res.readBytes uses, so both point
 * into the same folder.
 */
private const val MD: String = "composeResources/drabetia.designsystem.generated.resources/"

@delegate:ResourceContentHash(379089144)
internal val Res.drawable.compose_multiplatform: DrawableResource by 
      lazy { 
      DrawableResource(
  "drawable:compose_multiplatform", setOf(
    ResourceItem(setOf(), "${MD}drawable/compose-multiplatform.xml", -1, -1),
    )
)
      }

@delegate:ResourceContentHash(169537461)
internal val Res.drawable.nl_logo: DrawableResource by 
      lazy { 
      DrawableResource(
  "drawable:nl_logo", setOf(
    ResourceItem(setOf(), "${MD}drawable/nl_logo.png", -1, -1),
    )
)
      }

@org.jetbrains.compose.resources.InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys drop the "drawable:" prefix that the resource id carries, so "nl_logo" maps to the
  // resource with id "drawable:nl_logo".
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
  map.put("nl_logo", Res.drawable.nl_logo)
}
