/*
 * Shows each role's name as a text row; tapping the text opens ProfileListActivity and passes that
 * role's id under the extra key roleId.
 */
package com.app.cinedrivein.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cinedrivein.Helpers.RolesListHelper;
import com.app.cinedrivein.ProfileListActivity;
import com.app.cinedrivein.R;

import java.util.List;

public class RolesListAdapter extends RecyclerView.Adapter<RolesListAdapter.ViewHolder> {
    private List<RolesListHelper> categorysHelpers;
    private Context context;
    private ProgressDialog progressDialog;

    public RolesListAdapter(List<RolesListHelper> categorysHelpers, Context context) {
        this.categorysHelpers = categorysHelpers;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.item_roles_list, parent, false);

        return new ViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.appointText.setText(categorysHelpers.get(position).getRolename());

        // The listener sits on the text view, not the whole row, so only taps on the text open the
        // list; the role id is read at tap time from the item at the bound position.
        holder.appointText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ProfileListActivity.class);
                intent.putExtra("roleId", categorysHelpers.get(position).getRole_id());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Size is read from the shared list on each call, so an empty list shows no rows.
        return categorysHelpers.size();
    }

    /**
     * Holds the single text view looked up once per row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView appointText;

        ViewHolder(View itemView) {
            super(itemView);
            appointText = itemView.findViewById(R.id.appointText);
        }
    }
}
