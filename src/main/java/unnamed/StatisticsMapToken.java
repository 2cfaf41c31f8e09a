/*
 * Gson TypeToken for Map<String, AdClickRecord>. Subclassing TypeToken lets Gson read the generic
 * type at runtime, and the constructor ignores its InstallTracker argument.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 待追踪安装记录表（包名 → 记录）的 Gson 类型。
 */
final class StatisticsMapToken extends TypeToken<Map<String, AdClickRecord>> {

    StatisticsMapToken(InstallTracker owner) {
    }
}
