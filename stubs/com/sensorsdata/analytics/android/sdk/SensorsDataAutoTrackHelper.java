// Stand-in for the SensorsData analytics SDK's SensorsDataAutoTrackHelper, whose calls its build plugin inserts after
// clicks and WebView loads: clicks are recorded as $AppClick events when click auto-tracking is on; the WebView hooks
// come after the app's own load call and do nothing (the SDK would hook its H5 bridge there).
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        if (view == null) {
            return;
        }
        trackClick(view.getClass().getName(), elementId(view), null);
    }

    public static void trackDialog(DialogInterface dialogInterface, int whichButton) {
        if (dialogInterface == null) {
            return;
        }
        trackClick(dialogInterface.getClass().getName(), null, String.valueOf(whichButton));
    }

    public static void trackRadioGroup(RadioGroup view, int checkedId) {
        if (view == null) {
            return;
        }
        trackClick(view.getClass().getName(), elementId(view), String.valueOf(checkedId));
    }

    public static void trackExpandableListViewOnGroupClick(android.widget.ExpandableListView expandableListView, View view, int groupPosition) {
        if (expandableListView == null) {
            return;
        }
        trackClick(expandableListView.getClass().getName(), elementId(expandableListView), String.valueOf(groupPosition));
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
        if (tab == null) {
            return;
        }
        trackClick(tab.getClass().getName(), null, null);
    }

    public static void loadUrl2(View webView, String url) {
    }

    public static void loadUrl2(View webView, String url, Map<String, String> additionalHttpHeaders) {
    }

    public static void loadDataWithBaseURL2(View webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
    }

    private static String elementId(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only the element type, id and position are set. The SDK's $AppClick also carries the screen
     * name, page title and element text.
     */
    private static void trackClick(String elementType, String elementId, String elementPosition) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", elementType);
            if (elementId != null) {
                properties.put("$element_id", elementId);
            }
            if (elementPosition != null) {
                properties.put("$element_position", elementPosition);
            }
        } catch (JSONException e) {
            return;
        }
        SensorsDataAPI.sharedInstance().trackAutoEvent(SensorsDataAPI.AutoTrackEventType.APP_CLICK, "$AppClick", properties);
    }
}
