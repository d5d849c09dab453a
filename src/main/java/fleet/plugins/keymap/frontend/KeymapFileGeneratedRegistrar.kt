/*
 * Registers the KeymapFile entity type: it names the supertypes, attaches or declares one
 * attribute per property under a fully qualified name, and returns a factory holding the three
 * attribute ids that KeymapFileGeneratedImpl's accessors use.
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

object KeymapFileGeneratedRegistrar : SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {
    RTsuperclass(LegacyEntity::class)
    RTsuperclass(KeymapFile::class)
    // When RTfindAttribute already finds an attribute for the property, the property is added to
    // it; a null result skips this step.
    RTfindAttribute(KeymapFile::source)?.let { RTaddPropertyToAttribute(it, KeymapFile::source) }
    RTfindAttribute(KeymapFile::changes)?.let { RTaddPropertyToAttribute(it, KeymapFile::changes) }
    RTfindAttribute(KeymapFile::keymapLoader)?.let { RTaddPropertyToAttribute(it, KeymapFile::keymapLoader) }
    // source is declared with its second flag true, unlike changes and keymapLoader; all other
    // flags are the same for the three.
    RTdeclareAttribute(KeymapFile::source, "fleet.plugins.keymap.frontend.KeymapFile/source", RTSchemaConstructor(false, true, false, false, false, false, true, false))
    RTdeclareAttribute(KeymapFile::changes, "fleet.plugins.keymap.frontend.KeymapFile/changes", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    RTdeclareAttribute(KeymapFile::keymapLoader, "fleet.plugins.keymap.frontend.KeymapFile/keymapLoader", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    // The lookups run after the declarations, and each !! throws if an attribute is still not
    // found; the ids go in the order the schema's constructor takes them.
    return KeymapFileGeneratedSchema(RTfindAttribute(KeymapFile::source)!!.toLong(), RTfindAttribute(KeymapFile::changes)!!.toLong(), RTfindAttribute(KeymapFile::keymapLoader)!!.toLong())
  }
}
