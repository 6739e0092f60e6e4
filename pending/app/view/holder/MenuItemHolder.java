/*
 * Inflates the ITEM layout into a holder and copies one floating action menu item onto its button
 * and label, sharing the item's enabled state between both views.
 */
package app.view.holder;

import android.view.ViewGroup;

import app.binding.FabLabelBinding;

import carbon.widget.FloatingActionMenu;

import res.Layouts;

public class MenuItemHolder extends BaseViewHolder<FloatingActionMenu.Item> {
    /**
     * This initializer runs only after the super constructor has inflated the view.
     */
    private final FabLabelBinding binding = FabLabelBinding.bind(getView());

    public MenuItemHolder(final ViewGroup parent) {
        super(parent, Layouts.ITEM);
    }

    @Override
    public void bind(final FloatingActionMenu.Item data) {
        binding.fab.setImageDrawable(data.getIcon());
        binding.fab.setEnabled(data.isEnabled());
        binding.label.setText(data.getTitle());
        binding.label.setEnabled(data.isEnabled());

        // A null tint list or background leaves whatever the button already shows.
        if (data.getIconTintList() != null) {
            binding.fab.setTintList(data.getIconTintList());
        }

        if (data.getBackground() != null) {
            binding.fab.setBackgroundDrawable(data.getBackground());
        }
    }
}
