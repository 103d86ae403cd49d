/*
 * Opens one centered 1280 by 800 desktop window whose close request ends the whole application,
 * and composes App inside the AppMapHost block.
 */
package tech.jalviro.nl.notifier.kmp

import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import androidx.compose.ui.unit.DpSize
import io.mapforge.kmp.AppMapHost

fun main() = application {
    // Keying remember on the application scope keeps one exit reference across recompositions, so
    // onCloseRequest gets the same lambda each time.
    val exit = remember(this) { ::exitApplication }
    val painter = painterResource("app-icon.png")
    Window(
        onCloseRequest = exit,
        title = "Digital Agriculture Mission-Nagaland",
        state = rememberWindowState(
            position = WindowPosition(Alignment.Center),
            size = DpSize(1280.dp, 800.dp)
        ),
        icon = painter
    ) {
        // AppMapHost is called on the window's underlying AWT window, and App is composed inside
        // its block.
        window.AppMapHost {
            App()
        }
    }
}
