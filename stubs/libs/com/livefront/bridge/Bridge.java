// Stand-in for Bridge: keeps each activity's saved state in memory (only an id goes into the system Bundle) and calls the SavedStateHandler around activity save/restore.
package com.livefront.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class Bridge {

    private static final String KEY_ID = "com.livefront.bridge.Bridge:id";

    private static final Map<String, Bundle> STATES = new HashMap<>();
    private static final Map<Activity, String> IDS = new WeakHashMap<>();

    private Bridge() {
    }

    public static void initialize(@NonNull Application application, @NonNull SavedStateHandler handler) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                String id = savedInstanceState == null ? null : savedInstanceState.getString(KEY_ID);
                if (id == null) {
                    return;
                }
                IDS.put(activity, id);
                // After process death the id is there but its state is gone: the handler gets null.
                handler.restoreInstanceState(activity, STATES.get(id));
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                String id = IDS.get(activity);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    IDS.put(activity, id);
                }
                Bundle state = new Bundle();
                handler.saveInstanceState(activity, state);
                STATES.put(id, state);
                outState.putString(KEY_ID, id);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                String id = IDS.remove(activity);
                // A finishing activity is never restored, so its state is dropped.
                if (id != null && activity.isFinishing()) {
                    STATES.remove(id);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }
        });
    }
}
