/*
 * Looks up one reminder by id through the repository and emits the result, which may be null, into
 * the caller's LiveData builder scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.model.ReminderModel

class FindReminderByIdJob (
    private val viewModel: ReminderViewModel,
    private val reminderId: Int
) {
    suspend fun execute(scope: LiveDataScope<ReminderModel?>) {
        scope.emit(viewModel.repository.findReminder(reminderId))
    }
}
