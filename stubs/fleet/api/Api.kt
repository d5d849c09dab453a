// Stand-in for the host IDE's file addresses: a file's path on this machine.
package fleet.api

import java.io.File

class FilePath(private val value: String) {
  fun endsWith(vararg names: String) = value.split('/', '\\').takeLast(names.size) == names.toList()

  override fun equals(other: Any?) = other is FilePath && other.value == value
  override fun hashCode() = value.hashCode()
  override fun toString() = value
}

data class FileAddress(val path: FilePath) {
  val file get() = File(path.toString())
}

/** The host's config folder; the host sets it when it starts. */
lateinit var configDirectory: File

fun configFile(relative: String) = FileAddress(FilePath(File(configDirectory, relative).path))
