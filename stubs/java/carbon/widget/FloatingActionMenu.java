// Stand-in for Carbon's FloatingActionMenu (the Carbon library is not served): only its menu
// item, which the menu adapters bind.
package carbon.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class FloatingActionMenu {

    public static class Item {
        private final Drawable background;
        private final Drawable icon;
        private final ColorStateList iconTintList;
        private final CharSequence title;
        private final boolean enabled;

        public Item(Drawable background, Drawable icon, ColorStateList iconTintList,
                CharSequence title, boolean enabled) {
            this.background = background;
            this.icon = icon;
            this.iconTintList = iconTintList;
            this.title = title;
            this.enabled = enabled;
        }

        public Drawable getBackground() {
            return background;
        }

        public Drawable getIcon() {
            return icon;
        }

        public ColorStateList getIconTintList() {
            return iconTintList;
        }

        public CharSequence getTitle() {
            return title;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
