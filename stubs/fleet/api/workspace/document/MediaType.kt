// Stand-in for the host IDE's media types.
package fleet.api.workspace.document

data class MediaType(val type: String, val subtype: String)
