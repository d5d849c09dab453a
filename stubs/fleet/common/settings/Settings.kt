// Stand-in for the host IDE's settings: values kept in the store, each key with its default.
package fleet.common.settings

import com.jetbrains.rhizomedb.ChangeScope

class SettingsKey<T>(val name: String, val defaultValue: T)

object Settings {
  val values = HashMap<String, Any?>()
}

@Suppress("UNCHECKED_CAST")
fun <T> querySettingsKey(key: SettingsKey<T>): T = if (key.name in Settings.values) Settings.values[key.name] as T else key.defaultValue

fun <T> ChangeScope.setSetting(key: SettingsKey<T>, value: T) {
  Settings.values[key.name] = value
}
