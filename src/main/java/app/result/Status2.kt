/*
 * Four singleton states; because the class is sealed, a when over them can be exhaustive without
 * an else branch.
 */
package app.result

/**
 * モデルのデータの状態を表す Status
 */
sealed class Status2 {
    object Empty : Status2()
    object Pending : Status2()
    object Active : Status2()
    object Closed : Status2()
}
