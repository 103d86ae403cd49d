/*
 * Declares a suspending loader of DashboardData, callable only from a coroutine or another suspend
 * function.
 */
package tech.jalviro.nl.notifier.kmp.domain.dashboard.repository

import tech.jalviro.nl.notifier.kmp.domain.dashboard.model.DashboardData

interface DashboardRepository {
    suspend fun getDashboardData(): DashboardData
}
