package unnamed;

import com.chad.library.R;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /**
     * 当前加载状态：
     *   1 — 初始/重置状态（无加载指示）
     *   2 — 上拉加载中，显示 {@code loading_view}
     *   3 — 加载失败，显示 {@code load_fail_view}
     *   4 — 加载完毕，显示 {@code load_end_view}
     */
    private int loadState = 1;

    /**
     * 是否启用"加载完毕"视图。
     * <p>{@link #isLoadEndViewEnabled()} 在 viewId == 0 时强制返回 true。
     */
    private boolean loadEndEnabled = false;

    private void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        int viewId = R.id.load_more_load_end_view;
        if (viewId != 0) {
            holder.setGone(viewId, !visible);
        }
    }


    public void setLoadState(int state) {
         this.loadState = state;
     }

     public final void setLoadEndEnabled(boolean enabled) {
         this.loadEndEnabled = enabled;
     }

     public final boolean isLoadEndViewEnabled() {
         return R.id.load_more_load_end_view == 0 || this.loadEndEnabled;
     }

     public void convert(BaseViewHolder holder) {
        switch (this.loadState) {
            case 1:
                holder.setGone(R.id.load_more_loading_view, true);
                holder.setGone(R.id.load_more_load_fail_view, true);
                setLoadEndVisible(holder, false);
                return;
            case 2:
                holder.setGone(R.id.load_more_loading_view, false);
                holder.setGone(R.id.load_more_load_fail_view, true);
                setLoadEndVisible(holder, false);
                return;
            case 3:
                holder.setGone(R.id.load_more_loading_view, true);
                holder.setGone(R.id.load_more_load_fail_view, false);
                setLoadEndVisible(holder, false);
                return;
            case 4:
                holder.setGone(R.id.load_more_loading_view, true);
                holder.setGone(R.id.load_more_load_fail_view, true);
                setLoadEndVisible(holder, true);
                return;
            default:
                return;
        }
    }

     public int getLoadState() {
         return loadState;
     }
}
