/*
 * Drives the whole App through a refused sign-in, an accepted one and both tabs, using only what
 * the user sees. Each step waits up to ten seconds for a text or the "app-map" test tag to appear
 * rather than reading any view model.
 */
package tech.jalviro.nl.notifier.kmp

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import javax.swing.SwingUtilities
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin

@OptIn(ExperimentalTestApi::class)
class AppTest {
    /**
     * Stops the global Koin context after each test so the next one can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun appSignsInAndSwitchesBetweenGeoMapAndDashboard() = runComposeUiTest {
        TestBackend.apiUrl // starts the server stand-in and points the settings at it
        setContent { App() }
        // Matches the editable field whose text includes "Password", so the same matcher finds it
        // again after clearing and retyping.
        val password = hasSetTextAction() and hasText("Password")
        onNode(hasSetTextAction() and hasText("Email")).performTextInput("officer@example.com")
        onNode(password).performTextInput("wrong")
        onNodeWithText("Sign in").performClick()
        // The server's refusal text must appear before the retry.
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("Invalid email or password")).fetchSemanticsNodes().isNotEmpty() }

        // Clears the wrong password first, since performTextInput adds to the text already in the
        // field.
        onNode(password).performTextClearance()
        onNode(password).performTextInput("nagaland123")
        onNodeWithText("Sign in").performClick()
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasTestTag("app-map")).fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("Dashboard").clickOnMainThread()
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("48,215")).fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("Geo Map").clickOnMainThread()
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasTestTag("app-map")).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Navigation must run on the main (Swing) thread, where the window's clicks arrive. */
    private fun SemanticsNodeInteraction.clickOnMainThread() {
        // Fails if the node has no click action. invokeAndWait blocks until the click has run on
        // the Swing thread.
        val onClick = fetchSemanticsNode().config[SemanticsActions.OnClick].action!!
        SwingUtilities.invokeAndWait { onClick() }
    }
}
