/*
 * Incoming-call screen that shows either a video on a CallSurfaceView or a still wallpaper,
 * together with the caller's number, area and contact name. setType and setVideoSource must be
 * called before the view is attached, because onAttachedToWindow reads them to create the player
 * or load the image. In video mode the player is built on attach, started from surfaceChanged once
 * the surface exists, stopped on surfaceDestroyed and released on detach.
 */
package com.eltaria.callmodule.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callshow.common.util.RandomColors;

import com.blankj.utilcode.util.StringUtils;
import com.telravik.tool.image.glide.GlideApp;
import com.telravik.tool.utils.DebugLog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.eltaria.callmodule.R;
import com.eltaria.callmodule.data.model.PhoneNumberInfo;
import com.eltaria.callmodule.ui.media.BaseVideoPlayer;
import com.eltaria.callmodule.ui.media.IjkVideoPlayer;
import com.eltaria.callmodule.ui.view.CallSurfaceView;
import com.eltaria.callmodule.util.SystemUtil;
import com.eltaria.callshow.StringDecryptor;

import unnamed.AdConfig;
import unnamed.Callback3;

public class VivoCallView extends FrameLayout implements SurfaceHolder.Callback {

    private CallSurfaceView surfaceView;
    private BaseVideoPlayer videoPlayer;
    private TextView contactNameView, phoneNumberView, phoneAreaView;
    private ImageView wallpaperView;

    /**
     * 0 shows videoSource as video on the surface view; any other value shows it as a still image.
     */
    private int type = 0;
    private String videoSource;

    public VivoCallView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        // Inflating with a null root and then calling addView gives the content FrameLayout's
        // default match-parent params, whatever the layout root itself declares.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.vivo_call_view, null));

        surfaceView = (CallSurfaceView) findViewById(R.id.surface_view);
        // Registering here routes the surface lifecycle callbacks below to this view.
        surfaceView.getHolder().addCallback(this);

        wallpaperView = (ImageView) findViewById(R.id.iv_wallpaper);

        contactNameView = (TextView) findViewById(R.id.tv_contact_name);
        phoneNumberView = (TextView) findViewById(R.id.tv_phone_number);
        phoneAreaView = findViewById(R.id.tv_phone_area);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLog.logInfo(StringDecryptor.decrypt(""));
        AdConfig.report(StringDecryptor.decrypt(""), "");
        if (type == 0) {
            surfaceView.setVisibility(VISIBLE);
            // A new player is created on each attach at full volume on both channels. Video size
            // changes are forwarded so the surface view can match the video's dimensions.
            videoPlayer = new IjkVideoPlayer(getContext());
            videoPlayer.setVolume(1, 1);
            videoPlayer.setOnVideoSizeChangedListener((width, height) -> {
                surfaceView.onVideoSizeChanged(width, height);
            });
        } else {
            wallpaperView.setVisibility(VISIBLE);
            // An empty videoSource falls back to the bundled default background. A random-colour
            // drawable shows while the image loads, and disk caching keeps both the original and
            // the transformed image.
            GlideApp.with(getContext())
                    .asBitmap()
                    .load(TextUtils.isEmpty(videoSource) ? R.drawable.call_show_bg_default : videoSource)
                    .fitCenter()
                    .placeholder(RandomColors.randomDrawable())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(wallpaperView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLog.logInfo(StringDecryptor.decrypt(""));
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @SuppressLint({"", "Recycle"})
    public void setPhoneNumber(String phoneNumber) {
        // Null or empty input becomes "", so the text view and the contact comparison below never
        // see null.
        phoneNumber = StringUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
        phoneNumberView.setText(phoneNumber);
        SystemUtil.queryPhoneNumberInfo(getContext(), phoneNumber, new Callback3<PhoneNumberInfo>() {
            @Override
            public void accept(PhoneNumberInfo info) {
                // The area line stays hidden unless the province or the city is non-empty; when
                // shown, the two values are joined by one space.
                if (!TextUtils.isEmpty(info.getProvince()) || !TextUtils.isEmpty(info.getCity())) {
                    phoneAreaView.setVisibility(VISIBLE);
                    phoneAreaView.setText(info.getProvince() + " " + info.getCity());
                }
            }
        });
        String[] projection = {
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
        };
        // Scans every phone row in the contacts provider on the calling thread. No selection is
        // passed, so all matching happens in the loop.
        Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null);
        String contactName = StringDecryptor.decrypt("");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                // Only spaces are stripped from the stored number, so "555 0100" matches
                // "5550100", but a stored number with dashes or a country prefix does not. The
                // first match wins.
                if(!TextUtils.isEmpty(number)
                        && TextUtils.equals(phoneNumber, number.replace(" ", ""))) {
                    contactName = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                    break;
                }
            }
            // Closed after the loop, including after an early break.
            cursor.close();
        }
        contactNameView.setText(contactName);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        DebugLog.logInfo(StringDecryptor.decrypt(""));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        DebugLog.logInfo(StringDecryptor.decrypt(""));
        // This runs on every surface change, not only the first, so playback is reset and
        // restarted from videoSource each time the size or format changes.
        if (type == 0) {
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);
            if (videoPlayer != null) {
                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        DebugLog.logInfo(StringDecryptor.decrypt(""));
        // Only stops playback; the player itself is released on detach.
        if (type == 0 && videoPlayer != null) {
            videoPlayer.stopVideo();
        }
    }

}
