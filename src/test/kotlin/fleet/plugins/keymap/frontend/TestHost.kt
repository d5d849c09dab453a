/*
 * Gives each test a fresh temporary config folder, writes the given files into it, and then starts
 * the example host on that folder. keymap and entry build keymap JSON text.
 */
package fleet.plugins.keymap.frontend

import fleet.host.ExampleHost
import java.io.File
import kotlin.io.path.createTempDirectory

/** The plug-in started in the example host, with these files in a new config folder. */
class TestHost(vararg files: Pair<String, String>) {
  val config: File = createTempDirectory("keymap").toFile()

  init {
    files.forEach { (name, text) -> write(name, text) }
  }

  /**
   * This is declared after init so the files exist before the host reads the config folder as it
   * starts.
   */
  val host = ExampleHost(config)

  fun run(vararg commands: String) = commands.joinToString("\n") { host.run(it) }

  fun write(name: String, text: String) = File(config, name).apply { parentFile.mkdirs() }.writeText(text)

  fun read(name: String) = File(config, name).readText()
}

fun keymap(vararg entries: String) = "{\"keymap\": [\n${entries.joinToString(",\n")}\n]}"

fun entry(key: String, action: String) = "{\"key\": \"$key\", \"action\": \"$action\"}"
