/*
 * Gives each TriggerItem its trigger's ident as a comparable key.
 */
package fleet.plugins.keymap.frontend

internal object KeymapViewIdentity : (TriggerItem) -> Comparable<*>? {
  override fun invoke(item: TriggerItem): Comparable<*> = item.trigger.ident
}
