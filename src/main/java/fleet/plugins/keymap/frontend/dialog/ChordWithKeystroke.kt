/*
 * Builds a chord updater that appends one keystroke after the chord's existing inputs.
 */
package fleet.plugins.keymap.frontend.dialog

import noria.ui.events.Chord
import noria.ui.events.Input

internal fun chordWithKeystroke(keystroke: Input.Keystroke): (Chord) -> Chord = { chord: Chord ->
    Chord(chord.inputs + keystroke)
}
