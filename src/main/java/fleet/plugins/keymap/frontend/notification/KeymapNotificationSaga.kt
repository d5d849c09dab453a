/*
 * Suspending saga step that passes the handler scope's action context to openKeymapJSONFile.
 */
package fleet.plugins.keymap.frontend.notification

import fleet.plugins.keymap.frontend.openKeymapJSONFile
import noria.ui.events.HandlerScope

internal suspend fun keymapNotificationSaga(handlerScope: HandlerScope) {
  openKeymapJSONFile(handlerScope.actionContext)
}
