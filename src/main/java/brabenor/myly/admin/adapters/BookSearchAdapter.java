/*
 * Lists book search results followed by one footer row holding a progress bar. The footer always
 * sits at the last position, so the count is the number of books plus one, or just one when there
 * are none, and the view type, item id and binding all key off that last index. showLoading only
 * stores a flag that is read when the footer is next bound; it does not refresh, so the change
 * shows after a later refresh such as setBookList. Results accumulate through setBookList until
 * clearList empties them.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.model.lib.Book;

import java.util.ArrayList;
import java.util.List;

public class BookSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Book> bookList = new ArrayList<>();

    /**
     * View type for a book row.
     */
    private static final int VIEWTYPE_ITEM = 1;

    /**
     * View type for the trailing progress-bar row.
     */
    private static final int VIEWTYPE_LOADER = 2;

    /**
     * Read only in bindLoader, so changing it has no visible effect until the footer is bound
     * again.
     */
    protected boolean showLoader;

    protected LayoutInflater mInflater;

    public BookSearchAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any other type, which getItemViewType never produces.
        if (viewType == VIEWTYPE_LOADER) {
            View view = mInflater.inflate(R.layout.item_loader, parent, false);
            return new LoaderViewHolder(view);
        } else if(viewType == VIEWTYPE_ITEM) {
            View view = mInflater.inflate(R.layout.list_item_book_search, parent, false);
            return new BookViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the position, so each holder is filled by
        // the matching bind method.
        if (holder instanceof LoaderViewHolder) {
            bindLoader((LoaderViewHolder) holder);
        } else if (holder instanceof BookViewHolder) {
            bindBook((BookViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // With no books the footer is the only row.
        if (bookList == null || bookList.isEmpty())
            return 1;
        
        Log.e("getItemCount ","getItemCount "+ bookList.size());

        return bookList.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The footer has no book, so it gets id -1 and every other position gets its book's ID.
        if (position != getItemCount() - 1) {
            return bookList.get(position).getID();
        } else {
            return -1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For 5 books the count is 6: positions 0 to 4 are books and position 5 is the loader.
        if (position == getItemCount() - 1){
            return VIEWTYPE_LOADER;
        }else{
            return VIEWTYPE_ITEM;
        }
    }

    private void bindLoader(LoaderViewHolder holder) {
        if (showLoader) {
            holder.mProgressBar.setVisibility(View.VISIBLE);
        } else {
            holder.mProgressBar.setVisibility(View.GONE);
        }
    }


    private void bindBook(BookViewHolder holder, int position) {

        Book book = bookList.get(position);

        // The name is trimmed; a null author or publisher shows as empty, and a null quantity
        // shows as "0"; the labels are bolded by parsing the text as HTML.
        holder.bookTitleTV.setText(book.getName().trim());
        holder.authorTV.setText(Html.fromHtml("<b>Author:</b> " + ((book.getAuthor()==null) ? "" : book.getAuthor())));
        holder.publisherTV.setText(Html.fromHtml("<b>Publisher:</b> " + ((book.getPublisher()!=null) ? book.getPublisher() : "")));
        holder.availabilityTV.setText(Html.fromHtml("<b>Available Quantity:</b> " + ((book.getCurrentQty()==null) ? "0" : book.getCurrentQty())));
    }

    public void showLoading(final boolean status) {
         // Does not call a notify method, so the caller must trigger a refresh for the footer to
         // update.
         showLoader = status;
    }

    public void setBookList(List<Book> books){
        // Appends, so each page of results is added after the earlier ones.
        bookList.addAll(books);
        notifyDataSetChanged();
    }

    public void clearList(){
        bookList.clear();
        notifyDataSetChanged();
    }

    public static class LoaderViewHolder extends RecyclerView.ViewHolder {
        ProgressBar mProgressBar;

        public LoaderViewHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progressbar);
        }
    }

    public static class BookViewHolder extends RecyclerView.ViewHolder {

        TextView bookTitleTV, authorTV, publisherTV, availabilityTV;

        public BookViewHolder(View itemView) {
            super(itemView);
            bookTitleTV = (TextView) itemView.findViewById(R.id.book_name_tv);
            authorTV = ( TextView ) itemView.findViewById(R.id.book_author_tv);
            publisherTV = ( TextView ) itemView.findViewById(R.id.book_publisher_tv);
            availabilityTV = ( TextView ) itemView.findViewById(R.id.book_availability_tv);
        }
    }

}
