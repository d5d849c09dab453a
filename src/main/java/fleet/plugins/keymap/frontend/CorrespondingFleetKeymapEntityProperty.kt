/*
 * Keeps a reference to PluginKeymapFile's correspondingFleetKeymapEntity property, private to this
 * file.
 */
package fleet.plugins.keymap.frontend

private val correspondingFleetKeymapEntityProperty = PluginKeymapFile::correspondingFleetKeymapEntity
