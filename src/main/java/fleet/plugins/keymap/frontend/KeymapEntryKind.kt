package fleet.plugins.keymap.frontend

import fleet.schema.protocol.SchemaDataKind

/**
 * Identifies a whole entry of the "keymap" array.
 */
internal object KeymapEntryKind : SchemaDataKind
