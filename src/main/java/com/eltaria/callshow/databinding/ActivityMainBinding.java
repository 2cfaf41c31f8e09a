/*
 * View binding for the main screen: a ConstraintLayout root with a load-failure view, a tab bar
 * and a ViewPager2. inflate looks up the three children in order, and the first missing one stops
 * the search. Its id, still held in id, names it in the thrown NullPointerException.
 */
package com.eltaria.callshow.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quadabex.aver.R;
import com.eltaria.callmodule.ui.view.LoadFailView;
import com.eltaria.callshow.StringDecryptor;
import com.eltaria.callshow.view.MainTabView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadFailView mainLayoutFail;

  @NonNull
  public final MainTabView mainLayoutTabView;

  @NonNull
  public final ViewPager2 mainLayoutVp;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull LoadFailView mainLayoutFail, @NonNull MainTabView mainLayoutTabView,
      @NonNull ViewPager2 mainLayoutVp) {
    this.rootView = rootView;
    this.mainLayoutFail = mainLayoutFail;
    this.mainLayoutTabView = mainLayoutTabView;
    this.mainLayoutVp = mainLayoutVp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached from any parent, so the caller attaches getRoot(); the root must be a
    // ConstraintLayout for the casts below.
    View rootView = inflater.inflate(R.layout.lscf, null, false);
    int id;
    // Each lookup sets id before findViewById, so after a break the variable holds exactly the
    // failing id. For example, if the tab view is absent, id equals R.id.main_layout_tab_view and
    // the ViewPager2 is never searched.
    missingId: {
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.main_layout_fail;
      LoadFailView mainLayoutFail = rootView.findViewById(id);
      if (mainLayoutFail == null) {
        break missingId;
      }

      id = R.id.main_layout_tab_view;
      MainTabView mainLayoutTabView = rootView.findViewById(id);
      if (mainLayoutTabView == null) {
        break missingId;
      }

      id = R.id.main_layout_vp;
      ViewPager2 mainLayoutVp = rootView.findViewById(id);
      if (mainLayoutVp == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, rootView2, mainLayoutFail,
          mainLayoutTabView, mainLayoutVp);
    }
    // Resolves the failing id to its full resource name, in package:type/entry form, so the error
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
