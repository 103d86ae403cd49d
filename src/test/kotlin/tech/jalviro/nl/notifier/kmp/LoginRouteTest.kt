/*
 * Runs LoginRoute against the test backend's user endpoints and counts its two outcomes,
 * authentication callbacks and snackbar messages. Accepted and refused credentials must each
 * produce exactly one result.
 */
package tech.jalviro.nl.notifier.kmp

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.stopKoin
import tech.jalviro.nl.notifier.kmp.data.user.di.UserDataModule
import tech.jalviro.nl.notifier.kmp.feature.login.di.LoginFeatureModule
import tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.LoginRoute

@OptIn(ExperimentalTestApi::class)
class LoginRouteTest {
    /**
     * Incremented by onAuthenticated; it stays 0 on a refusal.
     */
    private var authenticated = 0
    private val snackbars = mutableListOf<String>()

    /**
     * Stops the global Koin context started by TestBackend.koin so each test starts afresh.
     */
    @After
    fun tearDown() = stopKoin()

    /** Signs in through the route and waits until the sign-in has finished and the button is back. */
    private fun signIn(password: String) = runComposeUiTest {
        TestBackend.koin(UserDataModule, LoginFeatureModule)
        setContent { LoginRoute(onAuthenticated = { authenticated++ }, onShowSnackbar = { snackbars += it }) }
        onNode(hasSetTextAction() and hasText("Email")).performTextInput("officer@example.com")
        onNode(hasSetTextAction() and hasText("Password")).performTextInput(password)
        onNodeWithText("Sign in").performClick()
        // Waits for either outcome, whichever comes first.
        waitUntil(timeoutMillis = 5_000) { authenticated + snackbars.size > 0 }
        // The button shows "Sign in" again only once loading has ended, so this waits for the
        // sign-in to finish completely.
        waitUntil(timeoutMillis = 5_000) { onAllNodes(hasText("Sign in")).fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("Sign in").assertIsEnabled()
        // The typed email must survive the sign-in, whether refused or accepted.
        onNode(hasSetTextAction() and hasText("officer@example.com")).assertExists()
    }

    @Test
    fun acceptedCredentialsAuthenticate() {
        signIn("nagaland123")
        assertEquals(1 to emptyList<String>(), authenticated to snackbars)
    }

    @Test
    fun refusedCredentialsShowTheServersReasonAndTheScreenStays() {
        signIn("wrong")
        // The snackbar carries the server's own refusal text.
        assertEquals(0 to listOf("Invalid email or password"), authenticated to snackbars)
    }
}
