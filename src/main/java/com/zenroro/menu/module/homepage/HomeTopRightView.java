/*
 * Vertical menu view built in code with two text entries, edit bookshelf and upload file, which
 * share this view as their click listener. onClick tells the entries apart by identity and calls
 * the matching method of the single listener set through setListener.
 */
package com.zenroro.menu.module.homepage;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.menu.R;

/**
 * The home screen's top-right menu: "edit bookshelf" and "upload file", each calling its
 * listener method.
 */
public class HomeTopRightView extends LinearLayout implements View.OnClickListener {

    private final TextView mEditBookShelfView;
    private final TextView mUploadFileView;
    private OnClickEditBookShelfListener mListener;

    public HomeTopRightView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mEditBookShelfView = addEntry(R.string.home_top_right_edit_bookshelf);
        mUploadFileView = addEntry(R.string.home_top_right_upload_file);
    }

    private TextView addEntry(int textResId) {
        // 12dp converted to pixels, for example 36 px on a density-3 screen, and applied on all
        // four sides.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        TextView entry = new TextView(getContext());
        entry.setText(textResId);
        entry.setPadding(padding, padding, padding, padding);
        entry.setOnClickListener(this);
        addView(entry);
        return entry;
    }

    public void setListener(OnClickEditBookShelfListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are ignored.
        if (mListener == null) {
            return;
        }
        if (v == mEditBookShelfView) {
            mListener.onClickEditBookShelf();
        } else if (v == mUploadFileView) {
            mListener.onUploadFile();
        }
    }

    /**
     * One implementation receives both menu actions, with one method per entry.
     */
    public interface OnClickEditBookShelfListener {
        void onClickEditBookShelf();

        void onUploadFile();
    }
}
