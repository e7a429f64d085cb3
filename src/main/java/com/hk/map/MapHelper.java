/*
 * Starts driving navigation to one destination in one of three map apps or in a browser page, and
 * offers that choice in an alert sheet. isAvilible tests the installed package list. Each show
 * method either launches that app's URI scheme or, when the package is missing, shows a toast and
 * opens the app-store page. The sheet method swaps the destination's two values before passing
 * them on, and each launcher reads index 1 before index 0, so the caller's coordinate order
 * matters. No state is kept between calls.
 */
package com.hk.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.baidu.mapsdkplatform.comapi.util.CoordTrans;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class MapHelper {

    /**
     * 判断地图app 是否安装
     */
    public static boolean isAvilible(Context ctx, String packagename) {
        // Collects every installed package name and tests for an exact match, so a null list from
        // PackageManager yields false.
        PackageManager packageManager = ctx.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packagename);
    }

    /*
     * 启动百度地图导航（Native，百度地图不需要进行坐标转换）
     */
    public static void showBaiduMap(final Context context,double[] sLocation , double[] eLocation,String mAddressStr){
        // The destination is written after latlng: as index 1, then index 0, and the address is
        // URI-encoded into the name field. Any exception while starting the intent is only logged.
        if (isAvilible(context, "com.baidu.BaiduMap")) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/direction?" +
                        "destination=latlng:" +
                        eLocation[1] + "," +
                        eLocation[0] + "|name:" +
                        Uri.encode(mAddressStr) + "&" +
                        "mode=driving&" +
                        "src=com.lanvibex.ldt"));
                context.startActivity(intent); //启动调用
            } catch (Exception e) {
                Log.e("intent", e.getMessage());
            }
        } else {
            // When the app is missing, a long toast is shown and then a market: URI for the
            // package is opened. If no store app handles it, the ActivityNotFoundException is
            // caught and logged, so the call still returns normally.
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(it);
            } catch (ActivityNotFoundException e) {
                Log.e("intent", "market", e);
            }
        }
    }

    /*
     * 启动高德地图导航（Native，坐标先经 bd_decrypt 转换）
     */
    public static void showGaoMap(final Context context,double[] s , double[] eloc,String mAddressSt){
        if (isAvilible(context, "com.autonavi.minimap")) {
            try {
                CoodinateCovertor.bd_decrypt (s);
                double[] eloc_btod = CoodinateCovertor.bd_decrypt (eloc); //自己编写的 经纬度转换方法
                // In the result of bd_decrypt, index 1 becomes the LatLng latitude and index 0 its
                // longitude.
                LatLng endPoint = new LatLng(eloc_btod[1], eloc_btod[0]);
                // The navi URI carries lat, lon and the encoded address as keywords; dev and style
                // are fixed values.
                StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("amap");
                stringBuffer.append("&lat=").append(endPoint.latitude)
                        .append("&lon=").append(endPoint.longitude).append("&keywords=" + Uri.encode(mAddressSt))
                        .append("&dev=").append(0)
                        .append("&style=").append(2);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                // Setting the package limits the VIEW intent to com.autonavi.minimap, so no
                // chooser appears even if another app handles the scheme.
                intent.setPackage("com.autonavi.minimap");
                context.startActivity(intent);
            } catch (Exception e) {
                // A failure here, including a missing activity, is only printed; this path has no
                // market fallback.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(it);
            } catch (ActivityNotFoundException e) {
                Log.e("intent", "market", e);
            }
        }
    }

    /*
     * 启动腾讯地图导航（Native，坐标先经 bd_decrypt 转换）
     */
    public static void showTentcentMap(final Context context, double[] s , double[] eloc , String mAddressSt){
        if (isAvilible(context, "com.tencent.map")) {
            CoodinateCovertor.bd_decrypt (s);
            double[] eloc_btod = CoodinateCovertor.bd_decrypt (eloc); //自己编写的 经纬度转换方法
            LatLng endPoint = new LatLng(eloc_btod[1], eloc_btod[0]);
            // The route plan gives tocoord as latitude,longitude. No package is set and
            // startActivity is not wrapped, so an exception from it reaches the caller.
            StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive")
                    .append("&tocoord=")
                    .append(endPoint.latitude)
                    .append(",")
                    .append(endPoint.longitude)
                    .append("&to=" + Uri.encode(mAddressSt));
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.tencent.map");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(it);
            } catch (ActivityNotFoundException e) {
                Log.e("intent", "market", e);
            }
        }
    }

    //如果不安装百度地图，则用浏览器打开
    @SuppressLint("WrongConstant")
    private static void openWebMap(RouteParaOption paramRouteParaOption, Context context,int ModeTag) {
        // Builds a web direction URL from a RouteParaOption and opens it in a browser.
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("http://api.map.baidu.com/direction?");
        localStringBuilder.append("origin=");
        LatLng startPoint = paramRouteParaOption.getStartPoint();
        // 判断坐标是GCJ-02还是BD09ll
        if (SDKInitializer.getCoordType() == CoordType.GCJ02) {
            if (startPoint != null) {
                startPoint = CoordTrans.gcjToBaidu(startPoint);
            }
        }
        // The origin takes one of three forms: latlng:lat,lng|name:X when there is a point and a
        // non-empty name, bare lat,lng when there is only a point, or the name alone. For example,
        // point (39.9, 116.4) named 我的位置 with no conversion gives latlng:39.9,116.4|name:我的位置.
        if ((paramRouteParaOption.getStartPoint() != null)
                && (paramRouteParaOption.getStartName() != null)
                && (!paramRouteParaOption.getStartName().equals(""))) {
            localStringBuilder.append("latlng:");
            localStringBuilder.append(startPoint.latitude);
            localStringBuilder.append(",");
            localStringBuilder.append(startPoint.longitude);
            localStringBuilder.append("|");
            localStringBuilder.append("name:");
            localStringBuilder.append(paramRouteParaOption.getStartName());
        }else if (paramRouteParaOption.getStartPoint() != null) {
            localStringBuilder.append(startPoint.latitude);
            localStringBuilder.append(",");
            localStringBuilder.append(startPoint.longitude);
        }else{
            localStringBuilder.append(paramRouteParaOption.getStartName());
        }
        LatLng endPoint = paramRouteParaOption.getEndPoint();
        //判断坐标是GCJ-02还是BD09ll
        if (SDKInitializer.getCoordType() == CoordType.GCJ02) {
            if (endPoint != null) {
                endPoint = CoordTrans.gcjToBaidu(endPoint);
            }
        }
        // The destination follows the same three forms as the origin.
        localStringBuilder.append("&destination=");
        if ((paramRouteParaOption.getEndPoint() != null)
                && (paramRouteParaOption.getEndName() != null)
                && (!paramRouteParaOption.getEndName().equals(""))) {
            localStringBuilder.append("latlng:");
            localStringBuilder.append(endPoint.latitude);
            localStringBuilder.append(",");
            localStringBuilder.append(endPoint.longitude);
            localStringBuilder.append("|");
            localStringBuilder.append("name:");
            localStringBuilder.append(paramRouteParaOption.getEndName());
        }else if (paramRouteParaOption.getEndPoint() != null) {
            localStringBuilder.append(endPoint.latitude);
            localStringBuilder.append(",");
            localStringBuilder.append(endPoint.longitude);
        }else{
            localStringBuilder.append(paramRouteParaOption.getEndName());
        }

        //导航方式
        String ModeStr = "";
        // ModeTag 0, 1 and 2 select driving, transit and walking; any other value leaves mode=
        // empty.
        switch (ModeTag){
            case 0:
                ModeStr = "driving";
                break;
            case 1:
                ModeStr = "transit";
                break;
            case 2:
                ModeStr = "walking";
                break;
        }
        localStringBuilder.append("&mode=").append(ModeStr);

        localStringBuilder.append("&region=");
        // A null or empty city name falls back to 全国 as the region.
        if(paramRouteParaOption.getCityName()!=null && !paramRouteParaOption.getCityName().equals("")){
            localStringBuilder.append(paramRouteParaOption.getCityName());
        }else{
            localStringBuilder.append("全国");
        }

        localStringBuilder.append("&output=html");
        // src carries this app's own package name.
        localStringBuilder.append("&src=").append(context.getPackageName());

        //调用浏览器
        Uri uri = Uri.parse(localStringBuilder.toString());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets the browser start from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        context.startActivity(intent);
    }

    //如果不安装百度地图，则用浏览器打开
    @SuppressLint("WrongConstant")
    public static void openBrowserMap(Context context,double[] s , double[] eloc , String mAddressSt) {

        // eloc must hold at least two entries; s may be null.
        LatLng lng2 = new LatLng(eloc[0],eloc[1]);
        LatLng lng1 = null;
        if (s != null){
            lng1 = new LatLng(s[0],s[1]);
        }
        new RouteParaOption()
                .startPoint(lng1)
                .endPoint(lng2)
                .startName("我的位置")
                .endName(mAddressSt);

        //html方式打开百度地图导航

        StringBuffer srt = new StringBuffer("http://api.map.baidu.com/marker?location=");
        // This opens a marker page, not a route. location is written as index 1 then index 0, the
        // encoded address is the title and a literal pair of double quotes is the content. From
        // the sheet, datalocal {a, b} arrives as {b, a}, so the URL gets a,b.
        srt.append(eloc[1]).append(",").append(eloc[0])
                .append("&title=").append(Uri.encode(mAddressSt))
                .append("&content=").append("\"\"")
                .append("&output=html");

        //调用浏览器
        Uri uri = Uri.parse(srt.toString());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        context.startActivity(intent);

    }


    /**
     * Returns the display name of each installed map package, in the order checked below; an empty
     * list means none is installed.
     */
    public static ArrayList<String> getAvailableMapList(Context context){

        ArrayList<String> allMapName = new ArrayList<String>();
        if (isAvilible(context, "com.baidu.BaiduMap")) {
            allMapName.add("百度地图");
        }
        if (isAvilible(context, "com.autonavi.minimap")) {
            allMapName.add("高德地图");
        }
        if (isAvilible(context, "com.tencent.map")) {
            allMapName.add("腾讯地图");
        }
        return allMapName;
    }



    /**
     * An overload that shows an alert sheet with four navigation choices plus cancel, and returns
     * nothing.
     */
    public static void getAvailableMapList(final Activity context,
                                           final double[] sLocation ,
                                           final double[] datalocal ,
                                           final String address){

        ArrayList<PromptButton> participantLis = new ArrayList<>();

        // Swaps the destination values: datalocal {a, b} becomes data {b, a}. Each launcher reads
        // index 1 first, so the Baidu URI, for example, gets latlng:a,b in the caller's original
        // order.
        final double[] data = {datalocal[1],datalocal[0]};

        // A missing package only adds the (需下载) suffix. The button stays, and its click still
        // calls the launcher, which then takes the toast and market path.
        String gMap = "高德地图(需下载)";
        if (isAvilible(context, "com.autonavi.minimap")) {
           gMap = "高德地图";
        }
        participantLis.add(new PromptButton(gMap, new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                showGaoMap(context,sLocation,data,address);

            }
        }));
        String tMap = "腾讯地图(需下载)";
        if (isAvilible(context, "com.tencent.map")) {
            tMap = "腾讯地图";
        }
        participantLis.add(new PromptButton(tMap, new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                showTentcentMap(context,sLocation,data,address);
            }
        }));
        String bMap = "百度地图(需下载)";
        if (isAvilible(context, "com.baidu.BaiduMap")) {
            bMap = "百度地图";
        }

        participantLis.add(new PromptButton("浏览器导航", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                openBrowserMap(context,sLocation,data,address);
            }
        }));
        participantLis.add(new PromptButton(bMap, new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                showBaiduMap(context,sLocation,data,address);
            }
        }));

        // One extra slot puts cancel at index 0, so the final order is cancel,
        // com.autonavi.minimap, com.tencent.map, browser, com.baidu.BaiduMap: five entries for
        // four buttons.
        PromptButton[] participantArray = new PromptButton[participantLis.size() + 1];

        //创建Dialog
        PromptDialog promptDialog = new PromptDialog(context);
        // Cancel has no listener attached.
        PromptButton cancle = new PromptButton("取消", null);
        participantArray[0] = cancle;
        for (int i = 0, j = participantLis.size(); i < j; i++) {
            participantArray[i + 1] = participantLis.get(i);
        }
        cancle.setTextColor(Color.parseColor("#0076ff"));

        //修改全局样式
        promptDialog.getAlertDefaultBuilder().textSize(24).textColor(Color.GRAY);
        promptDialog.getAlertDefaultBuilder().backAlpha(150);

        promptDialog.showAlertSheet("请选择地图", true, participantArray);

    }
}
