/*
 * Inflates the ITEM_ALT layout and binds a floating action menu item to it through
 * FabLabelBindingAlt, with icon, title and enabled state on button and label.
 */
package app.view.holder;

import android.view.ViewGroup;

import app.binding.FabLabelBindingAlt;

import carbon.widget.FloatingActionMenu;

import res.Layouts;

public class MenuItemHolderAlt extends BaseViewHolder<FloatingActionMenu.Item> {
    /**
     * This initializer runs only after super has inflated the view that bind reads.
     */
    private final FabLabelBindingAlt binding = FabLabelBindingAlt.bind(getView());

    public MenuItemHolderAlt(final ViewGroup parent) {
        super(parent, Layouts.ITEM_ALT);
    }

    @Override
    public void bind(final FloatingActionMenu.Item data) {
        binding.fab.setImageDrawable(data.getIcon());
        binding.fab.setEnabled(data.isEnabled());
        binding.label.setText(data.getTitle());
        binding.label.setEnabled(data.isEnabled());

        // When the item has no tint or background, the button keeps its current one.
        if (data.getIconTintList() != null) {
            binding.fab.setTintList(data.getIconTintList());
        }

        if (data.getBackground() != null) {
            binding.fab.setBackgroundDrawable(data.getBackground());
        }
    }
}
