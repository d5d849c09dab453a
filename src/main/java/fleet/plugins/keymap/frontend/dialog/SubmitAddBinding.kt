/*
 * Binds the chord to the dialog's trigger through the dialog's keymap changer.
 */
package fleet.plugins.keymap.frontend.dialog

import noria.ui.events.Chord

internal suspend fun submitAddBinding(
    dialog: AddBindingDialogEntity,
    chord: Chord,
) {
    dialog.keymapChanger.addBinding(chord, dialog.trigger)
}
