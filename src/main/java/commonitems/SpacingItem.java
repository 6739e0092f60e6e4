package commonitems;

import android.view.ViewParent;

import app.ui.discount.ViewSpacingModel;
import com.zaldedex.mydeal.R;

/**
 * Epoxy model of ViewSpacingModel: an empty row whose top padding is the given height in dp.
 */
public class SpacingItem extends ViewSpacingModel {

  @Override
  protected ViewSpacingModel.SpacingHolder createNewHolder(ViewParent parent) {
    return new ViewSpacingModel.SpacingHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_spacing;
  }

  /**
   * Its own view type: the account SpacingItemModel inflates item_spacing too, with another holder,
   * and the activity's Epoxy lists share one view pool.
   */
  @Override
  protected int getViewType() {
    return R.id.view_spacing;
  }

  public SpacingItem setHeight(float heightInDp) {
    onMutation();
    super.setHeightDp(heightInDp);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SpacingItem) || !super.equals(o)) return false;
    SpacingItem that = (SpacingItem) o;
    return Float.compare(getHeightDp(), that.getHeightDp()) == 0
        && Float.compare(getWidthDp(), that.getWidthDp()) == 0;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + Float.floatToIntBits(getHeightDp());
    result = 31 * result + Float.floatToIntBits(getWidthDp());
    return result;
  }
}
