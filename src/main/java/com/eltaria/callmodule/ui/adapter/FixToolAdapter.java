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

  private WeakReference<Context> mContext;
  private int mHeaderHeight;//组头高度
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
  public int getChildrenCount(int i) {
    if (mChildList == null || mChildList.get(i) == null) {
      return 0;
    }
    return mChildList.get(i).size();
  }

  @Override
  public Object getGroup(int i) {
    return mGroupList == null ? null : mGroupList.get(i);
  }

  @Override
  public Object getChild(int i, int i1) {
    return mChildList == null || mChildList.get(i) == null ? null : mChildList.get(i).get(i1);
  }

  @Override
  public long getGroupId(int i) {
    return i;
  }

  @Override
  public long getChildId(int i, int i1) {
    return i1;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
    if (mContext.get() != null) {

      if (StringDecryptor.decrypt("").equals(mGroupList.get(i))) {
        convertView = LayoutInflater.from(mContext.get())
            .inflate(R.layout.fix_tool_item_group_open, viewGroup, false);
      } else {
        final View groupView = LayoutInflater.from(mContext.get())
            .inflate(R.layout.fix_tool_item_group_unopen, viewGroup, false);
        groupView.post(new Runnable() {
          @Override
          public void run() {
            mHeaderHeight = groupView.getHeight();
          }
        });
        TextView mTvTips = groupView.findViewById(R.id.tv_tips);
        mTvTips.setText(StringDecryptor.decrypt(FixToolActivity.shouldShowOneKey ? ""
            : ""));
        convertView = groupView;
      }
      TextView tvNum = convertView.findViewById(R.id.tv_num);
      tvNum.setText(String.valueOf(mChildList.get(i).size()));
    }
    return convertView;
  }

  @Override
  public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
    ChildViewHolder holder;
    if (convertView == null && mContext.get() != null) {
      convertView =
          LayoutInflater.from(mContext.get()).inflate(R.layout.fix_tool_item_child, viewGroup, false);
      holder = new ChildViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ChildViewHolder) convertView.getTag();
    }
    final PermissionItemInfo itemInfo = mChildList.get(i).get(i1);
    if (itemInfo != null) {
      holder.mIvIcon.setImageResource(itemInfo.getResId());
      holder.mTvTitle.setText(itemInfo.getName());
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
  public boolean isChildSelectable(int i, int i1) {
    return false;
  }

  @Override
  public boolean areAllItemsEnabled() {
    return false;
  }

  @Override
  public boolean isEmpty() {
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
  public void onGroupExpanded(int i) {

  }

  @Override
  public void onGroupCollapsed(int i) {

  }

  @Override
  public long getCombinedChildId(long l, long l1) {
    return 0;
  }

  @Override
  public long getCombinedGroupId(long l) {
    return 0;
  }

  public void setData(List<String> groupList, List<List<PermissionItemInfo>> childList) {
    mGroupList.clear();
    mChildList.clear();
    mGroupList.addAll(groupList);
    mChildList.addAll(childList);
    notifyDataSetChanged();
  }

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
    mOnPermissionClickOpenListener = listener;
  }

  public interface OnPermissionClickOpenListener {
    void openClicked(PermissionItemInfo item);
  }

  @Override
  public void registerDataSetObserver(DataSetObserver dataSetObserver) {

  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

  }
}
