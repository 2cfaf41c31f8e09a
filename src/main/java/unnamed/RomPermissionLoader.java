/*
 * Picks permission settings for the running device from a JSON rule config. load reads the config
 * from a file in AppStorage.getStorageDir() when a permission check passes and the file is
 * readable, otherwise from an asset, parses it with Gson into a PermissionConfig and walks its
 * match items in order. matchesItem tests one item's feature rules against the SDK level, ROM
 * type, device model and system feature count, and the first item that passes supplies its
 * permission lists. Each outcome (match, no match, missing config or exception) reaches the
 * callback by posting a task through MainThreadHandler.post.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.google.gson.Gson;
import com.test.rommatch.entity.FeatureItem;
import com.test.rommatch.entity.MatchItem;
import com.test.rommatch.entity.PermissionConfig;
import com.test.rommatch.util.MainThreadHandler;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.AutoPermissionManager;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.SystemFeatureCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * @description: 判断所有规则
 */
public class RomPermissionLoader {

    // 所有特征都满足时返回 true，未知的条件视为不满足
    public static boolean matchesItem(MatchItem rom) {
        // A null item has no rules that could fail, so it is treated as a match.
        if (rom == null) {
            return true;
        }

        // Rules are combined with AND: the loop returns false on the first failing feature and
        // only reaches the final true when every feature passes.
        List<FeatureItem> featureList = rom.getFeature_items();

        // A feature whose key matches none of the four branches is skipped and does not fail the
        // item, while an unrecognized condition inside a known key returns false.
        for (FeatureItem fea : featureList) {
            String key, value, condition;
            key = fea.getKey();
            // Keys and condition names are decrypted constants compared in a fixed order, so the
            // first equal condition decides which test runs.
            if (key.equals(StringDecryptor.decrypt(""))) {
                // 系统版本号
                key = fea.getKey();
                value = fea.getValue();
                condition = fea.getCondition();
                // The first SDK condition compares as strings, so value "30" matches SDK 30 but
                // "030" does not; the others parse value with Integer.valueOf, which throws
                // NumberFormatException on non-numeric text and ends up in load's catch.
                int sdkInt = android.os.Build.VERSION.SDK_INT;
                if (condition.equals(StringDecryptor.decrypt(""))) {
                    if (!TextUtils.equals(value, String.valueOf(sdkInt))) {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    // An empty then-branch means the rule passed and the loop goes on; only the
                    // else returns false. With sdkInt 29 and value "29" the inequality test fails,
                    // so the item is rejected.
                    if (sdkInt != Integer.valueOf(value)) {

                    } else {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    // Strict and inclusive bounds differ at the edge: with sdkInt 29 and value
                    // "29" the greater-than test fails but the greater-or-equal test passes.
                    if (sdkInt > Integer.valueOf(value)) {

                    } else {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    if (sdkInt >= Integer.valueOf(value)) {

                    } else {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    if (sdkInt < Integer.valueOf(value)) {

                    } else {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    if (sdkInt <= Integer.valueOf(value)) {

                    } else {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    // For a list, value is split on a decrypted separator and the SDK level must
                    // appear exactly, as a string, among the pieces; spaces around a piece stop it
                    // matching.
                    String[] sdkArray = value.split(StringDecryptor.decrypt(""));
                    if (sdkArray != null) {
                        List<String> dataList = Arrays.asList(sdkArray);
                        if (dataList == null || !dataList.contains(String.valueOf(sdkInt))) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else if (key.equals(StringDecryptor.decrypt(""))) {
                // ROM 类型
                key = fea.getKey();
                value = fea.getValue();
                condition = fea.getCondition();
                if (condition.equals(StringDecryptor.decrypt(""))) {
                    // ROM tests go through RomDetector.matchesRomType for each name; the second
                    // condition is its negation.
                    if (!RomDetector.matchesRomType(value)) {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    if (RomDetector.matchesRomType(value)) {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    // For a list, one ROM name that matches is enough; the loop stops at the first
                    // hit.
                    String[] romArray = value.split(StringDecryptor.decrypt(""));
                    if (romArray != null) {
                        List<String> dataList = Arrays.asList(romArray);
                        if (dataList == null) {
                            return false;
                        }
                        boolean find = false;
                        for (String item : dataList) {
                            if (RomDetector.matchesRomType(item)) {
                                find = true;
                                break;
                            }
                        }
                        if (!find) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else if (key.equals(StringDecryptor.decrypt(""))) {
                // 机型
                key = fea.getKey();
                value = fea.getValue();
                condition = fea.getCondition();
                // The model test is exact and case-sensitive against Build.MODEL, and
                // TextUtils.equals also treats two nulls as equal.
                String model = android.os.Build.MODEL;
                if (condition.equals(StringDecryptor.decrypt(""))) {
                    if (!TextUtils.equals(value, model)) {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    if (TextUtils.equals(value, model)) {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    String[] modelArray = value.split(StringDecryptor.decrypt(""));
                    if (modelArray != null) {
                        List<String> dataList = Arrays.asList(modelArray);
                        if (dataList == null || !dataList.contains(model)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else if (key.equals(StringDecryptor.decrypt(""))) {
                // 系统特性数量
                key = fea.getKey();
                value = fea.getValue();
                condition = fea.getCondition();
                // The count comes from SystemFeatureCache using the context held by
                // PermissionManager, not the context passed to load.
                int featureCount = SystemFeatureCache.getFeatureCount(PermissionManager.getInstance().getContext());
                if (condition.equals(StringDecryptor.decrypt(""))) {
                    if (!TextUtils.equals(value, String.valueOf(featureCount))) {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    // Same numeric pattern as the SDK branch: with featureCount 120 and value
                    // "100", the greater-than tests pass and the less-than tests return false.
                    if (featureCount != Integer.valueOf(value)) {

                    } else {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    if (featureCount > Integer.valueOf(value)) {

                    } else {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    if (featureCount >= Integer.valueOf(value)) {

                    } else {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    if (featureCount < Integer.valueOf(value)) {

                    } else {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    if (featureCount <= Integer.valueOf(value)) {

                    } else {
                        return false;
                    }
                } else if (condition.equals(StringDecryptor.decrypt(""))) {
                    String[] countArray = value.split(StringDecryptor.decrypt(""));
                    if (countArray != null) {
                        List<String> dataList = Arrays.asList(countArray);
                        if (dataList == null || !dataList.contains(String.valueOf(featureCount))) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }

        // Reached only when no feature returned false, including an item whose feature list is
        // empty.
        return true;
    }

    // 优先读取本地配置文件，否则读取 assets 中的配置，并回调第一个匹配项的权限
    public static void load(Context context, Callback3<ResultWrapper> callback) {
        try {
            InputStream stream = null;
            // The storage-dir file is used only when hasPermission passes for the decrypted
            // permission name and the file exists and is readable; otherwise stream stays null and
            // the asset is tried next.
            if (AutoPermissionManager.hasPermission(StringDecryptor.decrypt(""), context)) {
                File file = new File(AppStorage.getStorageDir(), StringDecryptor.decrypt(""));
                if (file.exists() && file.canRead()) {
                    stream = new FileInputStream(file);
                }
            }
            if (stream == null) {
                AssetManager assets = context.getAssets();
                if (assets != null) {
                    // assets.open throws IOException for an absent asset, which lands in the catch
                    // and posts ConfigErrorTask rather than ConfigMissingTask.
                    stream = assets.open(StringDecryptor.decrypt(""));
                }
            }
            // The missing-config task is posted only when a callback exists, and the method
            // returns after posting it.
            if (stream == null && callback != null) {
                MainThreadHandler.post(new ConfigMissingTask(callback));
                return;
            }
            InputStreamReader reader = new InputStreamReader(stream);
            // Gson maps the JSON onto PermissionConfig and gives null for empty input, in which
            // case matching is skipped and NoMatchTask is posted.
            PermissionConfig config = new Gson().fromJson(reader, PermissionConfig.class);
            if (config != null) {
                HashMap map = new HashMap<>();
                // Items are checked in config order and only the first match is used; any later
                // items are not examined.
                for (MatchItem item : config.getMatch_items()) {
                    if (matchesItem(item)) {
                        // The map holds two entries under decrypted keys, the item's permissions
                        // and its all-permissions list, and is handed to ConfigMatchedTask.
                        map.put(StringDecryptor.decrypt(""), item.getPermissions());
                        map.put(StringDecryptor.decrypt(""), item.getAllpermissions());
                        if (callback != null) {
                            MainThreadHandler.post(new ConfigMatchedTask(callback, map));
                        }
                        // Returns after a match even when callback is null, so NoMatchTask is not
                        // posted in that case.
                        return;
                    }
                }
            }
            // Reached when the config parsed to null or when no item matched.
            if (callback != null) {
                MainThreadHandler.post(new NoMatchTask(callback));
            }
        } catch (Exception e) {
            // Any exception, including JSON parse errors and number parse errors raised inside
            // matchesItem, is printed and reported through ConfigErrorTask.
            e.printStackTrace();
            if (callback != null) {
                MainThreadHandler.post(new ConfigErrorTask(callback));
            }
        }
    }

}
