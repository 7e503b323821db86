package screen;

import android.util.DisplayMetrics;
import android.view.Display;

/** Screen size helpers for sizing adaptive banners. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The display's current metrics (width and height in pixels, density). */
    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
