/*
 * A segmented slider that snaps touches to the nearest of segmentCount equal boundaries.
 * dispatchTouchEvent turns the touch x into a segment index and moves the thumb through
 * updateThumbPosition, which also clips progressView to show the filled part. It then stores the
 * index as progress and reports it to the listener. setProgress validates and stores a value, then
 * posts applyProgress, so the position is worked out once the view has a width. segmentCount must
 * be positive because both the touch path and applyProgress divide by it.
 */
package com.eltaria.callmodule.flash;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.eltaria.callmodule.R;
import com.eltaria.callshow.StringDecryptor;

public class FlashSettingSeekbar extends LinearLayout {
  private View progressView;
  /**
   * Progress ranges from 0 to segmentCount inclusive, so 10 segments give 11 positions.
   */
  private int segmentCount = 10;
  private int progress = 0;
  private ImageView thumb;
  private int touchX = 0;
  private OnProgressChangeListener progressListener;

  /**
   * Clamps newX to the range 0 to width minus thumb width; the clip rect shows progressView only
   * up to the thumb's left edge, so the fill follows the thumb.
   */
  private void updateThumbPosition(View thumb, int newX) {
    if (newX <= 0) {
      thumb.setTranslationX(0);
      progressView.setClipBounds(new Rect(0, 0, 0, 0));
    } else if (newX >= getWidth() - thumb.getWidth()) {
      thumb.setTranslationX(getWidth() - thumb.getWidth());
      progressView.setClipBounds(new Rect(0, 0, getWidth() - thumb.getWidth(),
        progressView.getHeight()));
    } else {
      thumb.setTranslationX(newX);
      progressView.setClipBounds(new Rect(0, 0, newX, progressView.getHeight()));
    }
  }

  /**
   * Inflating with this as root adds the layout's children straight into the LinearLayout; every
   * constructor calls it, so thumb and progressView are set before any touch or progress call.
   */
  private void initViews(Context context) {
    inflate(context, R.layout.layout_flash_setting_seekbar, this);
    progressView = findViewById(R.id.view_progress);
    thumb = findViewById(R.id.thumb);
  }

  public FlashSettingSeekbar setProgressListener(OnProgressChangeListener progressListener) {
    this.progressListener = progressListener;
    return this;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
        // Example with width 1000 and 10 segments, so perWidth is 100: x 349 gives index 3 with
        // remainder 49 < 50, so the thumb is centred on 300 and progress is 3; x 351 has remainder
        // 51 and moves to 400 with progress 4.
        touchX = (int) event.getX();
        if (touchX >= 0 && touchX <= getWidth()) {
          int min = 0;
          int halfThumbWidth = thumb.getWidth() / 2;
          // 当前每个分段的宽度
          int perWidth = getWidth() / segmentCount;
          // 当前点的所在分段序号
          int curSegIndex = touchX / perWidth;
          // Any touch in the first segment goes to 0; it never rounds up to 1, so x 90 still gives
          // 0.
          if (curSegIndex <= min) {
            curSegIndex = min;
            updateThumbPosition(thumb, 0);
          } else if (curSegIndex >= segmentCount - 1) {
            curSegIndex = segmentCount;
            updateThumbPosition(thumb, getWidth() - thumb.getWidth());
          } else {
            // 如果在某一段内，判断离他更近的一块过去
            // 更靠近较小一个分断
            if (touchX - curSegIndex * perWidth < perWidth / 2) {
              updateThumbPosition(thumb, curSegIndex * perWidth - halfThumbWidth);
            } else {
              // 更靠近较大一个分断
              updateThumbPosition(thumb, (curSegIndex + 1) * perWidth - halfThumbWidth);
              curSegIndex++;
            }
          }
          progress = curSegIndex;
          if (progressListener != null) {
            progressListener.onProgressChanged(this, progress);
          }
        }
        // Also runs for down or move events outside the bar, so a parent such as a scroll
        // container cannot take over the gesture once it starts here.
        getParent().requestDisallowInterceptTouchEvent(true);
        break;
    }
    // touchX only matters within one event, so it is reset after each one.
    touchX = 0;
    // Returning true for every action, including up and cancel, consumes the whole gesture here,
    // and the child views never receive it.
    return true;
  }

  public FlashSettingSeekbar(Context context) {
    super(context);
    initViews(context);
  }

  public int getProgress() {
    return progress;
  }

  public FlashSettingSeekbar setProgress(int progress) {
    // Only values above segmentCount are rejected; a negative value passes, and
    // updateThumbPosition clamps the thumb to the start.
    if (progress > segmentCount) throw new IllegalArgumentException(StringDecryptor.decrypt(""));
    this.progress = progress;
    // Posting defers positioning until the view is attached and laid out, since before that
    // getWidth() returns 0.
    post((Runnable)this::applyProgress);
    return this;
  }

  public FlashSettingSeekbar setSegmentCount(int segmentCount) {
    this.segmentCount = segmentCount;
    return this;
  }

  /**
   * Centres the thumb on the boundary for progress, for example width 1000, 10 segments and
   * progress 4 give 400 minus half the thumb width. There is no last-segment case here, so
   * progress 10 is clamped to the right edge. The listener is notified on every apply.
   */
  public void applyProgress() {
    // 当前每个分段的宽度
    int perWidth = getWidth() / segmentCount;
    updateThumbPosition(thumb, perWidth * progress - thumb.getWidth() / 2);
    if (progressListener != null) {
      progressListener.onProgressChanged(this, progress);
    }
  }

  public interface OnProgressChangeListener {
    void onProgressChanged(FlashSettingSeekbar seekbar, int progress);
  }

  public FlashSettingSeekbar(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public FlashSettingSeekbar(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }
}
