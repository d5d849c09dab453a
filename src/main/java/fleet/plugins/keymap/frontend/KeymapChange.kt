package fleet.plugins.keymap.frontend

import fleet.frontend.keymap.KeymapBinding

/**
 * One entry of a keymap file: it adds its binding, or, for an action written "-id", removes it.
 */
data class KeymapChange(val binding: KeymapBinding, val isRemoval: Boolean)
