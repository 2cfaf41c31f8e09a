// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is an ad service and not served:
// a loaded native ad (never made: every load answers "no ad").
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface KsNativeAd {
    View getVideoView(Context context, KsVideoPlayConfig config);

    String getActionDescription();

    String getAdDescription();

    String getAppIconUrl();

    List<KsImage> getImageList();

    String getAdSource();

    String getAppName();

    int getInteractionType();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
