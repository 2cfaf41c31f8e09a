/*
 * Collects FeatureItem2 entries, each holding a key, a value and a condition string set through
 * its setters. The list keeps them in insertion order and accepts duplicates and nulls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 判定一个 ROM 的特征（系统属性键、值与比较条件）。
 */
public class FeatureList {

    private final List<FeatureItem2> items = new ArrayList<>();

    public void addItem(FeatureItem2 item) {
        items.add(item);
    }

    public static class FeatureItem2 {

        /**
         * All three fields stay null until their setter is called.
         */
        private String key;
        private String value;
        private String condition;

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }
    }
}
