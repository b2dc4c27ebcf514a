/*
 * Backs the list screens: the adapter keeps every entry it was given plus a filtered copy that
 * drives the rows, and filter rebuilds that copy and redraws the list. Each row's tap builds an
 * Intent for the class given to setCalledActivity and hands it to the hosting MainActivity.
 */
package com.solvilin.english.english_grammar_in_use;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One row an entry, showing its title. A tapped row goes to MainActivity.startIntent with the
 * entry's type under "TYPE" and its file under "FILE".
 */
public class MainListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's own list, not a copy, so filter always starts again from every entry.
     */
    private final ArrayList<XmlParser.Entry> allEntries;
    private final ArrayList<XmlParser.Entry> entries;
    private Class calledActivity;

    public MainListAdapter(Context context, ArrayList<XmlParser.Entry> entries) {
        this.context = context;
        this.allEntries = entries;
        // A separate copy, because filter clears it; clearing allEntries instead would lose the
        // entries for good.
        this.entries = new ArrayList<>(entries);
    }

    public void setCalledActivity(Class calledActivity) {
        this.calledActivity = calledActivity;
    }

    /**
     * Keeps the entries whose lowercased title contains the query; an empty query keeps them all.
     */
    public void filter(String query) {
        entries.clear();
        for (XmlParser.Entry entry : allEntries) {
            // Only the title is lowercased here, so a query with capitals matches nothing and must
            // arrive lowercased; a null query throws.
            if (entry.title.toLowerCase(Locale.getDefault()).contains(query)) {
                entries.add(entry);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
        final XmlParser.Entry entry = entries.get(position);
        row.setText(entry.title);
        // The listener is set again on every call, so a recycled row opens the entry it now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, calledActivity);
                intent.putExtra("TYPE", entry.type);
                intent.putExtra("FILE", entry.file);
                ((MainActivity) context).startIntent(intent);
            }
        });
        return row;
    }
}
