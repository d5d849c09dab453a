/*
 * Database entity type with one property, a list of KeymapChange values.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.LegacyEntity

interface KeymapUserChanges : LegacyEntity {
  var changes: List<KeymapChange>
}
