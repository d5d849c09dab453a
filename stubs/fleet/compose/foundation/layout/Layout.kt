// Stand-in for the host IDE's dialog focus policy.
package fleet.compose.foundation.layout

enum class DialogFocusPolicy { Default }
