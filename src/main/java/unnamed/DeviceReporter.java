/*
 * Sends device reports to a server through the network request builder. uploadLog posts one text
 * parameter; reportDeviceInfo gathers SIM, settings, root, emulator, VPN and debugging state into
 * form parameters and then runs the caller's callback; reportOnce sends one request unless a
 * stored long is non-zero. Each request is built by DeviceInfo.createRequest or
 * createRequestWithBody on a URL from appendBaseUrl, cast to RequestBuilder and executed with an
 * IResponse handler. Every key, path and flag value comes from StringDecryptor.decrypt. The class
 * is used as a lazily created singleton.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.telravik.tool.network.DeviceInfo;
import com.telravik.tool.network.request.RequestApi;
import com.telravik.tool.network.request.RequestBuilder;
import com.telravik.tool.network.response.IResponse;
import com.telravik.tool.router.ProviderRouter;
import com.telravik.tool.utils.KvStore;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DeviceReporter {
    /**
     * Holds the single instance created on the first getInstance call; it is read without locking
     * on the fast path.
     */
    private static DeviceReporter instance;

    private DeviceReporter() {

    }

    public static DeviceReporter getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (DeviceReporter.class) {
                if (instance == null) {
                    instance = new DeviceReporter();
                }
            }
        }
        return instance;
    }

    public void uploadLog(String logContent) {
        // The value from createRequest is cast to RequestBuilder, so it must be that type or a
        // ClassCastException is thrown before anything is sent.
        RequestApi request = DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringDecryptor.decrypt("")));
        ((RequestBuilder) request).addParam(StringDecryptor.decrypt(""), logContent);
        ((RequestBuilder) request).execute(new IResponse() {
            @Override
            public void onSuccess(Object result) {
                // Both handlers only cast the result or call decrypt; no state in this class
                // changes on either outcome.
                JSONObject obj = (JSONObject) result;
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }

            @Override
            public void onFailure(String code, String message) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }
        });
    }

    public void reportDeviceInfo(Context context, Function0<Unit> callback) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
        // The SIM counts as ready only when a TelephonyManager is returned and its state is
        // neither absent nor unknown; a null manager gives false.
        boolean isCardReady = tm != null && !(tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT || tm.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN);

        Random random = new Random();
        // Starts at -1 so that a missing setting, whose SettingNotFoundException is only printed,
        // still leaves a value that is not 1.
        int num = -1;
        try {
            num = Settings.Global.getInt(context.getContentResolver(), StringDecryptor.decrypt(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Root and emulator checks are delegated to the callback provider held by ProviderRouter.
        boolean isRoot = ProviderRouter.getInstance().getCallbackProvider().isRooted();
        boolean isSimulator = ProviderRouter.getInstance().getCallbackProvider().isEmulator();

        RequestApi request = DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringDecryptor.decrypt("")));
        RequestBuilder builder = (RequestBuilder) request;
        // Each flag parameter gets one of two decrypted strings chosen by its boolean, so every
        // check sends one of a fixed pair of values.
        builder.addParam(StringDecryptor.decrypt(""), NetUtil.isVPN() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
        builder.addParam(StringDecryptor.decrypt(""), Machine.isOpenDevelopmentSettings(context) ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
        builder.addParam(StringDecryptor.decrypt(""), Machine.isOpenUsbDebug(context) ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
        // These three parameters are each a random 0 or 1 from nextInt(2) and do not depend on the
        // device state.
        builder.addParam(StringDecryptor.decrypt(""), String.valueOf(random.nextInt(2)));
        builder.addParam(StringDecryptor.decrypt(""), String.valueOf(random.nextInt(2)));
        builder.addParam(StringDecryptor.decrypt(""), String.valueOf(random.nextInt(2)));
        builder.addParam(StringDecryptor.decrypt(""), isCardReady ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
        builder.addParam(StringDecryptor.decrypt(""), isRoot ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
        builder.addParam(StringDecryptor.decrypt(""), isSimulator ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
        // Only a setting that exists and equals 1 picks the first string; 0, any other number or a
        // missing setting (num left at -1) pick the second.
        builder.addParam(StringDecryptor.decrypt(""), num == 1 ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
        // The callback runs on both success and failure, so the caller continues whatever the
        // server answers; a null callback is skipped.
        builder.execute(new IResponse() {
                    @Override
                    public void onSuccess(Object result) {
                        JSONObject obj = (JSONObject) result;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                });
    }

    // 本地已有记录时不再上报
    public void reportOnce() {
        // getLongOrZero gives 0 for a missing key, so only a stored non-zero value skips the
        // request; this method never writes that key itself.
        if (KvStore.getLongOrZero(StringDecryptor.decrypt("")) != 0) {
            return;
        }

        // Unlike the other two methods, it uses createRequestWithBody and adds no parameters
        // before executing.
        RequestApi request = DeviceInfo.createRequestWithBody(DeviceInfo.appendBaseUrl(StringDecryptor.decrypt("")));
        IResponse response = new IResponse() {
            @Override
            public void onSuccess(Object result) {
                JSONObject obj = (JSONObject) result;
            }

            @Override
            public void onFailure(String code, String message) {
                StringDecryptor.decrypt("");
            }
        };
        ((RequestBuilder) request).execute(response);
    }
}
