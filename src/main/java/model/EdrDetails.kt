package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored Everyday Rewards details, one row in `edr_details`.
 */
@Entity(tableName = "edr_details")
data class EdrDetails(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val linked: Boolean = false,
    @ColumnInfo(name = "card_number")
    val cardNumber: String? = null,
    val points: Long? = null,
    val dollars: Double? = null,
    @ColumnInfo(name = "redemption_type")
    val redemptionType: String? = null,
    @ColumnInfo(name = "points_to_next_reward_txt")
    val pointsToNextRewardTxt: String = "",
    @ColumnInfo(name = "reward_choice_txt")
    val rewardChoiceTxt: String = ""
)
