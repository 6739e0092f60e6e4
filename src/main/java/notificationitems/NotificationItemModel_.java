/*
 * Epoxy model for one notification row. It supplies the layout and view holder, and its chained
 * setters store the notification and its click and delete callbacks.
 */
package notificationitems;

import android.view.ViewParent;
import app.R;
import app.notification.ui.NotificationItemModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import notification.Notification;

/**
 * The model Epoxy's processor makes from {@link NotificationItemModel}: the layout, the holder and
 * chained setters for the attributes the controller sets.
 */
public class NotificationItemModel_ extends NotificationItemModel {

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_notification;
  }

  @Override
  protected NotificationViewHolder createNewHolder(ViewParent parent) {
    return this.new NotificationViewHolder();
  }

  public NotificationItemModel_ notification(Notification notification) {
    // onMutation runs before the change so Epoxy can flag a model that is altered after being
    // added to a controller.
    onMutation();
    setNotification(notification);
    return this;
  }

  public NotificationItemModel_ onClick(Function1<? super Notification, Unit> onClick) {
    onMutation();
    // The cast only narrows the wildcard type; generics are erased, so nothing is checked at
    // runtime.
    setOnClick((Function1<Notification, Unit>) onClick);
    return this;
  }

  public NotificationItemModel_ onDelete(Function1<? super Notification, Unit> onDelete) {
    onMutation();
    setOnDelete((Function1<Notification, Unit>) onDelete);
    return this;
  }

  /**
   * Overridden to return this subtype, so id can be chained with the setters.
   */
  @Override
  public NotificationItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
