/*
 * Keeps a RecyclerView grid laid out even when its layout pass throws, logging the error instead
 * of crashing.
 */
package brabenor.myly.admin.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * GridLayoutManager with the same guard as WrapContentLinearLayoutManager.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentGridLayout", "Inconsistency detected", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false turns off predictive item animations.
        return false;
    }
}
