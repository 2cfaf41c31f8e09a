/*
 * Shows an incoming-call screen with the caller's number, area and contact name over either a
 * looping video or a GIF wallpaper, and turns button taps or a drag of the center control into
 * accept or reject callbacks. The host sets type, source, number and accept way;
 * onAttachedToWindow picks video or image from type, and the surface callbacks start and stop the
 * player. setAcceptAndRejectWay chooses between two tappable buttons and a draggable center
 * control and rearranges the buttons. It also captures their screen positions, which onTouch later
 * uses as drag bounds and drop targets.
 */
package com.eltaria.callmodule.call;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import callshow.common.util.RandomColors;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.telravik.tool.image.glide.GlideApp;
import com.telravik.tool.utils.DebugLog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltaria.callmodule.R;
import com.eltaria.callmodule.data.local.ObjectBox;
import com.eltaria.callmodule.data.model.CustomCallEntity;
import com.eltaria.callmodule.ui.media.BaseVideoPlayer;
import com.eltaria.callmodule.ui.media.IjkVideoPlayer;
import com.eltaria.callmodule.ui.view.CallSurfaceView;
import com.eltaria.callmodule.util.SystemUtil;
import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.objectbox.Box;

import unnamed.AdConfig;
import unnamed.ApplicationHolder;

/**
 * Description: 来电界面
 */
public class CallView extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback, View.OnTouchListener {
    /**
     * Video target; its holder reports surface changes back to this view, which binds the player
     * there.
     */
    private CallSurfaceView surfaceView;
    private ImageView wallpaperView;

    private TextView contactNameView;
    private TextView phoneNumberView;
    private TextView phoneAreaView;

    private ImageView rejectButton;
    private ImageView acceptButton;

    private LottieAnimationView centerButton;
    private LottieAnimationView centerAnimView;

    private View buttonLayout;

    /**
     * Set only by updateButtonLayout; onTouch uses it to read X (mode 0) or Y (mode 1) from touch
     * events.
     */
    private int layoutMode = 0;     //0 横排    1 竖排
    /**
     * Screen coordinates as [x, y], filled by posted getLocationOnScreen calls, so they stay zero
     * until those runnables run.
     */
    private int[] rejectButtonLocation = new int[2];
    private int[] acceptButtonLocation = new int[2];
    private int[] centerButtonLocation = new int[2];

    private BaseVideoPlayer videoPlayer;

    private CallActionListener userActionListener;

    /**
     * Read in onAttachedToWindow and in the surface callbacks, so it must be set before the view
     * is attached to choose video or image.
     */
    private int type = 0;   //0 视频  1 图片
    /**
     * Only value 1 lets onClick fire callbacks; 2 and 3 hand control to the draggable center view.
     */
    private int acceptAndRejectWay = 1;     //1双按钮，2中间上下拉结束，3左右拉结束

    /**
     * Static, so every instance shares one box, opened lazily by getSavedCustomCall.
     */
    private static Box<CustomCallEntity> customCallBox;

    /**
     * Field initializers run after the super constructor, so getContext() is usable here; 24 dp is
     * about 72 px at density 3 and serves as drag clamp and drop-zone tolerance.
     */
    private int dragMargin = AdConfig.dpToPx(getContext(), 24);

    private String videoSource;

    public CallView(@NonNull Context context) {
        this(context, null);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent and then added, so FrameLayout gives it default match-parent
        // params and it fills this view.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.call_view, null));
        surfaceView = findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
        wallpaperView = findViewById(R.id.iv_wallpaper);

        contactNameView = findViewById(R.id.tv_contact_name);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        phoneAreaView = findViewById(R.id.tv_phone_area);

        rejectButton = findViewById(R.id.btn_reject);
        acceptButton = findViewById(R.id.btn_accept);
        centerButton = findViewById(R.id.btn_center_view);
        centerAnimView = findViewById(R.id.btn_center_anim);
        buttonLayout = findViewById(R.id.button_layout);

        // A repeat count of -1 loops the animation without end; playback itself only starts in
        // setAcceptAndRejectWay.
        centerButton.setRepeatCount(-1);
        centerButton.setAnimation(StringDecryptor.decrypt(""));
        centerButton.setImageAssetsFolder(StringDecryptor.decrypt(""));

        centerAnimView.setRepeatCount(-1);
        centerAnimView.setAnimation(StringDecryptor.decrypt(""));
        centerAnimView.setImageAssetsFolder(StringDecryptor.decrypt(""));

        // Taps go to onClick; the center control is handled by onTouch because it must follow a
        // drag.
        rejectButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        centerButton.setOnTouchListener(this);

        // Queued on the UI thread, so it runs only after the constructor returns and receives this
        // fully built view.
        rejectButton.post(new CustomCallApplier(this));
    }

