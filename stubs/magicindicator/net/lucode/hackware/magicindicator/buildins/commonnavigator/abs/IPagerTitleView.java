// Stand-in for MagicIndicator's IPagerTitleView (unserved): a tab title that shows how selected it is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** fraction: 0 = normal, 1 = selected, in between while the pager scrolls. */
    void onSelectionChanged(float fraction);
}
