/*
 * Carries out checkout payments over the payment API and keeps the chosen payment method in a
 * local store. Each pay method becomes one remote call. The new-card, stored-card and Google Pay
 * paths first wrap their arguments in a request object, while the others pass them straight
 * through. The process and AfterPay results are mapped into PaymentResult. The local store
 * supplies the selected method as a stream or a single value, and clearPaymentCache empties it.
 */
package com.zaldedex.module.data.features.payment_method

import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.module.network.features.payment_method.request.GooglePaymentRequest
import com.zaldedex.module.network.features.payment_method.request.WPayCardPaymentRequest
import com.zaldedex.module.network.features.payment_method.request.WPayTokenPaymentRequest
import payment.PaymentResult
import payment.PaymentRepository
import app.payment.mapping.fromAfterPay
import app.payment.mapping.fromPaymentProcess
import paymentmethod.PaymentMethodRepository
import app.payment.api.PaymentApi
import app.result.Result2
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentRepositoryImpl(
  private val localSource: PaymentMethodRepository,
  private val remoteSource: PaymentApi,
) : PaymentRepository {
  override fun payWithExistingPaypal(
    cartID: String,
    receiptId: Long,
    isApplyCredit: Boolean,
    paymentMethod: PaymentMethod.ExistingPaypal
  ): Single<PaymentResult> {
    return remoteSource.payWithExistingPaypal(
      cartID = cartID,
      receiptId = receiptId,
      isApplyCredit = isApplyCredit,
      paymentMethod = paymentMethod
    )
  }

  /**
   * Looks up the payment by cart id and order token and maps the raw response with
   * fromPaymentProcess.
   */
  override fun processAfterPayment(
    cartId: String,
    orderToken: String
  ): Single<PaymentResult> {
    return remoteSource.processPayment(cartId, orderToken)
      .map { it.fromPaymentProcess() }
  }

  /**
   * The card's secure field code is sent as the checkout session id, and saveForNxtTime decides
   * whether the card is kept. Receipt id and credit flag go both in the request and as separate
   * arguments.
   */
  override fun payWithCreditCard(
    cartID: String,
    receiptId: Long,
    isApplyCredit: Boolean,
    edrAmountApplied: Double,
    paymentMethod: PaymentMethod.CreditCard
  ): Single<PaymentResult> {
    val request = WPayCardPaymentRequest(
      receiptId = receiptId,
      saveCard = paymentMethod.saveForNxtTime,
      isApplyCredit = isApplyCredit,
      edrAppliedAmount = edrAmountApplied,
      wpayCheckoutSessionId = paymentMethod.secureFieldCode
    )
    return remoteSource.payWithWPayCard(
      cartID = cartID,
      receiptId = receiptId,
      isApplyCredit = isApplyCredit,
      request = request
    )
  }

  /**
   * Pays with a stored card by its card id; unlike the new-card path, the request carries no save
   * flag and no session id.
   */
  override fun payWithExistingCreditCard(
    cartID: String,
    receiptId: Long,
    isApplyCredit: Boolean,
    edrAmountApplied: Double,
    paymentMethod: PaymentMethod.ExistingCreditCard
  ): Single<PaymentResult> {
    val request = WPayTokenPaymentRequest(
      receiptId = receiptId,
      customerCardId = paymentMethod.cardId,
      isApplyCredit = isApplyCredit,
      edrAppliedAmount = edrAmountApplied
    )
    return remoteSource.payWithWPayToken(
      cartID = cartID,
      receiptId = receiptId,
      isApplyCredit = isApplyCredit,
      request = request
    )
  }

  override fun clearPaymentCache(): Completable {
    return localSource.clear()
  }

  /**
   * Runs the network call on the IO dispatcher and returns only the session id from the response
   * data; any thrown error reaches the caller.
   */
  override suspend fun getWPaySessionId(): String? {
    return withContext(Dispatchers.IO) {
      val response = remoteSource.initializeWPayCard()
      response.data.wPayCheckoutSessionId
    }
  }

  override fun getPaymentMethods(): Flowable<PaymentMethod> {
    return localSource.getPaymentMethod()
  }

  /**
   * Takes the first emitted method; if the local stream completes without one, the Single fails
   * with NoSuchElementException.
   */
  override fun getPaymentMethod(): Single<PaymentMethod> {
    return localSource.getPaymentMethod().firstOrError()
  }

  /**
   * Saving means selecting the method in the local store, the same source that getPaymentMethod
   * and getPaymentMethods read from.
   */
  override fun savePaymentMethod(method: PaymentMethod): Completable {
    return localSource.select(method)
  }

  override fun requestAfterPayment(
    cartId: String,
    receiptId: Long,
    isApplyCredit: Boolean,
    edrAmountApplied: Double
  ): Single<PaymentResult> {
    // Arguments are passed by position, so their order must match the API's parameter order.
    return remoteSource.payWithAfterPay(
      cartId,
      receiptId,
      isApplyCredit,
      edrAmountApplied,
    ).map { it.fromAfterPay() }
  }

  override fun payWithCredits(
    cartID: String,
    receiptId: Long,
    isApplyCredit: Boolean,
    edrAmountApplied: Double,
  ): Single<PaymentResult> {
    return remoteSource.payWithEdr(
      cartID = cartID,
      receiptId = receiptId,
      isApplyCredit = isApplyCredit,
      edrAmountApplied = edrAmountApplied
    )
  }

  override fun payWithPaypal(
    cartID: String,
    receiptId: Long,
    isApplyCredit: Boolean,
    edrAmountApplied: Double,
    paymentMethod: PaymentMethod.Paypal
  ): Single<PaymentResult> {
    return remoteSource.payWithPaypal(
      cartID = cartID,
      receiptId = receiptId,
      isApplyCredit = isApplyCredit,
      paymentMethod = paymentMethod,
      edrAmountApplied = edrAmountApplied
    )
  }

  /**
   * Takes the same arguments as payWithCredits but calls a different endpoint, payWithEdrOnly.
   */
  override fun payWithWallet(
    cartID: String,
    receiptId: Long,
    isApplyCredit: Boolean,
    edrAmountApplied: Double,
  ): Single<PaymentResult> {
    return remoteSource.payWithEdrOnly(
      cartID = cartID,
      receiptId = receiptId,
      isApplyCredit = isApplyCredit,
      edrAmountApplied = edrAmountApplied
    )
  }

  override suspend fun payWithGooglePay(
    cartID: String,
    receiptId: Long,
    isApplyCredit: Boolean,
    edrAmountApplied: Double,
    googlePayToken: String
  ): Result2<PaymentResult> {
    // The credit flag, applied amount and token all travel in the request body, with only the cart
    // id passed alongside it.
    val request = GooglePaymentRequest(
      receiptId = receiptId,
      isApplyCredit = isApplyCredit,
      edrAppliedAmount = edrAmountApplied,
      googlePayToken = googlePayToken,
    )
    // This suspends and returns Result2 instead of a Single like the other payment paths.
    return remoteSource.payWithGoogle(cartID, request)
  }
}
