/*
 * Backs the KeymapFile interface with entity storage: each property reads or writes one attribute
 * of this entity through the attribute ids that its KeymapFileGeneratedSchema holds.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset
import fleet.frontend.keymap.KeymapLoader
import fleet.frontend.keymap.KeymapSource

class KeymapFileGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: KeymapFileGeneratedSchema) : BaseEntity(eid, KeymapFile::class, initialized), KeymapFile {
  override var source: KeymapSource
    get() = RTget(this, entitySchema.sourceAttr) as KeymapSource
    set(value) = RTset(this, entitySchema.sourceAttr, value)
  /**
   * Only List is checked by this cast, since element types are erased; a list of another element
   * type fails later, where it is used.
   */
  override var changes: List<KeymapChange>
    get() = RTget(this, entitySchema.changesAttr) as List<KeymapChange>
    set(value) = RTset(this, entitySchema.changesAttr, value)
  override var keymapLoader: KeymapLoader
    get() = RTget(this, entitySchema.keymapLoaderAttr) as KeymapLoader
    set(value) = RTset(this, entitySchema.keymapLoaderAttr, value)
}
