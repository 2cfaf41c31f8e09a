/*
 * Feeds an expandable list with permission items grouped under string headers. setData replaces
 * both lists and notifies observers. getGroupView picks one of two header layouts by comparing the
 * group title with a string from StringDecryptor. getChildView binds an icon, a title, and either
 * the open button or the ok marker, chosen by grant state. Taps on either child control log an
 * event and forward the item to the registered OnPermissionClickOpenListener, and the ok tap also
 * clears a stored flag chosen by permission id; views are built only while the weakly held context
 * is alive.
 */
package com.eltaria.callmodule.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltaria.callmodule.R;
import com.eltaria.callmodule.data.model.PermissionItemInfo;
import com.eltaria.callmodule.ui.activity.FixToolActivity;
import com.eltaria.callshow.StringDecryptor;
import com.imusic.ringshow.accessibilitysuper.util.PermissionHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;

/**
 * 开关控制的权限
 */

public class FixToolAdapter extends BaseExpandableListAdapter {

  /**
   * Held weakly so the adapter does not keep the context alive; view-building paths check get()
   * for null first.
   */
  private WeakReference<Context> mContext;
  /**
   * Stays 0 until an unopened header has been laid out, and is written from a Runnable posted on
   * that header view.
   */
  private int mHeaderHeight;//组头高度
  /**
   * Parallel to mChildList: mChildList.get(i) holds the items shown under mGroupList.get(i), and
   * both are refilled together only by setData.
   */
  private List<String> mGroupList = new ArrayList<>();
  private List<List<PermissionItemInfo>> mChildList = new ArrayList<>();
  private OnPermissionClickOpenListener mOnPermissionClickOpenListener;

  public FixToolAdapter(Context context) {
    mContext = new WeakReference<>(context);
  }

