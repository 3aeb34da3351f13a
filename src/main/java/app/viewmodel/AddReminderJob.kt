/*
 * Inserts the given reminder through the reminder DAO held by the view model's repository.
 */
package app.viewmodel

import app.model.ReminderModel

class AddReminderJob (
    private val viewModel: ReminderViewModel,
    private val reminder: ReminderModel
) {
    suspend fun execute() {
        viewModel.repository.reminderDao.insert(reminder)
    }
}
