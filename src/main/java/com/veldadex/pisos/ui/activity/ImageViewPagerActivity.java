/*
 * Full-screen gallery screen that pages through a listing's photos, videos, virtual tours and
 * floor plans and offers call, email and WhatsApp contact for either a property or a promotion.
 * onCreate reads the intent extras, picks one of two adapters depending on which wrapper extra is
 * present, keeps a "n/" plus total counter in step with page changes, then derives contact data
 * and configures the buttons. BuildImageViewerModel and setContactButtons give a promotion
 * precedence over a property, while onActivityResult checks the property first. Each adapter
 * builds a page view when the pager asks for it, adds it to the pager container and returns it as
 * the page key, which destroyItem removes and isViewFromObject matches by identity. Leaving
 * through back or the close button sets RESULT_OK on this activity, or on its parent when it has
 * one, before finishing.
 */
package com.veldadex.pisos.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.r_2;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.veldadex.pisos.GlideApp;
import com.veldadex.pisos.R;
import com.veldadex.pisos.domain.config.RemoteConfig;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.fragments.ContactSendDialog;
import com.veldadex.pisos.ui.helpers.ContactHelper;
import com.veldadex.pisos.ui.helpers.ContactModel;
import com.veldadex.pisos.ui.helpers.PhoneHelper;
import com.veldadex.pisos.ui.v5.promotion.Promotion;
import com.veldadex.pisos.ui.v5.properties.Property;
import com.veldadex.pisos.ui.view.HackyProblematicViewPager;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;
import com.veldadex.pisos.utils.DetailGalleryWrapper;
import com.veldadex.pisos.utils.ImagesVideoWrapper;
import com.veldadex.pisos.utils.VideoUtils;

import s2.k_2;

import w5.b_2;

/**
 * onCallClick below is the ContactSendDialogListener method this activity supplies.
 */
public class ImageViewPagerActivity extends PisosBaseActivity implements ContactSendDialog.ContactSendDialogListener {

    /**
     * These views are assigned by ButterKnife.bind in onCreate and are null before that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.view_pager) HackyProblematicViewPager viewPager;
    @BindView(R.id.closeActivity) ImageView closeActivity;
    @BindView(R.id.current_photo) TextView current_photo;
    @BindView(R.id.total_photos) TextView total_photos;
    @BindView(R.id.call_btn_container) FrameLayout call_btn_container;
    @BindView(R.id.send_email_container) FrameLayout send_email_container;
    @BindView(R.id.whatsapp_button_container) FrameLayout whatsappButtonNewContainer;
    @BindView(R.id.photo_counter) ViewGroup counter_layout;
    @BindView(R.id.contact_layout) ViewGroup contact_layout;
    @BindView(R.id.call) FontTextView call;
    @BindView(R.id.send_email) FontTextView send_email;

    /**
     * Key under which onCreate reads the Property extra; the promotion is read under its own
     * literal key.
     */
    public static final String EXTRA_PROPERTY = "extra_property";
    /**
     * Filled by BuildImageViewerModel from whichever of promotion or mProperty is present;
     * onCreate reads only its showPhone, to decide whether the call button is shown.
     */
    private ImageViewerModel imageViewerModel = new ImageViewerModel();
    /**
     * Set once in onCreate from the intent with "_Fotos" appended, then handed to the contact
     * buttons, the WhatsApp screen and ContactSendDialog.
     */
    private String contactOrigin;
    /**
     * Passed as the event category to both call button setups in setContactButtons.
     */
    private static final String EVENT_CATEGORY = "detalle";

    /**
     * Both listing fields come from intent extras and either may be null.
     */
    private Property mProperty;
    private Promotion promotion;

    /**
     * Inner holder whose flags are Boolean wrappers, so each stays null until
     * BuildImageViewerModel assigns it.
     */
    private class ImageViewerModel {
        String id;
        String contactComments;
        Boolean newHome;
        String geoCode;
        String kind;
        String operationSerialized;
        String rooms;
        String price;
        String surface;
        String operation;
        Boolean showPhone;
        Boolean search_similar;
        Boolean isPromotion;
        Boolean receive_alerts;
    }

