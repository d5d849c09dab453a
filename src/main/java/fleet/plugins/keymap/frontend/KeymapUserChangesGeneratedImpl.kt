/*
 * Backs KeymapUserChanges with entity storage; its one property is read and written through the
 * attribute id in KeymapUserChangesGeneratedSchema.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

class KeymapUserChangesGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: KeymapUserChangesGeneratedSchema) : BaseEntity(eid, KeymapUserChanges::class, initialized), KeymapUserChanges {
  /**
   * The cast checks only List, since element types are erased.
   */
  override var changes: List<KeymapChange>
    get() = RTget(this, entitySchema.changesAttr) as List<KeymapChange>
    set(value) = RTset(this, entitySchema.changesAttr, value)
}
