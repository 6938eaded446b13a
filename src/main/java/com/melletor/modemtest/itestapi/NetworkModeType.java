/*
 * Maps each network mode constant to a display label and an integer index. getName(int) finds a
 * label by index, and getType resolves a constant name, falling back to NULL_TYPE. Both setters
 * change state shared by every user of the enum.
 */
package com.melletor.modemtest.itestapi;

public enum NetworkModeType {
    MODE_AUTO("自动", 0),
    MODE_GSM_ONLY("2G", 1), MODE_TD_ONLY("3G", 2),

    /**
     * SVLTE and NULL_TYPE have empty labels, so getName(3) and getName(20) return an empty string,
     * not null.
     */
    SVLTE("", 3),

    /**
     * Labels repeat, e.g. indexes 1 and 4 both give "2G", so a label cannot be mapped back to one
     * constant.
     */
    GSM_ONLY("2G", 4), TD_ONLY("3G", 5), TD_AND_GSM("3G", 6),
    TD_LTE_AND_TD_AND_GSM_CSFB("4G", 7), TD_LTE("4G", 8), LTE_FDD_AND_W_AND_GSM_CSFB("4G", 9), TD_LTE_AND_W_AND_GSM_CSFB("4G", 10),
    LTE_FDD("4G", 11), TD_LTE_AND_LTE_FDD("4G", 12), TD_LTE_AND_LTE_FDD_AND_W_AND_GSM_CSFB("4G", 13),

    WCDMA_ONLY("3G", 14), WCDMA_AND_GSM("3G", 15), WCDMA_PREFER("3G", 16),

    TD_PREFER("3G", 17),

    TD_LTE_AND_LTE_FDD_AND_W_AND_TD_AND_GSM_CSFB("4G", 18), TD_LTE_AND_LTE_FDD_AND_TD_AND_GSM_CSFB("4G", 19),

    /* Default */
    NULL_TYPE("", 20),
    ;

    private String name;
    private int index;

    private NetworkModeType(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /**
     * 根据索引获取名称
     */
    public static String getName(int index) {
        // Scans in declaration order and returns the first match, which matters if setIndex
        // creates duplicate indexes.
        for (NetworkModeType type : values()) {
            if (type.getIndex() == index) {
                return type.name;
            }
        }
        // An index with no constant, e.g. 21 or -1, yields null.
        return null;
    }

    public static NetworkModeType getType(String typeName) {
        try {
            return NetworkModeType.valueOf(typeName);
        } catch (Exception err) {
            return NULL_TYPE;
        }
    }

    /**
     * 获取name
     *
     * @return name
     */
    public String getName() {
        return this.name;
    }

    /**
     * 设置name
     *
     * @param name name
     */
    public void setName(String name) {
        // Enum constants are single shared instances, so this changes the label every caller sees,
        // including getName(int).
        this.name = name;
    }

    /**
     * 获取index
     *
     * @return index
     */
    public int getIndex() {
        return this.index;
    }

    /**
     * 设置index
     *
     * @param index index
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
