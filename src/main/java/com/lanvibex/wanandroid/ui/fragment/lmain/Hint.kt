package com.lanvibex.wanandroid.ui.fragment.lmain

/**
 * Notice put at the head of the notice list while the agency's company information is incomplete.
 */
const val HINT = "您还未完善企业信息，请完善<font color='red''>（点击完善）</font>"
