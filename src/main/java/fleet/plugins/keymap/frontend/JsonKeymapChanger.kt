package fleet.plugins.keymap.frontend

import fleet.com.jetbrains.lang.syntax.parseJson
import fleet.common.document.DocumentEntity
import fleet.kernel.change
import noria.model.Trigger
import noria.ui.events.Chord

/**
 * Writes bindings into a keymap document: new entries go at the end of its "keymap" array, and the
 * rest of the text stays as it was.
 */
class JsonKeymapChanger(private val document: DocumentEntity) {
  suspend fun addBinding(chord: Chord, trigger: Trigger) = append(entry(chord, trigger.ident))

  /** Removes [oldChord] from the trigger and binds [chord] to it instead. */
  suspend fun replaceBinding(oldChord: Chord, chord: Chord, trigger: Trigger) =
    append(entry(oldChord, "-${trigger.ident}"), entry(chord, trigger.ident))

  private fun entry(chord: Chord, action: String) = "{\"key\": \"$chord\", \"action\": \"$action\"}"

  private suspend fun append(vararg entries: String) = change {
    val text = document.text
    val array = parseJson(text).children.first { it.value == "keymap" }.children.single()
    val end = array.children.lastOrNull()?.endOffset ?: (array.startOffset + 1)
    val separator = if (array.children.isEmpty()) "\n    " else ",\n    "
    document.text = text.substring(0, end) + entries.joinToString(",\n    ", prefix = separator) + text.substring(end)
  }
}
