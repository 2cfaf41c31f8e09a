package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.imusic.ringshow.accessibilitysuper.model.AccessibilityInternalSetting;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.test.rommatch.util.PermissionManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SettingStarter extends BaseHandlerHolder{

    private static SettingStarter sInstance;
    private Context mContext = null;

    public static SettingStarter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SettingStarter(context);
        }

        return sInstance;
    }

    @SuppressLint("HandlerLeak")
    private SettingStarter(Context context) {
        this.mContext = context;
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 1:
                        StarterFactory.getInstance(mContext).start(mContext, (AccessibilityInternalSetting) msg.getData().getParcelable("action_start_internal_setting"));
                        
                        // After 46 seconds, hide the floating window and mark the permissions as enabled
                        Observable.just(1)
                                .delay(46, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Integer>() {
                                    @Override
                                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                                    	
                                    }

                                    @Override
                                    public void onNext(@io.reactivex.annotations.NonNull Integer id) {
                                        try {
                                            if (AccessibilityHelper.getInstance() != null){
                                                AccessibilityHelper.getInstance().disableFloating();
                                            }
                                            PermissionManager.setEnabled(true);
                                            PermissionSession.getInstance().finish();
                                        } catch (Exception ignored) {

                                        }
                                    }

                                    @Override
                                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                        break;
                    default:
                        break;
                }

                super.handleMessage(msg);
            }
        };
    }

    public void startSetting(AccessibilityInternalSetting accessibilityInternalSetting) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("action_start_internal_setting", accessibilityInternalSetting);

        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 1;
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }
}
