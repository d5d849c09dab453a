/*
 * Checks how the user keymap, the layer picked by the keymap setting, and plug-in files from the
 * new and diff folders combine, and how old or unparsable user text is read. Each test drives the
 * example host with text commands and compares its answers.
 */
package fleet.plugins.keymap.frontend

import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals

class KeymapLayersTest {
  @Test
  fun `the user, bundled and plug-in layers merge, and a removal drops a binding`() {
    val host = TestHost(
      "keymap/user.json" to keymap(entry("ctrl-k", "open-keymap"), entry("escape", "-keymap-editor/clear-input")),
      "plugin-keymaps/diff/extra.json" to keymap(entry("ctrl-d", "other/act"), entry("ctrl-j", "keymap/jump-to-tool")),
      "plugin-keymaps/new/vim.json" to keymap(entry("ctrl-v", "open-keymap")),
    )
    assertEquals("performed open-keymap", host.run("press ctrl-k"))
    // ctrl-shift-k is in none of these files, so it comes from the layer that the default keymap
    // setting picks.
    assertEquals("performed open-keymap", host.run("press ctrl-shift-k"))
    // The leading minus on the user's escape entry drops that binding.
    assertEquals("nothing is bound to escape", host.run("press escape"))
    assertEquals("no action performs other/act", host.run("press ctrl-d"))
    // the bundled layer binds keymap/jump-to-tool, so the diff's binding of it does not count
    assertEquals("nothing is bound to ctrl-j", host.run("press ctrl-j"))

    // The host names each plug-in keymap after its file name without .json, so this picks
    // vim.json.
    host.run("set keymap vim")
    assertEquals("nothing is bound to ctrl-shift-k", host.run("press ctrl-shift-k"))
    assertEquals("performed open-keymap", host.run("press ctrl-v"))
    // With vim as the base layer, nothing binds keymap/jump-to-tool ahead of the diff, so the
    // diff's ctrl-j binding now counts.
    assertEquals("performed keymap/jump-to-tool", host.run("press ctrl-j"))
  }

  @Test
  fun `old keymap text is migrated, comment lines dropped and the platform's key preferred`() {
    // The text is in the old shape: it has a comment line, trigger in place of action, and
    // per-platform keys. Every platform key is ctrl-l, so the result is the same on any platform.
    val host = TestHost(
      "keymap/user.json" to """
        {
          // {"key": "ctrl-x", "action": "open-keymap"},
          "keymap": [
            {"key": "ctrl-k", "trigger": "edit-keymap"},
            {"key": "ctrl-q", "mac": "ctrl-l", "win": "ctrl-l", "linux": "ctrl-l", "action": "open-keymap"}
          ]
        }
      """.trimIndent(),
    )
    assertEquals("performed open-keymap", host.run("press ctrl-k"))
    assertEquals("performed open-keymap", host.run("press ctrl-l"))
    assertEquals("nothing is bound to ctrl-q", host.run("press ctrl-q"))
    assertEquals("nothing is bound to ctrl-x", host.run("press ctrl-x"))
  }

  @Test
  fun `a user file that does not parse keeps the last changes and notifies, and the notification opens the file`() {
    val host = TestHost("keymap/user.json" to keymap(entry("ctrl-k", "open-keymap")))
    // The array is cut off, so the file no longer parses.
    host.write("keymap/user.json", "{\"keymap\": [")
    assertContains(host.run("show"), "notification: The user keymap does not parse")
    assertEquals("performed open-keymap", host.run("press ctrl-k"))
    host.run("click Open keymap")
    assertContains(host.run("show"), "editor keymap/user.json (visible)")
  }
}
