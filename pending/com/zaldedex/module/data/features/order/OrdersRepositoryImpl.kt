package com.zaldedex.module.data.features.order

import com.zaldedex.module.data.features.PreferencesRepository
import order.checkout.Order
import order.checkout.OrderDetails
import order.checkout.OrderRequest
import order.OrdersRepository
import order.checkout.Receipt
import orderlocal.OrderLocalSource
import app.cart.api.CartApi
import rg.Completable
import rg.Single
import rg.g_2

class OrdersRepositoryImpl(
  private val remote: CartApi,
  private val local: OrderLocalSource,
  private val preferencesRepository: PreferencesRepository,
) : OrdersRepository {
  override fun createOrder(
    cartId: String,
    orderRequest: OrderRequest
  ): Single<Receipt> {
    return remote.createOrder(cartId, orderRequest)
      .flatMap { receipt ->
        val order = Order(
          receiptId = receipt.receiptId,
          insufficientCredit = false,
          isSuccessful = receipt.isSuccessful,
          isPositiveResponse = false,
          isProcessedAlready = false,
        )
        // The local copy is written only after the remote order succeeds, and the receipt is
        // emitted only once that write completes. If the write fails, the Single errors even
        // though the remote order exists.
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
    // The token is read again on every call, so a changed preference applies to the next request.
    val token = preferencesRepository.getAlgoliaToken()
    return remote.submitReceipt(cartId, receiptId, insufficientFunds, token)
  }

  override fun getOrder(): g_2<Order> = local.getOrder()

  override suspend fun saveOrder(order: Order) {
    local.saveOrder(order)
  }
}
