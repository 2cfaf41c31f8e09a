/*
 * On construction, after the superclass constructor runs, reads a config value and tries to parse
 * everything after its first character as an int. Both the result and any failure are discarded.
 */
package unnamed;

public class NumericSuffixParser extends OverlayPermissionChecker {

    public NumericSuffixParser() {
        String baseOverlay = AdConfig.getValue("");
        if (baseOverlay != null) {
            try {
                Integer.parseInt(baseOverlay.substring(1));
            } catch (Exception ignored) {
            }
        }
    }
}
