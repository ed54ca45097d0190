/*
 * Lists three fixed strings, each shown in the title view of a row_sent_message row, and opens a
 * ReceivedMessagesDialogFragment under the tag "dialog" once its view is created. The adapter is
 * set in onCreateView before ListFragment builds its own list view. The tag lookup in
 * onViewCreated keeps a second dialog from being added while the activity's fragment manager
 * already holds one.
 */
package com.veldadex.pisos.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;

import com.veldadex.pisos.R;

public class ReceivedMessagesFragment extends ListFragment {

    String countries[] = {"Tierra", "Luna", "Marte"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing R.id.title makes ArrayAdapter write each string into that TextView inside the
        // row layout, instead of treating the whole row as a TextView.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(inflater.getContext(), R.layout.row_sent_message, R.id.title, countries);
        setListAdapter(adapter);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Binds strings into R.id.title of the given row layout, and its getView defers entirely to
     * ArrayAdapter.
     */
    public class MyClassAdapter extends ArrayAdapter<String> {
        private Context context;
        private int myTextViewResourceId;

        public MyClassAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, R.id.title, objects);
            this.myTextViewResourceId = textViewResourceId;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog opens when this view is created, unless one is already shown or was restored
        // with the activity.
        if (getActivity().getSupportFragmentManager().findFragmentByTag("dialog") == null) {
            showDialog();
        }
    }

    /**
     * Uses the activity's fragment manager rather than this fragment's child manager, so the
     * "dialog" tag check in onViewCreated searches the same manager.
     */
    public void showDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ReceivedMessagesDialogFragment dialog = new ReceivedMessagesDialogFragment();
        dialog.show(fm, "dialog");
    }
}
