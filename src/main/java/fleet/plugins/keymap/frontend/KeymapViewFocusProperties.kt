/*
 * Sets canFocus to false, so the modified element cannot take focus.
 */
package fleet.plugins.keymap.frontend

import androidx.compose.ui.focus.FocusProperties

internal object KeymapViewFocusProperties : (FocusProperties) -> Unit {
  override fun invoke(properties: FocusProperties) {
    properties.canFocus = false
  }
}
