/*
 * Database entity for an open Keymap tab that points at its document retainer, plus the bundled
 * user keymap template.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.CascadeDeleteBy
import com.jetbrains.rhizomedb.LegacyEntity

import fleet.common.document.DocumentRetainerEntity

interface KeymapTabEntity : LegacyEntity {
  @CascadeDeleteBy
  var documentRetainer : DocumentRetainerEntity

  companion object {
    /**
     * Each access reads the resource again and closes the stream; a missing resource throws
     * IllegalArgumentException.
     */
    val userKeymapTemplate: ByteArray
      get() {
        return requireNotNull(KeymapTabEntity::class.java.getResourceAsStream("/default_user_keymap.json")) { "user keymap template is missing, distribution is corrupted" }.use { it.readAllBytes() }
      }
  }
}
