package app.view.holder;

import android.view.ViewGroup;

import app.binding.FabLabelBinding;

import carbon.widget.FloatingActionMenu;

import res.Layouts;

public class MenuItemHolder extends BaseViewHolder<FloatingActionMenu.Item> {
    /**
     * Field initializers run after the super constructor, so getView() already holds the inflated
     * view.
     */
    private final FabLabelBinding binding = FabLabelBinding.bind(getView());

    public MenuItemHolder(final ViewGroup parent) {
        super(parent, Layouts.ITEM);
    }

    @Override
    public void bind(final FloatingActionMenu.Item data) {
        binding.fab.setImageDrawable(data.b());
        // The fab and its label always share one enabled state.
        binding.fab.setEnabled(data.e());
        binding.label.setText(data.d());
        binding.label.setEnabled(data.e());

        // A null value leaves the current tint and background as they are.
        if (data.c() != null) {
            binding.fab.setTintList(data.c());
        }

        if (data.a() != null) {
            binding.fab.setBackgroundDrawable(data.a());
        }
    }
}
