// Stand-in for the host IDE's input events: chords print and parse as "ctrl-k ctrl-c"; modifiers
// are ctrl, alt, shift, cmd and meta; a mouse click is "click".
package noria.ui.events

import noria.model.ActionContext

enum class KeyModifier { ctrl, alt, shift, cmd, meta }

sealed class Input {
  abstract val modifiers: Set<KeyModifier>

  data class Keystroke(val key: String, override val modifiers: Set<KeyModifier> = emptySet()) : Input()
  data class MouseClick(override val modifiers: Set<KeyModifier> = emptySet()) : Input()

  final override fun toString() =
    (KeyModifier.entries.filter { it in modifiers }.map { it.name } + if (this is Keystroke) key else "click").joinToString("-")
}

data class Chord(val inputs: List<Input>) {
  override fun toString() = inputs.joinToString(" ")

  companion object {
    val emptyChord = Chord(emptyList())

    /** The chord that [text] writes, or null when it is none. */
    fun parse(text: String): Chord? = Chord(text.trim().split(Regex("\\s+")).map { part ->
      val names = part.split("-")
      val key = names.last()
      val modifiers = names.dropLast(1).map { name -> KeyModifier.entries.find { it.name == name } ?: return null }.toSet()
      when {
        key.isEmpty() || KeyModifier.entries.any { it.name == key } -> return null
        key == "click" -> Input.MouseClick(modifiers)
        else -> Input.Keystroke(key, modifiers)
      }
    })
  }
}

class HandlerScope(val actionContext: ActionContext)
