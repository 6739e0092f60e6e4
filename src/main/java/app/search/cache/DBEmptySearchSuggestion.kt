/*
 * A Room entity stores a search suggestion response as one JSON string. The companion converts to
 * and from the model with Gson, and toEntity leaves id at 0 so Room generates the key.
 */
package app.search.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import search.SearchSuggestionResponse
import com.google.gson.Gson

@Entity(tableName = "tbl_empty_suggestion")
data class DBEmptySearchSuggestion(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "response") var response: String,
) {

    companion object {
        fun toEntity(data: SearchSuggestionResponse) =
            DBEmptySearchSuggestion(response = Gson().toJson(data))
        fun toModel(data: DBEmptySearchSuggestion): SearchSuggestionResponse =
            Gson().fromJson(data.response, SearchSuggestionResponse::class.java)

    }
}
