/*
 * Plain holder for the ROM matching config: a version number and a map of ROM entries keyed by ROM
 * id, both filled through setters.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * ROM 匹配配置：版本与按 ROM id 排列的 ROM 项。
 */
public class RomConfig {

    private int version;
    /**
     * A LinkedHashMap keeps its entries in insertion order when iterated.
     */
    private LinkedHashMap<Integer, PayloadBuilder> romItems;

    public void setVersion(int version) {
        this.version = version;
    }

    public void setRomItems(LinkedHashMap<Integer, PayloadBuilder> romItems) {
        this.romItems = romItems;
    }
}
