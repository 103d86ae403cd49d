/*
 * Renders the sign-in form from values held elsewhere. Email and password come in as plain
 * strings, and each edit or button press goes out as a LoginEvent through onEvent. The fields
 * therefore show new text only after the caller passes the updated value back. The isLoading flag
 * in LoginState alone drives the enabled state of all three controls and what the button shows.
 */
package tech.jalviro.nl.notifier.kmp.feature.login.presentation.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.event.LoginEvent
import tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.state.LoginState

/**
 * Stateless sign-in form. While a sign-in runs the fields and the button are disabled and the
 * button shows a progress indicator.
 */
@Composable
fun LoginScreen(
    email: String,
    password: String,
    state: LoginState,
    onEvent: (LoginEvent) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // A fixed 360dp column, centred by the Box, with 16dp between the two fields and the
        // button.
        Column(
            modifier = Modifier.width(360.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Emits EmailChanged with the whole new text on every edit, not a delta.
            OutlinedTextField(
                value = email,
                onValueChange = { onEvent(LoginEvent.EmailChanged(it)) },
                label = { Text("Email") },
                singleLine = true,
                enabled = !state.isLoading,
                modifier = Modifier.fillMaxWidth(),
            )
            // PasswordVisualTransformation only masks what is drawn; the value passed in and sent
            // in PasswordChanged stays plain text.
            OutlinedTextField(
                value = password,
                onValueChange = { onEvent(LoginEvent.PasswordChanged(it)) },
                label = { Text("Password") },
                singleLine = true,
                enabled = !state.isLoading,
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth(),
            )
            // Disabled while loading, so a second click cannot send another SignIn until the
            // running one ends.
            Button(
                onClick = { onEvent(LoginEvent.SignIn) },
                enabled = !state.isLoading,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // While loading, the "Sign in" text is not in the tree at all; LoginRouteTest
                // waits on its return to know a sign-in has finished.
                if (state.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text("Sign in")
                }
            }
        }
    }
}
