/*
 * Feeds a RecyclerView with a mixed list of rows: a prayer-time summary card, category grids, an
 * image, an ad slot and an add-listing button. Each row's ListingItem type is used unchanged as
 * the view type, so onCreateViewHolder inflates one layout per type and onBindViewHolder casts the
 * holder back to the matching inner class. The context is held weakly and is cast to MainActivity
 * in timer and click callbacks, so it must be that activity. The grid column count is computed
 * from the screen width when the adapter is built and is read each time a grid row is bound. The
 * summary card registers a listener with the prayer-time manager that redraws its countdown text,
 * moves the tier highlight and refreshes the whole list.
 */
package app.listing;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alfafaa.connect.MainActivity;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.res.ColorResources;
import app.res.IdResources;
import app.res.LayoutIds;
import app.res.StringIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.prayer.DurationFormatter;
import app.prayer.PrayerInfo;
import app.prayer.PrayerListener;
import app.prayer.PrayerSettings;
import app.prayer.SalahTimeManager;
import app.prayer.SettingsDialog;
import app.logging.Logger;
import app.category.CategoryAdapter;
import app.category.CategoryItem;
import app.ads.AdLoader;
import app.salah.ListingStats;

public class ListingAdapter extends RecyclerView.Adapter {
    /**
     * Held weakly, so every use calls get() again instead of caching the context.
     */
    public WeakReference<Context> contextRef;
    public ArrayList<ListingItem> items;
    /**
     * Column count for every category grid; the default of 4 is replaced at construction by
     * updateSpanCount.
     */
    public int spanCount = 4;

