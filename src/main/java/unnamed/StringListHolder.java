/*
 * A plain holder of three public string lists; none is initialised, so each starts null.
 */
package unnamed;

import java.util.List;

public class StringListHolder {
    public List<String> firstList;
    public List<String> secondList;
    public List<String> thirdList;
}
