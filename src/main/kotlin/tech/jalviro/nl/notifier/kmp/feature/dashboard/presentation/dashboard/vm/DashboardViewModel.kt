package tech.jalviro.nl.notifier.kmp.feature.dashboard.presentation.dashboard.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import tech.jalviro.nl.notifier.kmp.core.navigation.MviViewModel
import tech.jalviro.nl.notifier.kmp.domain.dashboard.usecase.GetDashboardDataUseCase
import tech.jalviro.nl.notifier.kmp.feature.dashboard.presentation.dashboard.effect.DashboardEffect
import tech.jalviro.nl.notifier.kmp.feature.dashboard.presentation.dashboard.state.DashboardState

class DashboardViewModel(
    private val getDashboardData: GetDashboardDataUseCase,
) : ViewModel(), MviViewModel<DashboardState, DashboardEffect> {

    private val _state = MutableStateFlow<DashboardState>(DashboardState.Loading)
    override val state: StateFlow<DashboardState> = _state.asStateFlow()

    /**
     * Effects are one-shot. receiveAsFlow hands each effect to a single collector, and the buffer
     * holds snackbars sent while nothing is collecting.
     */
    private val _effects = Channel<DashboardEffect>(Channel.BUFFERED)
    override val effects: Flow<DashboardEffect> = _effects.receiveAsFlow()

    init {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            runCatching { getDashboardData() }
                .onSuccess { data -> _state.value = DashboardState.Ready(data) }
                .onFailure {
                    // The same text is kept in the state for the screen and shown once as a
                    // snackbar.
                    val message = "Could not load the dashboard"
                    _state.value = DashboardState.Error(message)
                    _effects.send(DashboardEffect.ShowSnackbar(message))
                }
        }
    }
}
