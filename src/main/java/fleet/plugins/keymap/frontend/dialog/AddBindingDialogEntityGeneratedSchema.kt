/*
 * Holds the nine attribute ids resolved at registration and serves as the EntityFactory for
 * AddBindingDialogEntity.
 */
package fleet.plugins.keymap.frontend.dialog

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class AddBindingDialogEntityGeneratedSchema(
  val focusCounterAttr: Long,
  val parentAttr: Long,
  val useCounterAttr: Long,
  val closeOnAttr: Long,
  val defaultActionAttr: Long,
  val focusPolicyAttr: Long,
  val documentRetainerAttr: Long,
  val keymapChangerAttr: Long,
  val triggerAttr: Long,
) : EntityFactory {
  /**
   * Passes itself along, so each created entity can read the attribute ids.
   */
  override fun create(eid: Int, initialized: Boolean): Entity {
    return AddBindingDialogEntityGeneratedImpl(eid, initialized, this)
  }
}
