// Stand-in for the host IDE's navigation API: where the Keymap view is shown.
package fleet.navigation.frontend.api

interface KeymapViewLocation
