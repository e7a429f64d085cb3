// Stand-in for ChipsLayoutManager's IChildGravityResolver (unserved): the gravity of an item within its row.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    int getItemGravity(int position);
}
