/*
 * Supplies the empty chord as a starting value for chord input.
 */
package fleet.plugins.keymap.frontend.dialog

import noria.ui.events.Chord

internal val initialChord: () -> Chord = { Chord.emptyChord }