    /**
     * Does nothing while the app reports telephony as disabled. ACTION_DIAL opens the dialer with
     * the number filled in and leaves the user to place the call. Example: phone "600000000"
     * becomes the URI "tel:600000000".
     */
    @Override
    public void onCallClick(String phone) {
        if (PisosApplication.Companion.isTelephonyEnabled()) {
            Uri u = Uri.parse("tel:" + phone);
            // Create the intent and set the data for the
            // intent as the phone number.
            Intent i = new Intent(Intent.ACTION_DIAL, u);
            startActivity(i);
        }
    }

    /**
     * Checks promotion before mProperty, so a promotion wins when both extras are present; with
     * neither, every field keeps its current value, which is null on first run.
     */
    private void BuildImageViewerModel() {
        // Listing specifics that a promotion lacks are set to empty strings, newHome and
        // isPromotion are forced true, and alerts and similar search are turned off.
        if (promotion != null) {
            imageViewerModel.id = promotion.nonEncryptedId;
            imageViewerModel.contactComments = promotion.contactInfo.message;
            imageViewerModel.newHome = true;
            imageViewerModel.geoCode = promotion.location.id;
            imageViewerModel.kind = "";
            imageViewerModel.operationSerialized = "";
            imageViewerModel.rooms = "";
            imageViewerModel.price = "";
            imageViewerModel.surface = "";
            imageViewerModel.operation = "";
            imageViewerModel.isPromotion = true;
            imageViewerModel.receive_alerts = false;
            imageViewerModel.search_similar = false;
            imageViewerModel.showPhone = promotion.owner.showPhone;
        } else if (mProperty != null) {
            imageViewerModel.id = mProperty.nonEncryptedId;
            imageViewerModel.contactComments = mProperty.contactInfo.message;
            imageViewerModel.newHome = mProperty.isNewHome();
            imageViewerModel.geoCode = mProperty.getGeoCode();
            imageViewerModel.kind = mProperty.getKindStr();
            imageViewerModel.operationSerialized = mProperty.getOperationSerialized();
            imageViewerModel.rooms = Integer.toString(mProperty.getRoomsInt());
            // The chain strips the euro sign, all spaces, every dot and the day, week or month
            // suffix, in that order. Example: "1.250 €/mes" gives "1.250 /mes", then "1.250/mes",
            // then "1250/mes", then "1250". Any other character, such as a comma, stays in the
            // result.
            imageViewerModel.price = mProperty.getPriceLiteral()
                    .replace("€", "")
                    .replace(" ", "")
                    .replace(".", "")
                    .replace("/día", "")
                    .replace("/semana", "")
                    .replace("/mes", "");
            imageViewerModel.surface = Long.toString(mProperty.getSurfaceLong());
            imageViewerModel.operation = mProperty.getOperation();
            imageViewerModel.isPromotion = false;
            imageViewerModel.receive_alerts = true;
            imageViewerModel.search_similar= true;
            imageViewerModel.showPhone = mProperty.getShowPhone();
        }
    }

    /**
     * Builds a new ContactModel on each call and, unlike the image viewer model, adds the owner's
     * name and logo. Price uses the same normalisation as BuildImageViewerModel.
     */
    private ContactModel buildContactModel(Property property) {
        ContactModel contactModel = new ContactModel();
        contactModel.id = property.nonEncryptedId;
        contactModel.contactComments = property.contactInfo.message;
        contactModel.newHome = property.isNewHome();
        contactModel.geoCode = property.getGeoCode();
        // Kind comes from getTypeId here, whereas the image viewer model takes getKindStr.
        contactModel.kind = property.getTypeId();
        contactModel.operationSerialized = property.getOperationSerialized();
        contactModel.rooms = Integer.toString(property.getRoomsInt());
        contactModel.price = property.getPriceLiteral()
                .replace("€", "")
                .replace(" ", "")
                .replace(".", "")
                .replace("/día", "")
                .replace("/semana", "")
                .replace("/mes", "");
        contactModel.surface = Long.toString(property.getSurfaceLong());
        contactModel.operation = property.getOperation();
        contactModel.isPromotion = false;
        contactModel.search_similar = true;
        contactModel.receive_alerts = true;
        contactModel.ownerName = property.owner.name;
        contactModel.ownerLogo = property.owner.logo;
        return contactModel;
    }

