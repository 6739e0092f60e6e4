/*
 * An Epoxy model for a review row, built on ReviewItemModel. Chainable setters write the name,
 * date, content, rating, verified flag and click listener, and each calls onMutation first. equals
 * and hashCode cover all of these, plus whether the bound and unbound listeners are set, so a
 * change to any of them makes the model compare as changed. The bind lifecycle checks state before
 * bind, calls the bound listener and checks again after bind, and calls the unbound listener after
 * the base unbind.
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

public class ProductReviewItem extends ReviewItemModel
        implements GeneratedModel<ReviewItemModel.ReviewHolder> {
    private OnModelBoundListener<ProductReviewItem, ReviewItemModel.ReviewHolder> boundListener;
    private OnModelUnboundListener<ProductReviewItem, ReviewItemModel.ReviewHolder>
            unboundListener;

    @Override
    public boolean isShowReviewerStatus() {
        // Only passes the call to the superclass. equals, hashCode, toString and setVerified all
        // read or write the flag through this pair.
        return super.isShowReviewerStatus();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Follows super.addTo, so the later state checks compare against the state captured when
        // the model was added.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // The layout resource id that is used when none is set on the model.
        return 2131558669;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductReviewItem)) return false;
        if (!super.equals(o)) return false;
        ProductReviewItem that = (ProductReviewItem) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (date != null ? !date.equals(that.date) : that.date != null) return false;
        // The verified flag is read through the getter on both sides.
        if (isShowReviewerStatus() != that.isShowReviewerStatus()) return false;
        if (content != null ? !content.equals(that.content) : that.content != null) return false;
        // Float.compare treats NaN as equal to NaN, and it counts 0.0f and -0.0f as different
        // ratings.
        if (Float.compare(that.getRating(), getRating()) != 0) return false;
        // Compares the stored wrapper objects, so equality depends on
        // WrappedEpoxyModelClickListener's equals.
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // two further slots contribute zero before the name
        result = 31 * 31 * 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        // The boolean adds 1 when set and 0 when not.
        result = 31 * result + (isShowReviewerStatus() ? 1 : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        // Both 0.0f and -0.0f pass the == test and hash to 0. Any other rating uses its bit
        // pattern, so for example 4.5f adds 0x40900000.
        result = 31 * result + (getRating() != +0.0f ? Float.floatToIntBits(getRating()) : 0);
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The verified flag is printed under the label isVerified.
        return "ProductReviewItem_{" +
                "name=" + name +
                ", date=" + date +
                ", isVerified=" + isShowReviewerStatus() +
                ", content=" + content +
                ", rating=" + getRating() +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public void unbind(ReviewItemModel.ReviewHolder holder) {
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    protected ReviewItemModel.ReviewHolder createNewHolder(ViewParent parent) {
        return new ReviewItemModel.ReviewHolder();
    }

    @Override
    public void handlePostBind(ReviewItemModel.ReviewHolder holder, int position) {
        if (boundListener != null) {
            // The listener runs before the check, so if it mutates the model, the bind-time
            // validation fails.
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
            ReviewItemModel.ReviewHolder object, int position) {
        // Fails if a setter ran after the model was added but before it was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public ProductReviewItem setClickListener(
            @NonNull OnModelClickListener<ProductReviewItem, ReviewItemModel.ReviewHolder> listener) {
        // onMutation runs before the write, as in every setter here.
        onMutation();
        // A null argument clears the field. Any other listener is stored inside a new
        // WrappedEpoxyModelClickListener.
        if (listener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    public ProductReviewItem setContent(@NonNull String content) {
        onMutation();
        this.content = content;
        return this;
    }

    public ProductReviewItem setDate(@NonNull String date) {
        onMutation();
        this.date = date;
        return this;
    }

    public ProductReviewItem id(CharSequence key, CharSequence... otherKeys) {
        // Passes the key and all extra keys to the superclass to build the id, and returns this
        // for chaining.
        super.id(key, otherKeys);
        return this;
    }

    public ProductReviewItem setVerified(boolean isVerified) {
        onMutation();
        // The verified value is stored in the superclass reviewer-status flag.
        super.setShowReviewerStatus(isVerified);
        return this;
    }

    public ProductReviewItem setName(@NonNull String name) {
        onMutation();
        this.name = name;
        return this;
    }

    public ProductReviewItem setRating(float rating) {
        onMutation();
        // The rating goes through updateRating, and equals and hashCode read it back with
        // getRating.
        super.updateRating(rating);
        return this;
    }

    @Override
    public ProductReviewItem id(long id) {
        // Returns this, so a chain of calls keeps the ProductReviewItem type.
        super.id(id);
        return this;
    }
}
