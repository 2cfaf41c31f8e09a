// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview, not served): a RecyclerView whose items snap
// to its middle, one at a time (a snap takes the item transition time per item), and whose item transformer is told
// after each scroll and layout how far each item is from the middle (-1 .. 1).
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

public class DiscreteScrollView extends RecyclerView {
    private static final int DEFAULT_TRANSITION_TIME_MILLIS = 150;

    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper;
    private DiscreteScrollItemTransformer itemTransformer;
    private int itemTransitionTimeMillis = DEFAULT_TRANSITION_TIME_MILLIS;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public void onLayoutCompleted(State state) {
                super.onLayoutCompleted(state);
                post(DiscreteScrollView.this::applyItemTransformation);
            }
        };
        setLayoutManager(layoutManager);
        // LinearSnapHelper lets one fling pass over several items before snapping. The library's
        // own layout manager, by default, moves only one item per fling.
        snapHelper = new LinearSnapHelper() {
            @Override
            protected SmoothScroller createScroller(@NonNull LayoutManager lm) {
                return new LinearSmoothScroller(getContext()) {
                    @Override
                    protected void onTargetFound(View targetView, State state, Action action) {
                        int[] distance = calculateDistanceToFinalSnap(lm, targetView);
                        if (distance == null) {
                            return;
                        }
                        int dx = distance[0];
                        int dy = distance[1];
                        int itemSize = Math.max(1, layoutManager.getOrientation() == RecyclerView.HORIZONTAL
                                ? targetView.getWidth() : targetView.getHeight());
                        int time = (int) Math.ceil(itemTransitionTimeMillis * (double) Math.max(Math.abs(dx), Math.abs(dy)) / itemSize);
                        if (time > 0) {
                            action.update(dx, dy, time, mDecelerateInterpolator);
                        }
                    }
                };
            }
        };
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformation();
    }

    /** The adapter position of the item in the middle, or NO_POSITION. */
    int getCurrentItem() {
        // getCurrentItem is package-private in this stub, while the library's DiscreteScrollView
        // makes it public.
        View snapView = snapHelper.findSnapView(layoutManager);
        return snapView == null ? NO_POSITION : getChildAdapterPosition(snapView);
    }

    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == RecyclerView.HORIZONTAL;
        float middle = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            float childMiddle = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float position = size == 0 ? 0 : (childMiddle - middle) / size;
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    /** Told when scrolling starts and ends, and while it goes on. */
    public interface ScrollStateChangeListener<T extends ViewHolder> {

        /**
         * Nothing in this stub registers or calls these listeners. The library's
         * DiscreteScrollView accepts them through addScrollStateChangeListener and
         * addOnItemChangedListener.
         */
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    /** Told when another item has come to the middle. */
    public interface OnItemChangedListener<T extends ViewHolder> {

        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
