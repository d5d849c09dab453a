// Stand-in for the host IDE's keymap: the bindings it acts on, and where a keymap file is read from.
package fleet.frontend.keymap

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.singletonOrNull
import fleet.api.FileAddress
import noria.NoriaContext
import noria.model.Trigger
import noria.ui.events.Chord

enum class KeymapSource { BUNDLED, PLUGIN_NEW, PLUGIN_DIFF, USER }

data class KeymapBinding(val chord: Chord, val trigger: Trigger, val source: KeymapSource?)

/** The host's one keymap: pressing a chord performs the triggers that it binds. */
class KeymapEntity(eid: Int) : BaseEntity(eid, KeymapEntity::class, true) {
  var shortcuts: List<KeymapBinding> = emptyList()
}

class KeymapLoader(val fileAddress: FileAddress) {
  /** The file's text, or null when there is no such file. */
  fun load(): String? = fileAddress.file.takeIf { it.exists() }?.readText()
}

fun NoriaContext.keymap(): Map<Chord, Set<KeymapBinding>> =
  singletonOrNull(KeymapEntity::class)?.shortcuts.orEmpty().groupBy { it.chord }.mapValues { it.value.toSet() }
