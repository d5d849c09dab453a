/*
 * Declares a singleton SchemaDataKind object with no members of its own.
 */
package fleet.plugins.keymap.frontend

import fleet.schema.protocol.SchemaDataKind

internal object TriggerKind : SchemaDataKind
