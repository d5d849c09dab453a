/*
 * Backs KeymapTabEntity with the database: documentRetainer reads and writes the attribute whose
 * id is held in entitySchema.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

import fleet.common.document.DocumentRetainerEntity

public class KeymapTabEntityGeneratedImpl(eid: Int, initialized: Boolean, public val entitySchema: KeymapTabEntityGeneratedSchema) : BaseEntity(eid, KeymapTabEntity::class, initialized), KeymapTabEntity {
  /**
   * The getter casts to a non-null DocumentRetainerEntity, so reading when no retainer is stored
   * throws.
   */
  override var documentRetainer: DocumentRetainerEntity
    get() = RTget(this, entitySchema.documentRetainerAttr) as DocumentRetainerEntity
    set(value) = RTset(this, entitySchema.documentRetainerAttr, value)
}
