/*
 * Holds process-wide SDK state in static fields, filled from a settings table where each row's
 * integer key picks the field that receives its value. init must run first: it records the
 * application context and package, reads metadata, calls loadFromDatabase, then checks the stored
 * device token against a hash of the current brand and model before it sets up the request client.
 * loadFromDatabase calls ensureCrypto so the shared key and IV exist before any row is decrypted,
 * and sets loaded at the end. refreshDeviceToken and the device-change path in init write the
 * token back as row 0 through SettingsTable.saveRow.
 */
package com.zx.network;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.eltaria.callshow.StringDecryptor;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppContext {
    public static Context appContext;
    public static String userToken;
    public static String userId;
    public static String userName;
    public static String versionName;
    public static String deviceToken;
    public static int loginType;
    public static String packageName;
    public static String channel;
    public static boolean enabled;
    public static String hostUrl;
    public static String apiUrl;
    public static String reportUrl;
    public static String channelKey;
    /**
     * Default of 1 until row 14 is loaded; init also resets it to 1 when the device changes.
     */
    public static int retryCount = 1;
    public static String contentTag;
    public static int refreshInterval = 1;
    /**
     * Stays -1 until a row with key 7 is loaded.
     */
    public static int mode = -1;
    public static String fallbackKey;
    /**
     * Loaded from row 22 and read by ExpiryChecker, which takes its time-to-live from this JSON.
     */
    public static String tokenJson;
    /**
     * Milliseconds value from row 8, compared by ExpiryChecker with System.currentTimeMillis().
     */
    public static long lastTimestamp = 0;
    /**
     * Replaced as a whole by the JSON in row 18; stays an empty object if that row is absent.
     */
    public static JSONObject extraJson = new JSONObject();
    /**
     * Raw JSON from row 19; parseFilterLists turns it into allowedItems and blockedItems.
     */
    public static String filterJson;
    public static String bucketName;
    public static String dataKey;
    public static String region;
    public static String endpointUrl;
    public static String cacheKey;

    /**
     * Volatile so other threads see the flag; loadFromDatabase sets it even when the query or a
     * row failed.
     */
    public static volatile boolean loaded = false;
    /**
     * Concurrent sets allow reading from other threads, but parseFilterLists clears before
     * refilling, so a reader may briefly see an empty set.
     */
    public static final Set<String> allowedItems = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    public static final Set<String> blockedItems = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /**
     * Key and IV are shared by every encrypted row and are set once by ensureCrypto.
     */
    public static SecretKey secretKey;
    public static IvParameterSpec ivSpec;
    public static HashMap<String, String> valueCache = new HashMap<>();
    public static Bundle pendingBundle = null;

    /**
     * Initializes the application state: reads the app metadata, loads the stored settings and
     * checks that the stored device token still belongs to this device.
     */
    public static void init(final Context context) throws Exception {
        // The application context is kept rather than the caller's context, so the static field
        // outlives any single component.
        appContext = context.getApplicationContext();
        packageName = appContext.getPackageName();
        MetaDataUtils.initAppId(appContext);
        versionName = MetaDataUtils.getAppKey(appContext);

        Logger.logInfo(StringDecryptor.decrypt("") + versionName);
        // Must run before the token checks below, because deviceToken comes from row 0.
        loadFromDatabase(appContext);
        // No token row, or an empty one: generate a fresh token instead of comparing hashes.
        if (TextUtils.isEmpty(deviceToken)) {
            refreshDeviceToken();
        } else {
            // Compare the device hash stored in the token with the current one.
            String hashPart = CryptoUtils.hashString(DeviceUtils.getBrand() + Build.MODEL, StringDecryptor.decrypt(""));
            String[] parts = deviceToken.split(StringDecryptor.decrypt(""));

            // parts[1] is the part after the first separator; a token written by
            // refreshDeviceToken has the UUID before it and the device hash after it.
            if (parts.length >= 2) {
                if (!TextUtils.equals(hashPart, parts[1])) {
                    // Device changed: clear the stored rows and reset the state, then regenerate the token
                    SettingsTable handler = SdkState.Holder.INSTANCE.settings;
                    // The database handle is opened lazily; a writable one is needed for the
                    // delete.
                    if (handler.database == null) {
                        handler.database = handler.getWritableDb();
                    }
                    try {
                        final String i0 = StringDecryptor.decrypt(""), i1 = StringDecryptor.decrypt(""), i2 = StringDecryptor.decrypt(""), i3 = StringDecryptor.decrypt(""),
                                i4 = StringDecryptor.decrypt(""), i5 = StringDecryptor.decrypt(""), i6 = StringDecryptor.decrypt(""), i7 = StringDecryptor.decrypt(""),
                                i8 = StringDecryptor.decrypt(""), i9 = StringDecryptor.decrypt(""), i10 = StringDecryptor.decrypt(""), i11 = StringDecryptor.decrypt(""),
                                i12 = StringDecryptor.decrypt(""), i13 = StringDecryptor.decrypt(""), i14 = StringDecryptor.decrypt(""), i15 = StringDecryptor.decrypt("");
                        handler.database.delete(StringDecryptor.decrypt(""),
                                new StringBuilder().append(StringDecryptor.decrypt(""))
                                        .append("" + i0 + "" + i1 + "" + i2 + "" + i3 + "" + i4 + "" + i5 + "" + i6
                                                + "" + i7 + "" + i8 + "" + i9 + "" + i10 + "" + i11 + "" + i12 + ""
                                                + i13 + "" + i14 + "" + i15 + "").append(StringDecryptor.decrypt("")).toString(),
                                null);
                        // Only these fields go back to defaults; others such as region, tokenJson,
                        // lastTimestamp and mode keep their loaded values.
                        deviceToken = "";
                        userId = "";
                        userName = "";
                        userToken = "";
                        loginType = 0;
                        channel = StringDecryptor.decrypt("");
                        enabled = false;
                        hostUrl = "";
                        apiUrl = "";
                        reportUrl = "";
                        channelKey = "";
                        retryCount = 1;
                        contentTag = "";

                        Logger.logInfo(StringDecryptor.decrypt(""));
                    } catch (Exception e) {
                        Logger.logError(StringDecryptor.decrypt("") + e.getMessage());
                    }

                    refreshDeviceToken();
                    Logger2.logError(StringDecryptor.decrypt(""));
                } else {
                    Logger2.logError(StringDecryptor.decrypt(""));
                }
            } else {
                // Token without device hash: append the current hash
                Logger2.logError(StringDecryptor.decrypt("")
                        + deviceToken);
                // A token without the separator gets the current hash appended, so later runs can
                // compare it.
                String rebuilt = deviceToken + StringDecryptor.decrypt("") + hashPart;
                SdkState state = SdkState.Holder.INSTANCE;
                if (!TextUtils.equals(rebuilt, deviceToken)) {
                    deviceToken = rebuilt;
                    // Row 0 is read back through the decryption branch of loadFromDatabase.
                    state.settings.saveRow(0, rebuilt, true);
                }
                Logger2.logError(StringDecryptor.decrypt("") + deviceToken);
            }

        }
        // Runs after the token is settled; an exception thrown earlier in init escapes to the
        // caller and skips this.
        RequestHelper.initClient();
    }

    /**
     * Loads the stored settings from the database, decrypting the encrypted values.
     * @param context context of application
     */
    public static void loadFromDatabase(final Context context) {
        appContext = context.getApplicationContext();
        SettingsTable handler = SdkState.Holder.INSTANCE.settings;
        // Key and IV must exist before rows are read; a row that cannot be decrypted with them is
        // skipped by the inner catch.
        ensureCrypto(handler);
        Cursor cursor = null;
        try {
            if (handler.database == null) {
                handler.database = handler.getReadableDb();
            }
            try {
                String[] columns = {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
                String tn = StringDecryptor.decrypt("");
                SQLiteDatabase db = handler.getReadableDb();
                // If the query fails, cursor stays null, no rows are applied, and loaded is still
                // set to true.
                cursor = db.query(tn, columns, null, null, null, null, null);
            } catch (Exception e) {
                Logger.logError(StringDecryptor.decrypt("") + e.toString());
            }

            String tokenKey, colKey;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The integer key column chooses which field the row's value goes to in the
                    // switch below.
                    int key = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                    String value;
                    try {
                        colKey = StringDecryptor.decrypt("");
                        int columnIndex = cursor.getColumnIndex(colKey);
                        value = cursor.getString(columnIndex);
                        // These keys are stored Base64-encoded and encrypted
                        if ((!TextUtils.isEmpty(value) && key == 11) || key == 12 || key == 0 ||
                                key == 1 || key == 16 || key == 30 || key == 28 || key == 15 || key == 21 || key == 22 || key == 23 || key == 18
                                || key == 13 || key == 19) {
                            tokenKey = StringDecryptor.decrypt("");
                            byte[] encrypted = Base64.decode(value, 0);
                            byte[] retV = CryptoUtils.decrypt(tokenKey, secretKey, ivSpec, encrypted);
                            value = new String(retV, StandardCharsets.UTF_8);
                        }
                    } catch (Throwable e) {
                        Logger.logError(StringDecryptor.decrypt("") + key + StringDecryptor.decrypt("") + e.getMessage());
                        continue;
                    }

                    // A parse failure here, such as NumberFormatException or JSONException,
                    // escapes to the outer catch and ends the loop, so rows after it are not
                    // applied. Keys without a case, such as the IV row 10, are ignored.
                    switch (key) {
                        case 0:
                            deviceToken = value;
                            Logger.logInfo(StringDecryptor.decrypt("") + deviceToken);
                            break;
                        case 1:
                            userId = value;
                            Logger.logInfo(StringDecryptor.decrypt("") + userId);
                            break;
                        case 3:
                            loginType = Integer.parseInt(value);
                            Logger.logInfo(StringDecryptor.decrypt("") + loginType);
                            break;
                        case 16:
                            userName = value;
                            break;
                        case 28:
                            region = value;
                            Logger.logInfo(StringDecryptor.decrypt("") + region);
                            break;
                        case 30:
                            userToken = value;
                            break;
                        case 4:
                            channel = value;
                            Logger.logInfo(StringDecryptor.decrypt("") + channel);
                            break;
                        case 6:
                            enabled = Boolean.parseBoolean(value);
                            Logger.logInfo(StringDecryptor.decrypt("") + enabled);
                            break;
                        case 7:
                            mode = Integer.parseInt(value);
                            Logger.logInfo(StringDecryptor.decrypt("") + mode);
                            break;
                        case 8:
                            lastTimestamp = Long.parseLong(value);
                            Logger.logInfo(StringDecryptor.decrypt("") + lastTimestamp);
                            break;
                        case 11:
                            hostUrl = value;
                            Logger.logInfo(StringDecryptor.decrypt("") + hostUrl);
                            break;
                        case 12:
                            apiUrl = value;
                            Logger.logInfo(StringDecryptor.decrypt("") + apiUrl);
                            break;
                        case 13:
                            channelKey = value;
                            Logger.logInfo(StringDecryptor.decrypt("") + channelKey);
                            break;
                        case 14:
                            retryCount = Integer.parseInt(value);
                            break;
                        case 15:
                            reportUrl = value;
                            Logger.logInfo(StringDecryptor.decrypt("") + reportUrl);
                            break;
                        case 18:
                            extraJson = new JSONObject(value);
                            break;
                        case 19:
                            filterJson = value;
                            Logger.logInfo(StringDecryptor.decrypt("") + filterJson);
                            // The filter sets are rebuilt each time row 19 is read.
                            parseFilterLists();
                            break;
                        case 20:
                            refreshInterval = Integer.parseInt(value);
                            Logger.logInfo(StringDecryptor.decrypt("") + refreshInterval);
                            break;
                        case 21:
                            contentTag = value;
                            Logger.logInfo(StringDecryptor.decrypt("") + contentTag);
                            break;
                        case 22:
                            tokenJson = value;
                            Logger.logInfo(StringDecryptor.decrypt("") + tokenJson);
                            break;
                        case 23:
                            Logger.logInfo(StringDecryptor.decrypt("") + value);
                            // The raw value of row 23 is handed to EventCache to restore its
                            // events.
                            EventCache.Holder.INSTANCE.restoreEvents(value);
                            break;
                    }
                }
            }
        } catch (Throwable e) {
            Logger.logThrowable(e);
        } finally {
            // Closed in finally so the cursor is released whether the loop ends normally or by an
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        loaded = true;
    }


    /**
     * A null filterJson or a missing array leaves that set as it was; a present array replaces the
     * set's contents, for example a two-string array leaves exactly those two strings. Malformed
     * JSON is logged; if it fails partway through an array, that set stays partly filled.
     */
    public static void parseFilterLists() {
        try {
            if (filterJson != null) {
                JSONObject json = new JSONObject(filterJson);
                JSONArray allowedArr = json.optJSONArray(StringDecryptor.decrypt(""));
                JSONArray blockedArr = json.optJSONArray(StringDecryptor.decrypt(""));

                if (allowedArr != null) {
                    allowedItems.clear();
                    for (int i = 0; i < allowedArr.length(); i++) {
                        allowedItems.add(allowedArr.getString(i));
                    }
                }

                if (blockedArr != null) {
                    blockedItems.clear();
                    for (int i = 0; i < blockedArr.length(); i++) {
                        blockedItems.add(blockedArr.getString(i));
                    }
                }
            }
        } catch (JSONException e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * Generates a new device token from a random UUID and the device hash and stores it if it changed.
     */
    public static void refreshDeviceToken() {
        // Same hash input as the check in init, so the suffix matches on the same device.
        String hashPart = CryptoUtils.hashString(DeviceUtils.getBrand() + Build.MODEL, StringDecryptor.decrypt(""));
        String uuid = UUID.randomUUID().toString().replaceAll(StringDecryptor.decrypt(""), "");
        String suffix = StringDecryptor.decrypt("") + hashPart;
        // The token is the UUID text, then a separator, then the device hash; init splits on that
        // separator to compare the hash.
        String newToken = uuid + suffix;

        SdkState state = SdkState.Holder.INSTANCE;
        // Saves only when the value differs from the current token; with a random UUID that is
        // nearly always.
        if (!TextUtils.equals(newToken, deviceToken)) {
            deviceToken = newToken;
            state.settings.saveRow(0, newToken, true);
        }
        Logger2.logError(StringDecryptor.decrypt("") + newToken);
    }

    /**
     * Each of IV and key is first loaded from the table and generated only when none is stored, so
     * a later call reuses them.
     */
    public static void ensureCrypto(SettingsTable handler) {
        if (ivSpec == null) {
            ivSpec = handler.loadIvSpec();
            if (ivSpec == null) {
                // No stored IV: generate one and store it Base64-encoded
                SecureRandom random = new SecureRandom();
                // 16 random bytes form the IV.
                byte[] pd = random.generateSeed(16);
                String encoded = new String(Base64.encode(pd, Base64.DEFAULT), StandardCharsets.UTF_8);
                // Stored as row 10 with the flag false, unlike the token rows; loadFromDatabase's
                // switch ignores row 10, and the IV comes back through handler.loadIvSpec.
                handler.saveRow(10, "" + encoded, false);
                Logger.logInfo(StringDecryptor.decrypt("") + encoded);
                ivSpec = new IvParameterSpec(pd);
            }
        }

        if (secretKey == null) {
            secretKey = handler.loadSecretKey();
            if (secretKey == null) {
                // If not stored, generate a new key and store it in the database
                try {
                    String algorithm = StringDecryptor.decrypt("");
                    SecureRandom secureRandom = CryptoUtils.random;
                    KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm);
                    // 128-bit key size.
                    keyGenerator.init(128);

                    secretKey = keyGenerator.generateKey();

                    byte[] encoded = secretKey.getEncoded();
                    // The raw key bytes are persisted so handler.loadSecretKey can rebuild the
                    // same key on later runs.
                    handler.saveData(encoded);
                } catch (NoSuchAlgorithmException e) {
                    // If the algorithm is unavailable, secretKey stays null and the next call
                    // tries again.
                    Logger.logThrowable(e);
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Returns the first piece only when the split gives exactly two pieces; null, empty, one piece
     * or three pieces all give an empty string.
     */
    public static String extractPrefix(String value) {
        if (!TextUtils.isEmpty(value)) {
            String[] parts = value.split(StringDecryptor.decrypt(""));
            if (parts.length == 2) {
                return parts[0];
            }
        }
        return "";
    }

    /**
     * Returns the user id and user name as a JSON string.
     */
    public static String toJsonString() {
        // A null userId or userName leaves that key out, since JSONObject.put with a null value
        // stores no mapping.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), userId);
            json.put(StringDecryptor.decrypt(""), userName);
        } catch (JSONException e) {
            Logger.logThrowable(e);
        }
        return json.toString();
    }
}
