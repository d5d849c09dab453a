/*
 * Reads the current keymap from the context, mapping each chord to its bindings.
 */
package fleet.plugins.keymap.frontend.dialog

import fleet.frontend.keymap.KeymapBinding
import fleet.frontend.keymap.keymap

import noria.NoriaContext
import noria.ui.events.Chord

internal val keymapMemo: NoriaContext.() -> Map<Chord, Set<KeymapBinding>> = { keymap() }
