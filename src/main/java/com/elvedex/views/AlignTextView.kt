/*
 * Custom TextView that draws plain String text justified: every layout line except the last is
 * spread to the full content width by adding equal extra space after each character, and the last
 * line is drawn left-aligned. Text that is not a String, or a view without a layout yet, falls
 * back to the normal TextView drawing. On the justified path super.onDraw is not called, so this
 * class draws the whole text itself.
 */
package com.elvedex.views

import android.content.Context
import android.graphics.Canvas
import android.text.StaticLayout
import android.util.AttributeSet

class AlignTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Splits the leftover width evenly over the gaps between characters. For example,
     * measuredWidth 300, 10 px padding on each side, line width 200 and 5 characters gives (300 -
     * 200 - 20) / 4 = 20 px after each character.
     */
    private fun drawJustifiedLine(canvas: Canvas?, line: String?, y: Float, lineWidth: Float) {
        if (canvas == null) return
        if (line.isNullOrEmpty()) return
        var x = paddingLeft.toFloat()
        val isEndOfLine = line[line.length - 1] == '\n'
        val spaceCount = line.length - 1
        // A line ending in a newline closes a paragraph, and a single character has no gap, so
        // both are drawn unstretched at the left padding.
        if (isEndOfLine || spaceCount == 0) {
            canvas.drawText(line, x, y, paint)
            return
        }
        // 空余宽度
        val space =
                (measuredWidth - lineWidth - paddingLeft - paddingRight) / spaceCount
        for (i in line.indices) {
            val charWidth = StaticLayout.getDesiredWidth(line[i].toString(), paint)
            canvas.drawText(line[i].toString(), x, y, paint)
            x += charWidth + space
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) return
        val textRaw = text as? String
        if (textRaw == null) {
            super.onDraw(canvas)
            return
        }
        val layout = layout
        if (layout == null) {
            super.onDraw(canvas)
            return
        }
        val lineCount = layout.lineCount
        for (i in 0 until lineCount) {
            // Layout coordinates start at the content top, so paddingTop is added to put the
            // baseline in view coordinates.
            val lineY = layout.getLineBaseline(i) + paddingTop
            val lineStart = layout.getLineStart(i)
            val lineEnd = layout.getLineEnd(i)
            val finalLine = i == layout.lineCount - 1
            if (finalLine) {
                val lastLineString = text.subSequence(
                    lineStart,
                    text.length
                ).toString()
                canvas.drawText(lastLineString, paddingLeft.toFloat(), lineY.toFloat(), paint)
            } else {
                // getLineEnd includes a trailing newline, which is what lets drawJustifiedLine
                // spot a paragraph end.
                val lineString = textRaw.substring(lineStart, lineEnd)
                drawJustifiedLine(
                    canvas,
                    lineString,
                    lineY.toFloat(),
                    StaticLayout.getDesiredWidth(textRaw, lineStart, lineEnd, paint)
                )
            }

        }

    }

}
