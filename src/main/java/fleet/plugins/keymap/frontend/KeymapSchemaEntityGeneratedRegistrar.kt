/*
 * Registers KeymapSchemaEntity's database layout by declaring its supertypes and its schema
 * attribute, then returns a factory that carries that attribute's id.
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

public object KeymapSchemaEntityGeneratedRegistrar : SchemaRegistrar {
  
  override fun SchemaBuilder.registerSchema() : EntityFactory = run {
    RTsuperclass(LegacyEntity::class)
    RTsuperclass(KeymapSchemaEntity::class)
    // Binds the property to an attribute that already exists; when RTfindAttribute yields null,
    // this step is skipped.
    RTfindAttribute(KeymapSchemaEntity::schema)?.let { attrId -> RTaddPropertyToAttribute(attrId, KeymapSchemaEntity::schema) }
    // Declared single-valued, unindexed, not unique, optional and a supplement; the string is the
    // attribute's fixed identifier.
    RTdeclareAttribute(KeymapSchemaEntity::schema, "fleet.plugins.keymap.frontend.KeymapSchemaEntity/schema", RTSchemaConstructor(isCardMany = false, isIndexed = false, isUnique = false, isMandatory = false, isComponent = false, isInstantlyRetractable = false, isSupplement = true, isMark = false))
    // The !! relies on the declaration above having created the attribute; its id is widened to
    // Long.
    KeymapSchemaEntityGeneratedSchema(RTfindAttribute(KeymapSchemaEntity::schema)!!.toLong())
  }
}
