package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.LegacyEntity
import fleet.frontend.keymap.KeymapLoader
import fleet.frontend.keymap.KeymapSource

/**
 * A keymap file of this plug-in's own: its layer, its parsed changes, and the loader of its text.
 */
interface KeymapFile : LegacyEntity {
  var source: KeymapSource
  var changes: List<KeymapChange>
  var keymapLoader: KeymapLoader
}
