/*
 * A Paint subclass whose constructors can set flags and a Porter-Duff transfer mode, and whose
 * setAlpha first clamps the value to 0–255. Before Android R that value is written straight into
 * the top byte of the current color. From Android R on it is handed to the base setAlpha.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import utils.MathUtils;

public class AlphaPaint extends Paint {

    public AlphaPaint() {
    }

    public AlphaPaint(int flags) {
        super(flags);
    }

    public AlphaPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        // Below R the alpha is put into bits 24–31 and the RGB bits are kept. For example, color
        // 0x80112233 with a = 300 clamps to 255 and becomes 0xFF112233, while a = -5 clamps to 0
        // and gives 0x00112233.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            setColor((color & 0x00FFFFFF) | (MathUtils.clamp(a, 0, 255) << 24));
        } else {
            super.setAlpha(MathUtils.clamp(a, 0, 255));
        }
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
        // Locale changes are ignored.
    }
}
