/*
 * Keymap view action ids; each entry wraps its string in an ActionId.
 */
package fleet.plugins.keymap.frontend

import noria.model.ActionId

internal enum class KeymapTabActionIds(value: String) {
  OpenJson("open-keymap"),
  ClearInput("keymap-editor/clear-input");

  val id = ActionId(value)
}