    /**
     * Returns the first stored entity, or a new unsaved default: way id 0, accept way 1 (two
     * buttons), type 0 (video) and default icons. The default is not written back, so each call
     * without stored data builds a fresh one.
     */
    public static CustomCallEntity getSavedCustomCall() {
        if (customCallBox == null) {
            customCallBox = ObjectBox.store.boxFor(CustomCallEntity.class);
        }
        CustomCallEntity customCall = customCallBox.query().build().findFirst();
        if (customCall == null) {
            customCall = new CustomCallEntity();
            customCall.setWayId(0);
            customCall.setAcceptWay(1);
            customCall.setType(0);
            customCall.setCenterRes(R.mipmap.ic_launcher);
            customCall.setAcceptRes(R.mipmap.ic_call_custom_accept_moren);
            customCall.setRejectRes(R.mipmap.ic_call_custom_reject_moren);
        }
        return customCall;
    }

    /**
     * Mode 1 stacks reject above and accept below the center control; mode 0 puts reject 60 dp
     * from the left edge and accept 60 dp from the right, both centered vertically on it.
     * Locations are read in posted runnables because a view's screen position only means something
     * once it has been laid out.
     */
    private void updateButtonLayout(int mode) {
        if (acceptButton == null || rejectButton == null) {
            return;
        }

        acceptButton.post(() -> acceptButton.getLocationOnScreen(acceptButtonLocation));
        rejectButton.post(() -> rejectButton.getLocationOnScreen(rejectButtonLocation));
        centerButton.post(() -> centerButton.getLocationOnScreen(centerButtonLocation));

        layoutMode = mode;
        if (mode == 1) {
            //竖排
            ConstraintLayout.LayoutParams acceptLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Constraint targets of 0 here and below stand for the parent ConstraintLayout.
            acceptLayoutParams.startToStart = R.id.btn_center_view;
            acceptLayoutParams.topToBottom = R.id.btn_center_view;
            acceptLayoutParams.topMargin = AdConfig.dpToPx(getContext(), 10);
            acceptLayoutParams.endToEnd = R.id.btn_center_view;
            acceptButton.setLayoutParams(acceptLayoutParams);
            acceptButton.requestLayout();

            ConstraintLayout.LayoutParams rejectLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rejectLayoutParams.startToStart = R.id.btn_center_view;
            rejectLayoutParams.bottomToTop = R.id.btn_center_view;
            rejectLayoutParams.topToTop = 0;
            rejectLayoutParams.bottomMargin = AdConfig.dpToPx(getContext(), 10);
            rejectLayoutParams.topMargin = AdConfig.dpToPx(getContext(), 20);
            rejectLayoutParams.endToEnd = R.id.btn_center_view;
            rejectButton.setLayoutParams(rejectLayoutParams);
            rejectButton.requestLayout();

            // Turns the center animation a quarter turn so it runs along the vertical drag axis.
            centerAnimView.setRotation(90);
        } else if (mode == 0) {
            //横排
            ConstraintLayout.LayoutParams acceptLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            acceptLayoutParams.topToTop = R.id.btn_center_view;
            acceptLayoutParams.bottomToBottom = R.id.btn_center_view;
            acceptLayoutParams.endToEnd = 0;
            acceptLayoutParams.rightMargin = AdConfig.dpToPx(getContext(), 60);
            acceptButton.setLayoutParams(acceptLayoutParams);
            acceptButton.requestLayout();

            ConstraintLayout.LayoutParams rejectLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rejectLayoutParams.topToTop = R.id.btn_center_view;
            rejectLayoutParams.bottomToBottom = R.id.btn_center_view;
            rejectLayoutParams.startToStart = 0;
            rejectLayoutParams.leftMargin = AdConfig.dpToPx(getContext(), 60);
            rejectButton.setLayoutParams(rejectLayoutParams);
            rejectButton.requestLayout();

            centerAnimView.setRotation(0);
        }
    }

    /**
     * Gives callers the container that holds all call buttons.
     */
    public View getButtonLayout() {
        return buttonLayout;
    }

    /**
     * Does nothing unless both buttons were found in the layout.
     */
    public void setButtonImages(int acceptRes, int rejectRes) {
        if (rejectButton != null && acceptButton != null) {
            acceptButton.setImageResource(acceptRes);
            rejectButton.setImageResource(rejectRes);
        }
    }

