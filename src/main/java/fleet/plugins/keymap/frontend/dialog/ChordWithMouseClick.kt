/*
 * Builds a chord updater that appends one mouse click after the chord's existing inputs.
 */
package fleet.plugins.keymap.frontend.dialog

import noria.ui.events.Chord
import noria.ui.events.Input

internal fun chordWithMouseClick(mouseClick: Input.MouseClick): (Chord) -> Chord = { chord: Chord ->
    Chord(chord.inputs + mouseClick)
}
