package fleet.plugins.keymap.frontend

import fleet.frontend.keymap.KeymapBinding
import noria.model.Trigger

// Sort key: true when the trigger has no bindings.
internal class KeymapViewBoundFirst(
  private val triggerToKeymapBindings: Map<Trigger, List<KeymapBinding>>,
) : (TriggerItem) -> Comparable<*>? {
  /**
   * A trigger absent from the map counts as unbound; false sorts first, so bound triggers lead.
   */
  override fun invoke(item: TriggerItem): Comparable<*>? =
    triggerToKeymapBindings[item.trigger]?.isEmpty() ?: true
}
