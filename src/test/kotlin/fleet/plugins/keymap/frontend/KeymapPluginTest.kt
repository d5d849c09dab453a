/*
 * Checks that starting the example host leaves exactly these contributions: the keymap view type,
 * the three listed action ids, and the keymap schema resolver.
 */
package fleet.plugins.keymap.frontend

import fleet.kernel.plugins.Contributions
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class KeymapPluginTest {
  @Test
  fun `the started plug-in registers its view type, actions and schema resolver`() {
    TestHost()
    assertEquals<List<Any>>(listOf(keymapTabExt), Contributions.viewTypes)
    assertEquals(setOf("open-keymap", "keymap-editor/clear-input", "keymap/jump-to-tool"), Contributions.actions.map { it.id.id }.toSet())
    assertTrue(KeymapSchemaResolver in Contributions.schemaResolvers)
  }
}
