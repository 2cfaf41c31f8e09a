// Stand-in for InfiniteScrollAdapter of DiscreteScrollView (com.yarolegovich:discrete-scrollview, not served): it shows
// the wrapped adapter's items over and over in both directions, starting in the middle of a very long list.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private static final int CENTER = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter<T> wrapped;
    private RecyclerView recyclerView;

    public InfiniteScrollAdapter(@NonNull RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // This stub accepts any RecyclerView; with another kind of view, getRealCurrentPosition
        // just gives NO_POSITION. The library instead throws unless the view is a
        // DiscreteScrollView.
        wrapped.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (isInfinite()) {
            recyclerView.scrollToPosition(CENTER);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, realPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(realPosition(position));
    }

    @Override
    public int getItemCount() {
        return isInfinite() ? Integer.MAX_VALUE : wrapped.getItemCount();
    }

    /** The wrapped adapter's position of the item in the middle, or NO_POSITION. */
    public int getRealCurrentPosition() {
        if (!(recyclerView instanceof DiscreteScrollView)) {
            return RecyclerView.NO_POSITION;
        }
        int current = ((DiscreteScrollView) recyclerView).getCurrentItem();
        return current == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : realPosition(current);
    }

    private boolean isInfinite() {
        return wrapped.getItemCount() > 1;
    }

    private int realPosition(int position) {
        if (!isInfinite()) {
            return position;
        }
        int count = wrapped.getItemCount();
        int offset = (position - CENTER) % count;
        return offset >= 0 ? offset : offset + count;
    }
}
