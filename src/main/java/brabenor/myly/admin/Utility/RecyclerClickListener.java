/*
 * Item click callback by position, with either the View or a WallPost.
 */
package brabenor.myly.admin.Utility;

import android.view.View;

import brabenor.myly.admin.model.WallPost;

public interface RecyclerClickListener {

    void onItemClick(int position, View v);

    void onItemClick(int position, WallPost post);
}
