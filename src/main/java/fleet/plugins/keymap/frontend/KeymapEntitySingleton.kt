/*
 * Looks up the one KeymapEntity through singletonOrNull, yielding null when there is none.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.singletonOrNull
import fleet.frontend.keymap.KeymapEntity

internal object KeymapEntitySingleton : () -> KeymapEntity? {
  override fun invoke(): KeymapEntity? {
    return singletonOrNull(KeymapEntity::class)
  }

}
