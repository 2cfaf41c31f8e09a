/*
 * Wraps a list-item layout whose root is a ConstraintLayout holding a selection icon, a name text
 * and a dash-line view. inflate builds the view tree and, if asked, attaches it to the parent. It
 * then resolves the three children by id in order. The first id that cannot be found is turned
 * into its resource name and thrown as a NullPointerException. getRootLayout returns the same root
 * as getRoot, but typed as ConstraintLayout.
 */
package com.eltaria.banlvcallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eltaria.banlvcallshow.R;

public final class BanlvRecycleItemContractBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewDashLine;

  private BanlvRecycleItemContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelect, @NonNull TextView tvName, @NonNull View viewDashLine) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.viewDashLine = viewDashLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BanlvRecycleItemContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the item layout itself as the
    // returned root instead of the parent. When attachToParent is true, parent must be non-null
    // for addView to work.
    View root = inflater.inflate(R.layout.banlv_recycle_item_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each failed lookup breaks out with id still set to the missing view, so the message names
    // that exact view.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = root.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = root.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_dash_line;
      View viewDashLine = root.findViewById(id);
      if (viewDashLine == null) {
        break missingId;
      }

      return new BanlvRecycleItemContractBinding((ConstraintLayout) root, ivSelect, tvName,
          viewDashLine);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
