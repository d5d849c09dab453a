/*
 * Builds the dialog's Cancel and Save button row as a RowScope lambda, which it casts to
 * NoriaContext to draw the buttons. Cancel closes the dialog through the plugin scope. Save first
 * passes the current chord to actionOnSave and then triggers dialog confirmation.
 */
package fleet.plugins.keymap.frontend.dialog

import androidx.compose.foundation.layout.RowScope

import fleet.compose.theme.components.Button
import fleet.compose.theme.components.PrimaryButton
import fleet.frontend.layout.DialogEntity
import fleet.frontend.layout.closeDialog
import fleet.kernel.plugins.PluginScope

import noria.NoriaContext
import noria.model.CommonTrigger
import noria.model.performAction
import noria.ui.events.Chord

internal fun consumeChordButtons(
    pluginScope: PluginScope,
    dialog: DialogEntity,
    currentChord: Chord,
    valid: Boolean,
    actionOnSave: (Chord) -> Unit,
): RowScope.() -> Unit {
    return {
        // The RowScope receiver must also be a NoriaContext, or this cast throws.
        val context = this as NoriaContext
        context.Button(text = "Cancel", onClick = {
            pluginScope.closeDialog(dialog)
        })
        // Save is disabled for an empty chord or when valid is false.
        context.PrimaryButton(text = "Save", enabled = currentChord != Chord.emptyChord && valid, onClick = {
            actionOnSave(currentChord)
            actionContext.performAction(CommonTrigger.ConfirmDialog)
        })
    }
}
