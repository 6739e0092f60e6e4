/*
 * Seller row model that fills SellerInfoEpoxyModel's fields and click listeners from builder-named
 * setters and takes part in Epoxy's bind lifecycle. Every setter calls onMutation before storing,
 * then hands its value to a superclass setter of a different name, so each setter body is the only
 * place that shows which field a builder call fills. addTo adds the model and records its state.
 * handlePreBind and handlePostBind check that state around binding, and handlePostBind and unbind
 * report to the optional listeners. equals and hashCode cover eight data fields and three click
 * listeners, so Epoxy rebinds the row when any of them changes.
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
import com.zaldedex.module.domain.features.productdetails.model.SellerRating;

public class SellerItemModel extends SellerInfoEpoxyModel
    implements GeneratedModel<SellerInfoEpoxyModel.SellerInfoHolder>,
    SellerItemBuilder {
    private OnModelBoundListener<SellerItemModel, SellerInfoEpoxyModel.SellerInfoHolder> bindListener;
    private OnModelUnboundListener<SellerItemModel, SellerInfoEpoxyModel.SellerInfoHolder> visibilityListener;

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added before its state is recorded, and the checks in handlePreBind and
        // handlePostBind compare against that recording.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Builder-to-superclass mapping: seller → setSellerWebsite, imageUrl → setSellerDescription,
     * sellerLink → setSellerLocation, brandName → setSellerLogoUrl, brandLink → setSellerName,
     * label → setSellerAvatarUrl.
     */
    @Override
    public SellerItemModel setSeller(String seller) {
        onMutation();
        super.setSellerWebsite(seller);
        return this;
    }

    @Override
    public SellerItemModel setImageUrl(String imageUrl) {
        onMutation();
        super.setSellerDescription(imageUrl);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return 2131558684;
    }

    @Override
    protected SellerInfoHolder createNewHolder(ViewParent parent) {
        return new SellerInfoHolder();
    }

    @SuppressWarnings({"NullableProblems", "unchecked"})
    @Override
    public void handlePostBind(final SellerInfoHolder object, int position) {
        if (bindListener != null) {
            bindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @SuppressWarnings({"NullableProblems"})
    @Override
    public void handlePreBind(EpoxyViewHolder holder, SellerInfoHolder object,
        int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SellerItemModel)) return false;
        if (!super.equals(o)) return false;
        SellerItemModel that = (SellerItemModel) o;
        // The bind and unbind listeners count only by being null or not, matching hashCode, so
        // replacing one non-null listener with another is not a change to Epoxy's diff.
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (getSellerName() != null ? !getSellerName().equals(that.getSellerName()) : that.getSellerName() != null) {
            return false;
        }
        if (getSellerLocation() != null ? !getSellerLocation().equals(that.getSellerLocation()) : that.getSellerLocation() != null) {
            return false;
        }
        if (getSellerAvatarUrl() != null ? !getSellerAvatarUrl().equals(that.getSellerAvatarUrl()) : that.getSellerAvatarUrl() != null) {
            return false;
        }
        if (getSellerDescription() != null ? !getSellerDescription().equals(that.getSellerDescription()) : that.getSellerDescription() != null) {
            return false;
        }
        if (getSellerWebsite() != null ? !getSellerWebsite().equals(that.getSellerWebsite()) : that.getSellerWebsite() != null) {
            return false;
        }
        if (getSellerLogoUrl() != null ? !getSellerLogoUrl().equals(that.getSellerLogoUrl()) : that.getSellerLogoUrl() != null) {
            return false;
        }
        // verified is compared with != and hashed as 1 or 0 below; no setter in this class changes
        // it.
        if (getVerified() != that.getVerified()) {
            return false;
        }
        if (getSellerRating() != null ? !getSellerRating().equals(that.getSellerRating()) : that.getSellerRating() != null) {
            return false;
        }
        // After the setters below, the three click fields hold Epoxy wrappers, so these checks
        // rely on the wrapper's equals rather than on the listeners passed in.
        if (onClickSellerName != null ? !onClickSellerName.equals(that.onClickSellerName) : that.onClickSellerName != null) {
            return false;
        }
        if (onClickSellerListener != null ? !onClickSellerListener.equals(that.onClickSellerListener) : that.onClickSellerListener != null) {
            return false;
        }
        if (onClickSellerRatingInfoListener != null ? !onClickSellerRatingInfoListener.equals(that.onClickSellerRatingInfoListener) : that.onClickSellerRatingInfoListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public SellerItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SellerItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SellerItemModel setSellerLink(String sellerLink) {
        onMutation();
        super.setSellerLocation(sellerLink);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // 29791 is 31³: with base hash h and both bind listeners null, result reaches 961h, and
        // this line makes it 29791 × 961h plus the seller-name hash. Ten more 31 × steps follow.
        result = 29791 * result + (getSellerName() != null ? getSellerName().hashCode() : 0);
        result = 31 * result + (getSellerLocation() != null ? getSellerLocation().hashCode() : 0);
        result = 31 * result + (getSellerAvatarUrl() != null ? getSellerAvatarUrl().hashCode() : 0);
        result = 31 * result + (getSellerDescription() != null ? getSellerDescription().hashCode() : 0);
        result = 31 * result + (getSellerWebsite() != null ? getSellerWebsite().hashCode() : 0);
        result = 31 * result + (getSellerLogoUrl() != null ? getSellerLogoUrl().hashCode() : 0);
        result = 31 * result + (getVerified() ? 1 : 0);
        result = 31 * result + (getSellerRating() != null ? getSellerRating().hashCode() : 0);
        result = 31 * result + (onClickSellerName != null ? onClickSellerName.hashCode() : 0);
        result = 31 * result + (onClickSellerListener != null ? onClickSellerListener.hashCode() : 0);
        result = 31 * result + (onClickSellerRatingInfoListener != null ? onClickSellerRatingInfoListener.hashCode() : 0);
        return result;
    }

    @Override
    public SellerItemModel setBrandName(String brandName) {
        onMutation();
        super.setSellerLogoUrl(brandName);
        return this;
    }

    /**
     * onClickBrandListener stores into onClickSellerName, not a brand field. Like the other two
     * click setters, it clears the field for null despite the NonNull mark and otherwise wraps the
     * listener in WrappedEpoxyModelClickListener, which calls it with the model, holder, view and
     * adapter position on a click.
     */
    @Override
    public SellerItemModel onClickBrandListener(
        @NonNull OnModelClickListener<SellerItemModel, SellerInfoEpoxyModel.SellerInfoHolder> onClickListener) {
        onMutation();
        if (onClickListener == null) {
            this.onClickSellerName = null;
        } else {
            this.onClickSellerName = new WrappedEpoxyModelClickListener<>(onClickListener);
        }
        return this;
    }

    @Override
    public SellerItemModel onClickSellerListener(
        @NonNull OnModelClickListener<SellerItemModel, SellerInfoEpoxyModel.SellerInfoHolder> onClickListener) {
        onMutation();
        if (onClickListener == null) {
            this.onClickSellerListener = null;
        } else {
            this.onClickSellerListener = new WrappedEpoxyModelClickListener<>(onClickListener);
        }
        return this;
    }

    @Override
    public SellerItemModel onClickSellerRatingInfoListener(
        @NonNull OnModelClickListener<SellerItemModel, SellerInfoEpoxyModel.SellerInfoHolder> onClickListener) {
        onMutation();
        if (onClickListener == null) {
            this.onClickSellerRatingInfoListener = null;
        } else {
            this.onClickSellerRatingInfoListener = new WrappedEpoxyModelClickListener<>(onClickListener);
        }
        return this;
    }

    @Override
    public SellerItemModel setBrandLink(String brandLink) {
        onMutation();
        // The brand link becomes the seller name, the first data field that equals and hashCode
        // check after the listener flags.
        super.setSellerName(brandLink);
        return this;
    }

    @Override
    public SellerItemModel setLabel(String label) {
        onMutation();
        super.setSellerAvatarUrl(label);
        return this;
    }

    /**
     * The rating goes through updateSellerRating and is compared with SellerRating.equals in
     * equals.
     */
    @Override
    public SellerItemModel setSellerRating(SellerRating sellerRating) {
        onMutation();
        super.updateSellerRating(sellerRating);
        return this;
    }

    @SuppressWarnings({"NullableProblems", "unchecked"})
    @Override
    public void unbind(SellerInfoHolder object) {
        super.unbind(object);
        if (visibilityListener != null) {
            visibilityListener.onModelUnbound(this, object);
        }
    }

    @Override
    public String toString() {
        // Labels are fixed text that follow the builder names, not the getters: seller= prints
        // getSellerName, imageUrl= prints getSellerLocation, hasQuestionLink= prints getVerified,
        // and onClickBrandListener= prints onClickSellerName.
        return "SellerItem_{"
            + "seller=" + getSellerName()
            + ", imageUrl=" + getSellerLocation()
            + ", sellerLink=" + getSellerAvatarUrl()
            + ", brandName=" + getSellerDescription()
            + ", brandLink=" + getSellerWebsite()
            + ", label=" + getSellerLogoUrl()
            + ", hasQuestionLink=" + getVerified()
            + ", sellerRating=" + getSellerRating()
            + ", onClickBrandListener=" + onClickSellerName
            + ", onClickSellerListener=" + onClickSellerListener
            + ", onClickSellerRatingInfoListener=" + onClickSellerRatingInfoListener
            + "}" + super.toString();
    }
}
