package com.telravik.tool.base.live;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A {@link MutableLiveData} with two ways to watch it: {@link #observeValue} gets the current
 * value and every later one; {@link #observeEvent} gets only the values set after it started
 * watching, each once.
 */
public class Live<T> extends MutableLiveData<T> {

    // Counts the values set, so an event watcher can tell old values from new ones.
    private int version;

    public Live() {
        super();
    }

    public Live(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    /** Calls the observer with each non-null value while the owner is active, the current one included. */
    public void observeValue(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        observe(owner, value -> {
            if (value != null) {
                observer.onChanged(value);
            }
        });
    }

    /** Calls the observer once with each value set after this call, while the owner is active. */
    public void observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        final int[] seen = {version};
        observe(owner, value -> {
            if (version > seen[0]) {
                seen[0] = version;
                observer.onChanged(value);
            }
        });
    }
}
