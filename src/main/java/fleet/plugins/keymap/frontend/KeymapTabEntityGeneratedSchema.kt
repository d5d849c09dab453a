/*
 * Entity factory for KeymapTabEntity: it keeps the documentRetainer attribute id and passes itself
 * to each implementation it creates.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

public class KeymapTabEntityGeneratedSchema(public val documentRetainerAttr: Long) : EntityFactory {
  
  override fun create(eid: Int, initialized: Boolean) : Entity = KeymapTabEntityGeneratedImpl(eid, initialized, this)
}