    /**
     * Logs and reports an event, then sets up the chosen media. For type 0 it shows the surface
     * and creates a player at full volume whose size changes go to the surface. Otherwise it loads
     * a GIF into the wallpaper from videoSource, falling back to the bundled default drawable when
     * the source is empty, with a random placeholder while loading and caching of both source and
     * transformed data.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLog.logInfo(StringDecryptor.decrypt(""));
        AdConfig.reportEvent(StringDecryptor.decrypt(""), "");

        if (type == 0) {
            surfaceView.setVisibility(VISIBLE);
            videoPlayer = new IjkVideoPlayer(ApplicationHolder.getApplication());
            videoPlayer.setVolume(1.0f, 1.0f);
            videoPlayer.setOnVideoSizeChangedListener((surfaceWidth, surfaceHeight)
                    -> surfaceView.onVideoSizeChanged(surfaceWidth, surfaceHeight));
        } else {
            wallpaperView.setVisibility(VISIBLE);
            GlideApp.with(getContext())
                    .asGif()
                    .load(!TextUtils.isEmpty(videoSource) ? videoSource : Integer.valueOf(R.drawable.call_show_bg_default))
                    .fitCenter()
                    .placeholder(RandomColors.randomDrawable())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(wallpaperView);
        }
    }

    /**
     * Releases the player made on attach; with type 1 none was created and nothing is released.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLog.logInfo(StringDecryptor.decrypt(""));
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @SuppressLint("")
    public void setPhoneNumber(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }

        phoneNumberView.setText(phoneNumber);

        SystemUtil.queryPhoneNumberInfo(getContext(), phoneNumber, info -> {
            if (info != null && (!TextUtils.isEmpty(info.getProvince()) || !TextUtils.isEmpty(info.getCity()))) {
                phoneAreaView.setVisibility(VISIBLE);
                phoneAreaView.setText(info.getProvince() + " " + info.getCity());
            }
        });

        // Default name kept when the permission is missing or no contact matches.
        String contactName = StringDecryptor.decrypt("");

        // The contact scan runs only with the runtime permission granted; otherwise the default
        // name is shown.
        if (ContextCompat.checkSelfPermission(getContext(), StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            String[] projection = {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
            ContentResolver contentResolver = getContext().getContentResolver();
            if (contentResolver != null) {
                // Queries every phone row with no selection and filters in Java, so the work grows
                // with the size of the contact list.
                Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(StringDecryptor.decrypt(""));
                    String number = cursor.getString(columnIndex);
                    // Only spaces are removed from stored numbers before comparing: a stored "123
                    // 456" matches "123456", but "123-456" does not. The first matching row wins
                    // and ends the scan.
                    if (!TextUtils.isEmpty(number) && TextUtils.equals(phoneNumber, number.replace(" ", ""))) {
                        columnIndex = cursor.getColumnIndex(StringDecryptor.decrypt(""));
                        contactName = cursor.getString(columnIndex);
                        break;
                    }
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        contactNameView.setText(contactName);

    }  //电话号码

    public void setOnUserActionListener(CallActionListener actionListener) {
        this.userActionListener = actionListener;
    } //用户动作监听

    /**
     * Way 2 shows and plays the center control with the vertical layout, and way 3 does the same
     * with the horizontal one. Any other value hides and pauses the center control and uses the
     * horizontal layout, but taps only act when the way is exactly 1.
     */
    public void setAcceptAndRejectWay(int acceptAndRejectWay) {
        this.acceptAndRejectWay = acceptAndRejectWay;
        if (acceptAndRejectWay == 2) {
            if (centerButton != null) {
                centerButton.setVisibility(VISIBLE);
                centerButton.playAnimation();
                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.playAnimation();
            }

            updateButtonLayout(1);
        } else if (acceptAndRejectWay == 3) {
            if (centerButton != null) {
                centerButton.setVisibility(VISIBLE);
                centerButton.playAnimation();
                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.playAnimation();
            }

            updateButtonLayout(0);
        } else {
            if (centerButton != null) {
                centerButton.setVisibility(INVISIBLE);
                centerButton.pauseAnimation();
                centerAnimView.setVisibility(INVISIBLE);
                centerAnimView.pauseAnimation();
            }

            updateButtonLayout(0);
        }
    }

