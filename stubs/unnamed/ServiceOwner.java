// Stand-in for the imusic "accessibilitysuper" permission-fix SDK's service-owner type that unnamed.AccessibilityBinder
// keeps for its users; the app calls no member of it.
package unnamed;

public interface ServiceOwner {
}
