/*
 * Attaches a LifecycleObserver to an activity and returns a handle that detaches it. An activity
 * that is a LifecycleOwner gets the observer added to its androidx Lifecycle. Any other activity
 * gets a CallbackObservable registered with the application's activity callbacks, which keeps
 * events from this one activity and forwards them to the observer. That fallback unregisters
 * itself on removeObserver or on the activity's destruction, whichever comes first.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lets a loader follow the lifecycle of the activity it shows in.
 */
public class ActivityLifecycleHelper {

    /** What {@link #bind} returns: removes the observer again. */
    public interface LifecycleObservable {
        void removeObserver(LifecycleObserver observer);
    }

    /**
     * Adds the observer to the activity's lifecycle. Activities without an androidx lifecycle
     * are followed through the application's activity callbacks (observers of type
     * {@link AutoUnregisterLifeObserver} only); the observer goes away when the activity is destroyed.
     */
    public static LifecycleObservable bind(Activity activity, LifecycleObserver observer) {
        if (activity instanceof LifecycleOwner) {
            final Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            lifecycle.addObserver(observer);
            // The handle is a method reference to this lifecycle's removeObserver, so removal goes
            // straight to androidx.
            return lifecycle::removeObserver;
        }
        // The application callbacks fire for every activity, so the observable filters by identity
        // against the bound activity.
        CallbackObservable observable = new CallbackObservable(activity, observer);
        activity.getApplication().registerActivityLifecycleCallbacks(observable);
        return observable;
    }

    private static final class CallbackObservable implements LifecycleObservable,
            Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        /**
         * Only an AutoUnregisterLifeObserver can be driven here, because the callbacks call its
         * methods directly; any other observer type is stored as null and receives nothing. It is
         * cleared to null once removed or destroyed.
         */
        private AutoUnregisterLifeObserver observer;

        CallbackObservable(Activity activity, LifecycleObserver observer) {
            this.activity = activity;
            this.observer = observer instanceof AutoUnregisterLifeObserver
                    ? (AutoUnregisterLifeObserver) observer : null;
        }

        @Override
        public void removeObserver(LifecycleObserver removed) {
            // Identity match only. For a non-AutoUnregisterLifeObserver the field is null, so this
            // does nothing and the callbacks stay registered until onActivityDestroyed.
            if (removed == observer) {
                observer = null;
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            // Events from other activities, and events after removal, are ignored.
            if (a == activity && observer != null) {
                observer.onCreate();
            }
        }

        @Override
        public void onActivityStarted(Activity a) {
            if (a == activity && observer != null) {
                observer.onStart();
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
            if (a == activity && observer != null) {
                observer.onResume();
            }
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity && observer != null) {
                observer.onPause();
            }
        }

        @Override
        public void onActivityStopped(Activity a) {
            if (a == activity && observer != null) {
                observer.onStop();
            }
        }

        /**
         * Saving instance state is not forwarded, because the observer has no matching method.
         */
        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                // The observer is cleared and the callbacks unregistered before onDestroy runs. So
                // onDestroy runs once, and a removeObserver call from inside it finds nothing to
                // remove.
                AutoUnregisterLifeObserver current = observer;
                observer = null;
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                if (current != null) {
                    current.onDestroy();
                }
            }
        }
    }
}
