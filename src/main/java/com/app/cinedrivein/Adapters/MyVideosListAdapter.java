package com.app.cinedrivein.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cinedrivein.Helpers.MyVideosListHelper;
import com.app.cinedrivein.R;

import java.util.List;

/**
 * One row per video showing its YouTube id. A tap opens the video on YouTube.
 */
public class MyVideosListAdapter extends RecyclerView.Adapter<MyVideosListAdapter.ViewHolder> {
    private List<MyVideosListHelper> videosListHelpers;
    private Context context;

    public MyVideosListAdapter(List<MyVideosListHelper> videosListHelpers, Context context) {
        this.videosListHelpers = videosListHelpers;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.item_videos_list, parent, false);

        return new ViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String youtubeId = videosListHelpers.get(position).getYoutube_id();
        holder.videoId.setText(youtubeId);
        holder.videoId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + youtubeId));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videosListHelpers.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView videoId;

        ViewHolder(View itemView) {
            super(itemView);
            videoId = itemView.findViewById(R.id.videoId);
        }
    }
}
