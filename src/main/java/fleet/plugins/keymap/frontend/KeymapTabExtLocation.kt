package fleet.plugins.keymap.frontend

import fleet.navigation.frontend.api.KeymapViewLocation

/**
 * The Keymap view has one place, this one.
 */
internal object KeymapTabExtLocation : () -> KeymapViewLocation, KeymapViewLocation {
  override fun invoke(): KeymapViewLocation = this
}
