package app.view.holder;

import android.view.ViewGroup;

import app.binding.FabLabelBindingAlt;

import carbon.widget.FloatingActionMenu;

import res.Layouts;

public class MenuItemHolderAlt extends BaseViewHolder<FloatingActionMenu.Item> {
    /**
     * This runs after the super constructor, so the ITEM_ALT view is already inflated.
     */
    private final FabLabelBindingAlt binding = FabLabelBindingAlt.bind(getView());

    public MenuItemHolderAlt(final ViewGroup parent) {
        super(parent, Layouts.ITEM_ALT);
    }

    @Override
    public void bind(final FloatingActionMenu.Item data) {
        binding.fab.setImageDrawable(data.b());
        // The fab and label always take the same enabled state.
        binding.fab.setEnabled(data.e());
        binding.label.setText(data.d());
        binding.label.setEnabled(data.e());

        // A null value keeps the existing tint and background unchanged.
        if (data.c() != null) {
            binding.fab.setTintList(data.c());
        }

        if (data.a() != null) {
            binding.fab.setBackgroundDrawable(data.a());
        }
    }
}
