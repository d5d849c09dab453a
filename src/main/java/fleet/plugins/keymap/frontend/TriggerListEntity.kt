/*
 * Database entity holding a list of trigger-to-actions string pairs.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.LegacyEntity

interface TriggerListEntity : LegacyEntity {
    var triggers: List<Entry>

    data class Entry(val trigger: String, val actions: String)
}
