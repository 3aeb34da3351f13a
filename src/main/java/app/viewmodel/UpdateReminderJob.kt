/*
 * Saves the given reminder through the repository's saveReminder call rather than going to the DAO
 * directly.
 */
package app.viewmodel

import app.model.ReminderModel

class UpdateReminderJob (
    private val viewModel: ReminderViewModel,
    private val reminder: ReminderModel
) {
    suspend fun execute() {
        viewModel.repository.saveReminder(reminder)
    }
}
