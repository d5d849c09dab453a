// Stand-in for the host IDE's notifications: a text and one action that the user can click.
package fleet.frontend.notifications

import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.Db
import com.jetbrains.rhizomedb.impl.BaseEntity
import noria.ui.events.HandlerScope

class NotificationEntity(eid: Int, val text: String, val actionText: String, val action: (HandlerScope, NotificationEntity) -> Unit) :
  BaseEntity(eid, NotificationEntity::class, true)

fun ChangeScope.notify(text: String, actionText: String, action: (HandlerScope, NotificationEntity) -> Unit) =
  add(NotificationEntity(Db.nextEid(), text, actionText, action))
