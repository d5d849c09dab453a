package fleet.plugins.keymap.frontend

import com.fasterxml.jackson.databind.ObjectMapper
import fleet.frontend.keymap.KeymapBinding
import fleet.frontend.keymap.KeymapSource
import fleet.plugins.keymap.frontend.migration.keymapMigration
import fleet.plugins.keymap.frontend.migration.renamingMappingSummer2024
import noria.model.ActionId
import noria.model.CommonTrigger
import noria.model.Trigger
import noria.ui.events.Chord

/**
 * The key of an entry that this platform reads before "key".
 */
private val platformKey = System.getProperty("os.name").lowercase().let { os ->
  when {
    "mac" in os -> "mac"
    "win" in os -> "win"
    else -> "linux"
  }
}

/**
 * Reads a keymap file's text into its changes, in order, after old ids are migrated and comment
 * lines dropped. Throws when the text is no keymap.
 */
internal fun parseKeymap(text: String, source: KeymapSource): List<KeymapChange> {
  val json = keymapMigration(text, true, renamingMappingSummer2024).lines().filterNot(CommentLineFilter).joinToString("\n")
  return requireNotNull(ObjectMapper().readTree(json)?.get("keymap")) { "no \"keymap\" array" }.map { entry ->
    val key = requireNotNull(entry[platformKey] ?: entry["key"]) { "an entry has no key" }.asText()
    val action = requireNotNull(entry["action"]) { "an entry has no action" }.asText()
    val chord = requireNotNull(Chord.parse(key)) { "\"$key\" is no shortcut" }
    KeymapChange(KeymapBinding(chord, triggerOf(action.removePrefix("-")), source), action.startsWith("-"))
  }
}

internal fun triggerOf(ident: String): Trigger = CommonTrigger.entries.find { it.id == ident } ?: ActionId(ident)
