/*
 * Checks the keymap view that keymap/jump-to-tool opens: its trigger list and search, the add and
 * replace dialogs that write to the user keymap, and the open-keymap action. Tests read the
 * rendered text through show and the file through TestHost.
 */
package fleet.plugins.keymap.frontend

import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class KeymapTabTest {
  /**
   * The comment line lets the tests check that edits keep the rest of the user's text.
   */
  private val userText = "{\n  // mine\n  \"keymap\": [\n  ]\n}\n"

  private fun keymapTab() = TestHost("keymap/user.json" to userText).apply { run("run keymap/jump-to-tool") }

  /** The lines of the view's row for [trigger]. */
  private fun TestHost.row(trigger: String) = run("show").substringAfter("    $trigger").substringBefore("  row").substringBefore("\ndialog")

  @Test
  fun `the view lists bound triggers first, and the search filters them until it is cleared`() {
    val tab = TestHost().apply { run("run keymap/jump-to-tool") }
    // With no user file, opening the view writes the template.
    assertEquals(KeymapTabEntity.userKeymapTemplate.decodeToString(), tab.read("keymap/user.json"))
    val rows = tab.run("show").lines().filter { it.startsWith("    ") && !it.startsWith("    [") && !it.startsWith("    input") }
    assertEquals(listOf("keymap-editor/clear-input", "keymap/jump-to-tool", "open-keymap", "confirm-dialog"), rows.map { it.trim().substringBefore(":") })
    tab.run("type json")
    assertEquals(listOf("open-keymap"), tab.run("show").lines().filter { it.contains(": ") }.map { it.trim().substringBefore(":") })
    // Escape in the view clears the search text, which brings back the full list.
    tab.run("press escape")
    assertContains(tab.run("show"), "input \"\"")
    assertContains(tab.run("show"), "confirm-dialog")
  }

  @Test
  fun `Save in the add dialog appends the binding to the user keymap`() {
    val tab = keymapTab()
    // The + button beside a trigger opens the add dialog. While the dialog is open, the pressed
    // chord goes to the dialog, not to the keymap.
    tab.run("click + open-keymap", "press ctrl-alt-k", "click Save")
    assertFalse(tab.run("show").contains("\ndialog\n"))
    // The new entry goes at the end of the array, indented four spaces, and the user's comment
    // line is kept.
    assertEquals("{\n  // mine\n  \"keymap\": [\n    {\"key\": \"ctrl-alt-k\", \"action\": \"open-keymap\"}\n  ]\n}\n", tab.read("keymap/user.json"))
    assertContains(tab.row("open-keymap"), "[ctrl-alt-k]")
  }

  @Test
  fun `the add dialog warns of conflicts, and Cancel writes nothing`() {
    val tab = keymapTab()
    tab.run("click + open-keymap", "press ctrl-shift-k")
    assertContains(tab.run("show"), "This shortcut is already bound to the selected action")
    assertEquals("Save is disabled", tab.run("click Save"))
    tab.run("click Cancel", "click + keymap/jump-to-tool", "press ctrl-shift-k")
    assertContains(tab.run("show"), "This shortcut is also bound to Open Keymap JSON")
    // A plain k types a character, so binding it warns that the key would stop typing.
    tab.run("click Cancel", "click + keymap/jump-to-tool", "press k")
    assertContains(tab.run("show"), "It will no longer type \"k\"")
    tab.run("click Cancel")
    assertFalse(tab.run("show").contains("\ndialog\n"))
    assertEquals(userText, tab.read("keymap/user.json"))
  }

  @Test
  fun `replacing a chord removes the old one and binds the new one`() {
    val tab = keymapTab()
    // Clicking a bound chord opens the dialog to replace it. Save writes a removal of the old
    // chord, then the new binding.
    tab.run("click ctrl-shift-k", "press ctrl-alt-j", "click Save")
    assertContains(tab.read("keymap/user.json"), "{\"key\": \"ctrl-shift-k\", \"action\": \"-open-keymap\"},\n    {\"key\": \"ctrl-alt-j\", \"action\": \"open-keymap\"}")
    assertTrue(tab.row("open-keymap").contains("[ctrl-alt-j]") && !tab.row("open-keymap").contains("[ctrl-shift-k]"))
  }

  @Test
  fun `open-keymap opens the user keymap in an editor`() {
    val host = TestHost()
    // With no user file, the action writes the template before it opens the file.
    host.run("run open-keymap")
    assertContains(host.run("show"), "editor keymap/user.json (visible)")
    assertEquals(KeymapTabEntity.userKeymapTemplate.decodeToString(), host.read("keymap/user.json"))
  }
}
