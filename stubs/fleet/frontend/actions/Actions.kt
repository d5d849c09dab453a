// Stand-in for the host IDE's action registry.
package fleet.frontend.actions

import fleet.frontend.navigation.ContextFile
import fleet.kernel.plugins.Contributions
import noria.model.Action
import noria.model.CommonTrigger
import noria.model.DataKey
import noria.model.Trigger

fun allActions(): List<Action> = Contributions.actions.toList()

fun keyBoundableTriggers(): List<Trigger> = CommonTrigger.entries

object FleetDataKeys {
  val files = DataKey<List<ContextFile>>("files")
}
