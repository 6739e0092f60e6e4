/*
 * Coordinates card work for one SDK instance: server sync, delivery tracking, impressions, state
 * updates, logout and reset. Most work is scheduled on the instance's task manager rather than run
 * on the caller's thread. On app open, the state store is reset and an APP_OPEN sync is queued. On
 * app background, the stored sync response is processed first, and only if that succeeds are the
 * deletion-sync and stats-sync tasks queued. The repository and state store come from
 * CardStateStore for this instance on every call. A new CardsBL is built for each operation, so no
 * business-logic state carries over between calls.
 */
package com.moengage.cards.core.internal

import android.content.Context
import com.moengage.cards.core.internal.repository.CardsBL
import com.moengage.cards.core.internal.repository.Evaluator
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.cards.core.listener.SyncListener
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.SyncCompleteData
import com.moengage.core.internal.executor.Task
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.currentMillis

internal class CardController(private val sdkInstance: SdkInstance) {

    private val tag = "CardsCore_2.3.0_CardController"

    /**
     * The fetch runs inside the CARDS_SYNC_TASK task. When it finishes, the listener, if one is
     * given, is called on the main thread with the fetch result.
     */
    fun syncCards(context: Context, syncType: SyncType, listener: SyncListener?) {
        sdkInstance.logger.log {
            "$tag syncCards() : Will attempt to sync cards, sync type: $syncType"
        }
        val name = "CARDS_SYNC_TASK"
        sdkInstance.taskManager.submit(
            Task(name, true) { syncCardsTask(this, context, syncType, listener) }
        )
    }

    fun onCardModuleInit(context: Context) {
        CardsBL(sdkInstance).syncData(context)
    }

    /**
     * Returns the repository's success flag, or false for any throwable. A
     * NetworkRequestDisabledException is logged without its stack trace; any other throwable is
     * logged in full.
     */
    private fun fetchCardsFromServer(
        context: Context,
        syncType: SyncType
    ): Boolean {
        try {
            val cardRepository = CardStateStore.getCardRepository(context, sdkInstance)
            val isSuccess = cardRepository.syncCards(syncType)
            // The flag is set whenever the repository call returns, even if it reports failure. It
            // is skipped only when syncCards throws.
            CardStateStore.getStateStore(sdkInstance).isSyncRequired = true

            // Only an INBOX_OPEN sync also queues delivery tracking; APP_OPEN and other types do
            // not.
            if (syncType == SyncType.INBOX_OPEN) {
                deliverCards(context)
            }
            return isSuccess
        } catch (e: Throwable) {
            if (e is NetworkRequestDisabledException) {
                sdkInstance.logger.log(1) {
                    "$tag fetchCardsFromServer() : Account or SDK Disabled."
                }
            } else {
                sdkInstance.logger.log(1, e) {
                    "$tag fetchCardsFromServer() : "
                }
            }
            return false
        }
    }

    fun refreshCardsState(context: Context) {
        CardsBL(sdkInstance).clearData(context)
    }

    fun onAppOpen(context: Context) {
        sdkInstance.logger.log {
            "$tag onAppOpen() : "
        }
        val syncType = SyncType.APP_OPEN
        // The reset happens on the calling thread before the sync task is queued, so the sync
        // always starts from a reset store.
        CardStateStore.getStateStore(sdkInstance).resetState()
        syncCards(context, syncType, null)
    }

    fun onAppBackground(context: Context) {
        try {
            val cardRepository = CardStateStore.getCardRepository(context, sdkInstance)
            // A false result ends the background handling here: neither the deletion task nor the
            // stats task is queued.
            if (!cardRepository.processSyncResponse()) {
                sdkInstance.logger.log {
                    "$tag onAppBackground() : SDK disabled."
                }
                return
            }

            val syncDeletionTask = Runnable {
                cardRepository.syncPendingDeletions()
            }
            sdkInstance.taskManager.submit(
                Task("CARDS_SYNC_DELETED_CARDS_TASK", true, syncDeletionTask)
            )

            // Stats are sent in a separate task, and only when the Evaluator says the configured
            // sync interval has passed since the last sync.
            sdkInstance.taskManager.submit(
                Task("CARDS_SYNC_STATS_TASK", true) { syncStatsIfRequired(context) }
            )
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$tag onAppBackground() : "
            }
        }
    }

    fun onCardShown(context: Context, card: Card) {
        sdkInstance.taskManager.post(
            Task("CARDS_SHOWN_TASK", false) {
                CardsBL(sdkInstance).onCardShown(context, card)
            }
        )
    }

    fun clearCards(context: Context) {
        CardsBL(sdkInstance).onLogout(context)
    }

    /**
     * Clears card data the same way logout does, then runs the same data sync as module start-up,
     * in that order.
     */
    fun resetCards(context: Context) {
        clearCards(context)
        onCardModuleInit(context)
    }

    fun deliverCards(context: Context) {
        sdkInstance.taskManager.post(
            Task("CARD_DELIVERY_TASK", true) {
                CardsBL(sdkInstance).trackCardDelivered(context)
            }
        )
    }

    fun updateCampaignState(context: Context, card: Card) {
        val task = Task("CARDS_UPDATE_CAMPAIGN_STATE_TASK", false) {
            CardsBL(sdkInstance).updateCardState(context, card)
        }
        sdkInstance.taskManager.submit(task)
    }

    /**
     * Reads the last sync time and the configured interval from the repository and compares them
     * with the current time. Pending card states are sent only when a sync is due. Any failure is
     * logged and swallowed.
     */
    private fun syncStatsIfRequired(context: Context) {
        try {
            val cardRepository = CardStateStore.getCardRepository(context, sdkInstance)
            val evaluator = Evaluator(sdkInstance.logger)
            if (evaluator.isSyncDue(
                    lastSyncTime = cardRepository.getLastSyncTime(),
                    syncInterval = cardRepository.getSyncConfig().getSyncInterval(),
                    currentTime = currentMillis()
                )
            ) {
                cardRepository.syncPendingCardStates()
            } else {
                sdkInstance.logger.log {
                    "$tag syncStatsIfRequired() : Will not sync stats now"
                }
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$tag syncStatsIfRequired() : "
            }
        }
    }

    companion object {

        /**
         * Runs on the task manager's thread. The fetch completes there before any result is
         * posted, so the listener always receives the final status.
         */
        fun syncCardsTask(
            controller: CardController,
            context: Context,
            syncType: SyncType,
            listener: SyncListener?
        ) {
            val fetchStatus = controller.fetchCardsFromServer(context, syncType)
            if (listener != null) {
                GlobalResources.mainThreadHandler.post(
                    Runnable {
                        postSyncResult(
                            listener = listener,
                            controller = controller,
                            syncType = syncType,
                            status = fetchStatus
                        )
                    }
                )
            }
        }

        fun postSyncResultTask(
            listener: SyncListener,
            controller: CardController,
            syncType: SyncType,
            status: Boolean
        ) {
            postSyncResult(listener, controller, syncType, status)
        }

        /**
         * Builds SyncCompleteData from the controller's account meta, the sync type and the
         * status, then hands it to the listener on the thread this method is called on.
         */
        private fun postSyncResult(
            listener: SyncListener,
            controller: CardController,
            syncType: SyncType,
            status: Boolean
        ) {
            listener.onSyncResult(
                SyncCompleteData(
                    CoreUtils.accountMetaForInstance(controller.sdkInstance), syncType, status
                )
            )
        }
    }
}
