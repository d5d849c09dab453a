package fleet.plugins.keymap.frontend

import fleet.schema.protocol.SchemaDataKind

/**
 * Identifies a key string of a keymap entry.
 */
internal object BindingKind : SchemaDataKind
