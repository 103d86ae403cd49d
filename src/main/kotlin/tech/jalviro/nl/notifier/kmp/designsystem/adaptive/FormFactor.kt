package tech.jalviro.nl.notifier.kmp.designsystem.adaptive

import androidx.compose.runtime.staticCompositionLocalOf

/** Window size classes the screens lay themselves out for. */
enum class FormFactor { Compact, Medium, Expanded }

/** Provided by the app from the window width; a desktop window is Expanded unless told otherwise. */
val LocalFormFactor = staticCompositionLocalOf { FormFactor.Expanded }
