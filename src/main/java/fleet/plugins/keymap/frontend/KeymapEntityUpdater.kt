/*
 * Writes a merged keymap and the user's changes inside a ChangeScope. The bindings replace the
 * KeymapEntity's shortcuts, then the changes go on the KeymapUserChanges singleton.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.singletonOrNull
import fleet.frontend.keymap.KeymapBinding
import fleet.frontend.keymap.KeymapEntity

internal class KeymapEntityUpdater(private val keymapEntity: KeymapEntity,
                                    private val mergedKeymap: List<KeymapBinding>,
                                    private val userChanges: List<KeymapChange>) : (ChangeScope) -> Unit {
  override fun invoke(changeScope: ChangeScope) {
    keymapEntity.shortcuts = mergedKeymap

    // The let block yields Unit, so new() runs only when no such entity exists.
    singletonOrNull(KeymapUserChanges::class)?.let {
      it.changes = userChanges
    } ?: changeScope.new(KeymapUserChanges::class) {
      changes = userChanges
    }
  }
}
