// Stand-in for the debug-tools library's editable setting item (com.xm.ark.debugtools, not served): the item contracts its callers implement.
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

public class DebugModelItemEditFac {

    public static class DebugModelItemEdit {

        /** A debug setting shown as a title and a value that can be edited in a dialog. */
        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            String editDialogTitleShow();

            String rightButtonShow();

            /** @return whether the new value was taken */
            boolean onChangeValue(Context context, String value);
        }

        /** An {@link ISettingEdit} whose dialog is titled like the item and has no right button. */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                return null;
            }
        }

        /** An {@link ISettingEdit} whose texts are given when it is made. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String showTitle;
            private final String defaultValue;
            private final String editDialogTitle;
            private final String rightButton;

            public JumpTestISettingEdit(String showTitle, String defaultValue, String editDialogTitle, String rightButton) {
                this.showTitle = showTitle;
                this.defaultValue = defaultValue;
                this.editDialogTitle = editDialogTitle;
                this.rightButton = rightButton;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }
        }
    }
}
