/*
 * Adapts a list of FileItem objects for a file browser list, where each row shows the item's name
 * and an icon chosen from its type or extension. Rows are inflated once and then recycled, with a
 * ViewHolder kept in each row's tag so the icon and name views are not looked up again.
 */
package com.Valrolio.wificodestore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

@SuppressLint({"DefaultLocale"})
public class FileListAdapter extends ArrayAdapter {
    private Context context;
    private int layoutResId;
    // The same list handed to the superclass; getView and getFileItem read from it directly and
    // cast each element to FileItem.
    private List items;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public FileListAdapter(Context context, int layoutResourceId, List objects) {
        super(context, layoutResourceId, objects);
        this.context = context;
        this.layoutResId = layoutResourceId;
        this.items = objects;
    }

    public FileItem getFileItem(int position) {
        return (FileItem) this.items.get(position);
    }

    @Override
    public FileItem getItem(int position) {
        return getFileItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(this.layoutResId, null);
            holder = new ViewHolder(this);
            holder.icon = (ImageView) row.findViewById(android.R.id.icon);
            holder.name = (TextView) row.findViewById(R.id.name);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        FileItem fileItem = (FileItem) this.items.get(position);
        // With a null item the row is returned as is, keeping whatever a recycled row showed
        // before.
        if (fileItem != null) {
            // The type checks come before the extension check, so a folder named backup.wkst still
            // gets the folder icon; the extension test ignores case, so Keys.WKST gets the _db
            // icon.
            if (fileItem.getType().equalsIgnoreCase("Folder")) {
                holder.icon.setImageResource(R.drawable.folder);
            } else if (fileItem.getType().equalsIgnoreCase("ParentDirectory")) {
                holder.icon.setImageResource(R.drawable._back);
            } else if (fileItem.getName().toLowerCase().endsWith(".wkst")) {
                holder.icon.setImageResource(R.drawable._db);
            } else {
                holder.icon.setImageResource(R.drawable.other);
            }
            holder.name.setText(fileItem.getName());
        }
        return row;
    }
}
