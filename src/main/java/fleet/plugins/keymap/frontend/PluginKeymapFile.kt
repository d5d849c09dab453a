package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.LegacyEntity
import fleet.frontend.keymap.KeymapEntity
import fleet.frontend.keymap.KeymapSource

/**
 * Another plug-in's keymap: a whole keymap (PLUGIN_NEW) chosen by its id, or a diff (PLUGIN_DIFF).
 */
interface PluginKeymapFile : LegacyEntity {
  var source: KeymapSource
  var changes: List<KeymapChange>
  var id: KeymapId
  var correspondingFleetKeymapEntity: KeymapEntity?
}

data class KeymapId(val ident: String)
