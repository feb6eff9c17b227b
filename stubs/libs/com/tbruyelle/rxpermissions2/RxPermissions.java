// Stand-in for RxPermissions: checks runtime permissions and requests the missing ones through a headless fragment, emitting whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final Fragment fragment;

    public RxPermissions(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isGranted(@NonNull String permission) {
        Context context = fragment.requireContext();
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once if every permission is (or becomes) granted, false otherwise; the request is made on subscription. */
    @NonNull
    public Observable<Boolean> request(@NonNull final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            // With no permissions passed, this emits true, while RxPermissions throws
            // IllegalArgumentException because it needs at least one permission.
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            return requester().request(missing.toArray(new String[0]));
        });
    }

    private RequestFragment requester() {
        FragmentManager manager = fragment.getChildFragmentManager();
        RequestFragment requester = (RequestFragment) manager.findFragmentByTag(TAG);
        if (requester == null) {
            requester = new RequestFragment();
            manager.beginTransaction().add(requester, TAG).commitNow();
        }
        return requester;
    }

    /** Headless fragment that owns the system permission request and hands its result on. */
    public static class RequestFragment extends Fragment {

        private final List<PublishSubject<Boolean>> pending = new ArrayList<>();

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        Observable<Boolean> request(String[] permissions) {
            PublishSubject<Boolean> subject = PublishSubject.create();
            pending.add(subject);
            launcher.launch(permissions);
            return subject;
        }

        private void onResult(Map<String, Boolean> results) {
            // Every pending request gets this one combined answer, whereas RxPermissions keeps a
            // subject per permission and answers each request only for its own permissions.
            boolean granted = !results.isEmpty() && !results.containsValue(Boolean.FALSE);
            List<PublishSubject<Boolean>> done = new ArrayList<>(pending);
            pending.clear();
            for (PublishSubject<Boolean> subject : done) {
                subject.onNext(granted);
                subject.onComplete();
            }
        }
    }
}
