/*
 * Builds one ImageView per pager page, picking the image path from the wrapper by the page's type
 * and loading it with Glide. Each page's view is also the key object the pager keeps for it. That
 * is why isViewFromObject compares identity and destroyItem removes that same view.
 */
package com.veldadex.pisos.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.veldadex.pisos.GlideApp;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.utils.ImagesVideoWrapper;

/**
 * Photo pager of a listing row. Photo and floor-plan pages show their image; video and virtual
 * tour pages show the first photo (the row opens the listing, where they play). Highlighted rows
 * fill their taller pager edge to edge; the others fit the photo.
 */
public class GalleryPagerAdapter extends PagerAdapter {

    private final ImagesVideoWrapper wrapper;
    private final boolean isHighlighted;

    public GalleryPagerAdapter(ImagesVideoWrapper wrapper, boolean isHighlighted) {
        this.wrapper = wrapper;
        this.isHighlighted = isHighlighted;
    }

    @Override
    public int getCount() {
        // A null wrapper gives no pages, so instantiateItem, which uses the wrapper without a
        // check, is not asked for one.
        return wrapper == null ? 0 : wrapper.count();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(isHighlighted ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        String image;
        switch (wrapper.getImageType(position)) {
            case IMAGE:
                image = wrapper.getImageByAdapterPosition(position);
                break;
            case FLOORPLAN:
                image = wrapper.getFloorPlansByAdapterPosition(position);
                break;
            case CONTACTIMAGE:
                image = wrapper.getContactImage();
                break;
            default:
                // With no photos at all the page gets no image and falls through to the gray fill
                // below.
                image = wrapper.getImages().isEmpty() ? null : wrapper.getImages().get(0);
                break;
        }
        if (image != null && !image.isEmpty()) {
            // A path containing "http" in any letter case is used as it is; any other, e.g.
            // "a/b.jpg", is appended to the image base URL.
            String url = image.toLowerCase().contains("http") ? image : PisosApplication.Companion.getMaxImageCuttedBaseUrl() + image;
            GlideApp.with(container.getContext()).load(url).placeholder(R.color.prim_gray_extra_ligh).into(imageView);
        } else {
            // Pages without an image show the same gray used as Glide's placeholder, so empty and
            // loading pages look alike.
            imageView.setImageResource(R.color.prim_gray_extra_ligh);
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
