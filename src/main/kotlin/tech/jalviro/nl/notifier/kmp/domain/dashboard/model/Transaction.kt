/*
 * Describes one transaction whose amount is text, with isInflow marking its direction.
 */
package tech.jalviro.nl.notifier.kmp.domain.dashboard.model

data class Transaction(
    val name: String,
    val category: String,
    val amount: String,
    val isInflow: Boolean
)
