/*
 * Decides whether a packed color is light from its weighted RGB brightness, ignoring alpha.
 */
package com.zentetra.yumi;

import android.graphics.Color;

public class ColorUtils {

    public static boolean isLightColor(int color) {
        double brightness = Math.sqrt(
                Color.red(color) * Color.red(color) * 0.241 +
                        Color.green(color) * Color.green(color) * 0.691 +
                        Color.blue(color) * Color.blue(color) * 0.068
        );
        // White gives 255, light; pure red gives 255 × sqrt(0.241) ≈ 125, dark.
        return brightness > 130;
    }

}
