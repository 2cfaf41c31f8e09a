/*
 * Inflates the subject list row layout and binds its views after checking that four child views
 * exist. inflate inflates the layout detached, adds the root to the parent only when asked, then
 * looks up each id in turn. The first missing view jumps out of the labelled block to an exception
 * that names that resource. Only the picture and title views are kept as fields, next to the root
 * ConstraintLayout that both getters return.
 */
package com.eltaria.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eltaria.callmodule.R;
import com.eltaria.callmodule.subject.widget.GradientTextView;
import com.eltaria.callshow.StringDecryptor;

public final class RecycleItemSubjectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final GradientTextView tvTitle;

  /**
   * ivArrow and tvMore are accepted but not stored; inflate only requires them to exist.
   */
  private RecycleItemSubjectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivPicture, @NonNull TextView tvMore,
      @NonNull GradientTextView tvTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RecycleItemSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which is cast below; the
    // manual addView then honours the caller's flag, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, so control reaches the throw with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.iv_enter;
      ImageView ivArrow = (ImageView) root.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = (ImageView) root.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) root.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GradientTextView tvTitle = (GradientTextView) root.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecycleItemSubjectListBinding((ConstraintLayout) root, ivArrow, ivPicture,
          tvMore, tvTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    // The message is the decrypted prefix followed by the full resource name, in the form
    // package:id/name.
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
