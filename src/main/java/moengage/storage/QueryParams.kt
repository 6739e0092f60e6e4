package moengage.storage

/**
 * Use the `whereClause` param to select parts of the table by including WHERE
 * SQL statements without the WHERE itself.
 *
 * You can use `groupBy` param to include groups of rows that match a GROUP BY
 * clause to include in the Cursor, without the GROUP BY itself.
 *
 * You can use `orderBy` param to group the Cursor rows according to an ORDER BY
 * declarations, without the ORDER BY.
 *
 * A `limit` to impose upon the maximum number of rows returned when querying a table.
 *
 * The default `limit` is `-1`.
 *
 * @property projection The columns to return for each row.
 * @property whereClause The WHERE clause without the WHERE itself.
 * @property groupBy The GROUP BY clause without the GROUP BY itself.
 * @property having The HAVING clause without the HAVING itself.
 * @property orderBy The ORDER BY clause without the ORDER BY itself.
 * @property limit A LIMIT clause to include in the query without the LIMIT itself.
 */
class QueryParams(
    val projection: Array<String>,
    val whereClause: SelectionClause?,
    val groupBy: String? = null,
    val having: String? = null,
    val orderBy: String? = null,
    val limit: Int = -1
)
