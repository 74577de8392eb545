package com.app.cinedrivein;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows one picture, the media path in the extra "image", over the whole screen.
 */
public class FullImageViewActivty extends AppCompatActivity {
    ImageView fullImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_view);
        fullImage = findViewById(R.id.fullImage);
        Glide.with(FullImageViewActivty.this).load("http://media.example/" + getIntent().getStringExtra("image")).into(fullImage);
    }
}
