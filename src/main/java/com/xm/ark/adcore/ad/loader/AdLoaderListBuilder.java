/*
 * Turns a position's ad config items into one AdLoaderState per item and gives subclasses shared
 * steps: linking a loader to its state, resolving an item to a loader through AdLoaderDispatcher,
 * and ordering states by eCPM price. The constructor stores the group, the position config and the
 * bidding flag. buildStates reads positionConfig directly, so a builder made with a null config
 * throws when building.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AdLoaderListBuilder implements LoaderMarker {

	protected String label;

	protected String tag;

	protected boolean enabled;

	protected PositionConfigBean positionConfig;

	protected AdLoaderGroup group;

	/**
	 * The slot state is accepted but not kept; only the bidding flag is stored, as enabled.
	 */
	public AdLoaderListBuilder(AdLoaderGroup group, PositionConfigBean positionConfig, AdSlotState adSlotState, boolean isBiddingGroup) {
		this.enabled = isBiddingGroup;
		this.positionConfig = positionConfig;
		this.group = group;
	}

	public List<AdLoaderState> buildStates() {
		ArrayList<AdLoaderState> stateList = new ArrayList<>();
		ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();

		// A null or empty item list gives an empty state list, never null, so callers can iterate
		// it without checks.
		if (null != adConfig && adConfig.size() > 0) {
			for (PositionConfigBean.PositionConfigItem positionItem : adConfig) {
				AdLoaderState state = new AdLoaderState();
				state.positionItem = positionItem;
				stateList.add(state);
			}
		}

		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return stateList;
	}

	protected void onListBuilt(List<AdLoaderState> list) {
		StringDecryptor.decrypt("");
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	protected void bindLoader(AdLoaderState state, AdLoader loader) {
		// Links both ways: the loader takes the state's loadIndex as its ecpmIndex, and the state
		// records the loader as its current one.
		loader.ecpmIndex = state.loadIndex;
		state.currentLoader = loader;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	protected AdLoaderDispatcher.LoaderResult resolveItem(PositionConfigBean.PositionConfigItem item,
			GlobalConfigBean.PositionAdTypeConfig typeConfig,
			AdLoaderDispatcher.LoaderRequest request, @Nullable LoaderTag cacheSnapshot) {
		// The snapshot is cast to PlatformSwitchFilter, so a non-null LoaderTag of another type
		// throws ClassCastException, while null passes through. The dispatcher's result is
		// returned as is whether or not it holds a loader.
		AdLoaderDispatcher.LoaderResult result = AdLoaderDispatcher.resolveItem(request, item, typeConfig, (PlatformSwitchFilter) cacheSnapshot);
		if (result.loader == null) {
			TextUtils.isEmpty(result.message);
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return result;
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return result;
	}

	/**
	 * Raw comparator over AdLoaderState that orders states by each item's eCPM price.
	 */
	protected static final class EcpmPriceComparator implements Comparator {

		@Override
		public int compare(Object o1, Object o2) {

			AdLoaderState state1 = (AdLoaderState) o1;
			AdLoaderState state2 = (AdLoaderState) o2;

			double p1 = state1.positionItem.getEcpmPrice();
			double p2 = state2.positionItem.getEcpmPrice();
			int result;
			if (state1 == state2) {
				result = 0;
				if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}
			} else {
				// Higher price sorts first: prices 3.5 and 2.0 give -1, so the 3.5 state is placed
				// ahead.
				result = p1 > p2 ? -1 : 1;
				if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}
			}
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return result;
		}

	}

}
