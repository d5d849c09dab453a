/*
 * Keeps a reference to KeymapFile's source property, private to this file.
 */
package fleet.plugins.keymap.frontend

private val keymapFileSourceProperty = KeymapFile::source
