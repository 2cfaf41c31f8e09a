/*
 * Inflates the video player layout, checks that six child views exist and keeps the play button
 * and texture view for callers. The parent argument is never used for inflation, and attaching is
 * not supported: a true attachToParent throws before any lookup. The lookups run in a fixed order,
 * and the first one that fails leaves the labelled block and reaches an exception naming that id.
 * Only getRoot exposes the ConstraintLayout root.
 */
package com.eltaria.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;

import com.eltaria.callmodule.R;
import com.eltaria.callmodule.ui.media.CallTextureView;
import com.eltaria.callshow.StringDecryptor;

public final class ViewVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final CallTextureView videoTexture;

  /**
   * The guideline, loading view and both masks are only checked for presence; just ivPlayBtn and
   * videoTexture are stored.
   */
  private ViewVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerHorizontalLine, @NonNull ImageView ivPlayBtn,
      @NonNull LoadingView loadingView, @NonNull CallTextureView videoTexture,
      @NonNull View viewMaskBottom, @NonNull View viewMaskTop) {
    this.rootView = rootView;
    this.ivPlayBtn = ivPlayBtn;
    this.videoTexture = videoTexture;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is passed whatever the caller gave, so the root is always inflated detached.
    View root = inflater.inflate(R.layout.view_video_player, null, false);
    if (attachToParent) {
      // throw null raises a NullPointerException, so any call with attachToParent true fails here.
      throw null;
    }
    int id;
    // Each failed lookup breaks out with id set to that view, so later lookups are skipped.
    missingId: {
      id = R.id.center_horizontal_line;
      Guideline centerHorizontalLine = (Guideline) root.findViewById(id);
      if (centerHorizontalLine == null) {
        break missingId;
      }

      id = R.id.iv_PlayBtn;
      ImageView ivPlayBtn = (ImageView) root.findViewById(id);
      if (ivPlayBtn == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) root.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.video_texture;
      CallTextureView videoTexture = (CallTextureView) root.findViewById(id);
      if (videoTexture == null) {
        break missingId;
      }

      id = R.id.view_mask_bottom;
      // The masks are plain Views, so no cast is needed.
      View viewMaskBottom = root.findViewById(id);
      if (viewMaskBottom == null) {
        break missingId;
      }

      id = R.id.view_mask_top;
      View viewMaskTop = root.findViewById(id);
      if (viewMaskTop == null) {
        break missingId;
      }

      return new ViewVideoPlayerBinding((ConstraintLayout) root, centerHorizontalLine,
          ivPlayBtn, loadingView, videoTexture, viewMaskBottom, viewMaskTop);
    }
    String missingId = root.getResources().getResourceName(id);
    // The message joins the decrypted prefix with the full resource name of the missing view.
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
