// Stand-in for NIM UIKit's SessionCustomization: makes the input-panel actions of an opened chat.
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;

import java.util.List;

public interface SessionCustomization {
    List<BaseAction> createActions(MessageFragment fragment, Activity activity);
}
