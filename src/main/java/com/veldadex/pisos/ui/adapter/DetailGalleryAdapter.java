/*
 * Shows a property's media (images, videos, a virtual tour and floor plans) from a
 * DetailGalleryWrapper in a RecyclerView, revealing it in pages. The first page holds up to 4
 * items, and each updateCurrentItemsDisplayed call adds up to 15 more, capped at wrapper.count().
 * Each bind empties the card's container and builds a child view for the item type that
 * wrapper.getImageType returns for that position. Relative image paths get the application's base
 * image URL, and images are loaded with Glide. A click on a card goes to the listener from
 * setOnItemClickListener with a null parent and the position as both position and id.
 */
package com.veldadex.pisos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.veldadex.pisos.GlideApp;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.utils.DetailGalleryWrapper;
import com.veldadex.pisos.utils.VideoUtils;

public class DetailGalleryAdapter extends RecyclerView.Adapter<DetailGalleryAdapter.ViewHolder> {


    /**
     * The only data source: the item count, the type of each position and all image, video and
     * floor-plan paths come from here.
     */
    private DetailGalleryWrapper wrapper;

    /**
     * How many wrapper items are exposed to the RecyclerView; it grows only through
     * updateCurrentItemsDisplayed and never exceeds wrapper.count().
     */
    private int currentItemsDisplayed;

    public DetailGalleryAdapter(DetailGalleryWrapper wrapper){
        this.wrapper = wrapper;
        // Starts at the smaller of count and 4; a wrapper of 2 items shows 2, and one of 10 shows
        // 4.
        currentItemsDisplayed = wrapper.count() < 4 ? wrapper.count() : 4;
    }

    @Override
    public int getItemCount() {
        return currentItemsDisplayed;
    }

