package com.bradeno.tradeowner.mine.business.entity;

/**
 * 会员中心的一项权益：名称、图标，以及当前等级是否拥有
 */
public class PowerEntity {

    private String name;
    private String level;
    private int icon;
    private boolean isCheck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
