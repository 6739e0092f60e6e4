/*
 * Builds a selectable option row with Epoxy, inflated from item_view_pdp_select_option, holding an
 * option string, the selected option string, an enabled flag and a wrapped click listener. Each
 * setter calls onMutation, writes the parent's field or setter and returns this for chaining.
 * addTo records the hash, and the pre- and post-bind hooks compare it again. For that reason
 * equals and hashCode include all four values, so a change to any of them is seen both by the diff
 * and by the validation.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class OptionItem extends SelectableOptionModel
    implements GeneratedModel<SelectableOptionModel.SelectableOptionHolder>, OptionItemBuilder {
  private OnModelBoundListener<OptionItem, SelectableOptionHolder> onBindListener_Listener;
  private OnModelUnboundListener<OptionItem, SelectableOptionHolder> onUnbindListener_Listener;

  /**
   * Reads the flag through the parent's getEnabled; equals, hashCode and toString all use this
   * accessor.
   */
  public boolean isEnabled() {
    return super.getEnabled();
  }

  @Override
  public OptionItem setClickListener(
      @NonNull OnModelClickListener<OptionItem, SelectableOptionHolder> clickListener) {
    onMutation();
    // A null argument clears the listener. Any other listener is wrapped in
    // WrappedEpoxyModelClickListener, which hands this model and its holder to the callback, and
    // that stored wrapper is what equals and hashCode see.
    if (clickListener == null) {
      super.clickListener = null;
    } else {
      super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  protected SelectableOptionHolder createNewHolder(ViewParent root) {
    // Creates an empty holder; Epoxy fills it from the inflated view before bind.
    return new SelectableOptionHolder();
  }

  @Override
  public void handlePostBind(SelectableOptionHolder holder, int position) {
    OnModelBoundListener<OptionItem, SelectableOptionHolder> listener = this.onBindListener_Listener;
    if(listener != null )
    { listener.onModelBound(this, holder, position); }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SelectableOptionHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OptionItem id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OptionItem id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OptionItem setEnabled(boolean isEnabled) {
    onMutation();
    // The flag is stored through updateEnabled and read back through isEnabled.
    super.updateEnabled(isEnabled);
    return this;
  }

  @Override
  public OptionItem setOption(@NonNull String option) {
    onMutation();
    super.option = option;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public OptionItem setSelectedOption(@NonNull String selectedOption) {
    onMutation();
    super.selectedOption = selectedOption;
    return this;
  }

  @Override
  public void unbind(SelectableOptionHolder holder) {
    super.unbind(holder);
    if (onUnbindListener_Listener != null) {
      onUnbindListener_Listener.onModelUnbound(this, holder);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_view_pdp_select_option;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OptionItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OptionItem that = (OptionItem) o;
    if ((onBindListener_Listener == null) != (that.onBindListener_Listener == null)) {
      return false;
    }
    if ((onUnbindListener_Listener == null) != (that.onUnbindListener_Listener == null)) {
      return false;
    }
    // option and selectedOption are compared separately, so choosing a different option makes
    // every row unequal to its previous model even when its own option text is unchanged.
    if (option != null ? !option.equals(that.option) : that.option != null) {
      return false;
    }
    if (selectedOption != null ? !selectedOption.equals(that.selectedOption) : that.selectedOption != null) {
      return false;
    }
    if (super.clickListener != null ? !super.clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    // The enabled flag is checked last, so a row that only toggles enabled still compares unequal
    // and is rebound.
    return isEnabled() == that.isEnabled();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_Listener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_Listener != null ? 1 : 0);
    // two more terms that are always zero
    result = 31 * 31 * result;
    result = 31 * result + (option != null ? option.hashCode() : 0);
    result = 31 * result + (selectedOption != null ? selectedOption.hashCode() : 0);
    result = 31 * result + (super.clickListener != null ? super.clickListener.hashCode() : 0);
    // Example: with everything else unchanged, flipping enabled from false to true adds exactly 1
    // to the final hash, before any int wraparound.
    result = 31 * result + (isEnabled() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OptionItem_{"
        + "option=" + option
        + ", selectedOption=" + selectedOption
        + ", clickListener=" + super.clickListener
        + ", isEnabled=" + isEnabled()
        + "}"
        + super.toString();
  }

}
