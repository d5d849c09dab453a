/*
 * Registers the KeymapUserChanges entity type with its two supertypes and its one changes
 * attribute, and returns a factory holding that attribute's id.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute
import com.jetbrains.rhizomedb.impl.RTfindAttribute
import com.jetbrains.rhizomedb.impl.RTsuperclass
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar

object KeymapUserChangesGeneratedRegistrar : SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {
    RTsuperclass(LegacyEntity::class)
    RTsuperclass(KeymapUserChanges::class)
    // Adds the property to an attribute that RTfindAttribute already finds; on null this is
    // skipped and the declaration below supplies it.
    RTfindAttribute(KeymapUserChanges::changes)?.let { RTaddPropertyToAttribute(it, KeymapUserChanges::changes) }
    RTdeclareAttribute(KeymapUserChanges::changes, "fleet.plugins.keymap.frontend.KeymapUserChanges/changes", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    // Looked up after the declaration; !! throws if the attribute is still not found.
    return KeymapUserChangesGeneratedSchema(RTfindAttribute(KeymapUserChanges::changes)!!.toLong())
  }
}
