// Stand-in for the debug-tools library's switch setting item (com.xm.ark.debugtools, not served): the item contract its callers implement.
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

public class DebugModelItemSwitchFac {

    public static class DebugModelItemSwitch {

        /** A debug setting shown as a title and an on/off switch. */
        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            boolean canClick();

            void onChangeValue(Context context, boolean enabled);
        }
    }
}
