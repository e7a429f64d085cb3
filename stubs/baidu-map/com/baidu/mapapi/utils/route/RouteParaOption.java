// Stand-in for Baidu Map's RouteParaOption: start and end of a route.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
    private LatLng startPoint;
    private LatLng endPoint;
    private String startName;
    private String endName;
    private String cityName;

    public RouteParaOption startPoint(LatLng point) {
        startPoint = point;
        return this;
    }

    public RouteParaOption endPoint(LatLng point) {
        endPoint = point;
        return this;
    }

    public RouteParaOption startName(String name) {
        startName = name;
        return this;
    }

    public RouteParaOption endName(String name) {
        endName = name;
        return this;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    public String getStartName() {
        return startName;
    }

    public String getEndName() {
        return endName;
    }

    /**
     * Always null here, since this stub has no cityName setter, unlike the SDK's RouteParaOption.
     */
    public String getCityName() {
        return cityName;
    }
}