  @Override
  public int getGroupCount() {
    return mGroupList == null ? 0 : mGroupList.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Only a null entry yields 0; a group index past the list's size still throws.
    if (mChildList == null || mChildList.get(groupPosition) == null) {
      return 0;
    }
    return mChildList.get(groupPosition).size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return mGroupList == null ? null : mGroupList.get(groupPosition);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return mChildList == null || mChildList.get(groupPosition) == null ? null : mChildList.get(groupPosition).get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids are plain positions, consistent with hasStableIds returning false.
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
    if (mContext.get() != null) {

      // A title equal to the StringDecryptor string gets the open-group layout; any other title
      // gets the unopened layout, whose height is recorded and which carries a tip line.
      if (StringDecryptor.decrypt("").equals(mGroupList.get(groupPosition))) {
        // convertView is never reused for headers, so a fresh view is inflated on every call.
        convertView = LayoutInflater.from(mContext.get())
            .inflate(R.layout.fix_tool_item_group_open, viewGroup, false);
      } else {
        final View groupView = LayoutInflater.from(mContext.get())
            .inflate(R.layout.fix_tool_item_group_unopen, viewGroup, false);
        // getHeight is 0 before layout, so the read is posted to run after the view has had its
        // layout pass.
        groupView.post(new Runnable() {
          @Override
          public void run() {
            mHeaderHeight = groupView.getHeight();
          }
        });
        TextView mTvTips = groupView.findViewById(R.id.tv_tips);
        // The tip text follows FixToolActivity.shouldShowOneKey as it stands at bind time.
        mTvTips.setText(StringDecryptor.decrypt(FixToolActivity.shouldShowOneKey ? ""
            : ""));
        convertView = groupView;
      }
      TextView tvNum = convertView.findViewById(R.id.tv_num);
      // Both header layouts are expected to contain tv_num, which shows how many items this group
      // holds.
      tvNum.setText(String.valueOf(mChildList.get(groupPosition).size()));
    }
    // If the context is gone, the passed convertView, possibly null, is returned unchanged.
    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
    ChildViewHolder holder;
    // A holder is created and stored in the tag only for a new view; a reused view already carries
    // its holder.
    if (convertView == null && mContext.get() != null) {
      convertView =
          LayoutInflater.from(mContext.get()).inflate(R.layout.fix_tool_item_child, viewGroup, false);
      holder = new ChildViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ChildViewHolder) convertView.getTag();
    }
    final PermissionItemInfo itemInfo = mChildList.get(groupPosition).get(childPosition);
    if (itemInfo != null) {
      holder.mIvIcon.setImageResource(itemInfo.getResId());
      holder.mTvTitle.setText(itemInfo.getName());
      // Listeners are reattached on every bind so a recycled row acts on its current item, not on
      // the one it was first built for.
      holder.mTvOpen.setOnClickListener(new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
          AdConfig.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
          if (mOnPermissionClickOpenListener != null) {
            mOnPermissionClickOpenListener.openClicked(itemInfo);
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
      holder.mIvOk.setOnClickListener(new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
          AdConfig.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
          if (mOnPermissionClickOpenListener != null) {
            if (mContext.get() != null) {
              mOnPermissionClickOpenListener.openClicked(itemInfo);
              // After forwarding, the ok tap resets a stored boolean keyed by permission id; ids
              // 1, 3, 31, 32 and 100 each have their own key, and any other id changes nothing.
              if (itemInfo.getPermissionId() == 1) {
                PermissionHelper.getInstance(mContext.get())
                    .putBoolean(StringDecryptor.decrypt(""), false);
              } else if (itemInfo.getPermissionId() == 3) {
                PermissionHelper.getInstance(mContext.get())
                    .putBoolean(StringDecryptor.decrypt(""), false);
              } else if (itemInfo.getPermissionId() == 31) {
                PermissionHelper.getInstance(mContext.get()).putBoolean(
                    StringDecryptor.decrypt(""), false);
              } else if (itemInfo.getPermissionId() == 32) {
                PermissionHelper.getInstance(mContext.get()).putBoolean(
                    StringDecryptor.decrypt(""), false);
              } else if (itemInfo.getPermissionId() == 100) {
                PermissionHelper.getInstance(mContext.get())
                    .putBoolean(StringDecryptor.decrypt(""), false);
              }
            }
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
      });

      // Exactly one of the two controls is visible: granted items show the ok marker, others the
      // open button.
      if (itemInfo.isGranted()) {
        holder.mIvOk.setVisibility(View.VISIBLE);
        holder.mTvOpen.setVisibility(View.GONE);
      } else {
        holder.mIvOk.setVisibility(View.GONE);
        holder.mTvOpen.setVisibility(View.VISIBLE);
      }
    }
    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Rows themselves are not selectable, so the open button and ok marker are the only ways to
    // act on an item.
    return false;
  }

  @Override
  public boolean areAllItemsEnabled() {
    return false;
  }

  @Override
  public boolean isEmpty() {
    // Emptiness follows the outer child list only, so one group holding an empty item list still
    // counts as not empty.
    return mChildList == null || mChildList.isEmpty();
  }

  static class ChildViewHolder {
    View itemView;
    ImageView mIvIcon;
    TextView mTvTitle;
    TextView mTvOpen;
    TextView mIvOk;

    public ChildViewHolder(View view) {
      this.itemView = view;
      mIvIcon = itemView.findViewById(R.id.iv_icon);
      mTvTitle = itemView.findViewById(R.id.tv_coin_tip);
      mTvOpen = itemView.findViewById(R.id.tv_open);
      mIvOk = itemView.findViewById(R.id.iv_ok);
    }

  }

  static class GroupViewHolder {
    View itemView;
    TextView mTvOpenState;
    TextView mTvNum;

    public GroupViewHolder(View view) {
      this.itemView = view;
      mTvOpenState = itemView.findViewById(R.id.tv_open_state);
      mTvNum = itemView.findViewById(R.id.tv_num);
    }
  }

  @Override
  public void onGroupExpanded(int groupPosition) {

  }

  @Override
  public void onGroupCollapsed(int groupPosition) {

  }

  @Override
  public long getCombinedChildId(long groupId, long childId) {
    return 0;
  }

  @Override
  public long getCombinedGroupId(long groupId) {
    return 0;
  }

  /**
   * Clears the old contents first, then copies both lists' elements; the inner child lists are
   * shared with the caller, not copied, and notifyDataSetChanged makes the list rebind.
   */
  public void setData(List<String> groupList, List<List<PermissionItemInfo>> childList) {
    mGroupList.clear();
    mChildList.clear();
    mGroupList.addAll(groupList);
    mChildList.addAll(childList);
    notifyDataSetChanged();
  }

  /**
   * Before any unopened header is measured, this returns 70dp converted to pixels; afterwards it
   * returns the measured height plus 12, so a 180px header gives 192.
   */
  public int getHeaderHeight() {
    if (mHeaderHeight == 0) {
      return AdConfig.dp2px(mContext.get(), 70);
    } else {
      return mHeaderHeight + 12;
    }
  }

  /**
   * 权限点击打开
   */
  public void setOnPermissionClickOpenListener(OnPermissionClickOpenListener listener) {
    // Only one listener is kept: a new call replaces the old one, and null turns off forwarding
    // from both child controls.
    mOnPermissionClickOpenListener = listener;
  }

  public interface OnPermissionClickOpenListener {
    void openClicked(PermissionItemInfo item);
  }

  @Override
  public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    super.registerDataSetObserver(dataSetObserver);
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    super.unregisterDataSetObserver(dataSetObserver);
  }
}
