/*
 * Full-screen image viewer that loads a URL passed in the intent and closes on a tap of the image.
 */
package com.obveren.woshushop.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obveren.woshushop.R;

/**
 * 查看大图：显示 "urlImage" 的图片，点一下关闭
 */
public class ImageDetailsActivity extends BaseActivity {

    private ImageView imageDetails;

    @Override
    protected int setLayoutId() {
        return R.layout.image_details_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageDetails = (ImageView) findViewById(R.id.image_details);
        String urlImage = getIntent().getStringExtra("urlImage");
        // ImageLoader must be initialized before this runs. A missing urlImage shows the
        // default_list picture that imageOptions sets for empty URIs.
        ImageLoader.getInstance().displayImage(urlImage, imageDetails, imageOptions);
        imageDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
