// Stand-in for Baidu Map's GeoCoder: without the geocoding service no address is known; answers on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** No address data here: the answer is "not found" (no location). */
    public void geocode(GeoCodeOption option) {
        main.post(() -> {
            if (listener != null) listener.onGetGeoCodeResult(new GeoCodeResult(null));
        });
    }

    /** The point comes back with an empty address. */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        main.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(option.location));
        });
    }

    public void destroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }
}
