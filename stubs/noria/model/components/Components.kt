// Stand-in for the host IDE's UI model of a text field.
package noria.model.components

data class TextInputData(val text: String)