    public ListingAdapter (ArrayList<ListingItem> items, Context context) {
        this.items = items;
        this.contextRef = new WeakReference<>(context);
        // Computed once here; a later call to updateSpanCount only affects grids bound after it.
        updateSpanCount();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType (int position) {
        // The item's type is returned as the view type itself, so the create and bind switches
        // test the same constants; any other value, including 2, maps to -1.
        int type = this.items.get(position).getType();
        switch (type) {
            case ListingItem.CARD:
            case ListingItem.CATEGORY_GRID:
            case ListingItem.IMAGE:
            case ListingItem.ADVERT:
            case ListingItem.ADD_LISTING: return type;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = this.items.get(position).getType();
        switch (type) {
            // Each cast relies on onCreateViewHolder having built the holder class paired with the
            // same type constant.
            case ListingItem.CARD:
                ((SummaryViewHolder) holder).bind();
                break;
            case ListingItem.CATEGORY_GRID:
                ((CategoryGridViewHolder) holder).bind(this.items.get(position).getPayload());
                break;
            case ListingItem.IMAGE:
                ((ImageViewHolder) holder).bind();
                break;
            case ListingItem.ADVERT:
                ((AdViewHolder) holder).loadAd();
                break;
            case ListingItem.ADD_LISTING:
                ((AddListingViewHolder) holder).bind();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ListingItem.CARD: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.summaryItem, parent, false);
                return new SummaryViewHolder(view);
            }
            case ListingItem.CATEGORY_GRID: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.categoryGridItem, parent, false);
                return new CategoryGridViewHolder(view);
            }
            case ListingItem.IMAGE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.imageItem, parent, false);
                return new ImageViewHolder(view);
            }
            case ListingItem.ADVERT: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.advertItem, parent, false);
                return new AdViewHolder(view);
            }
            case ListingItem.ADD_LISTING: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.addListingItem, parent, false);
                return new AddListingViewHolder(view);
            }
        }

        // Reached only for view types outside the five constants, such as the -1 from
        // getItemViewType.
        return null;
    }

    public final float getDisplayWidthDp() {
        DisplayMetrics displayMetrics = this.contextRef.get().getResources().getDisplayMetrics();
        // Converts pixels to density-independent pixels: a 1080 px wide screen at density 2.625
        // gives about 411.4 dp.
        float width = displayMetrics.widthPixels / displayMetrics.density;
        Logger.log("TAG", "getDisplayWith: " + width);
        return width;
    }

    public final void updateSpanCount() {
        // Number of 75dp columns that fit into the screen width minus 30dp
        this.spanCount = (int) ((getDisplayWidthDp() - 30) / 75);
        Log.d("TAG", "spanCount: " + this.spanCount);
    }

    /**
     * Binds the summary card: the current name and time, seven labelled statistics, an address
     * line and a horizontal row of tier layouts of which one is highlighted.
     */
    public class SummaryViewHolder extends RecyclerView.ViewHolder {
        public TextView firstStatView;
        public TextView fourthStatView;
        public TextView seventhStatView;

        public TextView statusView;
        public LinearLayout infoContainer;
        public TextView subtitleView;
        public TextView sixthStatView;
        /**
         * The view last passed to applyBackground; updateBackground resets it to the default
         * background before highlighting another layout.
         */
        public View selectedView;
        public TextView fifthStatView;
        public LinearLayout platinumLayout;
        public LinearLayout basicLayout;
        public LinearLayout diamondLayout;
        public TextView thirdStatView;
        public LinearLayout goldLayout;
        public TextView secondStatView;
        public TextView titleView;
        public LinearLayout silverLayout;
        public HorizontalScrollView scrollView;

        public SummaryViewHolder(View view) {
            super(view);
            titleView = view.findViewById(IdResources.title);
            subtitleView = view.findViewById(IdResources.subtitle);
            firstStatView = view.findViewById(IdResources.firstStat);
            secondStatView = view.findViewById(IdResources.secondStat);
            thirdStatView = view.findViewById(IdResources.thirdStat);
            fourthStatView = view.findViewById(IdResources.fourthStat);
            fifthStatView = view.findViewById(IdResources.fifthStat);
            sixthStatView = view.findViewById(IdResources.sixthStat);
            seventhStatView = view.findViewById(IdResources.seventhStat);
            infoContainer = view.findViewById(IdResources.infoContainer);
            statusView = view.findViewById(IdResources.status);
            basicLayout = view.findViewById(IdResources.basicLayout);
            silverLayout = view.findViewById(IdResources.silverLayout);
            goldLayout = view.findViewById(IdResources.goldLayout);
            platinumLayout = view.findViewById(IdResources.platinumLayout);
            diamondLayout = view.findViewById(IdResources.diamondLayout);
            scrollView = view.findViewById(IdResources.scrollView);
        }

        public void bind() {
            // Each bind registers a new listener and starts the timer; the PrayerInfo returned by
            // startTimer supplies the initial text set below.
            PrayerInfo prayerInfo = SalahTimeManager.getInstanceWithListener(ListingAdapter.this.contextRef.get(), new PrayerListener() {
                @Override
                public void onRefresh() {
                    ((MainActivity) ListingAdapter.this.contextRef.get()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ListingAdapter.this.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onPrayerChanged(PrayerInfo prayerInfo) {
                    // Moves the highlight to the index of the new prayer.
                    SummaryViewHolder.this.updateBackground(prayerInfo.getIndex());
                }

                @Override
                public void onUpdate(final PrayerInfo prayerInfo) {
                    Logger.log("TAG", "onCountdownUpdate: " + prayerInfo.getPrayerTimes().getTier().name());
                    ((MainActivity) ListingAdapter.this.contextRef.get()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            titleView.setText(prayerInfo.getName());
                            subtitleView.setText(prayerInfo.getTime());
                        }
                    });
                }
            }).startTimer();
            ListingStats prayerTimes = prayerInfo.getPrayerTimes();
            statusView.setText(PrayerSettings.getAddress( ListingAdapter.this.contextRef.get()));
            titleView.setText(prayerInfo.getName());
            subtitleView.setText(prayerInfo.getTime());
            // Each statistic line is the label text from resources followed by its duration as
            // formatted by DurationFormatter.
            firstStatView.setText(ListingAdapter.this.contextRef.get().getText(StringIds.firstStatLabel) + DurationFormatter.format(prayerTimes.firstStat));
            secondStatView.setText(ListingAdapter.this.contextRef.get().getText(StringIds.secondStatLabel) + DurationFormatter.format(prayerTimes.secondStat));
            thirdStatView.setText(ListingAdapter.this.contextRef.get().getText(StringIds.thirdStatLabel) + DurationFormatter.format(prayerTimes.thirdStat));
            fourthStatView.setText(ListingAdapter.this.contextRef.get().getText(StringIds.fourthStatLabel) + DurationFormatter.format(prayerTimes.fourthStat));
            fifthStatView.setText(ListingAdapter.this.contextRef.get().getText(StringIds.fifthStatLabel) + DurationFormatter.format(prayerTimes.fifthStat));
            sixthStatView.setText(ListingAdapter.this.contextRef.get().getText(StringIds.sixthStatLabel) + DurationFormatter.format(prayerTimes.sixthStat));
            seventhStatView.setText(ListingAdapter.this.contextRef.get().getText(StringIds.seventhStatLabel) + DurationFormatter.format(prayerTimes.seventhStat));

            // The tier is converted to an index in the same numbering that updateBackground
            // switches on.
            updateBackground(DurationFormatter.toTierIndex(prayerTimes.getTier()));
            infoContainer.setOnClickListener(view -> showInfoSheet(view));
        }

        // Highlights the layout for the given index; the last two also scroll the row to its end
        public void updateBackground(int index) {
            Log.d("TAG", "updateBackground: " + index);
            // Trace of the branches: 0, 2 and 3 select the basic, silver and gold layouts without
            // scrolling; 5 and 6 select platinum and diamond and scroll; 1, 4 and any other value
            // select nothing and do not scroll, so the previous highlight stays.
            boolean shouldScroll = true;
            LinearLayout linearLayout;
            if (index == 0) {
                shouldScroll = false;
                linearLayout = this.basicLayout;
            } else if (index == 2) {
                shouldScroll = false;
                linearLayout = this.silverLayout;
                Log.d("TAG", "updateBackground: " + index);
            } else if (index == 3) {
                shouldScroll = false;
                linearLayout = this.goldLayout;
            } else if (index != 5) {
                shouldScroll = index == 6;
                linearLayout = index != 6 ? null : this.diamondLayout;
            } else {
                linearLayout = this.platinumLayout;
            }
            if (linearLayout != null) {
                // The old highlight is cleared first; applyBackground sets selectedView to the
                // cleared view, and the next call overwrites it with the new layout.
                View view = this.selectedView;
                if (view != null) {
                    applyBackground(view, ColorResources.defaultBackground);
                }
                applyBackground(linearLayout, ColorResources.selectedBackground);
            }
            if (shouldScroll) {
                // The scroll is queued on the scroll view to run 2000 ms later rather than at
                // once.
                scrollView.postDelayed(() -> scrollToEnd(), 2000);
            }
        }

        // Sets the background while keeping the view's padding
        public void applyBackground(View view, int backgroundRes) {
            // Padding is read before the change because setBackgroundResource can replace it with
            // the new drawable's own padding.
            int paddingBottom = view.getPaddingBottom();
            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingTop = view.getPaddingTop();
            view.setBackgroundResource(backgroundRes);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            this.selectedView = view;
        }

        public final void showInfoSheet(View view) {
            // Shows the settings dialog as a bottom sheet through the activity's support fragment
            // manager, tagged "ModalBottomSheet".
            new SettingsDialog().show(((MainActivity) contextRef.get()).getSupportFragmentManager(), "ModalBottomSheet");
        }

        public final void scrollToEnd() {
            scrollView.fullScroll(View.FOCUS_RIGHT);
        }
    }

    public class CategoryGridViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView categoryList;
        public TextView titleView;

        public CategoryGridViewHolder(View view) {
            super(view);
            this.categoryList = this.itemView.findViewById(IdResources.categoryList);
            this.titleView = this.itemView.findViewById(IdResources.categoryTitle);
        }

        public void bind(CategoryItem categoryItem) {
            this.titleView.setText(categoryItem.getTitle());
            // A fresh GridLayoutManager and CategoryAdapter replace the previous ones on every
            // bind, so a recycled holder shows the new item's categories with the current
            // spanCount.
            this.categoryList.setLayoutManager(new GridLayoutManager(ListingAdapter.this.contextRef.get(), spanCount));
            this.categoryList.setAdapter(new CategoryAdapter(ListingAdapter.this.contextRef.get(), categoryItem.getCategories()));
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(IdResources.image);
        }

        public void bind() {
            // Tapping the image asks the running MainActivity to set up its navigation drawer.
            imageView.setOnClickListener(view -> onImageClick(view));
        }

        private static void onImageClick(View view) {
            MainActivity.getInstance().setupNavigationDrawer();
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdManagerAdView adView;

        public AdViewHolder(View view) {
            super(view);
            this.adView = view.findViewById(IdResources.adView);
        }

        public void loadAd() {
            // Loading is handed to the AdLoader instance obtained with the adapter's context.
            AdLoader.getInstance(contextRef.get()).load(adView);
        }
    }

    public class AddListingViewHolder extends RecyclerView.ViewHolder {
        public ExtendedFloatingActionButton addButton;

        public AddListingViewHolder(View view) {
            super(view);
            this.addButton = view.findViewById(IdResources.addListingButton);
        }

        public void bind() {
            // Tapping the button loads a fixed add-listing page into MainActivity's web view.
            addButton.setOnClickListener(view -> openAddListing(view));
        }

        public static void openAddListing(View view) {
            MainActivity.getInstance().loadUrlInWebView("https://directory.example/add-listing/");
        }
    }
}
