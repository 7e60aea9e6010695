// A stand-in for RxPermissions (rxpermissions3), which no registry serves: request() emits, on subscribe,
// whether the platform reports every permission asked for as granted. It shows no request dialog.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    // RxPermissions would show the request dialog here; this stub returns false
                    // without asking.
                    return false;
                }
            }
            return true;
        });
    }
}
