/*
 * Brand row model that fills BrandEpoxyModel's fields through builder-named setters and plugs into
 * Epoxy's list lifecycle. Each setter calls onMutation first, then passes its value to a
 * superclass setter whose name differs from the builder's, so the body of each setter decides
 * which field a builder call fills. addTo adds the model and records its state, and the pre- and
 * post-bind hooks check that state. equals and hashCode combine the four text fields and the click
 * listener, so Epoxy's diff rebinds the row when any of them changes.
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

public class MoreFromBrandItemModel extends BrandEpoxyModel implements GeneratedModel<BrandEpoxyModel.BrandHolder>,
    MoreFromBrandItemBuilder {
    private OnModelBoundListener<MoreFromBrandItemModel, BrandEpoxyModel.BrandHolder> bindListener;
    private OnModelUnboundListener<MoreFromBrandItemModel, BrandEpoxyModel.BrandHolder> visibilityListener;

    /**
     * The image URL goes to updateBrandName, not to the logo setter; setSeller is the one that
     * calls setBrandLogoUrl.
     */
    @Override
    public MoreFromBrandItemModel setImageUrl(String imageUrl) {
        onMutation();
        super.updateBrandName(imageUrl);
        return this;
    }

    @Override
    protected BrandHolder createNewHolder(ViewParent parent) {
        return new BrandHolder();
    }

    @SuppressWarnings({"NullableProblems", "unchecked"})
    @Override
    public void handlePostBind(final BrandHolder object, int position) {
        if (bindListener != null) {
            bindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @SuppressWarnings({"NullableProblems"})
    @Override
    public void handlePreBind(EpoxyViewHolder holder, BrandHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation runs after the model is added, so the recorded state is the one
        // that handlePreBind and handlePostBind validate.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public MoreFromBrandItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MoreFromBrandItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Read each value by its getter, not its label: seller= prints getBrandSlug, imageUrl= prints
     * getBrandLogoUrl and label= prints getBrandAbout.
     */
    @Override
    public String toString() {
        return "MoreFromBrandItem_{"
            + "seller=" + getBrandSlug()
            + ", imageUrl=" + getBrandLogoUrl()
            + ", brandName=" + getBrandName()
            + ", label=" + getBrandAbout()
            + ", onClickBrandListener=" + onClickBrandListener
            + "}" + super.toString();
    }

    @Override
    public MoreFromBrandItemModel setSeller(String seller) {
        onMutation();
        super.setBrandLogoUrl(seller);
        return this;
    }

    @Override
    public MoreFromBrandItemModel setOnClickBrandListener(
        @NonNull OnModelClickListener<MoreFromBrandItemModel, BrandEpoxyModel.BrandHolder> onClickListener) {
        onMutation();
        // The null branch clears the listener even though the parameter is marked NonNull. Any
        // other listener is wrapped in Epoxy's WrappedEpoxyModelClickListener, which on a click
        // calls it with the model, holder, clicked view and adapter position instead of a bare
        // View.
        if (onClickListener == null) {
            this.onClickBrandListener = null;
        } else {
            this.onClickBrandListener = new WrappedEpoxyModelClickListener<>(onClickListener);
        }
        return this;
    }

    @Override
    public MoreFromBrandItemModel setBrandLink(String brandLink) {
        onMutation();
        // The brand link is passed to setBrandSlug, whose getter is the first text field that
        // equals and hashCode check.
        super.setBrandSlug(brandLink);
        return this;
    }

    @Override
    public MoreFromBrandItemModel setBrandName(String brandName) {
        onMutation();
        super.setBrandAbout(brandName);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return 2131558632;
    }

    @SuppressWarnings({"NullableProblems", "unchecked"})
    @Override
    public void unbind(BrandHolder object) {
        super.unbind(object);
        if (visibilityListener != null) {
            visibilityListener.onModelUnbound(this, object);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MoreFromBrandItemModel)) return false;
        if (!super.equals(o)) return false;
        MoreFromBrandItemModel that = (MoreFromBrandItemModel) o;
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Null-safe value checks: two null fields are equal, and a null and a non-null field never
        // are.
        if (getBrandSlug() != null ? !getBrandSlug().equals(that.getBrandSlug()) : that.getBrandSlug() != null) {
            return false;
        }
        if (getBrandLogoUrl() != null ? !getBrandLogoUrl().equals(that.getBrandLogoUrl()) : that.getBrandLogoUrl() != null) {
            return false;
        }
        if (getBrandName() != null ? !getBrandName().equals(that.getBrandName()) : that.getBrandName() != null) {
            return false;
        }
        if (getBrandAbout() != null ? !getBrandAbout().equals(that.getBrandAbout()) : that.getBrandAbout() != null) {
            return false;
        }
        if (onClickBrandListener != null ? !onClickBrandListener.equals(that.onClickBrandListener) : that.onClickBrandListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // 29791 is 31³. With base hash h and both listeners null, result is 961h before this line
        // and 29791 × 961h plus the slug hash after it.
        result = 29791 * result + (getBrandSlug() != null ? getBrandSlug().hashCode() : 0);
        result = 31 * result + (getBrandLogoUrl() != null ? getBrandLogoUrl().hashCode() : 0);
        result = 31 * result + (getBrandName() != null ? getBrandName().hashCode() : 0);
        result = 31 * result + (getBrandAbout() != null ? getBrandAbout().hashCode() : 0);
        result = 31 * result + (onClickBrandListener != null ? onClickBrandListener.hashCode() : 0);
        return result;
    }
}
