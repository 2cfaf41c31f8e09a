/*
 * Plain holder for one ROM entry of the ROM matching config: a numeric id, a name and a
 * FeatureList of matching traits. The fields are filled through setters, and only the id has a
 * getter.
 */
package unnamed;

/**
 * ROM 匹配配置中的一个 ROM 项：id、名称与判定特征。
 */
public class PayloadBuilder {

    private int romId;
    private String romName;
    private FeatureList featureList;

    public int getRomId() {
        return romId;
    }

    public void setRomId(int romId) {
        this.romId = romId;
    }

    public void setRomName(String romName) {
        this.romName = romName;
    }

    public void setFeatureList(FeatureList featureList) {
        this.featureList = featureList;
    }
}
