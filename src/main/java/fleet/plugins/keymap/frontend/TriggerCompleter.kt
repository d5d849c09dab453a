package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.byEntityType
import fleet.schema.frontend.CompletionItem
import fleet.schema.frontend.SchemaCompleter

/**
 * Offers every known trigger, quoted, with the names of its actions.
 */
object TriggerCompleter : SchemaCompleter {
  override suspend fun complete(): List<CompletionItem> = knownTriggers().map { CompletionItem("\"${it.trigger}\"", it.actions) }
}

internal fun knownTriggers(): List<TriggerListEntity.Entry> = byEntityType(TriggerListEntity::class).firstOrNull()?.triggers.orEmpty()
