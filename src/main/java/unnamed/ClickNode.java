/*
 * A cloneable holder for the class name of the widget that a click was made on.
 */
package unnamed;

/**
 * 点击节点
 */
public class ClickNode implements Cloneable {

    /**
     * 点击操作时的控件名
     */
    private String className;

    @Override
    public Object clone() {
        try {
            // Object.clone makes a shallow copy, which is enough because the only field is an
            // immutable String.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Reached only if cloning fails, and then the same instance is returned instead of a copy.
        return this;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        return "ClickNode{" +
                "class_name='" + className + '\'' +
                '}';
    }
}