    /**
     * Takes effect on the next attach, since media setup happens in onAttachedToWindow.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Used as the player's video source for type 0 and as the GIF source for Glide otherwise.
     */
    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    /**
     * Buttons act only in way 1: reject or accept calls the listener, if set, and then reports the
     * option. Every click, acted on or not, is passed to the click tracker at the end.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (acceptAndRejectWay == 1) {
            if (v.getId() == R.id.btn_reject) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                if (userActionListener != null) {
                    userActionListener.actionReject();
                }
                AdConfig.reportOption(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
            } else if (v.getId() == R.id.btn_accept) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                if (userActionListener != null) {
                    userActionListener.actionAccept();
                }
                AdConfig.reportOption(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        DebugLog.logInfo(StringDecryptor.decrypt(""));
    }

    /**
     * Each size or format change resets the player, rebinds it to the holder, sets the source and
     * starts playback again, so the video restarts from its beginning.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        DebugLog.logInfo(StringDecryptor.decrypt(""));
        if (type == 0) {
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);
            if (videoPlayer != null) {
                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }
        }
    }

    /**
     * Only stops playback; the player is released later, in onDetachedFromWindow.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        DebugLog.logInfo(StringDecryptor.decrypt(""));
        if (type == 0) {
            if (videoPlayer != null) {
                videoPlayer.stopVideo();
            }
        }
    }

    /**
     * For the center control, down dims it and records the start coordinate on the active axis,
     * move shifts it within bounds, and up snaps it back and decides by the finger's final
     * position. It returns true so the center control consumes its whole gesture, and false for
     * any other view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.btn_reject) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (userActionListener != null) {
                userActionListener.actionReject();
            }
            AdConfig.reportOption(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
        } else if (v.getId() == R.id.btn_accept) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (userActionListener != null) {
                userActionListener.actionAccept();
            }
            AdConfig.reportOption(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
        } else if (v.getId() == R.id.btn_center_view) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    centerButton.setAlpha(0.5f);
                    touchStartPosition = layoutMode == 0 ? event.getRawX() : event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (layoutMode == 0) {
                        float moveX = event.getRawX() - touchStartPosition;
                        // Example in mode 0 with center at 500, reject at 100, accept at 900 and
                        // margin 72: the shift follows the finger while 500 + moveX lies between
                        // 28 and 828. Beyond that, a positive move is held at 900 - 500 - 72 = 328
                        // and a negative one at -(900 - 500) + 72 = -328, so both limits come from
                        // the distance to the accept button.
                        if (centerButtonLocation[0] + moveX > rejectButtonLocation[0] - dragMargin && centerButtonLocation[0] + moveX < acceptButtonLocation[0] - dragMargin) {
                            centerButton.setTranslationX(moveX);
                        } else {
                            centerButton.setTranslationX(moveX > 0 ? acceptButtonLocation[0] - centerButtonLocation[0] - dragMargin : -(acceptButtonLocation[0] - centerButtonLocation[0]) + dragMargin);
                        }
                    } else {
                        float moveY = event.getRawY() - touchStartPosition;
                        if (centerButtonLocation[1] + moveY > rejectButtonLocation[1] - dragMargin && centerButtonLocation[1] + moveY < acceptButtonLocation[1] - dragMargin) {
                            centerButton.setTranslationY(moveY);
                        } else {
                            centerButton.setTranslationY(moveY > 0 ? acceptButtonLocation[1] - centerButtonLocation[1] - dragMargin : -(acceptButtonLocation[1] - centerButtonLocation[1]) + dragMargin);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    centerButton.setAlpha(1f);
                    if (layoutMode == 0) {
                        // Decides on the absolute raw finger coordinate, not the shift. With
                        // reject at 100, accept at 900 and margin 72, release at 172 or less
                        // rejects and at 972 or more accepts; anything between does nothing beyond
                        // the snap back.
                        float moveX = event.getRawX();
                        centerButton.setTranslationX(0f);
                        if (moveX <= rejectButtonLocation[0] + dragMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionReject();
                            }
                        } else if (moveX >= acceptButtonLocation[0] + dragMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionAccept();
                            }
                        }
                    } else {
                        float moveY = event.getRawY();
                        centerButton.setTranslationY(0f);
                        if (moveY <= rejectButtonLocation[1] + dragMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionReject();
                            }
                        } else if (moveY >= acceptButtonLocation[1] + dragMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionAccept();
                            }
                        }
                    }
                    return true;
            }
            // Other actions, such as cancel, are consumed without resetting the alpha or the
            // translation.
            return true;
        }
        return false;
    }

    /**
     * Raw coordinate on the active axis at ACTION_DOWN; each move is measured from it.
     */
    private float touchStartPosition = 0;

    /**
     * Called from button taps in way 1 or from a center-drag release; a missing listener is
     * skipped at every call site.
     */
    public interface CallActionListener {
        void actionAccept();

        void actionReject();
    }
}
