/*
 * Wraps an unmapped input as a single-input keymap chord. It keeps the code point and keyboard
 * event, and uses false and an empty set for the other fields.
 */
package fleet.plugins.keymap.frontend

import fleet.compose.foundation.input.InputEvent
import noria.ui.events.Chord

fun InputEvent.UnmappedInput.toChord() = InputEvent.KeymapChord(Chord(listOf(input)),
                                                                false,
                                                                emptySet(),
                                                                codePoint,
                                                                keyboardInputEvent)
