package com.eltaria.banlvcallshow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * This class represents the binding for a layout file (banlv_layout_flash_seekbar.xml).
 */
public final class BanlvLayoutFlashSeekbarBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
