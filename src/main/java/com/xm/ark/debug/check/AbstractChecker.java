/*
 * Base for the debug checkers; only a root checker, built with a null parent, gets its own
 * children and results lists.
 */
package com.xm.ark.debug.check;

import java.util.ArrayList;
import java.util.List;

/**
 * about : 最底层的检查
 * <p>
 */
abstract class AbstractChecker {

    List<Object> children;
    List<Object> results;
    /**
     * A checker built with a non-null parent leaves both lists null and does not keep the parent.
     */
    AbstractChecker(AbstractChecker parent) {
        if (parent == null) {
            this.children = new ArrayList<>();
            new ArrayList<>();
            this.results = new ArrayList<>();
        }

    }
}
