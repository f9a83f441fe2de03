/*
 * Binds Channel items to list rows built from the layout passed in, and recycles rows through a
 * ViewHolder kept in each view's tag. getView sets the title and loads the logo with Picasso,
 * using the launcher icon as both placeholder and fallback.
 */
package com.fensanix.tv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ChannelAdapter extends ArrayAdapter<Channel> {

    private static class ViewHolder {

        public ImageView logo;
        public TextView title;


    }
    /**
     * Layout inflated for new rows; ActivityHome passes list_ch.
     */
    int layoutResId;

    public ChannelAdapter(Context context, int layoutResourceId, List<Channel> channels) {
        super(context, layoutResourceId, channels);
        layoutResId = layoutResourceId;
    }

    public ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.logo = (ImageView) view.findViewById(R.id.image_view);
        holder.title = (TextView) view.findViewById(R.id.text_view);

        return holder;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        // cache view fields into the holder
        ViewHolder holder = null;

        // Only new rows are inflated and given a holder; recycled rows take theirs from the tag.
        if (convertView == null) {
            // Inflating with a null parent means the layout root's layout parameters are ignored,
            // and the list applies its own.
            rowView = LayoutInflater.from(getContext()).inflate(layoutResId, null);

            holder = createHolder(rowView);

            if (holder != null) {
                // store the holder with the view
                rowView.setTag(holder);
            }

        }

        if (holder == null) {
            holder = (ViewHolder) rowView.getTag();

        }
        // fill data
        Channel element = getItem(position);

        if (element != null && holder != null) {
            holder.title.setText(element.getTitle());

            String logo = element.getLogo();
            // Logos of five characters or fewer after trimming count as absent. Loading the icon
            // in the else branch also replaces a logo left in a recycled row.
            if (logo!=null && logo.trim().length()>5){
                Picasso.with(getContext()).load(logo).placeholder(R.mipmap.ic_launcher).into(holder.logo);
            }else {
                Picasso.with(getContext()).load(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(holder.logo);
            }
        }
        return rowView;

    }
}
