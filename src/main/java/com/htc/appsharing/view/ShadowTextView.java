/*
 * Draws the text with a drop shadow by rendering the TextView into an offscreen bitmap, then
 * drawing a tinted, offset copy of that bitmap beneath the text. onLayout sizes the bitmap and
 * onDraw reuses it, so a layout pass must run before the first draw.
 */
package com.htc.appsharing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.TextView;

import com.htc.appsharing.R;

public class ShadowTextView extends TextView {
    private Paint paint;
    private Bitmap newBmp;

    public ShadowTextView(Context context) {
        super(context);
        paint = new Paint();
        initView();
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        initView();
    }

    public ShadowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        initView();
    }

    // Tints a copy of the rendered text with the shadow color and draws it behind the original.
    private void initView() {
        int shadowColor = getContext().getResources().getColor(R.color.title_bar_textcolor_shadow);
        // DST_OVER puts the drawn copy beneath the pixels already in the bitmap, so the original
        // text stays on top.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        // SRC_IN keeps only the copy's alpha and fills it with the shadow color, turning the
        // glyphs into a solid silhouette.
        paint.setColorFilter(new PorterDuffColorFilter(shadowColor, PorterDuff.Mode.SRC_IN));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // onDraw relies on this bitmap existing, so an empty view still gets one pixel.
            newBmp = Bitmap.createBitmap(Math.max(1, right - left), Math.max(1, bottom - top), Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clearing first stops earlier frames' text and shadow from building up across redraws.
        newBmp.eraseColor(Color.TRANSPARENT);
        Canvas newCanvas = new Canvas(newBmp);
        super.onDraw(newCanvas);
        int x = getContext().getResources().getDimensionPixelSize(R.dimen.title_bar_showdow_x);
        int y = getContext().getResources().getDimensionPixelSize(R.dimen.title_bar_showdow_y);
        // A separate snapshot is drawn so the source differs from the bitmap being drawn into.
        Bitmap bm = Bitmap.createBitmap(newBmp);
        newCanvas.drawBitmap(bm, x, y, paint);
        bm.recycle();
        // Shadow pixels shifted past the bitmap's edges are clipped away.
        canvas.drawBitmap(newBmp, 0, 0, null);
    }
}
