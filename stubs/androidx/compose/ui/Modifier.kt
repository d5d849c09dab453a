// Stand-in for the UI toolkit's modifiers, as the host IDE exposes them.
package androidx.compose.ui

interface Modifier {
  companion object : Modifier
}
