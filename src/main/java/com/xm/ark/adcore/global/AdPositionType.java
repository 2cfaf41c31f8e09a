package com.xm.ark.adcore.global;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The position types an ad position config carries (see AutoStrategyManager).
 */
@IntDef({1, 2, 3, 4, 5, 6, 8})
@Retention(RetentionPolicy.SOURCE)
public @interface AdPositionType {
}
