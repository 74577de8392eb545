package com.app.cinedrivein;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

/**
 * Pages through the pictures of IMAGE_ARRAY (media paths), opened at POSITION_ID.
 */
public class ActivitySlideImage extends AppCompatActivity {
    ViewPager viewPager;
    String[] images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_image);
        images = getIntent().getStringArrayExtra("IMAGE_ARRAY");
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new SlidePagerAdapter());
        viewPager.setCurrentItem(getIntent().getIntExtra("POSITION_ID", 0));
    }

    private class SlidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(ActivitySlideImage.this);
            Glide.with(ActivitySlideImage.this).load("http://media.example/" + images[position]).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
