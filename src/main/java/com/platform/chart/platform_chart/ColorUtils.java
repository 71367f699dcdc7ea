package com.platform.chart.platform_chart;

import android.graphics.Color;

/**
 * Colors class
 */

public class ColorUtils {
    /**
     * Alpha rgba colour of components
     *
     * @param hexColor 16Carry color value (0xFF0000)
     * @param alpha    alpha Between 0~255, 255 Opaque
     * @return Android Return color type (int)
     */
    static int hexColor(int hexColor, int alpha) {
        // Only the low 24 bits are read, so any alpha byte in the input is dropped and the alpha
        // argument used.
        int r = (hexColor & 0xFF0000) >> 16;
        int g = (hexColor & 0x00FF00) >> 8;
        int b = (hexColor & 0x0000FF);
        // For example, 0x2A9F93 gives r=42, g=159, b=147.
        return Color.argb(alpha, r, g, b);
    }

    /**
     * The color components of hexadecimal
     *
     * @param hexColor 16Carry color value (0xFF0000)
     * @return Android Return color type (int)
     */
    static int hexColor(int hexColor) {
        // Fully opaque, with alpha fixed at 255.
        return hexColor(hexColor, 255);
    }

    static int c333() {
        return hexColor(0x333333);
    }

    static int primaryColor() {
        return hexColor(0x2A9F93, 255);
    }

    static int cE0() {
        return hexColor(0xE0E0E0);
    }

}
