/*
 * Root checker built through create: it passes a null parent so the inherited lists exist, then
 * registers the network, permission, ad type and storage checkers, each given this manager as
 * parent.
 */
package com.xm.ark.debug.check;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * about : 统一检测管理类
 * <p>
 */
public class DebugCheckManager extends AbstractChecker {

    private final List<AbstractChecker> checkers;

    /**
     * The only way to get an instance, because the constructor is private.
     */
    public static DebugCheckManager create() {
        DebugCheckManager manager = new DebugCheckManager();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return manager;
    }

    /**
     * The four child checkers get a non-null parent, so their inherited lists stay null.
     */
    private DebugCheckManager() {
        super(null);
        checkers = new ArrayList<>();
        checkers.add(new NetworkChecker(this));
        checkers.add(new PermissionChecker2(this));
        checkers.add(new AdTypeChecker(this));
        checkers.add(new StorageChecker(this));
    }

}
