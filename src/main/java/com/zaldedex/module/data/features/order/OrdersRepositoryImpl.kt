/*
 * Keeps orders in step between the remote cart API and a local order store. Creating an order
 * remotely also records it locally, while the other methods forward to one side or the other.
 */
package com.zaldedex.module.data.features.order

import com.zaldedex.module.data.features.PreferencesRepository
import order.checkout.Order
import order.checkout.OrderDetails
import order.checkout.OrderRequest
import order.checkout.OrderRepository
import order.checkout.Receipt
import app.cart.api.CartApi
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class OrdersRepositoryImpl(
  private val remote: CartApi,
  private val local: app.order.OrderRepository,
  private val preferencesRepository: PreferencesRepository,
) : OrderRepository {
  override fun requestReceipt(
    cartId: String,
    orderRequest: OrderRequest
  ): Single<Receipt> {
    // The receipt is emitted only after the local Order has been submitted; that Order carries the
    // receipt id and success flag, with every other flag false. If the local write fails, the
    // Single errors even though the remote order already exists.
    return remote.createOrder(cartId, orderRequest)
      .flatMap { receipt ->
        val order = Order(
          receiptId = receipt.receiptID,
          insufficientCredit = false,
          successful = receipt.isSuccess,
          paid = false,
          isProcessedAlready = false,
        )
        local.submitOrder(order).andThen(Single.just(receipt))
      }
  }

  override fun submitOrder(order: Order): Completable {
    return local.submitOrder(order)
  }

  override fun refreshOrder(): Completable {
    return local.clearOrder()
  }

  override fun fetchOrderDetails(
    cartId: String?,
    receiptId: Long,
    insufficientFunds: Boolean
  ): Single<OrderDetails> {
    // The token is read from preferences on every call.
    val token = preferencesRepository.getAlgoliaToken()
    return remote.submitReceipt(cartId, receiptId, insufficientFunds, token)
  }

  override fun getOrder(): Flowable<Order> = local.getOrder()

  override suspend fun saveOrder(order: Order) {
    local.saveOrder(order)
  }
}
