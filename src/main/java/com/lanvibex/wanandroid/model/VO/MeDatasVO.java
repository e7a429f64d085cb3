/*
 * Pairs a type code, a name and an icon id with an isShow flag.
 */
package com.lanvibex.wanandroid.model.VO;

public class MeDatasVO {

    /**
     * type and resIcon are boxed Integers and may be null; unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer type;
    private Integer resIcon;
    private String name;
    private boolean isShow;

    /**
     * Delegates to the four-argument constructor with isShow set to false.
     */
    public MeDatasVO(Integer type, String name, Integer resIcon) {
        this(type, name, resIcon, false);
    }

    /**
     * @param isShow  是否显示
     */
    public MeDatasVO(Integer type, String name, Integer resIcon, boolean isShow) {
        this.type = type;
        this.resIcon = resIcon;
        this.name = name;
        this.isShow = isShow;
    }

    /**
     * Prints type, resIcon and name but not isShow, so two objects that differ only in that flag
     * print the same.
     */
    @Override
    public String toString() {
        return "MeDatasVO{" +
                "type=" + type +
                ", resIcon=" + resIcon +
                ", name='" + name + '\'' +
                '}';
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getResIcon() {
        return resIcon;
    }

    public void setResIcon(Integer resIcon) {
        this.resIcon = resIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
