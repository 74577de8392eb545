/*
 * Fills each RecyclerView row with one ProfilesListHelper from the list given to the constructor,
 * showing name, country, state, gender and a photo loaded with Glide, and paints a strip in a
 * random colour. Every third row (positions 2, 5, 8 and so on) shows a banner ad and requests one.
 * Tapping a row's card builds an Intent holding nearly every field of that profile. It opens
 * ProfileFullViewActivity when the role id is "2", and ProfileFullViewActivityNew otherwise.
 * getItemViewType gives each position its own type, so a view holder is only reused for the
 * position it was made for.
 */
package com.app.cinedrivein.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cinedrivein.Helpers.ProfilesListHelper;
import com.app.cinedrivein.ProfileFullViewActivity;
import com.app.cinedrivein.ProfileFullViewActivityNew;
import com.app.cinedrivein.R;
import com.app.cinedrivein.Utils.CircleImageView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Random;

public class ProfilesListAdapter extends RecyclerView.Adapter<ProfilesListAdapter.ViewHolder> {
    private List<ProfilesListHelper> categorysHelpers;
    private Context context;

    /**
     * Stores the caller's list itself, not a copy, so item count and contents follow whatever the
     * caller later puts in it; both the list and the context are used on every bind and every tap.
     */
    public ProfilesListAdapter(List<ProfilesListHelper> categorysHelpers, Context context) {
        this.categorysHelpers = categorysHelpers;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent's layout
        // params still apply to the inflated view.
        View itemview = LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.item_profile_list, parent, false);

