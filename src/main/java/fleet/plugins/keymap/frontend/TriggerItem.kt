/*
 * Wraps a single Trigger in a data class for value equality.
 */
package fleet.plugins.keymap.frontend

import noria.model.Trigger

internal data class TriggerItem(val trigger: Trigger)
