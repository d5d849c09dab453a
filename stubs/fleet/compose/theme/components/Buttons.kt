// Stand-in for the host IDE's buttons: each records its text, whether it is enabled, and its click.
package fleet.compose.theme.components

import androidx.compose.ui.Modifier
import noria.NoriaContext
import noria.RecordedButton
import noria.ui.events.HandlerScope

fun NoriaContext.Button(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: HandlerScope.() -> Unit) {
  frame.buttons += RecordedButton(text, enabled, onClick)
  line(if (enabled) "[$text]" else "[$text] (disabled)")
}

fun NoriaContext.PrimaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: HandlerScope.() -> Unit) =
  Button(text, modifier, enabled, onClick)
