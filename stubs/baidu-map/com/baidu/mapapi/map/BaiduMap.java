// Stand-in for Baidu Map's BaiduMap: keeps the overlays, status, location and click listener its MapView draws.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    final List<Overlay> overlays = new ArrayList<>();
    private final View view;
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    boolean myLocationEnabled;
    int mapType = MAP_TYPE_NORMAL;
    MyLocationData myLocationData;
    OnMapClickListener clickListener;
    private final UiSettings uiSettings = new UiSettings();

    BaiduMap(View view) {
        this.view = view;
    }

    void changed() {
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public void setMapType(int type) {
        mapType = type;
        changed();
    }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        changed();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        changed();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        changed();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** null until the map view has a size. */
    public Projection getProjection() {
        return view.getWidth() == 0 ? null : new Projection(status, view.getWidth(), view.getHeight());
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }
}
