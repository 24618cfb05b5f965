/*
 * Loads the book list for a HomeFragment off the UI thread. onPreExecute sets the subtitle and
 * shows a cancellable progress dialog. doInBackground fills fragment.crimes from BookRepository.
 * onPostExecute wraps that list in a new BookAdapter and closes the dialog. It shares crimes,
 * progressDialog, category and settings with the fragment, and like any AsyncTask an instance
 * executes only once.
 */
package com.zentetra.yumi;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import android.os.Build;
import com.avos.avoscloud.AVAnalytics;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class FetchBooksTask extends AsyncTask<Void, Void, Void> {

    final HomeFragment fragment;

    FetchBooksTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on the worker thread; the fragment's list reference is replaced here and read again in
     * refreshList on the UI thread.
     */
    protected Void fetchBooks(Void... voids) {
        AVAnalytics.onEvent(fragment.getActivity(), "FetchMsg");
        fragment.crimes = BookRepository.getInstance(fragment.getActivity()).getBooks();
        return null;
    }

    protected void refreshList(Void aVoid) {
        // A new BookAdapter is built on every fetch rather than updating the previous one.
        BookAdapter adapter = new BookAdapter(fragment.getActivity(), fragment.crimes);
        fragment.setListAdapter(adapter);
        adapter.notifyDataSetChanged();
        try {
            fragment.progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    protected void publishUpdate(Void... voids) {
        super.onProgressUpdate(voids);
    }

    @Override
    protected void onPreExecute() {
        try {
            String userTag = fragment.settings.getUserTag();
            if (userTag != null && !userTag.equals("")) {
                fragment.getActivity().getActionBar().setSubtitle(userTag);
            } else {
                fragment.updateSubtitle();
            }
        } catch (Exception e) {
        }
        // category picks only the dialog message. It is reset to "all" right after, so a filtered
        // query affects just this run.
        if (fragment.category.equals("all"))
            fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", "正在搜索最新图书，请稍候...", true, true);
        else
            fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", "正在查询，请稍候...", true, true);
        fragment.category = "all";
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchBooks(params);
    }

    @Override
    protected void onPostExecute(Void entries) {
        refreshList(entries);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        publishUpdate(values);
    }
}
