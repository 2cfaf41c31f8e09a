package unnamed;

/** One permission the auto-fix works on: its type and the text shown while it is fixed. */
public class CloneableItem implements Cloneable {

    private final int permissionType;
    private final int textRes;

    public CloneableItem(int permissionType, int textRes) {
        this.permissionType = permissionType;
        this.textRes = textRes;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public int getTextRes() {
        return textRes;
    }

    @Override
    public CloneableItem clone() {
        try {
            return (CloneableItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
