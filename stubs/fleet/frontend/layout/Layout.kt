// Stand-in for the host IDE's layout: tabs, dialogs and tool positions. The host declares the
// attributes of its own entity interfaces when it starts.
package fleet.frontend.layout

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.RetractableEntity
import com.jetbrains.rhizomedb.impl.BaseEntity
import fleet.compose.foundation.layout.DialogFocusPolicy
import fleet.kernel.change
import fleet.kernel.plugins.PluginScope
import fleet.kernel.saga
import noria.model.ActionContext

class TabEntity(eid: Int) : BaseEntity(eid, TabEntity::class, true) {
  var visible = true
}

fun TabEntity.isVisible() = visible

enum class ToolPosition { MainPanel }

enum class CloseOn { Escape }

enum class ConfirmDialogCommand { Close }

interface ActionOwnerEntity : LegacyEntity

interface LayoutEntity : LegacyEntity {
  var focusCounter: Pair<Int, Long>?
  var parent: LayoutEntity?
  var useCounter: Pair<Int, Long>?
}

/** A dialog is open while its entity lives; the host draws it with the renderer registered for its type. */
interface DialogEntity : LayoutEntity, ActionOwnerEntity, RetractableEntity {
  var closeOn: fleet.util.EnumSet<CloseOn>
  var defaultAction: (suspend (ActionContext) -> ConfirmDialogCommand)?
  var focusPolicy: DialogFocusPolicy
}

fun PluginScope.closeDialog(dialog: DialogEntity) {
  saga { change { dialog.delete() } }
}
