/*
 * A still bar in the first colour only; setMode does nothing, unlike MagicIndicator's line that
 * follows the page.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/** Stand-in for MagicIndicator's LinePagerIndicator (JitPack only): a plain line of the given height and colour. */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
    }

    public void setLineHeight(float lineHeight) {
        setMinimumHeight((int) lineHeight);
    }

    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }
}
