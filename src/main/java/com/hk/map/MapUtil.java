/*
 * Drives one Baidu map view through a shared singleton: onCreate must be called with the activity
 * holding R.id.map_view before any method that touches mMapView, and the lifecycle methods forward
 * to that view. Location fixes (afterLocation) and map taps (setLister) share the marker field:
 * whichever comes first drops a marker and recenters, and later ones move it with a short bounce.
 * Geocoding goes through mCoder, which initGeoCoder, setLister and setLocationByCity each replace,
 * so reverseGeoCode needs one of them to have run first. onDestroy releases the view and coder and
 * forgets the marker.
 */
package com.hk.map;

import android.app.Activity;
import android.graphics.Point;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanvibex.ldt.R;
import com.lanvibex.wanandroid.app.App;
import com.hk.event.LocationEvent;

import org.jetbrains.annotations.NotNull;

public class MapUtil {

    /**
     * Created eagerly and shared, so every caller works on the same mMapView, mCoder and marker; a
     * later onCreate points mMapView at the newer activity's map.
     */
    private static MapUtil util = new MapUtil();
    GeoCoder mCoder;
    MapView mMapView; //MVC中的View
    MyLocationData locData;
    /*marker覆盖物*/
    Marker marker;

    /**
     * Uses the application context rather than an activity; the BD09LL setting means the LatLng
     * values passed around here are taken as Baidu coordinates.
     */
    public void initInApp(App app) {
        SDKInitializer.initialize(app.getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);//定位时使用的坐标类型. 百度经纬度
    }

    private MapUtil() {
    }

    public static MapUtil getInstance() {
        return util;
    }

    /**
     * 百度定位结束后
     */
    public void afterLocation(double lon, double lat) {
        LatLng katlng = new LatLng(lat, lon);
        // If the two values arrive swapped, lat exceeds lon and the pair is flipped so the smaller
        // one becomes latitude: afterLocation(30.5, 114.3) first builds latitude 114.3, then
        // rebuilds it as latitude 30.5, longitude 114.3.
        if (lat > lon) {
            katlng = new LatLng(lon, lat);
        }
        // Only the first fix, or the first after onDestroy, recenters the map at zoom 16; later
        // fixes leave the view alone and just move the marker with a bounce.
        if (marker == null) {
            setMark(katlng, false);
            MapStatus mMapStatus = new MapStatus.Builder().target(katlng).zoom(16).build();//设置地图中心点以及缩放级别。
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mMapView.getMap().setMapStatus(mMapStatusUpdate);
        } else {
            marker.setPosition(katlng);
            marker.setAnimation(getTransformation(marker.getPosition()));
            marker.startAnimation();
        }
    }


