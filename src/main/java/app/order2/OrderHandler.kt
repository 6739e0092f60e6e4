/*
 * The default process runs prepare before handleOrder; subclasses also supply a Flowable of
 * orders.
 */
package app.order2

import dborder.DBOrder
import io.reactivex.Flowable

abstract class OrderHandler {
  abstract fun prepare()
  open fun process(order: DBOrder) {
    prepare()
    handleOrder(order)
  }

  abstract fun getOrderStream(): Flowable<DBOrder>
  abstract fun handleOrder(order: DBOrder)
}
