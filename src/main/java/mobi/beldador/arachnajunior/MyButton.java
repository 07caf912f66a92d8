/*
 * A rectangular touch target with a caption. isHit tests a touch point against the half-open box
 * [Left, Left + Width) × [Top, Top + Height), and present draws the caption at Left + Offset on a
 * baseline one text size below Top. With centre alignment and zero padding, a 720-wide button gets
 * Offset 360.
 */
package mobi.beldador.arachnajunior;

import android.graphics.Paint;

import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;

public class MyButton {
    String Caption;
    int Left;
    int Top;
    int Width;
    int Height;
    int Offset;

    public MyButton(String ACaption, Paint.Align AnAlign, int ALeftPadding, int ALeft, int ATop, int AWidth, int AHeight) {
        Caption = ACaption;
        Left = ALeft;
        Top = ATop;
        Width = AWidth;
        Height = AHeight;
        // Centered captions are drawn from the middle of the button
        Offset = ALeftPadding + (AnAlign == Paint.Align.LEFT ? 0 : Width / 2);
    }

    public void present(Graphics g, Paint paint) {
        // Putting the baseline text-size pixels below Top places the caption's glyphs just inside
        // the top of the box.
        g.drawText(Caption, Left + Offset, Top + (int)paint.getTextSize(), paint);
    }

    public void present(Graphics g, Paint paint, String ACaption) {
        Caption = ACaption;
        present(g, paint);
    }

    public boolean isHit(TouchEvent event) {
        // The right and bottom edges are exclusive, so buttons that touch edge to edge never both
        // claim one point.
        return (event.x >= Left) && (event.x < Left + Width) &&
                (event.y >= Top)  && (event.y < Top + Height);
    }
}
