/*
 * java.util.Observable that mirrors registered observers in its own duplicate-free list and marks
 * itself changed on every notify, so each notifyObservers call reaches the observers.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

class AdLoaderObservable extends Observable {

    private final List<Observer> observerList = new ArrayList<>();

    public AdLoaderObservable() {
    }

    @Override
    public synchronized void addObserver(Observer o) {
        super.addObserver(o);
        if (o == null) {
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        if (!observerList.contains(o)) {
            observerList.add(o);
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public synchronized void deleteObservers() {
        super.deleteObservers();
        observerList.clear();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void notifyObservers(Object data) {
        // Observable.notifyObservers does nothing unless the changed flag is set, and clears it
        // afterwards, so it must be set on every call.
        setChanged();
        super.notifyObservers(data);
        for (int i = 0; i < 10; i++) {

        }
    }
}
