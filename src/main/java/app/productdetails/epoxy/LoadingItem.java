/*
 * An Epoxy model named LoadingItem that extends ErrorStateModel and binds an ErrorStateHolder. It
 * adds no data fields. equals and hashCode extend the superclass values only with whether each
 * listener is set. The bind steps are: validate before bind, run the bound listener and then
 * validate after bind, and call the unbound listener after the base unbind.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class LoadingItem extends ErrorStateModel
        implements GeneratedModel<ErrorStateModel.ErrorStateHolder>, LoadingItemBuilder {
    private OnModelBoundListener<LoadingItem, ErrorStateModel.ErrorStateHolder> boundListener;
    private OnModelUnboundListener<LoadingItem, ErrorStateModel.ErrorStateHolder>
            unboundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Comes after the superclass add, so the debug checks use the state the model had when it
        // was added.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // The layout resource id that is used when no layout is set on the model.
        return 2131558621;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoadingItem)) return false;
        if (!super.equals(o)) return false;
        LoadingItem that = (LoadingItem) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        // Matches listeners only by whether they are null, not by identity.
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With super.hashCode() = h and both listeners set, the steps give 31h+1, then 961h+32,
        // and the multiply by 961 gives 923521h+30752.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // two further slots contribute zero
        result = 31 * 31 * result;
        return result;
    }

    @Override
    public String toString() {
        return "LoadingItem_{" +
                "}" + super.toString();
    }

    @Override
    public void unbind(ErrorStateModel.ErrorStateHolder holder) {
        super.unbind(holder);
        // Runs after super.unbind, so the listener sees the holder after the base class has
        // finished unbinding.
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    protected ErrorStateModel.ErrorStateHolder createNewHolder(ViewParent parent) {
        return new ErrorStateModel.ErrorStateHolder();
    }

    @Override
    public void handlePostBind(ErrorStateModel.ErrorStateHolder holder, int position) {
        if (boundListener != null) {
            // Called before validation, so if this listener mutates the model, the bind-time check
            // fails.
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
            ErrorStateModel.ErrorStateHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LoadingItem id(CharSequence key) {
        // Returns this, so chained calls keep the LoadingItem type.
        super.id(key);
        return this;
    }

    @Override
    public LoadingItem id(long id) {
        super.id(id);
        return this;
    }
}
