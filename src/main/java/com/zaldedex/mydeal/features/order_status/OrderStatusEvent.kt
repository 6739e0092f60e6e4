/*
 * Defines the closed set of events the order status screen reacts to. Three stateless progress
 * signals are singleton objects. The wrapper classes each carry one value: a user session, fetched
 * order details, a purchase count, a wishlist result, a review prompt flag or a failure. Each
 * wrapper hand-writes equals, hashCode and toString over that single value, so two events with
 * equal payloads compare equal, as they would for data classes. Because the class is sealed, a
 * `when` over these events can be exhaustive without an else branch.
 */
package com.zaldedex.mydeal.features.order_status

import com.zaldedex.module.domain.features.wishlist.RemoveFromWishlist
import order.checkout.OrderDetails
import session.UserSession
import app.wishlist.domain.AddToWishlist

sealed class OrderStatusEvent {
    /**
     * Objects have exactly one instance, so every Loading, Refreshing or Retrying event is the
     * same value and compares equal by identity.
     */
    object Loading : OrderStatusEvent()
    object Refreshing : OrderStatusEvent()
    object Retrying : OrderStatusEvent()
    /**
     * Equality and hashing delegate to UserSession, so two events compare equal only when
     * UserSession.equals says their sessions match. The identity check in equals is only a
     * shortcut.
     */
    class GetUserSession(val details: UserSession) : OrderStatusEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetUserSession) return false
            if (details != other.details) return false
            return true
        }

        override fun hashCode(): Int {
            return details.hashCode()
        }

        override fun toString(): String {
            return "GetUserSession(details=$details)"
        }
    }

    class OrderDetailsFetched(val details: OrderDetails) : OrderStatusEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderDetailsFetched) return false
            if (details != other.details) return false
            return true
        }

        override fun hashCode(): Int {
            return details.hashCode()
        }

        override fun toString(): String {
            return "OrderDetailsFetched(details=$details)"
        }
    }

    /**
     * The count is compared as a plain Int, so NumOfPurchasesUpdated(3) equals another
     * NumOfPurchasesUpdated(3) and has the same hash.
     */
    class NumOfPurchasesUpdated(val numOfPurchases: Int) : OrderStatusEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NumOfPurchasesUpdated) return false
            if (numOfPurchases != other.numOfPurchases) return false
            return true
        }

        override fun hashCode(): Int {
            return numOfPurchases.hashCode()
        }

        override fun toString(): String {
            return "NumOfPurchasesUpdated(numOfPurchases=$numOfPurchases)"
        }
    }

    class AddedToWishlist(val result: AddToWishlist) : OrderStatusEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddedToWishlist) return false
            if (result != other.result) return false
            return true
        }

        override fun hashCode(): Int {
            return result.hashCode()
        }

        override fun toString(): String {
            return "AddedToWishlist(result=$result)"
        }
    }

    class RemovedFromWishlist(val result: RemoveFromWishlist) : OrderStatusEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemovedFromWishlist) return false
            if (result != other.result) return false
            return true
        }

        override fun hashCode(): Int {
            return result.hashCode()
        }

        override fun toString(): String {
            return "RemovedFromWishlist(result=$result)"
        }
    }

    class AskForAReview(val ask: Boolean) : OrderStatusEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AskForAReview) return false
            if (ask != other.ask) return false
            return true
        }

        override fun hashCode(): Int {
            // Maps true to 1 and false to 0, which keeps the hash consistent with equals on the
            // single Boolean.
            return if (ask) 1 else 0
        }

        override fun toString(): String {
            return "AskForAReview(ask=$ask)"
        }
    }

    /**
     * The throwable is private, so code outside this class can only see it through toString.
     * Equality relies on the throwable's own equals, which Throwable leaves as identity unless a
     * subclass overrides it. So two Error events wrapping separate exceptions with the same
     * message are not equal.
     */
    class Error(private val throwable: Throwable) : OrderStatusEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false
            if (throwable != other.throwable) return false
            return true
        }

        override fun hashCode(): Int {
            return throwable.hashCode()
        }

        override fun toString(): String {
            return "Error(throwable=$throwable)"
        }
    }
}
