// Stand-in for promptlibrary's Builder (unserved): sheet text size/colour and background dim.
package me.leefeng.promptlibrary;

import android.graphics.Color;

public class Builder {
    float textSize = 18;
    int textColor = Color.BLACK;
    int backAlpha = 90;

    public Builder textSize(float size) {
        textSize = size;
        return this;
    }

    public Builder textColor(int color) {
        textColor = color;
        return this;
    }

    public Builder backAlpha(int alpha) {
        backAlpha = alpha;
        return this;
    }
}
