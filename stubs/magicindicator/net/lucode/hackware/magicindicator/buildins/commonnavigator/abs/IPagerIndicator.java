// Stand-in for MagicIndicator's IPagerIndicator (unserved): a mark drawn under the titles that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    void onPageScrolled(ViewGroup titles, int position, float positionOffset);
}
