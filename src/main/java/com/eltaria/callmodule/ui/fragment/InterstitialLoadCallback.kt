/*
 * A Boolean callback that calls loadInterstitialAd with type code 7 for the fragment's host
 * activity.
 */
package com.eltaria.callmodule.ui.fragment

/**
 * 收到回调后通过广告ViewModel加载广告，回调结果不参与判断
 */
internal class InterstitialLoadCallback(private val fragment: ThemeShowFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        fragment.adViewModel.loadInterstitialAd(fragment.requireActivity(), 7)
    }
}
