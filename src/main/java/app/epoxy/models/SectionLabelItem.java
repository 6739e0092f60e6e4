/*
 * Epoxy model for a section heading row, inflated from R.layout.widget_sectionlabel and bound
 * through a LabelHolder. Three chainable setters store the label text, text colour and background
 * colour as int resource ids in LabelEpoxyModel. Each setter calls onMutation first, so Epoxy can
 * refuse edits once the model is in a controller. equals and hashCode use those three ids and
 * whether the bind and unbind listeners are set, so two builds with the same ids are treated as
 * unchanged and not rebound. Changing one of them after addTo fails the bind-time validation.
 */
package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SectionLabelItem extends LabelEpoxyModel
    implements GeneratedModel<LabelEpoxyModel.LabelHolder>, SectionLabelModelBuilder {

    private OnModelBoundListener<SectionLabelItem, LabelHolder> onBindListener;
    private OnModelUnboundListener<SectionLabelItem, LabelHolder> onUnbindListener;

    @Override
    public SectionLabelItem backgroundColorRes(int bgColorRes) {
        onMutation();
        super.setBackgroundColorRes(bgColorRes);
        return this;
    }

    @Override
    public SectionLabelItem id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SectionLabelItem id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SectionLabelItem textColorRes(int textColorRes) {
        onMutation();
        super.setTextColorRes(textColorRes);
        return this;
    }

    @Override
    public SectionLabelItem labelRes(int labelRes) {
        onMutation();
        super.setTextRes(labelRes);
        return this;
    }


    @Override
    public void handlePostBind(LabelHolder holder, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, holder, position);
        }
        // Validation runs after the listener, so a listener that changes the label or colours is
        // reported here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, LabelHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(LabelHolder holder) {
        super.unbind(holder);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.widget_sectionlabel;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SectionLabelItem)) return false;
        if (!super.equals(o)) return false;
        SectionLabelItem that = (SectionLabelItem) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        // Resource ids are plain ints, so == compares them directly and there is no null case.
        if (getTextRes() != that.getTextRes()) {
            return false;
        }
        if (getTextColorRes() != that.getTextColorRes()) {
            return false;
        }
        return getBackgroundColorRes() == that.getBackgroundColorRes();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        // two slots that always hash to 0 come before the label
        result = 31 * 31 * 31 * result + getTextRes();
        result = 31 * result + getTextColorRes();
        result = 31 * result + getBackgroundColorRes();
        return result;
    }

    @Override
    protected LabelHolder createNewHolder(ViewParent parent) {
        return new LabelHolder();
    }

    @Override
    public String toString() {
        // The ids are printed as raw integers, not resolved resources.
        return "SectionLabelItem_{"
            + "label=" + getTextRes()
            + ", textColor=" + getTextColorRes()
            + ", bgColor=" + getBackgroundColorRes()
            + "}"
            + super.toString();
    }
}
