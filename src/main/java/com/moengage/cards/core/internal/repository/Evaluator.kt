/*
 * Decides whether a card may be shown and whether cards are due for a sync. canShowCard rejects a
 * card at the first failing check, in order: show cap reached, outside the daily time slot,
 * expired. filterShowableCards applies it to a list with one shared timestamp, and the sync checks
 * are plain arithmetic on the values passed in.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.cards.core.internal.model.CardData
import com.moengage.core.internal.CoreEvaluator
import com.moengage.core.internal.logger.Logger
import com.moengage.cards.core.internal.model.ShowTime
import java.util.Calendar

internal class Evaluator(private val logger: Logger) {

    private val tag: String = "CardsCore_2.3.0_Evaluator"

    fun canShowCard(card: CardData, currentTime: Long): Boolean {
        // -1 means no cap; with maxShowCount 3 the card is rejected once totalShowCount reaches 3.
        if (card.config.maxShowCount != -1L && card.campaignState.totalShowCount >= card.config.maxShowCount) {
            logger.log(3) { "$tag canShowCard() : Cannot show card, already shown max times. Card-id: ${card.id}" }
            return false
        }

        if (!isInTimeSlot(card.config.showTime)) {
            logger.log(3) { "$tag canShowCard() : Cannot show card, not in the time slot. Card-id: ${card.id}" }
            return false
        }

        // currentTime is in milliseconds, so dividing by 1000 compares it against an expiry held
        // in seconds; -1 means the card never expires.
        if (card.expiry != -1L && card.expiry < currentTime / 1000) {
            logger.log(3) { "$tag canShowCard() : Card has expired. Card-id: ${card.id}" }
            return false
        }
        return true
    }

    fun isInTimeSlot(showtime: ShowTime): Boolean {
        // A missing start or end bound means the card has no time restriction.
        if (showtime.endTime.isEmpty() || showtime.startTime.isEmpty()) {
            return true
        }
        // Each "HH:mm" value becomes hour*100+minute, so "09:30" gives 930 and "18:05" gives 1805;
        // the current hour and minute are passed separately for the range check.
        val dateRangeStatsStartTime =
            showtime.startTime.split(":").let { (it[0].toInt() * 100 + it[1].toInt()).toLong() }
        val dateRangeStatsEndTime =
            showtime.endTime.split(":").let { (it[0].toInt() * 100 + it[1].toInt()).toLong() }
        val now = Calendar.getInstance()
        return CoreEvaluator().isTimeInRange(
            dateRangeStatsStartTime,
            dateRangeStatsEndTime,
            now.get(Calendar.HOUR_OF_DAY),
            now.get(Calendar.MINUTE)
        )
    }

    fun filterShowableCards(cardList: List<CardData>, currentTime: Long): List<CardData> {
        val showableCards = mutableListOf<CardData>()
        for (card in cardList) {
            if (canShowCard(card, currentTime)) {
                showableCards.add(card)
            }
        }
        return showableCards
    }

    fun shouldSync(
        hasCardsSynced: Boolean,
        syncInterval: Long,
        lastSyncTime: Long,
        currentTime: Long
    ): Boolean {
        // Cards that have never synced always sync, whatever the interval.
        if (!hasCardsSynced) {
            return true
        }
        return isSyncDue(lastSyncTime, syncInterval, currentTime)
    }

    fun isSyncDue(lastSyncTime: Long, syncInterval: Long, currentTime: Long): Boolean {
        // The comparison is strict: with lastSyncTime 1000 and interval 300, a sync is due at 1301
        // but not at 1300.
        return lastSyncTime + syncInterval < currentTime
    }
}
