/*
 * Gives the keymap schema when the path check on "keymap" and "user.json" passes or the file was
 * marked as a keymap, otherwise null.
 */
package fleet.plugins.keymap.frontend

import fleet.api.FileAddress
import fleet.schema.common.Schema

internal object KeymapSchemaResolver : (FileAddress) -> Schema? {
  override fun invoke(fileAddress: FileAddress): Schema? {
    when {
      fileAddress.path.endsWith("keymap", "user.json") -> Unit
      wasMarkedAsKeymap(fileAddress) -> Unit
      else -> return null
    }

    return KeymapSchemaEntity.get()
  }
}
