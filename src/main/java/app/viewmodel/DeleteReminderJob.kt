/*
 * Removes the given reminder through the reminder DAO on the view model's repository.
 */
package app.viewmodel

import app.model.ReminderModel

class DeleteReminderJob (
    private val viewModel: ReminderViewModel,
    private val reminder: ReminderModel
) {
    suspend fun execute() {
        viewModel.repository.reminderDao.delete(reminder)
    }
}
