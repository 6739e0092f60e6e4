package app.order2

import dborder.DbOrder
import io.reactivex.Flowable

abstract class OrderHandler {
  abstract fun prepare()
  /**
   * Every process call runs prepare() before handleOrder(); overrides should keep that order.
   */
  open fun process(order: DbOrder) {
    prepare()
    handleOrder(order)
  }

  abstract fun getOrderStream(): Flowable<DbOrder>
  abstract fun handleOrder(order: DbOrder)
}
