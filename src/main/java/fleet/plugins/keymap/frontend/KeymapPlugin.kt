package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.DbContext
import com.jetbrains.rhizomedb.entities
import com.jetbrains.rhizomedb.impl.lookupImpl

import fleet.api.FileAddress
import fleet.api.workspace.document.MediaType
import fleet.common.document.DocumentFileEntity

/**
 * Needs a thread-bound db context. True if any file entity at this address has a document carrying
 * a keymap marker.
 */
internal fun wasMarkedAsKeymap(fileAddress: FileAddress): Boolean {
  return lookupImpl(DbContext.threadBound.impl, DocumentFileEntity::fileAddress, fileAddress, DocumentFileEntity::class).mapNotNull { it.document }
    .any { entities(KeymapMarker.documentAttr, it).isNotEmpty() }
}

internal val JsonMediaType = MediaType("text", "json")
