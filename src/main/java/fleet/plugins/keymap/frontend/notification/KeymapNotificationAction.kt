/*
 * Turns a notification action into a saga, launched in the plugin scope, that ends in a call to
 * openKeymapJSONFile.
 */
package fleet.plugins.keymap.frontend.notification

import fleet.frontend.notifications.NotificationEntity
import fleet.kernel.plugins.PluginScope
import fleet.kernel.saga
import noria.ui.events.HandlerScope

class KeymapNotificationAction(private val pluginScope: PluginScope) : (HandlerScope, NotificationEntity) -> Unit {
  override fun invoke(
    handlerScope: HandlerScope,
    notification: NotificationEntity,
  ) {
    // Only the handler scope reaches the saga; the notification argument is unused.
    pluginScope.saga {
      keymapNotificationSaga(handlerScope)
    }
  }
}
