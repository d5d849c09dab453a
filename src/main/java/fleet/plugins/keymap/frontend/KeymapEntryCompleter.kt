package fleet.plugins.keymap.frontend

import fleet.schema.frontend.CompletionItem
import fleet.schema.frontend.SchemaCompleter

/**
 * Offers a whole keymap entry for every known trigger, its key left for the user to fill in.
 */
object KeymapEntryCompleter : SchemaCompleter {
  override suspend fun complete(): List<CompletionItem> =
    knownTriggers().map { CompletionItem("{\"key\": \"\", \"action\": \"${it.trigger}\"}", it.actions) }
}
