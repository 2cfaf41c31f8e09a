/*
 * Inflates the theme ad row, a FrameLayout root that holds one FrameLayout container, and exposes
 * both through the binding. inflate always inflates detached and requires fl_container. If that
 * view is absent, control leaves the labelled block and the exception names the missing resource.
 */
package com.eltaria.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eltaria.callmodule.R;
import com.eltaria.callshow.StringDecryptor;

public final class RecycleItemThemeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private RecycleItemThemeAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @NonNull
  public static RecycleItemThemeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params from the XML root are not generated, so the container that
    // later adds this view supplies them.
    View root = inflater.inflate(R.layout.recycle_item_theme_ad, null, false);
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) root.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout.
      return new RecycleItemThemeAdBinding((FrameLayout) root, flContainer);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }
}
