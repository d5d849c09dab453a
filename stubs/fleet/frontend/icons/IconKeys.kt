// Stand-in for the host IDE's icons: an icon is its name.
package fleet.frontend.icons

data class IconKey(val name: String) {
  override fun toString() = name
}

object IconKeys {
  val keyboard = IconKey("keyboard")
  val error = IconKey("error")
  val info = IconKey("info")
}
