/*
 * Builds the list model for a product image on top of ProductImageModel, with imageUrl as its only
 * data setter. It implements GeneratedModel but no builder interface, so imageUrl and the id
 * overloads are called on this class directly. onMutation() guards the setter, and addTo records
 * state for the pre-bind and post-bind checks. equals and hashCode use the URL plus listener
 * presence, so a new URL makes Epoxy rebind the image.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import app.productdetails.epoxy.ProductImageModel.ProductImageHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class ProductImageItemModel extends ProductImageModel implements GeneratedModel<ProductImageHolder> {
    private OnModelBoundListener<ProductImageItemModel, ProductImageHolder> onModelBoundListener;
    private OnModelUnboundListener<ProductImageItemModel, ProductImageHolder> onModelUnboundListener;

    @Override
    protected ProductImageHolder createNewHolder(ViewParent parent) {
        return new ProductImageHolder();
    }

    @Override
    public void handlePostBind(ProductImageHolder holder, int position) {
        // The bound listener, if one is set, runs before the check. A listener that edits the
        // model therefore triggers the "changed during the bind call" error.
        OnModelBoundListener<ProductImageItemModel, ProductImageHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ProductImageHolder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ProductImageItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Returns this class rather than the parent type, so a chain can continue with imageUrl().
     */
    public ProductImageItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * The setter itself does not check for null. equals, hashCode and toString all handle a null
     * URL.
     */
    public ProductImageItemModel imageUrl(@NonNull String imageUrl) {
        onMutation();
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    public void unbind(ProductImageHolder holder) {
        super.unbind(holder);
        OnModelUnboundListener<ProductImageItemModel, ProductImageHolder> listener = this.onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return 2131558665;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProductImageItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ProductImageItemModel other = (ProductImageItemModel) o;
        if ((onModelBoundListener == null) != (other.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (other.onModelUnboundListener == null)) {
            return false;
        }
        String url = this.imageUrl;
        String otherUrl = other.imageUrl;
        // URLs are compared as plain strings, so two different spellings of the same address count
        // as different models.
        if (url != null ? !url.equals(otherUrl) : otherUrl != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: with super.hashCode() = 1 and no listeners, the prefix is 28,629,151,
        // and the URL's String hash is then added with int wraparound.
        int result = ((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31
                + (onModelUnboundListener == null ? 0 : 1)) * 31 * 31 * 31;
        String url = this.imageUrl;
        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ProductImageItem_{imageUrl=" + imageUrl + "}" + super.toString();
    }
}
