/*
 * Adapts replaceBindingDialog to the three-argument renderer signature and discards the
 * FocusRequester argument.
 */
package fleet.plugins.keymap.frontend.dialog

import androidx.compose.ui.focus.FocusRequester
import noria.NoriaContext

internal val replaceBindingRenderer: (NoriaContext, ReplaceBindingDialogEntity, FocusRequester) -> Unit =
    { context, entity, _ ->
        replaceBindingDialog(context, entity)
    }
