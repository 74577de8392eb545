package com.app.cinedrivein.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.app.cinedrivein.Helpers.UserImagesHelper;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One grid cell per picture, loaded from the media host by its path.
 */
public class MyImagesAdapter extends ArrayAdapter<UserImagesHelper> {
    private final int layout;
    private final int columnWidth;

    /**
     * columnWidth is the cell's size in pixels; 0 keeps the size the layout gives.
     */
    public MyImagesAdapter(Context context, int layout, List<UserImagesHelper> images, int columnWidth) {
        super(context, layout, images);
        this.layout = layout;
        this.columnWidth = columnWidth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false));
        if (columnWidth > 0) {
            image.getLayoutParams().width = columnWidth;
            image.getLayoutParams().height = columnWidth;
        }
        Glide.with(getContext()).load("http://media.example/" + getItem(position).getImage_path()).into(image);
        return image;
    }
}
