// Stand-in for the host IDE's frontend settings keys.
package fleet.frontend

import fleet.common.settings.SettingsKey

object FleetFrontendSettingsKeys {
  /** The id of the keymap that lies under the user's own. */
  val keymap = SettingsKey("keymap", "default")
}