    /**
     * Mirrors the promotion branch of BuildImageViewerModel with owner name and logo added.
     */
    private ContactModel buildContactModel(Promotion promotion) {
        ContactModel contactModel = new ContactModel();
        contactModel.id = promotion.nonEncryptedId;
        contactModel.contactComments = promotion.contactInfo.message;
        contactModel.newHome = true;
        contactModel.geoCode = promotion.location.id;
        contactModel.kind = "";
        contactModel.operationSerialized = "";
        contactModel.rooms = "";
        contactModel.price = "";
        contactModel.surface = "";
        contactModel.operation = "";
        contactModel.isPromotion = true;
        // Similar search is on here, while the image viewer model sets it off for promotions.
        contactModel.search_similar = true;
        contactModel.receive_alerts = false;
        contactModel.ownerName = promotion.owner.name;
        contactModel.ownerLogo = promotion.owner.logo;
        return contactModel;
    }

    /**
     * Promotion takes precedence in every branch. When promotion is null the email and call setups
     * use mProperty directly, so one of the two must be present.
     */
    private void setContactButtons() {
        // The email button is configured only when both of its bound views exist.
        if(send_email!=null && send_email_container!=null){
            if (promotion != null){
                setContactButton(send_email_container, send_email, promotion.id,promotion.getNonEncryptedId(),buildContactModel(promotion), contactOrigin, true);
            }
            else{
                setContactButton(send_email_container, send_email, mProperty.encrypted_id,mProperty.nonEncryptedId,buildContactModel(mProperty), contactOrigin, false);
            }
        }
        // The call container's visibility was already decided in onCreate; the setup receives the
        // container, category and the screen label "FichaInmueble".
        if (promotion != null){
            setCallPromotionButton(call_btn_container, call, promotion, buildContactModel(promotion), EVENT_CATEGORY, "FichaInmueble", contactOrigin);
        }
        else {
            setCallButton(call_btn_container, call, mProperty, buildContactModel(mProperty), EVENT_CATEGORY, "FichaInmueble", contactOrigin);
        }
        // The WhatsApp button is shown only for a non-null, non-empty number and hidden otherwise;
        // with neither listing present its visibility stays as the layout defines it.
        if (promotion != null) {
            if ((promotion.getWhatsappNumber() != null) && (!promotion.getWhatsappNumber().isEmpty())) {
                whatsappButtonNewContainer.setVisibility(View.VISIBLE);

                // The click reads promotion and contactOrigin when tapped. It starts the WhatsApp
                // contact screen with the promotion, origin and listing url, logs the
                // "ctawhatsapp" view, then records a transaction.
                whatsappButtonNewContainer.setOnClickListener(view -> {
                    Intent intent = new Intent(this, SendContactWhatsAppActivity.class);
                    intent.putExtra(PisosApplication.Companion.getEXTRA_PROMOTION(), promotion);
                    // contactOrigin already ends in "_Fotos", for example "detalle_Fotos".
                    intent.putExtra(PisosApplication.Companion.getEXTRA_ORIGIN(), contactOrigin);
                    intent.putExtra("arg_property_url", promotion.url);
                    startActivity(intent);
                    PisosApplication.Companion.trackView(this, "ctawhatsapp");
                    boolean newHome = true;
                    // The transaction label is "whatsapp_" plus the origin, so an origin "X_Fotos"
                    // gives "whatsapp_X_Fotos", and promotions always report newHome true. The
                    // province key is characters 30 to 44 of the location id, so the id must be at
                    // least 45 characters long or substring throws.
                    ContactHelper.sendWhatsAppTransaction(promotion.nonEncryptedId, newHome, "whatsapp_" + contactOrigin, PisosApplication.Companion.getStatus().Provinces.get(promotion.location.id.substring(30, 45)));
                });
            } else {
                whatsappButtonNewContainer.setVisibility(View.GONE);
            }
        }
        else if (mProperty != null) {
            if ((mProperty.getWhatsappNumber() != null) && (!mProperty.getWhatsappNumber().isEmpty())) {
                whatsappButtonNewContainer.setVisibility(View.VISIBLE);

                whatsappButtonNewContainer.setOnClickListener(view -> {
                    Intent intent = new Intent(this, SendContactWhatsAppActivity.class);
                    // The property goes under a literal key, whereas the promotion branch takes
                    // its key from PisosApplication.
                    intent.putExtra("com.veldadex.pisos.extra.PROPERTY", mProperty);
                    intent.putExtra(PisosApplication.Companion.getEXTRA_ORIGIN(), contactOrigin);
                    intent.putExtra("arg_property_url", mProperty.url);
                    this.startActivity(intent);
                    PisosApplication.Companion.trackView(this, "ctawhatsapp");
                    // Same label and province lookup as the promotion branch, but newHome comes
                    // from the property.
                    ContactHelper.sendWhatsAppTransaction(mProperty.nonEncryptedId, mProperty.isNewHome(), "whatsapp_" + contactOrigin, PisosApplication.Companion.getStatus().Provinces.get(mProperty.location.id.substring(30, 45)));
                });
            } else {
                whatsappButtonNewContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only request code 200 with RESULT_OK opens the dialog; every other combination, including
     * code 200 with a cancelled result, goes to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 200) {
            // A missing data intent counts as not cancelled; only a CANCEL extra set to true stops
            // the dialog.
            if (data == null || !data.getBooleanExtra("com.veldadex.pisos.extra.CANCEL", false)) {
                r_2 ft = getSupportFragmentManager().m();
                // Looks up a fragment already registered under the dialog's tag so it can be
                // passed to the same transaction before the new instance is shown under that tag.
                Fragment prev = getSupportFragmentManager().h0("ContactSendDialog");
                if (prev != null) {
                    ft.o(prev);
                }
                ft.f(null);
                // Unlike setContactButtons, the property is checked before the promotion here.
                if (mProperty != null) {
                    ContactSendDialog.newInstance(mProperty, contactOrigin)
                            .show(ft, "ContactSendDialog");
                } else if (promotion != null) {
                    ContactSendDialog.newInstance(promotion, contactOrigin)
                            .show(ft, "ContactSendDialog");
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * When this activity is embedded in a parent, RESULT_OK is set on the parent instead of on
     * itself; either way the activity then finishes. The close button also ends up here.
     */
    @Override
    public void onBackPressed() {

        if (getParent() == null)
            setResult(RESULT_OK);
        else
            getParent().setResult(RESULT_OK);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_view_pager);
        // Must follow setContentView, because it binds the views of the layout just set.
        ButterKnife.bind(this);

        // The "wrapper" extra wins over "galeria_wrapper" when both are present; with neither, no
        // adapter is set and the counter keeps its layout text.
        ImagesVideoWrapper wrapper = (ImagesVideoWrapper) getIntent().getSerializableExtra("wrapper");
        DetailGalleryWrapper galeria_wrapper = (DetailGalleryWrapper) getIntent().getSerializableExtra("galeria_wrapper");
        // The start page defaults to 0 and is shown one-based in the counter.
        final int current_position = getIntent().getIntExtra("current_position", 0);
        contactOrigin = getIntent().getStringExtra("contact_origin");
        // If the contact_origin extra is absent, string concatenation yields "null_Fotos".
        contactOrigin += "_Fotos";
        // Assumes the intent has extras; each cast yields null when its key is missing.
        mProperty = (Property) getIntent().getExtras().getSerializable(EXTRA_PROPERTY);
        promotion = (Promotion) getIntent().getExtras().getSerializable("com.veldadex.pisos.extra.PROMOTION");
        RemoteConfig remoteConfig = bc.a_2.a(RemoteConfig.class);

        if(wrapper!=null) {
            // Clears the wrapper's contact image before the adapter is built from it.
            wrapper.setContactImage("");
            viewPager.setAdapter(new SamplePagerAdapter(wrapper));
            viewPager.setCurrentItem(current_position);
            // The counter shows the one-based page with a trailing slash, e.g. position 2 gives
            // "3/", which beside a total of 12 reads "3/12".
            current_photo.setText(Integer.toString(current_position + 1) + "/");
            // The listener is added after setCurrentItem, so the first text is set by hand above
            // and the listener keeps it in step with later swipes.
            ViewPager.m_2 photoCounterListener = new ViewPager.m_2() {
                @Override
                public void onPageSelected(int position) {
                    current_photo.setText(Integer.toString(position + 1) + "/");
                }
            };
            viewPager.addOnPageChangeListener(photoCounterListener);

            // The total drops by one only while the wrapper reports a non-empty contact image,
            // e.g. a count of 10 then shows "9"; getContactImage must not return null here.
            if (!wrapper.getContactImage().equals("")) {
                total_photos.setText(Integer.toString(wrapper.count() -1));
            } else {
                total_photos.setText(Integer.toString(wrapper.count()));
            }
        }
        else if (galeria_wrapper!=null){
            // Gallery branch: same counter handling, but the total is always the full count.
            viewPager.setAdapter(new SampleDetailGalleryAdapter(galeria_wrapper));
            viewPager.setCurrentItem(current_position);
            current_photo.setText(Integer.toString(current_position + 1) + "/");
            ViewPager.m_2 photoCounterListener = new ViewPager.m_2() {
                @Override
                public void onPageSelected(int position) {
                    current_photo.setText(Integer.toString(position + 1) + "/");
                }
            };
            viewPager.addOnPageChangeListener(photoCounterListener);
            total_photos.setText(Integer.toString(galeria_wrapper.count() ));
        }

        // Must run before the showPhone check below, which reads the model it fills.
        BuildImageViewerModel();

        // The call container is visible only when the device can make calls and showPhone is true;
        // showPhone is unboxed, so a promotion or property must have been supplied.
        if (PhoneHelper.canMakeCalls(this )) {
            if (imageViewerModel.showPhone) {
                call_btn_container.setVisibility(View.VISIBLE);
            } else {
                call_btn_container.setVisibility(View.GONE);
            }
        }
        else {
            call_btn_container.setVisibility(View.GONE);
        }
        // Runs after the call visibility is decided so the contact setups work on the final state.
        setContactButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the activity returns to the foreground, e.g. back from the dialer or the
        // WhatsApp screen, so the view is logged every time.
        PisosApplication.Companion.trackView(this, "varios");
    }


    /**
     * Adapter used for the "wrapper" extra. The pager asks getCount for the page total, creates
     * pages with instantiateItem and drops them with destroyItem; the object a branch returns is
     * the page key matched by identity in isViewFromObject, so each branch adds and returns the
     * same view.
     */
    class SamplePagerAdapter extends androidx.viewpager.widget.a_2 {

        private ImagesVideoWrapper wrapper;

        public SamplePagerAdapter(ImagesVideoWrapper wrapper) {
            this.wrapper = wrapper;
        }

        /**
         * A null wrapper gives zero pages.
         */
        @Override
        public int getCount() {
            if(wrapper==null)
                return 0;
            return wrapper.count();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {

            // The kind of page is chosen by the wrapper's type for this position.
            switch (wrapper.getImageType(position)) {
                case IMAGE:
                    k_2 reporterMainImage = new k_2(container.getContext());
                    // Images are read from the images list by raw pager position, while the other
                    // kinds use the wrapper's by-adapter-position lookups. A path containing
                    // "http" anywhere, ignoring case, is used as is; otherwise the base URL is
                    // prefixed, e.g. "a/b.jpg" becomes base plus "a/b.jpg".
                    String reporterMainImageUrl = wrapper.getImages().get(position).toLowerCase().contains("http") ? wrapper.getImages().get(position) : (PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getImages().get(position));
                    GlideApp.with(ImageViewPagerActivity.this)
                            .load_4(reporterMainImageUrl)
                            .placeholder(R.color.prim_gray_extra_ligh)
                            .transition(g2.c_2.h())
                            .into(reporterMainImage);
                    // Added at full size, and the same view is returned as the page key.
                    container.addView(reporterMainImage, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                    return reporterMainImage;

                case VIDEO:

                    // The Brightcove player is used only for a non-null URL containing
                    // "brightcove"; a null URL falls to the other branch.
                    if ((wrapper.getVideoByAdapterPosition(position) != null) && (wrapper.getVideoByAdapterPosition(position).contains("brightcove"))) {
                        // Inflated without a parent, so its size comes from the addView call
                        // below.
                        final BrightcoveExoPlayerVideoView view = (BrightcoveExoPlayerVideoView) LayoutInflater.from(container.getContext()).inflate(R.layout.video_player, null, false);
                        EventEmitter eventEmitter = view.getEventEmitter();
                        Catalog catalog = new Catalog(eventEmitter, container.getContext().getString(R.string.account), container.getContext().getString(R.string.policy));
                        // The catalog lookup is asynchronous: the view is added and returned at
                        // once and the video is attached when onVideo fires.
                        catalog.findVideoByID(VideoUtils.getBrightcoveVideoId(wrapper.getVideoByAdapterPosition(position)), new VideoListener() {
                            @Override
                            public void onVideo(Video video) {
                                // Add video to view.
                                view.add(video);
                            }
                        });
                        container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                        return view;

                    } else {
                        // Any other video becomes a play button over a thumbnail; nothing plays
                        // inside the pager itself.
                        final View youTubePlayerView = LayoutInflater.from(container.getContext()).inflate(R.layout.youtube_player, container, false);
                        ImageView playButton = (ImageView) youTubePlayerView.findViewById(R.id.play_button);
                        playButton.setVisibility(View.VISIBLE);
                        playButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The URL is looked up again at tap time. URLs containing
                                // "youtube" get their intent from a call given the GCP API key and
                                // the extracted video id; all others open VideoWebViewActivity
                                // with the URL under "video_url".
                                String videoUrl = wrapper.getVideoByAdapterPosition(position);
                                Intent intent;
                                if (videoUrl.contains("youtube")) {
                                    intent = b_2.b(ImageViewPagerActivity.this, PisosApplication.Companion.getAPI_KEY_GCP(), VideoUtils.getYouTubeVideoId(videoUrl));
                                } else {
                                    intent = new Intent(ImageViewPagerActivity.this, VideoWebViewActivity.class);
                                    intent.putExtra("video_url", videoUrl);
                                }
                                startActivity(intent);
                            }
                        });

                        //Set image thumbnail
                        ImageView imageThumbnail = (ImageView) youTubePlayerView.findViewById(R.id.image_thumbnail);

                        // The thumbnail is always the first image of the list, not one tied to
                        // this video, and is hidden when the list is null or empty.
                        if (wrapper.getImages() != null && wrapper.getImages().size() > 0) {
                            imageThumbnail.setVisibility(View.VISIBLE);
                            String imageThumbnailUrl = wrapper.getImages().get(0).toLowerCase().contains("http") ? wrapper.getImages().get(0) : (PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getImages().get(0));

                            GlideApp.with(imageThumbnail.getContext())
                                    .load_4(imageThumbnailUrl)
                                    .placeholder(R.color.prim_gray_extra_ligh)
                                    .centerCrop()
                                    .transition(g2.c_2.h())
                                    .into(imageThumbnail);

                        } else {
                            imageThumbnail.setVisibility(View.GONE);
                        }

                        container.addView(youTubePlayerView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                        return youTubePlayerView;
                    }

                // The click listener sits on the page root, so a tap anywhere on the page opens
                // the tour URL with ACTION_VIEW from the container's context.
                case VIRTUALTOUR:

                    View virtualtourPlayerView = LayoutInflater.from(container.getContext()).inflate(R.layout.virtualtour_player, container, false);

                    FontButton virtualtourButton = (FontButton) virtualtourPlayerView.findViewById(R.id.virtualtour_button);
                    virtualtourPlayerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            String tourUrl = wrapper.getVirtualTourByAdapterPosition(position);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(tourUrl));
                            container.getContext().startActivity(intent);
                        }
                    });

                    //Set image thumbnail
                    ImageView imageTourThumbnail = (ImageView) virtualtourPlayerView.findViewById(R.id.image_thumbnail);

                    // Same first-image thumbnail rule as videos, loaded without a placeholder.
                    if (wrapper.getImages() != null && wrapper.getImages().size() > 0) {
                        imageTourThumbnail.setVisibility(View.VISIBLE);
                        String imageThumbnailUrl = wrapper.getImages().get(0).toLowerCase().contains("http") ? wrapper.getImages().get(0) : (PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getImages().get(0));

                        GlideApp.with(imageTourThumbnail.getContext())
                                .load_4(imageThumbnailUrl)
                                .centerCrop()
                                .transition(g2.c_2.h())
                                .into(imageTourThumbnail);
                    } else {
                        imageTourThumbnail.setVisibility(View.GONE);
                    }

                    container.addView(virtualtourPlayerView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                    return virtualtourPlayerView;

                // A floor plan with no URL shows the flat gray color; otherwise the URL follows
                // the same "http" rule and loads with that gray as placeholder.
                case FLOORPLAN:
                    ImageView view = new ImageView(container.getContext());
                    String floorPlanImageUrl = null;
                    if (wrapper.getFloorPlansByAdapterPosition(position) != null) {
                        floorPlanImageUrl = wrapper.getFloorPlansByAdapterPosition(position).toLowerCase().contains("http") ?
                                wrapper.getFloorPlansByAdapterPosition(position) :
                                (PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getFloorPlansByAdapterPosition(position));
                    }

                    if (floorPlanImageUrl == null) {
                        view.setImageResource(R.color.prim_gray_extra_ligh);
                    } else {
                        GlideApp.with(view.getContext())
                                .load_4(floorPlanImageUrl)
                                .placeholder(R.color.prim_gray_extra_ligh)
                                .transition(g2.c_2.h())
                                .into(view);
                    }
                    // ListView.LayoutParams.MATCH_PARENT is the constant inherited from
                    // ViewGroup.LayoutParams, the same value as the ViewPager constants used in
                    // the other branches.
                    container.addView(view, ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.MATCH_PARENT);
                    return view;


                // An unmatched type adds nothing and falls through to return the container itself
                // as the key.
                default:
                    break;
            }
            return container;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }

        /**
         * Pages are matched by identity with the object instantiateItem returned.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Adapter used for the "galeria_wrapper" extra, building pages the same way as
     * SamplePagerAdapter. It differs in taking images through getImageByAdapterPosition and in
     * starting the tour intent without data when the tour URL is null.
     */
    class SampleDetailGalleryAdapter extends androidx.viewpager.widget.a_2 {

        private DetailGalleryWrapper wrapper;

        public SampleDetailGalleryAdapter(DetailGalleryWrapper wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public int getCount() {
            // A null wrapper gives zero pages.
            if(wrapper==null)
                return 0;
            return wrapper.count();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {

            switch (wrapper.getImageType(position)) {
                case IMAGE:
                    k_2 reporterMainImage = new k_2(container.getContext());
                    // Same "http" rule: full URLs are kept, other paths get the base URL prefixed.
                    String reporterMainImageUrl = wrapper.getImageByAdapterPosition(position).toLowerCase().contains("http") ?
                            wrapper.getImageByAdapterPosition(position) :
                            (PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getImageByAdapterPosition(position));
                    GlideApp.with(ImageViewPagerActivity.this)
                            .load_4(reporterMainImageUrl)
                            .placeholder(R.color.prim_gray_extra_ligh)
                            .transition(g2.c_2.h())
                            .into(reporterMainImage);
                    container.addView(reporterMainImage, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                    return reporterMainImage;

                case VIDEO:

                    // Brightcove is chosen only for a non-null URL containing "brightcove"; the
                    // video is attached asynchronously after the view is returned.
                    if ((wrapper.getVideoByAdapterPosition(position) != null) && (wrapper.getVideoByAdapterPosition(position).contains("brightcove"))) {
                        final BrightcoveExoPlayerVideoView view = (BrightcoveExoPlayerVideoView) LayoutInflater.from(container.getContext()).inflate(R.layout.video_player, null, false);
                        EventEmitter eventEmitter = view.getEventEmitter();
                        Catalog catalog = new Catalog(eventEmitter, container.getContext().getString(R.string.account), container.getContext().getString(R.string.policy));
                        catalog.findVideoByID(VideoUtils.getBrightcoveVideoId(wrapper.getVideoByAdapterPosition(position)), new VideoListener() {
                            @Override
                            public void onVideo(Video video) {
                                // Add video to view.
                                view.add(video);
                            }
                        });
                        container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                        return view;

                    } else {
                        final View youTubePlayerView = LayoutInflater.from(container.getContext()).inflate(R.layout.youtube_player, container, false);
                        ImageView playButton = (ImageView) youTubePlayerView.findViewById(R.id.play_button);
                        playButton.setVisibility(View.VISIBLE);
                        playButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Looked up at tap time; "youtube" URLs use the API key and
                                // extracted id, others go to VideoWebViewActivity under
                                // "video_url".
                                String videoUrl = wrapper.getVideoByAdapterPosition(position);
                                Intent intent;
                                if (videoUrl.contains("youtube")) {
                                    intent = b_2.b(ImageViewPagerActivity.this, PisosApplication.Companion.getAPI_KEY_GCP(), VideoUtils.getYouTubeVideoId(videoUrl));
                                } else {
                                    intent = new Intent(ImageViewPagerActivity.this, VideoWebViewActivity.class);
                                    intent.putExtra("video_url", videoUrl);
                                }
                                startActivity(intent);
                            }
                        });

                        //Set image thumbnail
                        ImageView imageThumbnail = (ImageView) youTubePlayerView.findViewById(R.id.image_thumbnail);

                        // The thumbnail is the first image of the list and is hidden when there is
                        // none.
                        if (wrapper.getImages() != null && wrapper.getImages().size() > 0) {
                            imageThumbnail.setVisibility(View.VISIBLE);
                            String imageThumbnailUrl = wrapper.getImages().get(0).toLowerCase().contains("http") ? wrapper.getImages().get(0) : (PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getImages().get(0));

                            GlideApp.with(imageThumbnail.getContext())
                                    .load_4(imageThumbnailUrl)
                                    .placeholder(R.color.prim_gray_extra_ligh)
                                    .centerCrop()
                                    .transition(g2.c_2.h())
                                    .into(imageThumbnail);

                        } else {
                            imageThumbnail.setVisibility(View.GONE);
                        }

                        container.addView(youTubePlayerView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                        return youTubePlayerView;
                    }

                case VIRTUALTOUR:

                    View virtualtourPlayerView = LayoutInflater.from(container.getContext()).inflate(R.layout.virtualtour_player, container, false);

                    FontButton virtualtourButton = (FontButton) virtualtourPlayerView.findViewById(R.id.virtualtour_button);
                    // Listener on the page root, so the whole page acts as the tour link.
                    virtualtourPlayerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            String tourUrl = wrapper.getVirtualTourByAdapterPosition(position);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Data is set only for a non-null URL; the ACTION_VIEW intent is
                            // started either way.
                            if (tourUrl != null) {
                                intent.setData(Uri.parse(tourUrl));
                            }
                            container.getContext().startActivity(intent);
                        }
                    });

                    //Set image thumbnail
                    ImageView imageTourThumbnail = (ImageView) virtualtourPlayerView.findViewById(R.id.image_thumbnail);

                    if (wrapper.getImages() != null && wrapper.getImages().size() > 0) {
                        imageTourThumbnail.setVisibility(View.VISIBLE);
                        String imageThumbnailUrl = wrapper.getImages().get(0).toLowerCase().contains("http") ? wrapper.getImages().get(0) : PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getImages().get(0);

                        GlideApp.with(imageTourThumbnail.getContext())
                                .load_4(imageThumbnailUrl)
                                .centerCrop()
                                .transition(g2.c_2.h())
                                .into(imageTourThumbnail);
                    } else {
                        imageTourThumbnail.setVisibility(View.GONE);
                    }

                    container.addView(virtualtourPlayerView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                    return virtualtourPlayerView;

                // Floor plan pages follow the same null-to-gray and "http" rules as in
                // SamplePagerAdapter.
                case FLOORPLAN:
                    ImageView view = new ImageView(container.getContext());
                    String floorPlanImageUrl = null;
                    if (wrapper.getFloorPlansByAdapterPosition(position) != null) {
                        floorPlanImageUrl = wrapper.getFloorPlansByAdapterPosition(position).toLowerCase().contains("http") ?
                                wrapper.getFloorPlansByAdapterPosition(position) :
                                PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getFloorPlansByAdapterPosition(position);
                    }

                    if (floorPlanImageUrl == null) {
                        view.setImageResource(R.color.prim_gray_extra_ligh);
                    } else {
                        GlideApp.with(view.getContext())
                                .load_4(floorPlanImageUrl)
                                .placeholder(R.color.prim_gray_extra_ligh)
                                .transition(g2.c_2.h())
                                .into(view);
                    }
                    container.addView(view, ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.MATCH_PARENT);
                    return view;


                // An unmatched type returns the container itself as the key.
                default:
                    break;
            }
            return container;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * ButterKnife wires this to the close view, so closing follows the back path, setting
     * RESULT_OK and finishing.
     */
    @OnClick(R.id.closeActivity)
    public void onCloseActivityClicked() {
        onBackPressed();
    }

}
