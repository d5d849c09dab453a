// Stand-in for the host IDE's schema protocol: a kind marks values that an analyzer or completer handles.
package fleet.schema.protocol

interface SchemaDataKind
