package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

/** Default content type for list items: every item has no content type. */
object NullContentType : (Any?) -> Any? {
    /**
     * Ignores its argument, so every item gets the same null content type.
     */
    override fun invoke(item: Any?): Any? = null
}
