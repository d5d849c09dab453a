/*
 * Builds a read-only text field for a row that shows the chord's presentable text. The field fills
 * the row's remaining width and uses error styling when valid is false.
 */
package fleet.plugins.keymap.frontend.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

import noria.NoriaContext
import noria.ReadScope
import noria.StateCell
import noria.model.components.TextInputData
import noria.ui.components.TextInputModel
import noria.ui.components.createTextInputData
import noria.ui.components.defaultTextInputStyle
import noria.ui.components.errorTextInputStyle
import noria.ui.components.textInput

internal fun consumeChordTextInput(
    placeholderText: String,
    valid: Boolean,
    presentableText: String,
): RowScope.() -> Unit {
    return {
        // The RowScope receiver must also be a NoriaContext, or this cast throws.
        val context = this as NoriaContext
        // Read-only cell: the field always shows the presentable chord text and ignores edits
        val model: TextInputModel = TextInputModel(object : StateCell<TextInputData> {
            override fun update(f: (TextInputData) -> TextInputData) {
            }

            // Each read rebuilds the data from presentableText, so the field always shows the text
            // passed to this call.
            override fun ReadScope.read(): TextInputData = createTextInputData(presentableText)
        })
        // weight(1F, true) makes the field take all the row space left after its siblings.
        context.textInput(model = model, modifier = Modifier.weight(1F, true), placeholder = placeholderText, style = if (valid) {
            context.defaultTextInputStyle()
        } else {
            context.errorTextInputStyle()
        })
    }
}
