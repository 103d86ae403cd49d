package tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tech.jalviro.nl.notifier.kmp.core.navigation.MviViewModel
import tech.jalviro.nl.notifier.kmp.domain.user.usecase.LoginUseCase
import tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.effect.LoginEffect
import tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.event.LoginEvent
import tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.state.LoginState

class LoginViewModel(
    private val login: LoginUseCase,
) : ViewModel(), MviViewModel<LoginState, LoginEffect> {

    private val _state = MutableStateFlow(LoginState())
    override val state: StateFlow<LoginState> = _state.asStateFlow()

    /**
     * Effects are one-shot. receiveAsFlow hands each effect to a single collector, and the buffer
     * holds effects sent while nothing is collecting.
     */
    private val _effects = Channel<LoginEffect>(Channel.BUFFERED)
    override val effects: Flow<LoginEffect> = _effects.receiveAsFlow()

    private val _email = MutableStateFlow("")
    val email: StateFlow<String> = _email.asStateFlow()

    private val _password = MutableStateFlow("")
    val password: StateFlow<String> = _password.asStateFlow()

    fun onEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.EmailChanged -> _email.value = event.email

            is LoginEvent.PasswordChanged -> _password.value = event.password

            LoginEvent.SignIn -> signIn()
        }
    }

    /**
     * A refusal arrives as the error thrown by the shared client, whose message is the server's
     * own text; it is shown as a snackbar and the screen stays.
     */
    private fun signIn() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            runCatching { login(email = _email.value, password = _password.value) }
                .onSuccess { _effects.send(LoginEffect.Authenticated) }
                .onFailure { _effects.send(LoginEffect.ShowSnackbar(it.message ?: "Sign-in failed")) }
            _state.update { it.copy(isLoading = false) }
        }
    }
}