        return new ViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A new Random on each bind means a row gets a fresh colour every time it is bound, so the
        // same profile can change colour when it is rebound.
        Random rnd = new Random();
        // nextInt(256) yields 0..255, the full range of one colour channel; for example draws of
        // 12, 200 and 45 give rgb(12, 200, 45), a green.
        int color1 = 0 + rnd.nextInt(256);
        int color2 = 0 + rnd.nextInt(256);
        int color3 = 0 + rnd.nextInt(256);

        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL); // Specifies the shape
        d.setColor(Color.rgb(color1, color2, color3)); // Specifies the color of the shape

        // The strip is the only view that receives the random colour, built from the same three
        // channel values.
        holder.card_line.setBackgroundColor(Color.rgb(color1, color2, color3));

        // Every text field is read from the item at this bound position; country, state and gender
        // get a label prefix before the value.
        holder.name.setText(categorysHelpers.get(position).getUsername());
        holder.country.setText("Country: " + categorysHelpers.get(position).getCountry());
        holder.state.setText("State: " + categorysHelpers.get(position).getStatename());
        holder.gender.setText("Gender: " + categorysHelpers.get(position).getGender());
        // An empty image name falls back to the bundled profile icon; any other name is appended
        // to a fixed base URL, and Glide loads that address into the round image view.
        if (categorysHelpers.get(position).getProfile_image().equals("")) {
            Glide.with(context).load(R.drawable.profile_icon_new).into(holder.profileImage);
        } else {
            Glide.with(context).load("http://media.example/" + categorysHelpers.get(position).getProfile_image()).into(holder.profileImage);
        }
        // position % 3 == 2 picks every third row: position 5 gives 5 % 3 = 2, so its ad container
        // is made visible, while positions 3 and 4 give 0 and 1 and leave the container as the
        // layout defines it.
        if (position%3 == 2) {
            holder.llAdMobs.setVisibility(View.VISIBLE);
            // A default AdRequest is built and loaded on each bind of an ad row, so every rebind
            // of that row asks for another ad.
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.mAdView.loadAd(adRequest);
        }

        // Role id is compared as a string, so only exactly "2" leads to ProfileFullViewActivity;
        // any other value goes to ProfileFullViewActivityNew. Both branches put the same set of
        // keys, so either screen can read the extras the same way.
        if (categorysHelpers.get(position).getRole_id().equals("2")) {
            holder.profileCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each getter runs at tap time on the item at the captured bound position, so
                    // the extras reflect the list's contents when the card is tapped, not when it
                    // was bound.
                    Intent intent = new Intent(context, ProfileFullViewActivity.class);
                    intent.putExtra("reg_id", categorysHelpers.get(position).getReg_id());
                    intent.putExtra("profile_image", categorysHelpers.get(position).getProfile_image());
                    intent.putExtra("name", categorysHelpers.get(position).getUsername());
                    intent.putExtra("lastname", categorysHelpers.get(position).getLastname());
                    intent.putExtra("mobile", categorysHelpers.get(position).getMobile());
                    intent.putExtra("email", categorysHelpers.get(position).getEmail());
                    intent.putExtra("height", categorysHelpers.get(position).getHeight());
                    intent.putExtra("weight", categorysHelpers.get(position).getWeight());
                    intent.putExtra("bust", categorysHelpers.get(position).getBust());
                    intent.putExtra("waist", categorysHelpers.get(position).getWaist());
                    intent.putExtra("hips", categorysHelpers.get(position).getHips());
                    intent.putExtra("skin_tone", categorysHelpers.get(position).getSkin_tone());
                    intent.putExtra("eye_color", categorysHelpers.get(position).getEye_color());
                    intent.putExtra("hair_color", categorysHelpers.get(position).getHair_color());
                    intent.putExtra("shoe_size", categorysHelpers.get(position).getShoe_size());
                    intent.putExtra("marital_status", categorysHelpers.get(position).getMarital_status());
                    intent.putExtra("present_profession", categorysHelpers.get(position).getPresent_profession());
                    intent.putExtra("education", categorysHelpers.get(position).getEducation());
                    intent.putExtra("dress_confrot_with", categorysHelpers.get(position).getDress_confrot_with());
                    intent.putExtra("open_for_out_shoot", categorysHelpers.get(position).getOpen_for_out_shoot());
                    intent.putExtra("open_for_abroad_shoot", categorysHelpers.get(position).getOpen_for_abroad_shoot());
                    intent.putExtra("passport_status", categorysHelpers.get(position).getPassport_status());
                    intent.putExtra("experience", categorysHelpers.get(position).getExperience());
                    intent.putExtra("confort_with_all_times", categorysHelpers.get(position).getConfort_with_all_times());
                    intent.putExtra("languages_known", categorysHelpers.get(position).getLanguages_known());
                    intent.putExtra("present_address", categorysHelpers.get(position).getPresent_address());
                    intent.putExtra("statename", categorysHelpers.get(position).getStatename());
                    intent.putExtra("age", categorysHelpers.get(position).getAge());
                    // The eye colour is put a second time under eyeColor, so the receiving screen
                    // can read the same value under either key.
                    intent.putExtra("eyeColor", categorysHelpers.get(position).getEye_color());

                    intent.putExtra("indian_wear", categorysHelpers.get(position).getIndian_wear());
                    intent.putExtra("western", categorysHelpers.get(position).getWestern());
                    intent.putExtra("skirt", categorysHelpers.get(position).getSkirt());
                    intent.putExtra("bikini", categorysHelpers.get(position).getBikini());
                    intent.putExtra("shorts", categorysHelpers.get(position).getShorts());
                    intent.putExtra("ethenic_wear", categorysHelpers.get(position).getEthenic_wear());
                    intent.putExtra("on_screen_kiss", categorysHelpers.get(position).getOn_screen_kiss());
                    intent.putExtra("on_screen_smooch", categorysHelpers.get(position).getOn_screen_smooch());
                    intent.putExtra("love_making", categorysHelpers.get(position).getLove_making());
                    intent.putExtra("bold_scenes", categorysHelpers.get(position).getBold_scenes());
                    intent.putExtra("semi_nude", categorysHelpers.get(position).getSemi_nude());
                    intent.putExtra("nude", categorysHelpers.get(position).getNude());
                    intent.putExtra("allergies", categorysHelpers.get(position).getAllergies());

                    // The role id goes in last, and the activity is started from the adapter's
                    // stored context rather than from the tapped view.
                    intent.putExtra("role_id", categorysHelpers.get(position).getRole_id());
                    context.startActivity(intent);
                }
            });
        } else {
            holder.profileCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Carries exactly the same extras as the role "2" branch; only the target
                    // activity differs.
                    Intent intent = new Intent(context, ProfileFullViewActivityNew.class);
                    intent.putExtra("reg_id", categorysHelpers.get(position).getReg_id());
                    intent.putExtra("profile_image", categorysHelpers.get(position).getProfile_image());
                    intent.putExtra("name", categorysHelpers.get(position).getUsername());
                    intent.putExtra("lastname", categorysHelpers.get(position).getLastname());
                    intent.putExtra("mobile", categorysHelpers.get(position).getMobile());
                    intent.putExtra("email", categorysHelpers.get(position).getEmail());
                    intent.putExtra("height", categorysHelpers.get(position).getHeight());
                    intent.putExtra("weight", categorysHelpers.get(position).getWeight());
                    intent.putExtra("bust", categorysHelpers.get(position).getBust());
                    intent.putExtra("waist", categorysHelpers.get(position).getWaist());
                    intent.putExtra("hips", categorysHelpers.get(position).getHips());
                    intent.putExtra("skin_tone", categorysHelpers.get(position).getSkin_tone());
                    intent.putExtra("eye_color", categorysHelpers.get(position).getEye_color());
                    intent.putExtra("hair_color", categorysHelpers.get(position).getHair_color());
                    intent.putExtra("shoe_size", categorysHelpers.get(position).getShoe_size());
                    intent.putExtra("marital_status", categorysHelpers.get(position).getMarital_status());
                    intent.putExtra("present_profession", categorysHelpers.get(position).getPresent_profession());
                    intent.putExtra("education", categorysHelpers.get(position).getEducation());
                    intent.putExtra("dress_confrot_with", categorysHelpers.get(position).getDress_confrot_with());
                    intent.putExtra("open_for_out_shoot", categorysHelpers.get(position).getOpen_for_out_shoot());
                    intent.putExtra("open_for_abroad_shoot", categorysHelpers.get(position).getOpen_for_abroad_shoot());
                    intent.putExtra("passport_status", categorysHelpers.get(position).getPassport_status());
                    intent.putExtra("experience", categorysHelpers.get(position).getExperience());
                    intent.putExtra("confort_with_all_times", categorysHelpers.get(position).getConfort_with_all_times());
                    intent.putExtra("languages_known", categorysHelpers.get(position).getLanguages_known());
                    intent.putExtra("present_address", categorysHelpers.get(position).getPresent_address());
                    intent.putExtra("statename", categorysHelpers.get(position).getStatename());
                    intent.putExtra("age", categorysHelpers.get(position).getAge());
                    intent.putExtra("eyeColor", categorysHelpers.get(position).getEye_color());

                    intent.putExtra("indian_wear", categorysHelpers.get(position).getIndian_wear());
                    intent.putExtra("western", categorysHelpers.get(position).getWestern());
                    intent.putExtra("skirt", categorysHelpers.get(position).getSkirt());
                    intent.putExtra("bikini", categorysHelpers.get(position).getBikini());
                    intent.putExtra("shorts", categorysHelpers.get(position).getShorts());
                    intent.putExtra("ethenic_wear", categorysHelpers.get(position).getEthenic_wear());
                    intent.putExtra("on_screen_kiss", categorysHelpers.get(position).getOn_screen_kiss());
                    intent.putExtra("on_screen_smooch", categorysHelpers.get(position).getOn_screen_smooch());
                    intent.putExtra("love_making", categorysHelpers.get(position).getLove_making());
                    intent.putExtra("bold_scenes", categorysHelpers.get(position).getBold_scenes());
                    intent.putExtra("semi_nude", categorysHelpers.get(position).getSemi_nude());
                    intent.putExtra("nude", categorysHelpers.get(position).getNude());
                    intent.putExtra("allergies", categorysHelpers.get(position).getAllergies());

                    intent.putExtra("role_id", categorysHelpers.get(position).getRole_id());
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * Returning the position makes each row a view type of its own. RecyclerView pools holders by
     * type, so onCreateViewHolder runs for each position the first time it is shown. The viewType
     * is ignored when inflating, so all rows use the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Count is read live from the shared list, so an empty list shows no rows at all.
        return categorysHelpers.size();
    }

    /**
     * Finds each row's views once when the holder is created, so binding does not search the view
     * tree again; card_line is the coloured strip and llAdMobs wraps the banner ad view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, state, country, gender;
        CircleImageView profileImage;
        CardView profileCard;
        private View card_line;
        LinearLayout llAdMobs;
        AdView mAdView;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            state = itemView.findViewById(R.id.state);
            country = itemView.findViewById(R.id.country);
            gender = itemView.findViewById(R.id.gender);
            profileImage = itemView.findViewById(R.id.profileImage);
            profileCard = itemView.findViewById(R.id.profileCard);
            card_line = itemView.findViewById(R.id.card_line);
            llAdMobs = itemView.findViewById(R.id.llAdMobs);
            mAdView = itemView.findViewById(R.id.adView);
        }
    }
}
