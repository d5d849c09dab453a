// Stand-in for the host IDE's input events as a focused component receives them.
package fleet.compose.foundation.input

import noria.model.Trigger
import noria.ui.events.Chord
import noria.ui.events.Input

sealed class InputEvent {
  /** An input that no binding took; [codePoint] is the character it types, if any. */
  class UnmappedInput(val input: Input, val codePoint: Int?, val keyboardInputEvent: Any?) : InputEvent()

  class KeymapChord(val chord: Chord, val isPrefix: Boolean, val triggers: Set<Trigger>, val codePoint: Int?, val keyboardInputEvent: Any?) : InputEvent()
}
