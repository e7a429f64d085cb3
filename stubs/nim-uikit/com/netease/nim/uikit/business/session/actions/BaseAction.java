// Stand-in for NIM UIKit's BaseAction: a button of the chat's input panel.
package com.netease.nim.uikit.business.session.actions;

public abstract class BaseAction {
    private final int iconResId;
    private final int titleId;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public abstract void onClick();
}
