/*
 * Caches one list row's icon and name views so FileListAdapter.getView can fill a recycled row
 * without calling findViewById.
 */
package com.Valrolio.wificodestore;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final FileListAdapter adapter;
    ImageView icon;
    TextView name;

    ViewHolder(FileListAdapter adapter) {
        this.adapter = adapter;
    }
}
