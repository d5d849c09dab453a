/*
 * Holds the ten resolved attribute ids as Longs and acts as the EntityFactory that turns an entity
 * id into a ReplaceBindingDialogEntityGeneratedImpl.
 */
package fleet.plugins.keymap.frontend.dialog

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class ReplaceBindingDialogEntityGeneratedSchema(
  val focusCounterAttr: Long, val parentAttr: Long, val useCounterAttr: Long, val closeOnAttr: Long, val defaultActionAttr: Long, val focusPolicyAttr: Long, val documentRetainerAttr: Long, val keymapChangerAttr: Long, val oldChordAttr: Long, val triggerAttr: Long
) : EntityFactory {
  /**
   * Passes this schema along, so every entity created here shares one set of attribute ids.
   */
  override fun create(eid: Int, initialized: Boolean): Entity = ReplaceBindingDialogEntityGeneratedImpl(eid, initialized, this)
}
