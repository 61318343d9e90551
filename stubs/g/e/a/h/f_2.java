// Stand-in for the reader library's page settings (com.nurmemet.readbook, obfuscated name g.e.a.h.f, real name
// unknown): made from the screen's Context (the Activity), it gives NurReaderView the text size, the line spacing
// and the page margin in pixels for that screen.
package g.e.a.h;

import android.content.Context;
import android.util.DisplayMetrics;

public class f_2 {

    private final float textSize;
    private final int padding;

    public f_2(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.textSize = 18 * metrics.scaledDensity;
        this.padding = Math.round(16 * metrics.density);
    }

    public float getTextSize() {
        return textSize;
    }

    public float getLineSpacing() {
        return 1.4f;
    }

    public int getPadding() {
        return padding;
    }
}
