/*
 * Sets up a KeymapFile as the user layer: it attaches the given loader, empties its changes and
 * marks its source USER.
 */
package fleet.plugins.keymap.frontend

import fleet.frontend.keymap.KeymapLoader
import fleet.frontend.keymap.KeymapSource

internal class UserKeymapFileInitializer(private val userKeymapLoader: KeymapLoader) : (KeymapFile) -> Unit {
  override fun invoke(keymapFile: KeymapFile) {
    keymapFile.keymapLoader = userKeymapLoader
    keymapFile.changes = emptyList()
    keymapFile.source = KeymapSource.USER
  }

}
