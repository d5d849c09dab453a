/*
 * Shows an error when the chord is already bound to the selected action. Otherwise it shows an
 * info message from twoPartsWarning.
 */
package fleet.plugins.keymap.frontend.dialog

import fleet.frontend.icons.IconKeys

import noria.NoriaContext
import noria.StateCell
import noria.model.Action
import noria.model.Trigger

internal fun consumeChordWarning(
    alreadyBound: Boolean,
    triggerToActions: Map<Trigger, List<Action>>,
    conflictingBoundTriggers: Set<Trigger>,
    conflictingCharacterState: StateCell<String?>,
): NoriaContext.() -> Unit = {
    if (alreadyBound) {
        message(this, IconKeys.error, "This shortcut is already bound to the selected action")
    } else {
        // When twoPartsWarning returns null, no message is shown.
        twoPartsWarning(conflictingBoundTriggers = conflictingBoundTriggers, conflictingCharacter = read(conflictingCharacterState), triggerToActions = triggerToActions)?.let {
            message(this, IconKeys.info, it)
        }
    }
}
