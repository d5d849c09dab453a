package fleet.plugins.keymap.frontend

import noria.model.ActionId

/**
 * The action that opens the Keymap view.
 */
internal object KeymapTabExtJumpAction : () -> ActionId {
  override fun invoke(): ActionId = ActionId("keymap/jump-to-tool")
}