    /**
     * Read when a card is clicked, so setting it later also applies to cards that are already
     * bound.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void updateCurrentItemsDisplayed(){
        // Adds 15 but stops at the total: with 30 items the count goes 4 → 19 → 30, and with 10 it
        // goes 4 → 10 in one call.
        currentItemsDisplayed = (currentItemsDisplayed + 15) > wrapper.count() ? wrapper.count() : (currentItemsDisplayed += 15);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be a CardView for this cast; its container child receives
        // the media view.
        return new ViewHolder((CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_detail_gallery, parent,
                false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup view;

        ViewHolder(CardView itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.container);
        }

        public void bind(ViewHolder holder, int position) {

            // Recycled holders still hold the previous item's view, so the container is cleared
            // before the new one is added.
            view.removeAllViews();
            switch (wrapper.getImageType(position)) {
                case IMAGE:
                    ImageView image = new ImageView(view.getContext());

                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Paths containing "http" in any case are used as they are; others are treated
                    // as relative, so "photos/a.jpg" becomes the base URL followed by
                    // "photos/a.jpg".
                    String imagePath = wrapper.getImageByAdapterPosition(position).toLowerCase().contains("http") ? wrapper.getImageByAdapterPosition(position) : PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getImageByAdapterPosition(position);

                    GlideApp.with(view.getContext())
                            .load(imagePath)
                            .placeholder(R.color.prim_gray_extra_ligh)
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(image);

                    view.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    break;
                case VIDEO:
                    // Video URLs containing "brightcove" get a thumbnail fetched from that
                    // service's catalog; all other videos use the gallery's first image as their
                    // thumbnail.
                    if(wrapper.getVideoByAdapterPosition(position) != null && wrapper.getVideoByAdapterPosition(position).contains("brightcove")) {
                        View videoView = LayoutInflater.from(view.getContext()).inflate(R.layout.youtube_player, null);
                        ((ImageView) videoView.findViewById(R.id.play_button)).setVisibility(View.VISIBLE);
                        ImageView videoImage = videoView.findViewById(R.id.image_thumbnail);
                        videoImage.setVisibility(View.VISIBLE);
                        LayoutInflater inflater = LayoutInflater.from(view.getContext());
                        // This player view is inflated only to obtain its EventEmitter for the
                        // Catalog; it is never added to the container.
                        BrightcoveExoPlayerVideoView bcVideoView = (BrightcoveExoPlayerVideoView)inflater.inflate(R.layout.video_player, null, false);
                        EventEmitter eventEmitter = bcVideoView.getEventEmitter();

                        // The catalog is built with the account and policy taken from string
                        // resources.
                        Catalog catalog = new Catalog(eventEmitter,view.getContext().getString(R.string.account),view.getContext().getString(R.string.policy));
                        String videoId = VideoUtils.getBrightcoveVideoId(wrapper.getVideoByAdapterPosition(position));
                        // The lookup is asynchronous; the still image is loaded into the thumbnail
                        // when the callback runs, and until then the thumbnail stays empty.
                        catalog.findVideoByID(videoId, new VideoListener()
                        {
                            @Override
                            public void onVideo(Video video)
                            {
                                GlideApp.with(videoImage.getContext())
                                        .load(video.getStillImageUri().toString())
                                        .placeholder(R.color.prim_gray_extra_ligh)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(videoImage);
                            }
                        });

                        view.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    } else {
                        View v = LayoutInflater.from(view.getContext()).inflate(R.layout.youtube_player, null);
                        ((ImageView) v.findViewById(R.id.play_button)).setVisibility(View.VISIBLE);

                        ImageView thumbnail = v.findViewById(R.id.image_thumbnail);

                        // The thumbnail is taken from the first gallery image, using the same
                        // http-or-base-URL rule, and is hidden when there are no images.
                        if (wrapper.getImages() != null && wrapper.getImages().size() > 0) {
                            thumbnail.setVisibility(View.VISIBLE);
                            String thumbnailPath = wrapper.getImages() != null && wrapper.getImages().size() > 0 && wrapper.getImages().get(0).toLowerCase().contains("http") ? wrapper.getImages().get(0) : PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getImages().get(0);
                            GlideApp.with(thumbnail.getContext())
                                    .load(thumbnailPath)
                                    .placeholder(R.color.prim_gray_extra_ligh)
                                    .centerCrop()
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(thumbnail);
                        } else {
                            thumbnail.setVisibility(View.GONE);
                        }
                        view.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    break;
                case VIRTUALTOUR:
                    View vv = LayoutInflater.from(view.getContext()).inflate(R.layout.virtualtour_player, null);

                    ImageView vThumbnail = vv.findViewById(R.id.image_thumbnail);

                    // Same thumbnail rule as for plain videos, but without a placeholder colour.
                    if (wrapper.getImages() != null && wrapper.getImages().size() > 0) {
                        vThumbnail.setVisibility(View.VISIBLE);
                        String vThumbnailPath = wrapper.getImages() != null && wrapper.getImages().size() > 0 && wrapper.getImages().get(0).toLowerCase().contains("http") ? wrapper.getImages().get(0) : PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getImages().get(0);
                        GlideApp.with(vThumbnail.getContext())
                                .load(vThumbnailPath)
                                .centerCrop()
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(vThumbnail);
                    } else {
                        vThumbnail.setVisibility(View.GONE);
                    }
                    view.addView(vv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    break;
                case FLOORPLAN:
                    ImageView floorplan = new ImageView(view.getContext());

                    String floorplanPath = null;
                    // When the wrapper returns no floor plan for this position, an empty ImageView
                    // is still added.
                    if(wrapper.getFloorPlansByAdapterPosition(position) != null) {
                        floorplanPath = wrapper.getFloorPlansByAdapterPosition(position).toLowerCase().contains("http") ? wrapper.getFloorPlansByAdapterPosition(position) : PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getFloorPlansByAdapterPosition(position);
                    }
                    if (floorplanPath != null) {
                        // No centerCrop here, so the floor plan keeps the ImageView's default
                        // scale type, unlike photos.
                        GlideApp.with(floorplan.getContext())
                                .load(floorplanPath)
                                .placeholder(R.color.prim_gray_extra_ligh)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(floorplan);
                    }

                    view.addView(floorplan, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    break;
            }

            // Passes the container view and the position twice, as both position and id, with a
            // null AdapterView.
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(null, view, position, position);
                }
            });
        }
    }

}
