/*
 * Backs PluginKeymapFile with entity storage: each of its four properties reads and writes one
 * attribute through the ids held by PluginKeymapFileGeneratedSchema.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset
import fleet.frontend.keymap.KeymapEntity
import fleet.frontend.keymap.KeymapSource

class PluginKeymapFileGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: PluginKeymapFileGeneratedSchema) : BaseEntity(eid, PluginKeymapFile::class, initialized), PluginKeymapFile {
  override var source: KeymapSource
    get() = RTget(this, entitySchema.sourceAttr) as KeymapSource
    set(value) = RTset(this, entitySchema.sourceAttr, value)
  /**
   * Element types are erased, so only List is checked.
   */
  override var changes: List<KeymapChange>
    get() = RTget(this, entitySchema.changesAttr) as List<KeymapChange>
    set(value) = RTset(this, entitySchema.changesAttr, value)
  override var id: KeymapId
    get() = RTget(this, entitySchema.idAttr) as KeymapId
    set(value) = RTset(this, entitySchema.idAttr, value)
  /**
   * The only nullable cast here: a stored null reads back as null, whereas a null under any of the
   * other three casts throws.
   */
  override var correspondingFleetKeymapEntity: KeymapEntity?
    get() = RTget(this, entitySchema.correspondingFleetKeymapEntityAttr) as KeymapEntity?
    set(value) = RTset(this, entitySchema.correspondingFleetKeymapEntityAttr, value)
}
