// Stand-in for the UI toolkit's focus properties, as the host IDE exposes them.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

class FocusProperties {
  var canFocus = true
}

class FocusRequester

class FocusPropertiesModifier(val properties: FocusProperties) : Modifier

fun Modifier.focusProperties(f: (FocusProperties) -> Unit): Modifier = FocusPropertiesModifier(FocusProperties().also(f))
