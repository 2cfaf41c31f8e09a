/*
 * Shows a dialog that guides the user to add a home-screen widget shortcut. show builds a
 * DialogBean from the optional Builder, stores the callback and shows the fragment. onCreateView
 * inflates the layout, and onViewCreated fills the image and texts from the bean and wires the
 * button and close icon to their listeners. On any dismissal, onDismiss saves a no-remind flag
 * through WidgetSpUtil when the checkbox is ticked, then passes the event to the stored callback.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.support.R;

/**
 * Description：桌面快捷方式引导弹窗
 */
public class WidgetGuideDialog extends BaseDialog {
    /**
     * Set only by show; a WidgetApi.CheckCallback is assigned here, so that type must also be a
     * DialogInterface.OnDismissListener.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Defaults to an empty bean, so onViewCreated has values to read when show did not supply one.
     */
    private DialogBean dialogBean = new DialogBean();
    /**
     * Assigned in onViewCreated and read in onDismiss, so the view must have been created before
     * the dialog is dismissed.
     */
    private CheckBox checkBox;

    public static void show(FragmentManager fragmentManager,
                            Builder builder,
                            @Nullable WidgetApi.CheckCallback dismissListener) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        // A null builder yields an empty bean, so the layout's own image and texts stay in place.
        dialog.dialogBean = builder == null ? new DialogBean() : builder.build();
        dialog.dismissListener = dismissListener;
        dialog.show(fragmentManager, WidgetGuideDialog.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        return inflater.inflate(R.layout.dialog_widget_guide, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.logVerbose(NewAppWidget.TAG, StringDecryptor.decrypt(""));
        // Ticking the checkbox stores the no-remind flag; leaving it unticked changes nothing, so
        // an earlier flag is not cleared here.
        if (checkBox.isChecked()) {
            Logger.logVerbose(NewAppWidget.TAG, StringDecryptor.decrypt(""));
            WidgetSpUtil.getInstance(getContext()).setNoRemind();
        }
        // The callback runs after the flag is saved, so it can read the updated preference.
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable content view consumes its own taps, so they are not passed on to its parent.
        view.findViewById(R.id.content_view).setClickable(true);
        int imgRes = dialogBean.getImgRes();
        // An unset id stays 0 and fails this check, keeping the layout's default image.
        if (imgRes > 0) {
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(imgRes);
        }
        checkBox = view.findViewById(R.id.checkbox);
        TextView btn = view.findViewById(R.id.tv_btn);
        bindText(dialogBean.getTitle(), view.findViewById(R.id.tv_title));
        bindText(dialogBean.getDesc(), view.findViewById(R.id.tv_desc));
        bindText(dialogBean.getBtnText(), btn);
        bindText(dialogBean.getCheckBoxText(), checkBox);
        btn.setOnClickListener(new ShortcutClickListener(this));
        view.findViewById(R.id.iv_close).setOnClickListener(new DialogCloseListener(this));
    }

    /**
     * Null or empty text leaves the view's layout text in place; for example, a builder without
     * setTitle keeps the layout title.
     */
    private void bindText(String text, TextView view) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    /**
     * Read-only snapshot of the builder's values; its fields are set only by the constructors.
     */
    public static class DialogBean {
        private int imgRes = 0;
        private String title = null;
        private String desc = null;
        private String btnText = null;
        private String checkBoxText = null;

        private DialogBean(Builder builder) {
            this.imgRes = builder.imgRes;
            this.title = builder.title;
            this.desc = builder.desc;
            this.btnText = builder.btnText;
            this.checkBoxText = builder.checkBoxText;
        }

        private DialogBean() {

        }

        public String getBtnText() {
            return btnText;
        }

        public String getCheckBoxText() {
            return checkBoxText;
        }

        public String getDesc() {
            return desc;
        }

        public int getImgRes() {
            return imgRes;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Fluent builder: each setter returns this, and build copies the current values into a new
     * DialogBean, so later setter calls do not change beans already built.
     */
    public final static class Builder {
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        public DialogBean build() {
            return new DialogBean(this);
        }
    }
}
