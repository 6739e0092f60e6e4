/*
 * An Epoxy model built on ProductSpecEpoxyModel that carries a ProductSpecVO, two flags and three
 * callbacks. The builder setters map onto these fields under different names. setOnCodeChanged
 * stores onLinkClicked, setOnSelectionChanged stores onShowLess, setShowDivider sets expanded,
 * setHasBadge sets collapsible, and setOnClick sets the container click. Every setter calls
 * onMutation before it writes. equals and hashCode cover all of these fields, plus whether each
 * listener is set, and binding follows the same validate, listener, validate order as the other
 * items.
 */
package app.productdetails.epoxy;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import app.productdetails.vo.ProductSpecVO;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ProductSpecItem extends ProductSpecEpoxyModel
        implements GeneratedModel<ProductSpecEpoxyModel.ProductSpecHolder>, ProductSpecItemBuilder {
    /**
     * Counted in equals and hashCode only by being present or absent. When set, it runs in
     * handlePostBind before validation.
     */
    private OnModelBoundListener<ProductSpecItem, ProductSpecEpoxyModel.ProductSpecHolder> boundListener;
    private OnModelUnboundListener<ProductSpecItem, ProductSpecEpoxyModel.ProductSpecHolder>
            unboundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the superclass add, so later state checks compare against the state the model
        // had when it was added.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // The layout resource id that is used when no other layout is set.
        return 2131558673;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductSpecItem)) return false;
        if (!super.equals(o)) return false;
        ProductSpecItem that = (ProductSpecItem) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        // The spec and the callbacks are compared with their own equals, unlike the listeners,
        // which count only by being present.
        if (productSpecVO != null ? !productSpecVO.equals(that.productSpecVO) : that.productSpecVO != null) return false;
        if (getExpanded() != that.getExpanded()) return false;
        if (onLinkClicked != null ? !onLinkClicked.equals(that.onLinkClicked) : that.onLinkClicked != null) return false;
        if (onShowLess != null ? !onShowLess.equals(that.onShowLess) : that.onShowLess != null) return false;
        if (getCollapsible() != that.getCollapsible()) return false;
        // The container click may be null, because setOnClick does not mark its parameter
        // @NonNull. This null-safe check covers that case.
        if (getOnContainerClick() != null ? !getOnContainerClick().equals(that.getOnContainerClick()) : that.getOnContainerClick() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // two further slots contribute zero before the spec
        result = 31 * 31 * 31 * result + (productSpecVO != null ? productSpecVO.hashCode() : 0);
        // Each flag adds 1 when true and 0 when false.
        result = 31 * result + (getExpanded() ? 1 : 0);
        result = 31 * result + (onLinkClicked != null ? onLinkClicked.hashCode() : 0);
        result = 31 * result + (onShowLess != null ? onShowLess.hashCode() : 0);
        result = 31 * result + (getCollapsible() ? 1 : 0);
        result = 31 * result + (getOnContainerClick() != null ? getOnContainerClick().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints getExpanded under the label selectedChanges and getCollapsible under
        // showShopWithPeaceOfMind. The callbacks are left out.
        return "ProductSpecItem_{" +
                "productSpecVO=" + productSpecVO +
                ", selectedChanges=" + getExpanded() +
                ", showShopWithPeaceOfMind=" + getCollapsible() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ProductSpecEpoxyModel.ProductSpecHolder holder) {
        super.unbind(holder);
        if (unboundListener != null) {
            // Called after the base unbind has finished with the holder.
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    protected ProductSpecEpoxyModel.ProductSpecHolder createNewHolder(ViewParent parent) {
        return new ProductSpecEpoxyModel.ProductSpecHolder();
    }

    @Override
    public void handlePostBind(ProductSpecEpoxyModel.ProductSpecHolder holder, int position) {
        if (boundListener != null) {
            // Runs before the check, so if the listener changes the model, validation reports a
            // change during the bind call.
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
            ProductSpecEpoxyModel.ProductSpecHolder object, int position) {
        // Fails if the model changed after it was added to the controller but before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ProductSpecItem setOnCodeChanged(@NonNull Function1<? super String, Unit> codeChangedCallback) {
        onMutation();
        // The callback given to setOnCodeChanged is stored in onLinkClicked.
        this.onLinkClicked = codeChangedCallback;
        return this;
    }

    @Override
    public ProductSpecItem setOnSelectionChanged(@NonNull Function0<Unit> selectionCallback) {
        onMutation();
        // The callback given to setOnSelectionChanged is stored in onShowLess.
        this.onShowLess = selectionCallback;
        return this;
    }

    @Override
    public ProductSpecItem setSpecs(@NonNull ProductSpecVO productSpecVO) {
        onMutation();
        this.productSpecVO = productSpecVO;
        return this;
    }

    @Override
    public ProductSpecItem setShowDivider(boolean selectedChanges) {
        onMutation();
        // setShowDivider writes the superclass expanded flag.
        super.setExpanded(selectedChanges);
        return this;
    }

    @Override
    public ProductSpecItem setOnClick(Function1<? super View, Unit> onClick) {
        onMutation();
        // Passes a possibly null click handler to the superclass container-click setter.
        super.setOnContainerClick(onClick);
        return this;
    }

    @Override
    public ProductSpecItem setHasBadge(boolean showShopWithPeaceOfMind) {
        onMutation();
        // setHasBadge writes the superclass collapsible flag.
        super.setCollapsible(showShopWithPeaceOfMind);
        return this;
    }

    @Override
    public ProductSpecItem id(CharSequence key) {
        // Returns this, so a chain of calls keeps the ProductSpecItem type.
        super.id(key);
        return this;
    }

    @Override
    public ProductSpecItem id(long id) {
        super.id(id);
        return this;
    }
}