    /**
     * @param katlng     经纬度
     * @param draggable 是否可滑动编辑
     */
    public void setMark(LatLng katlng, boolean draggable) {
        // Clearing every overlay leaves only this new marker on the map, and also removes any
        // other overlay added to this map elsewhere.
        mMapView.getMap().clear();//清除已添加的
        MarkerOptions ooA = new MarkerOptions()//
                .position(katlng)//
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka))//
                .zIndex(9)//
                .draggable(draggable);
        // addOverlay returns the general overlay type, and the cast holds because the options are
        // MarkerOptions; the new marker replaces the field that afterLocation and map taps then
        // move.
        marker = (Marker) mMapView.getMap().addOverlay(ooA);
    }

    //设置下面的一些生命周期
    public void onCreate(Activity activity) {
        // Expects the activity's layout to be set already; without a view with this id mMapView is
        // null and the next line throws.
        mMapView = activity.findViewById(R.id.map_view);
        mMapView.getMap().setMyLocationEnabled(true);
        mMapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL); //地图图层,普通地图
        setDefOption();
    }

    public void onResume() {
        // Forwarded from the host activity so the MapView follows its lifecycle.
        mMapView.onResume();
    }

    public void onPause() {
        mMapView.onPause();
    }

    public void onDestroy() {
        mMapView.onDestroy();
        if (mCoder != null) {
            mCoder.destroy();
        }
        // With marker null again, the next fix or tap creates a fresh marker and recenters instead
        // of animating.
        marker = null;
    }


    /**
     * 百度定位返回值
     */
    public void onlocation(LocationEvent event) {
        // Copies accuracy radius, direction and coordinates from the event's location into the
        // map's my-location data, which is drawn because onCreate enabled that layer; calling this
        // before onCreate fails on the null mMapView.
        locData = new MyLocationData.Builder()
                .accuracy(event.location.getRadius())
                .direction(event.location.getDirection()).latitude(event.location.getLatitude())
                .longitude(event.location.getLongitude()).build();
        mMapView.getMap().setMyLocationData(locData);
    }


    //地图的默认选项
    private void setDefOption() {
        BaiduMapOptions options = new BaiduMapOptions();
        options.scrollGesturesEnabled(false);   // 禁用地图手势
        options.rotateGesturesEnabled(false);
        options.zoomControlsEnabled(true);//缩放按钮
        // Scroll and rotation are switched off on the live map through its UiSettings; the last
        // step zooms to level 20, which afterLocation's first fix later overrides with 16.
        mMapView.getMap().getUiSettings().setScrollGesturesEnabled(false);
        mMapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(20));//缩放地图至20级别
    }

    /**
     * 获取百度用于创建获取位置的对象
     *
     * @param listener
     */
    public void initGeoCoder(OnGetGeoCoderResultListener listener) {
        // Each call makes a new GeoCoder and replaces mCoder; reverseGeoCode dereferences mCoder,
        // so this or setLocationByCity must have run before it.
        mCoder = GeoCoder.newInstance();//GeoCoder 位置数据接口
        mCoder.setOnGetGeoCodeResultListener(listener);//设置地理编码检索监听者。
    }


    /**
     * 反地理编码：反地理编码的方式，指定位置获取准确位置，地址
     */
    public void reverseGeoCode(LatLng point, OnGetGeoCoderResultListener listener) {
        // 500 is the search radius in meters around point; the listener is attached again on every
        // call, so a coder swapped in by setLocationByCity still delivers tap lookups to the
        // listener passed here.
        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point).radius(500));
        mCoder.setOnGetGeoCodeResultListener(listener);
    }


    /**
     * 在地图上设置监听事件
     */
    public void setLister(OnGetGeoCoderResultListener listener) {
        // A tap drops the marker and centers at zoom 20 the first time, otherwise moves the marker
        // with a bounce, and in both cases asks for the address of the tapped point, which arrives
        // through listener.
        mMapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (marker == null) {
                    setMark(latLng, false);
                    MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(20).build();//设置地图中心点以及缩放级别。
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    mMapView.getMap().setMapStatus(mMapStatusUpdate);
                } else {
                    marker.setPosition(latLng);
                    marker.setAnimation(getTransformation(marker.getPosition()));
                    marker.startAnimation();
                }
                reverseGeoCode(latLng, listener);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // POI taps are not handled here: the marker stays put and no address lookup is
                // made.
                return false;
            }
        });
        // Runs right after the click listener is attached, so mCoder exists by the time onMapClick
        // calls reverseGeoCode.
        initGeoCoder(listener); // 初始化 坐标处理对象
    }


    /**
     * 根据城市地址跳到百度城市
     */
    public void setLocationByCity(String city, String street, OnLocationByCityListener onLocationByCityListener) {
        // Forward geocoding: a found location is first handed to the callback, then the map
        // centers there at zoom 16 without placing a marker; a null result or a result without a
        // location does nothing.
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null && geoCodeResult.getLocation() != null) {
                    if (onLocationByCityListener != null)
                        onLocationByCityListener.onGetGeoCodeResult(geoCodeResult.getLocation());
                    MapStatus mMapStatus = new MapStatus.Builder().target(geoCodeResult.getLocation()).zoom(16).build();//设置地图中心点以及缩放级别。
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    mMapView.getMap().setMapStatus(mMapStatusUpdate);
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // The reverse-geocode callback only signals the caller and passes no data along.
                if (onLocationByCityListener != null)
                    onLocationByCityListener.onGetReverseGeoCodeResult();
            }
        };
        // Replaces mCoder with a coder bound to this listener; street is looked up within city and
        // the answer arrives later through onGetGeoCodeResult.
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(listener);
        mCoder.geocode(new GeoCodeOption().city(city).address(street));
    }


    /**
     * Builds a bounce for the marker: it projects llC to the screen, takes the point 100 pixels
     * higher, and animates from llC up to that point and back over 500 ms; returns null while the
     * map has no projection yet.
     */
    private Animation getTransformation(LatLng llC) {
        if (mMapView.getMap().getProjection() == null) {
            return null;
        }
        Point point = mMapView.getMap().getProjection().toScreenLocation(llC);
        LatLng latLng1 = mMapView.getMap().getProjection().fromScreenLocation
                (new Point(point.x, point.y - 100));

        Transformation mTransforma = new Transformation(llC, latLng1, llC);
        mTransforma.setDuration(500);
        mTransforma.setRepeatMode(Animation.RepeatMode.RESTART);
        mTransforma.setRepeatCount(1);
        mTransforma.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
            }

            @Override
            public void onAnimationCancel() {
            }

            @Override
            public void onAnimationRepeat() {
            }
        });
        return mTransforma;
    }


    /**
     * Callback for setLocationByCity: the first method gets the found coordinates, never null
     * since the caller checks them, and the second fires on any reverse-geocode result without
     * data.
     */
    public interface OnLocationByCityListener {

        void onGetGeoCodeResult(@NotNull LatLng latLng);

        void onGetReverseGeoCodeResult();
    }
}
