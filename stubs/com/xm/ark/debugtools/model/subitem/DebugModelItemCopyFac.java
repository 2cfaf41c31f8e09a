// Stand-in for the debug-tools library's copyable setting item (com.xm.ark.debugtools, not served): the item contract its callers implement.
package com.xm.ark.debugtools.model.subitem;

public class DebugModelItemCopyFac {

    public static class DebugModelItemCopy {

        /** A debug setting shown as a title and a value that can be copied. */
        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }
    }
}
