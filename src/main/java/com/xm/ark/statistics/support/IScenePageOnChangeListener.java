/*
 * Base ViewPager listener for scene statistics. Its scroll callbacks do nothing. Each page
 * selection asks the subclass for the item at the new position and for the current SceneAdPath.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both abstract getters run on every selection, so subclasses must answer for any position
        // the pager reports. A null item is tolerated.
        ScenePageItem scenePageItem = getPageItem(position);
        SceneAdPath oldSceneAdPath = getSceneAdPath();

        if (scenePageItem != null) {
            // ScenePageItem 未声明接收 SceneAdPath 的方法，选中页面时无事可做
        }
        new SceneAdPath(oldSceneAdPath);
    }

    /**
     * @return 获取当前位置 ScenePageItem
     */
    public abstract ScenePageItem getPageItem(int position);

    /**
     * @return 获取 SceneAdPath
     */
    public abstract SceneAdPath getSceneAdPath();

}
