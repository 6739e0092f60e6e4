package notificationitems;

import android.view.ViewParent;
import app.R;
import app.notification.ui.NotificationPlaceholderModel;

/**
 * The model Epoxy's processor makes from {@link NotificationPlaceholderModel}: a divider line
 * between two notifications.
 */
public class NotificationDividerModel_ extends NotificationPlaceholderModel {

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_notification_divider;
  }

  @Override
  protected PlaceholderViewHolder createNewHolder(ViewParent parent) {
    return this.new PlaceholderViewHolder();
  }

  @Override
  public NotificationDividerModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
