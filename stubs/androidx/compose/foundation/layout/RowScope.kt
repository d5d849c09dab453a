// Stand-in for the UI toolkit's row layout, as the host IDE exposes it.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

interface RowScope {
  fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this
}
