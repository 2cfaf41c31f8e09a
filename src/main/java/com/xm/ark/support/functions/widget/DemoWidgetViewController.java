/*
 * A single shared widget controller that draws a two-part layout with titles, icons, temperature
 * and weather texts, an air line, and a tap on the root that goes to the default launch target.
 * Callers reach it as an IWidgetViewGenerator or as an IWidgetUpdater, and both return the same
 * lazily created instance. updateWidget stores a WidgetData and triggers a refresh. bindViews
 * draws that data, or builds and caches default data from Builder the first time when none was
 * stored. Builder collects the values and build copies them into an immutable-from-outside
 * WidgetData.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.support.R;

/**
 * TODO 已废弃
 */
@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {
    /**
     * The data shown by bindViews. It stays null until updateWidget is called or the first bind
     * fills in defaults.
     */
    private WidgetData widgetData;
    /**
     * Application context captured by the first getInstance call. Later calls with other contexts
     * do not replace it.
     */
    private Context context;
    /**
     * The one shared instance behind getGenerator and getWidgetUpdater.
     */
    private static DemoWidgetViewController instance;

    private DemoWidgetViewController(Context context) {
        this.context = context;
    }

    /**
     * Returns the shared instance seen through its generator interface.
     */
    public static IWidgetViewGenerator getGenerator(Context context) {
        BaseWidgetView instance = getInstance(context);
        if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return instance;
    }

    /**
     * Returns the same shared instance seen through its updater interface, so data given to
     * updateWidget is what generateWidgetView draws.
     */
    public static IWidgetUpdater getWidgetUpdater(Context context) {
        BaseWidgetView instance = getInstance(context);
        for (int i = 0; i < 10; i++) {
        }
        return instance;
    }

    private static BaseWidgetView getInstance(Context context) {
        // Lazy creation with no locking; the first caller's context decides the stored application
        // context.
        if (instance == null) {
            // The application context is stored rather than the caller's, so the singleton does
            // not hold an Activity or Service alive.
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * obj must be a WidgetData, or the cast throws ClassCastException. Passing null clears the
     * data, so the next bind falls back to freshly built defaults.
     */
    @Override
    public void updateWidget(Object obj) {
        widgetData = (WidgetData) obj;
        if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        // Refreshes through the stored application context, not the context of the caller.
        notifyWidgetDataChange(context);
    }

    @Override
    protected int getLayoutRes() {
        int layoutRes = R.layout.layout_cus_widget_2;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return layoutRes;
    }

    @Override
    protected void bindViews(RemoteViews remoteViews) {
        // Defaults are built only when no data was set. Once cached in widgetData, they are reused
        // on every later bind until updateWidget replaces them.
        if (widgetData == null) {
            final Builder builder = new Builder();
            // Builder fields not set here stay null for Strings and 0 for ints. Here all nine
            // fields are set.
            builder.icon1Res(com.xm.ark.support.R.mipmap.energy_bottle)
                    .icon2Res(com.xm.ark.support.R.mipmap.icon_jindou)
                    .part1Title(StringDecryptor.decrypt(""))
                    .part2Title(StringDecryptor.decrypt(""))
                    .temp1(StringDecryptor.decrypt(""))
                    .temp2(StringDecryptor.decrypt(""))
                    .weather1(StringDecryptor.decrypt(""))
                    .weather2(StringDecryptor.decrypt(""))
                    .air(StringDecryptor.decrypt(""));
            WidgetData widgetData1 = builder.build();
            if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
            widgetData = widgetData1;
        }
        // WidgetData fields are private but readable here because WidgetData is nested in this
        // class.
        remoteViews.setTextViewText(R.id.tv_title_1, widgetData.title1Text);
        remoteViews.setTextViewText(R.id.tv_title_2, widgetData.title2Text);
        remoteViews.setImageViewResource(R.id.iv_part_1, widgetData.icon1Res);
        remoteViews.setImageViewResource(R.id.iv_part_2, widgetData.icon2Res);
        remoteViews.setTextViewText(R.id.tv_temp_1, widgetData.temp1Text);
        remoteViews.setTextViewText(R.id.tv_weather_1, widgetData.weather1Text);
        remoteViews.setTextViewText(R.id.tv_temp_2, widgetData.temp2Text);
        remoteViews.setTextViewText(R.id.tv_weather_2, widgetData.weather2Text);
        remoteViews.setTextViewText(R.id.tv_air, widgetData.airText);
        // The whole widget, R.id.fl_root, opens the default target; the click type used by the
        // service is not attached here.
        PendingIntent pendingIntent = generateDefaultClickPendingIntent(context);
        remoteViews.setOnClickPendingIntent(R.id.fl_root, pendingIntent);
        if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onEnable(Context context, int appWidgetId) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onDisable(Context context, int appWidgetId) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Fluent builder: each setter stores one value and returns this, so calls can be chained in
     * any order before build.
     */
    public static final class Builder {
        private String part1TitleText;
        private String part2TitleText;
        private String temp1Text;
        private String temp2Text;
        private String weather1Text;
        private String weather2Text;
        private String airText;
        private int icon1Res;
        private int icon2Res;

        /**
         * The part titles are stored as part1TitleText and part2TitleText and become title1Text
         * and title2Text in WidgetData.
         */
        public Builder part1Title(String part) {
            this.part1TitleText = part;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder part2Title(String part) {
            this.part2TitleText = part;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder temp1(String temp) {
            this.temp1Text = temp;
            if (Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder temp2(String temp) {
            this.temp2Text = temp;
            if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
            return this;
        }

        public Builder weather1(String weather1) {
            this.weather1Text = weather1;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder weather2(String weather2) {
            this.weather2Text = weather2;
            if (Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder air(String air) {
            this.airText = air;
            if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
            return this;
        }

        public Builder icon1Res(int icon1) {
            this.icon1Res = icon1;
            if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
            return this;
        }

        public Builder icon2Res(int icon2) {
            this.icon2Res = icon2;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        /**
         * Each call makes a new WidgetData from the builder's current values, so reusing a builder
         * after more setter calls does not change earlier results.
         */
        public WidgetData build() {
            WidgetData data = new WidgetData(this);
            if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
            return data;
        }
    }

    /**
     * Value holder for one widget state; code outside this class cannot change its fields.
     */
    public static class WidgetData {
        private String title1Text;
        private String title2Text;
        private String temp1Text;
        private String temp2Text;
        private String weather1Text;
        private String weather2Text;
        private String airText;
        private int icon1Res;
        private int icon2Res;

        /**
         * Package-private and built only from a Builder, which it reads field by field. Its String
         * fields refer to the same objects held by the builder.
         */
        WidgetData(DemoWidgetViewController.Builder builder) {
            title1Text = builder.part1TitleText;
            title2Text = builder.part2TitleText;
            temp1Text = builder.temp1Text;
            temp2Text = builder.temp2Text;
            weather1Text = builder.weather1Text;
            weather2Text = builder.weather2Text;
            airText = builder.airText;
            icon1Res = builder.icon1Res;
            icon2Res = builder.icon2Res;
        }

    }
}
