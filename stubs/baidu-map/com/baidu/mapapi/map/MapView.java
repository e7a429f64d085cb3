// Stand-in for Baidu Map's MapView: a plain view (no map tiles) drawing the markers and location, reporting taps.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Surface surface = new Surface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new BaiduMap(surface);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Both lifecycle calls do nothing in this stub, whereas the SDK's MapView resumes and pauses
     * its map rendering here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private class Surface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Surface(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xEE, 0xEA, 0xE0));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Projection projection = map.getProjection();
            if (projection == null) return;
            if (map.myLocationEnabled && map.myLocationData != null) {
                Point p = projection.toScreenLocation(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
                paint.setColor(Color.rgb(0x33, 0x88, 0xFF));
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
            for (Overlay o : map.overlays) {
                Marker m = (Marker) o;
                Point p = projection.toScreenLocation(m.getPosition());
                Drawable icon = m.icon == null ? null : ContextCompat.getDrawable(getContext(), m.icon.resId);
                if (icon == null) {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(p.x, p.y, 16, paint);
                } else {
                    int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
                    icon.setBounds(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
                    icon.draw(canvas);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every finger lift counts as a map click, even after a drag; the SDK's map pans on a
            // drag instead of reporting a click.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                performClick();
                Projection projection = map.getProjection();
                if (map.clickListener != null && projection != null) {
                    map.clickListener.onMapClick(projection.fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
                }
            }
            return true;
        }
    }
}
