/*
 * Describes one Epoxy list row, inflated from item_view_pdp_on_my_deal, whose only settable
 * content is a click callback passed on to the parent model. A controller calls addTo, which
 * records the model's hash. handlePreBind and handlePostBind then compare that hash with the
 * current one around binding, so any setter call made after adding fails Epoxy's validation.
 * equals and hashCode serve both Epoxy's diffing and that check, so both cover the click callback.
 */
package app.productdetails.epoxy;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MyDealForestItem extends MyDealForestEpoxyModel
    implements GeneratedModel<MyDealForestEpoxyModel.MyDealForestHolder>, ClickableModelBuilder {
  /**
   * Only whether this listener and the unbind listener are null counts in equals and hashCode;
   * which listener object is held does not.
   */
  private OnModelBoundListener<MyDealForestItem, MyDealForestHolder> onBindListener_Listener;
  private OnModelUnboundListener<MyDealForestItem, MyDealForestHolder>
      onUnbindListener_Listener;

  @Override
  public void unbind(MyDealForestHolder holder) {
    super.unbind(holder);
    if (onUnbindListener_Listener != null) {
      onUnbindListener_Listener.onModelUnbound(this, holder);
    }
  }

  @Override
  protected MyDealForestHolder createNewHolder(ViewParent root) {
    return new MyDealForestHolder();
  }

  @Override
  public void handlePostBind(MyDealForestHolder holder, int position) {
    // Runs after the parent bind, so the check below also catches a bound listener that changes
    // the model.
    OnModelBoundListener<MyDealForestItem, MyDealForestHolder> listener = this.onBindListener_Listener;
    if(listener != null )
    { listener.onModelBound(this, holder, position); }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MyDealForestHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MyDealForestItem id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MyDealForestItem id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MyDealForestItem setOnClickListener(Function1<? super View, Unit> onClickListener) {
    // onMutation lets Epoxy's debug validation reject the change when the model is already part of
    // a built list.
    onMutation();
    super.setOnClickCallback(onClickListener);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash at add time, which the validation calls in handlePreBind and handlePostBind
    // compare with the current hash.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_view_pdp_on_my_deal;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MyDealForestItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MyDealForestItem that = (MyDealForestItem) o;
    if ((onBindListener_Listener == null) != (that.onBindListener_Listener == null)) {
      return false;
    }
    if ((onUnbindListener_Listener == null) != (that.onUnbindListener_Listener == null)) {
      return false;
    }
    // A null callback equals only another null. Otherwise the callback's own equals decides, which
    // for a lambda that does not override it means the same instance.
    if (getOnClickCallback() != null ? !getOnClickCallback().equals(that.getOnClickCallback()) : that.getOnClickCallback() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_Listener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_Listener != null ? 1 : 0);
    // two more terms that are always zero
    result = 31 * 31 * result;
    // With super.hashCode() of 1, no listeners and no callback, the steps give 31, 961, 923521 and
    // then 28629151; larger values wrap around in int arithmetic.
    result = 31 * result + (getOnClickCallback() != null ? getOnClickCallback().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MyDealForestItem_{"
        + "}"
        + super.toString();
  }

}
