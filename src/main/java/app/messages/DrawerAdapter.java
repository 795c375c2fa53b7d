/*
 * Turns a list of DrawerItem objects into the rows of a unit's drawer list. Row views are recycled
 * by the list and refilled on each getView call. The list is a raw ArrayList, so any element that
 * is not a DrawerItem throws ClassCastException when its row is drawn.
 */
package app.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvodor.englishspeakingsayitright.R;

import java.util.ArrayList;

// Makes the rows of a unit's drawer from its DrawerItems.
public final class DrawerAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList items;

    public DrawerAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given. Passing false with parent applies its
        // layout params without attaching, because the list adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
        }
        DrawerItem item = (DrawerItem) items.get(position);
        ImageView icon = convertView.findViewById(R.id.drawer_item_icon);
        // -1 means no icon. The image is left as it was but then set GONE, so a recycled row's old
        // icon never shows.
        if (item.icon != -1) {
            icon.setImageResource(item.icon);
        }
        icon.setVisibility(item.icon != -1 ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.drawer_item_title)).setText(item.title);
        return convertView;
    }
}
