// Stand-in for RxPermissions 0.10 (unserved): asks the platform for runtime permissions through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits true once every permission is granted, false if any is refused. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                Context context = activity != null ? activity : fragment.getActivity();
                // With an empty permission list the loop leaves granted true, so true is emitted;
                // RxPermissions instead signals an IllegalArgumentException when no permission is
                // given.
                boolean granted = true;
                for (String p : permissions) {
                    granted &= ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) return Observable.just(true);
                FragmentManager fm = activity != null
                        ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
                // A fresh fragment is added for each request and removed once answered;
                // RxPermissions instead reuses a single fragment that it finds by this tag.
                RequestFragment f = new RequestFragment();
                fm.beginTransaction().add(f, "RxPermissions").commitNow();
                f.requestPermissions(permissions, 42);
                return f.result;
            }
        });
    }

    public static class RequestFragment extends Fragment {
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onNext(granted);
            result.onComplete();
        }
    }
}
