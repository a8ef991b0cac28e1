/*
 * Binds a list of BookInfo to RecyclerView rows inflated from book_item_view. Each row shows the
 * book's name, author and type string, and Glide loads the cover URL, showing the placeholder
 * image while loading and on failure. setData swaps the whole list and redraws every row.
 */
package com.zenroro.menu.module.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenroro.menu.R;
import com.zenroro.menu.model.BookInfo;

import java.util.List;

/**
 * Book rows of the bookshelf and recommend tabs: cover, name, author and types.
 */
public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookHolder> {

    private List<BookInfo> mBooks;

    /**
     * The list is kept by reference, not copied, so later changes to it appear only after another
     * notify call.
     */
    public void setData(List<BookInfo> books) {
        mBooks = books;
        notifyDataSetChanged();
    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's params resolve against it.
        return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.book_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        BookInfo book = mBooks.get(position);
        holder.name.setText(book.name);
        holder.author.setText(book.author);
        holder.type.setText(book.getTypeString());
        Glide.with(holder.cover).load(book.imageUrl)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .into(holder.cover);
    }

    @Override
    public int getItemCount() {
        // Before the first setData, or with a null list, the adapter reports no rows.
        return mBooks == null ? 0 : mBooks.size();
    }

    static class BookHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView author;
        TextView type;

        BookHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.book_cover);
            name = itemView.findViewById(R.id.book_name);
            author = itemView.findViewById(R.id.book_author);
            type = itemView.findViewById(R.id.book_type);
        }
    }
}
