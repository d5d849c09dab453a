/*
 * Default supplier that returns null for the conflicting-character value.
 */
package fleet.plugins.keymap.frontend.dialog

internal val noConflictingCharacter: () -> String? = { null }
