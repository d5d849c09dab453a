/*
 * Adapts addBindingDialog to a three-argument renderer signature and discards the FocusRequester
 * argument.
 */
package fleet.plugins.keymap.frontend.dialog

import androidx.compose.ui.focus.FocusRequester
import noria.NoriaContext

internal val addBindingRenderer: (NoriaContext, AddBindingDialogEntity, FocusRequester) -> Unit =
    { context, entity, _ ->
        addBindingDialog(context, entity)
    }
