/*
 * Maps a flat adapter position onto one of four URL lists or the contact image. The constructor
 * copies the lists and stores where each kind starts. getImageType picks the kind by comparing the
 * position with those starts, and each get*ByAdapterPosition subtracts the matching start. count
 * gives the adapter's item count.
 */
package com.veldadex.pisos.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The media of a listing for the detail gallery, in the same order as ImagesVideoWrapper: the
 * photos, then the videos, the virtual tours, the floor plans and, when there is one, a last page
 * with the contact image. The *_index fields are the gallery positions where each kind starts.
 */
public class DetailGalleryWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum ImageType {
        IMAGE, VIDEO, VIRTUALTOUR, FLOORPLAN, CONTACTIMAGE
    }

    private final List<String> images;
    private final List<String> videos;
    private final List<String> virtualTours;
    private final List<String> floorPlans;
    private String contactImage;

    public int video_index;
    public int virtualTour_index;
    public int floorPlan_index;

    public DetailGalleryWrapper(List<String> images, List<String> virtualTours, List<String> floorPlans, List<String> videos, String contactImage) {
        // Copies each list and turns null into an empty list, so later changes to the caller's
        // lists can't shift the offsets.
        this.images = images != null ? new ArrayList<>(images) : new ArrayList<String>();
        this.virtualTours = virtualTours != null ? new ArrayList<>(virtualTours) : new ArrayList<String>();
        this.floorPlans = floorPlans != null ? new ArrayList<>(floorPlans) : new ArrayList<String>();
        this.videos = videos != null ? new ArrayList<>(videos) : new ArrayList<String>();
        this.contactImage = contactImage != null ? contactImage : "";
        // Example: 3 images, 2 videos and 1 tour give video_index 3, virtualTour_index 5 and
        // floorPlan_index 6.
        video_index = this.images.size();
        virtualTour_index = video_index + this.videos.size();
        floorPlan_index = virtualTour_index + this.virtualTours.size();
    }

    public int count() {
        // Adding 2 floor plans and a contact image to that example gives 6 + 2 + 1 = 9; an empty
        // contact image adds no page.
        return floorPlan_index + floorPlans.size() + (contactImage.isEmpty() ? 0 : 1);
    }

    public ImageType getImageType(int position) {
        if (position < video_index) return ImageType.IMAGE;
        if (position < virtualTour_index) return ImageType.VIDEO;
        if (position < floorPlan_index) return ImageType.VIRTUALTOUR;
        if (position < floorPlan_index + floorPlans.size()) return ImageType.FLOORPLAN;
        // Position 8 in that example, and any later position, gives CONTACTIMAGE.
        return ImageType.CONTACTIMAGE;
    }

    public String getImageByAdapterPosition(int position) {
        return images.get(position);
    }

    public String getVideoByAdapterPosition(int position) {
        // Subtracts the start of the videos, so position 4 in the example reads videos index 1; a
        // position outside 3 to 4 gives an index out of range and throws.
        return videos.get(position - video_index);
    }

    public String getVirtualTourByAdapterPosition(int position) {
        return virtualTours.get(position - virtualTour_index);
    }

    public String getFloorPlansByAdapterPosition(int position) {
        return floorPlans.get(position - floorPlan_index);
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getVideos() {
        return videos;
    }

    public List<String> getVirtualTours() {
        return virtualTours;
    }

    public List<String> getFloorPlans() {
        return floorPlans;
    }

    public String getContactImage() {
        return contactImage;
    }

    /**
     * An empty text removes the contact page.
     */
    public void setContactImage(String contactImage) {
        this.contactImage = contactImage != null ? contactImage : "";
    }
}
