package moengage.storage

/**
 * Use the `selection` param to select parts of the table by including WHERE SQL statements without the WHERE itself.
 *
 * If the `selection` contains arguments, you can optionally include elements in the `selectionArgs` 
 * containing the values for those arguments.
 */
class SelectionClause(
    val selection: String?,
    val selectionArgs: Array<String>?
)
