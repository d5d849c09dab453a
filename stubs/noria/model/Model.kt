// Stand-in for the host IDE's UI model: triggers, actions and the context they run in.
package noria.model

sealed interface Trigger

data class ActionId(val id: String) : Trigger {
  override fun toString() = id
}

/** The host's own triggers that a key can be bound to. */
enum class CommonTrigger(val id: String) : Trigger {
  ConfirmDialog("confirm-dialog");

  override fun toString() = id
}

class Presentation(val name: String)

class Action(val id: ActionId, name: String, val perform: suspend (ActionContext) -> Unit) {
  val defaultPresentation = Presentation(name)
}

fun Action.allTriggers(): List<Trigger> = listOf(id)

class DataKey<T>(val name: String)

/** Data for an action, and the host's way to perform a trigger from there. */
class ActionContext(val data: Map<DataKey<*>, Any?>, private val dispatch: (Trigger, ActionContext) -> Unit) {
  fun perform(trigger: Trigger) = dispatch(trigger, this)
}

fun ActionContext.performAction(trigger: Trigger) = perform(trigger)
