// Stand-in for the map library's symbol anchor values that the program's layers name.
package org.maplibre.compose.expressions.value

/** Where a symbol's text sits against its point (kept, not drawn by the stand-in). */
enum class SymbolAnchor { Center, Bottom }
