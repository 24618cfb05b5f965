/*
 * Sets up a floating action button with its own normal, pressed, ripple and disabled colors and a
 * 56dp size. On every style update it replaces its image with a plus icon built in code as a
 * ShapeDrawable.
 */
package com.zentetra.yumi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

/**
 * A larger FloatingActionButton that shows a white plus.
 */
class MenuItemButton extends FloatingActionButton {

    MenuItemButton(Context context) {
        super(context);
        colorNormal = 0xFF2196F3;
        colorPressed = 0xFF1976D2;
        colorRipple = 0x66FFFFFF;
        colorDisabled = 0xFF9E9E9E;
        // size is in pixels: 56dp times the screen density, rounded, e.g. 112 at density 2.0.
        size = Math.round(56 * getResources().getDisplayMetrics().density);
    }

    @Override
    void updateStyle() {
        super.updateStyle();
        setImageDrawable(getIconDrawable());
    }

    Drawable getIconDrawable() {
        float density = getResources().getDisplayMetrics().density;
        float iconSize = 14 * density;
        float stroke = 2 * density;
        // Offset that centres each 2dp bar in the 14dp box: (14 - 2) / 2 = 6dp, so at density 2
        // the bars span 12 to 16 px of 28.
        float start = (iconSize - stroke) / 2;

        Path plus = new Path();
        plus.addRect(0, start, iconSize, start + stroke, Path.Direction.CW);
        plus.addRect(start, 0, start + stroke, iconSize, Path.Direction.CW);

        ShapeDrawable drawable = new ShapeDrawable(new PathShape(plus, iconSize, iconSize));
        drawable.getPaint().setColor(Color.WHITE);
        drawable.getPaint().setAntiAlias(true);
        drawable.setIntrinsicWidth(Math.round(iconSize));
        drawable.setIntrinsicHeight(Math.round(iconSize));
        return drawable;
    }
}
