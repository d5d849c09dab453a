// Stand-in for the host IDE's UI components: each one records a line in the drawing context.
package noria.ui.components

import androidx.compose.ui.Modifier
import fleet.frontend.icons.IconKey
import noria.NoriaContext
import noria.StateCell
import noria.model.components.TextInputData

class TextInputModel(val cell: StateCell<TextInputData>)

enum class TextInputStyle { Default, Error }

fun createTextInputData(text: String) = TextInputData(text)

fun NoriaContext.defaultTextInputStyle() = TextInputStyle.Default

fun NoriaContext.errorTextInputStyle() = TextInputStyle.Error

/**
 * This stub ignores the modifier argument and only records the field as a line.
 */
fun NoriaContext.textInput(model: TextInputModel, modifier: Modifier = Modifier, placeholder: String = "", style: TextInputStyle = defaultTextInputStyle()) {
  frame.inputs += model
  line("input \"${read(model.cell).text}\" (placeholder \"$placeholder\"${if (style == TextInputStyle.Error) ", error" else ""})")
}

fun NoriaContext.row(content: NoriaContext.() -> Unit) {
  line("row")
  nested().content()
}

fun NoriaContext.text(text: String) = line(text)

fun NoriaContext.icon(icon: IconKey) = line("($icon)")
