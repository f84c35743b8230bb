// Stand-in for com.jama:carouselview (not served here): a horizontal, snapping list of `size`
// slides inflated from `resource` and filled by the listener, with a "position/size" indicator.
package com.jama.carouselview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jama.carouselview.enums.IndicatorAnimationType;
import com.jama.carouselview.enums.OffsetType;

public class CarouselView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final TextView indicator;
    private CarouselViewListener listener;
    private int resource;
    private int size;
    private int spacing;
    private boolean autoPlay;
    private IndicatorAnimationType indicatorAnimationType = IndicatorAnimationType.NONE;
    private OffsetType carouselOffset = OffsetType.START;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                    @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = Math.round(spacing * getResources().getDisplayMetrics().density);
                }
            }
        });
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                updateIndicator();
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        indicator = new TextView(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSpacing() {
        return spacing;
    }

    /** Space between slides, in dp. */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    /** Slides move only when the user swipes; no automatic advance is made. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public IndicatorAnimationType getIndicatorAnimationType() {
        return indicatorAnimationType;
    }

    /**
     * The type is only stored and returned by the getter; the text indicator never animates, while
     * the library animates its dot indicator by this type.
     */
    public void setIndicatorAnimationType(IndicatorAnimationType indicatorAnimationType) {
        this.indicatorAnimationType = indicatorAnimationType;
    }

    public OffsetType getCarouselOffset() {
        return carouselOffset;
    }

    /**
     * Only stored and returned; slides are always laid out from the start edge, while the library
     * places the slides by this offset.
     */
    public void setCarouselOffset(OffsetType carouselOffset) {
        this.carouselOffset = carouselOffset;
    }

    public void hideIndicator(boolean hide) {
        indicator.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setCarouselViewListener(CarouselViewListener listener) {
        this.listener = listener;
    }

    /** Builds the slides from the current resource, size and listener. */
    public void show() {
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (listener != null) {
                    listener.onBindView(holder.itemView, position);
                }
            }

            @Override
            public int getItemCount() {
                return size;
            }
        });
        updateIndicator();
    }

    private void updateIndicator() {
        int first = layoutManager.findFirstVisibleItemPosition();
        indicator.setText(size == 0 ? "" : (Math.max(first, 0) + 1) + "/" + size);
    }
}
