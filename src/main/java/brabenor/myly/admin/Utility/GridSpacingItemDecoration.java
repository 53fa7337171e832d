package brabenor.myly.admin.Utility;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private float mItemSize;

    public GridSpacingItemDecoration(int spanCount, int itemSize) {
        this.mSpanCount = spanCount;
        this.mItemSize = itemSize;
    }



    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildLayoutPosition(view); // item position
        int column = position % this.mSpanCount; // item column
        float width = parent.getWidth();
        int padding = (int)(width - (mItemSize * this.mSpanCount)) / (mSpanCount+1);
        outRect.left = padding - column * padding / this.mSpanCount; // spacing - column * ((1f / spanCount) * spacing)
        outRect.right = (column+1) * padding / this.mSpanCount; // (column + 1) * ((1f / spanCount) * spacing)

        // add top margin only for the first item to avoid double space between items
        if (position < mSpanCount)
            outRect.top = padding;

        outRect.bottom = padding;
    }


}
