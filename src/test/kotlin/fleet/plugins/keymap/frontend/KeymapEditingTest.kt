/*
 * Runs the keymap editing features against a TestHost with given config files: schema choice,
 * marking of other JSON files, the trigger list, problems for unknown triggers and for keys that
 * are no chords, and the two completers. Problems and completions are read as the text lines
 * host.run returns.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.byEntityType
import fleet.api.configFile
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertSame

class KeymapEditingTest {
  /**
   * Three entries, each a different case: an unknown trigger, a removal of a known one, and a key
   * that is no chord.
   */
  private val text = keymap(entry("ctrl-k", "nope"), entry("ctrl-j", "-open-keymap"), entry("ctrl-", "open-keymap"))

  @Test
  fun `the keymap schema is resolved for the user keymap file only`() {
    TestHost()
    // Only keymap/user.json gets the keymap schema; the same file name outside that folder gets
    // none.
    assertSame(KeymapSchemaEntity.get(), KeymapSchemaResolver(configFile("keymap/user.json")))
    assertNull(KeymapSchemaResolver(configFile("user.json")))
  }

  @Test
  fun `a JSON editor is marked while its one top-level property is keymap`() {
    val host = TestHost("other.json" to text)
    // Before the file is opened it has no marker, so no schema applies.
    assertEquals("other.json has no schema", host.run("problems other.json"))
    host.run("open other.json")
    assertEquals(true, wasMarkedAsKeymap(configFile("other.json")))
    // Two problems, one for "nope" and one for "ctrl-"; the removal of a known trigger adds none.
    assertEquals(2, host.run("problems other.json").lines().size)
    // A second top-level property stops the file from being marked when it is opened again.
    host.write("other.json", "{\"keymap\": [], \"other\": 1}")
    host.run("open other.json")
    assertEquals("other.json has no schema", host.run("problems other.json"))
  }

  @Test
  fun `the trigger list holds each trigger with its actions`() {
    TestHost()
    // confirm-dialog has an empty actions string.
    assertEquals(
      listOf(
        TriggerListEntity.Entry("confirm-dialog", ""),
        TriggerListEntity.Entry("keymap-editor/clear-input", "Clear Keymap Search"),
        TriggerListEntity.Entry("keymap/jump-to-tool", "Keymap"),
        TriggerListEntity.Entry("open-keymap", "Open Keymap JSON"),
      ),
      byEntityType(TriggerListEntity::class).single().triggers,
    )
  }

  @Test
  fun `an unknown action is a problem, a removal of a known one is not`() {
    val text = keymap(entry("ctrl-k", "nope"), entry("ctrl-j", "-open-keymap"))
    val host = TestHost("keymap/user.json" to text)
    val start = text.indexOf("nope")
    // Only "nope" is reported; its range is the four characters of the word inside the quotes.
    assertEquals("$start-${start + 4} Error: Unknown trigger: nope", host.run("problems keymap/user.json"))
  }

  @Test
  fun `a key that is no chord is a problem`() {
    val text = keymap(entry("ctrl-", "open-keymap"), entry("ctrl-k click", "open-keymap"))
    val host = TestHost("keymap/user.json" to text)
    // The match includes the closing quote so it finds the key and not the prefix of "ctrl-k
    // click", which parses as a chord and gives no problem.
    val start = text.indexOf("ctrl-\"")
    // start+5 spans the five characters of "ctrl-", inside the quotes, as BindingDataAnalyzer
    // trims one character at each end of the node.
    assertEquals("$start-${start + 5} Error: Not a shortcut: ctrl-", host.run("problems keymap/user.json"))
  }

  @Test
  fun `an action value completes to the known triggers`() {
    val host = TestHost("keymap/user.json" to text)
    // One character after the start of "nope" lies inside the action string, where triggers are
    // offered quoted, followed by their action names.
    assertContains(host.run("complete keymap/user.json ${text.indexOf("nope") + 1}").lines(), "\"open-keymap\"  (Open Keymap JSON)")
  }

  @Test
  fun `the keymap array completes to whole entries`() {
    val host = TestHost("keymap/user.json" to text)
    // Just after the "[" lies the keymap array, where whole entries are offered with an empty key.
    assertContains(host.run("complete keymap/user.json ${text.indexOf('[') + 1}").lines(), "{\"key\": \"\", \"action\": \"open-keymap\"}  (Open Keymap JSON)")
  }
}
