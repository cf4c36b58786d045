/*
 * Wraps a Canvas with one shared anti-aliased Paint for drawing lines, rectangles and text, and
 * adds static helpers that measure and trim text at a given size. Color, size, alignment and style
 * set on the shared Paint carry into every later draw. The static helpers build a fresh default
 * Paint on each call.
 */
package app.calendar.view;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Graphics {

    public Graphics(Canvas canvas) {
        this.canvas = canvas;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.paint.measureText("H");
    }

    /**
     * Uses bottom minus top of a default Paint's font metrics at this size, truncated to int.
     */
    public static int charHeight(float sizeNum) {
        return charHeight("H", sizeNum);
    }

    public static int charHeight(String str, float sizeNum) {
        Paint paint1 = new Paint();
        paint1.setTextSize(sizeNum);

        Paint.FontMetrics fontMetrics = paint1.getFontMetrics();
        return Math.abs((int) (fontMetrics.bottom - fontMetrics.top));
    }

    public static int stringWidth(String str, float sizeNum) {
        Paint paint1 = new Paint();
        paint1.setTextSize(sizeNum);
        // The string's width in pixels, rounded up.
        return (int) Math.ceil(paint1.measureText(str));
    }

    /**
     * Cuts the string to the given pixel width; if cut, the remaining space is
     * filled with as much of the append string as fits.
     */
    public static String trimDrawStr(float sizeNum, String str1, int width, String append) {
        // Each char is measured alone and the widths are summed. At the first overflow, the space
        // left before that char goes to a nested call that trims append with no append of its own.
        // Example: width 20 and 6 px chars reach 24 on the fourth, so append gets 20 - 24 + 6 = 2
        // px.
        StringBuffer buffer = new StringBuffer();
        int width2 = 0;
        for (int i = 0; i < str1.length(); ++i) {
            char ch = str1.charAt(i);
            int width3 = stringWidth("" + ch, sizeNum);
            width2 += width3;
            if (width2 > width) {
                if (append == null)
                    break;
                buffer.append(trimDrawStr(sizeNum, append, width
                        - width2 + width3, null));
                break;
            }
            buffer.append(ch);
        }
        return buffer.toString();
    }

    public void drawImage(float param) {

    }

    public void drawLine(float x1, float y1, float x2, float y2) {
        this.canvas.drawLine(x1, y1, x2, y2, this.paint);
    }

    /**
     * Turns width and height into right and bottom edges; STROKE stays set on the shared Paint.
     */
    public void drawRect(float x, float y, float width, float height) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.canvas.drawRect(x, y, width + x, height + y, this.paint);
    }

    public void drawString(String str, float x, float y, Paint.Align align) {
        this.paint.setTextAlign(align);

        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        // y is taken as the top of the text, so the baseline sits below it by descent minus
        // ascent; ascent -10 and descent 3 put it at y + 13.
        float f = y + (fontMetrics.descent - fontMetrics.ascent);
        this.canvas.drawText(str, x, f, this.paint);
    }

    public void fillRect(float x, float y, float width, float height) {
        this.paint.setStyle(Paint.Style.FILL);
        this.canvas.drawRect(x, y, width + x, height + y, this.paint);
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    public void setFont(float textSize) {
        this.paint.setTextSize(textSize);
    }

    public void setStyle(Paint.Style style) {
        this.paint.setStyle(style);
    }

    public Canvas canvas;

    public Paint paint;
}
