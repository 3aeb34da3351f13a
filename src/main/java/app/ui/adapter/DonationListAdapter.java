/*
 * Feeds a RecyclerView with a mixed list of donation rows: header models, purchase models and info
 * models. getItemViewType maps each item's class to 0, 1 or 2, onCreateViewHolder builds the
 * holder for that number, and onBindViewHolder casts the holder and hands the raw item to its set
 * method. Purchase and info rows attach click listeners that carry the shared MoveListener. Each
 * bind of a new position plays a short rubber-band animation, tracked through lastPosition.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.codesgood.views.JustifiedTextView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zenmevex.homegardeningapp.R;

import java.util.ArrayList;

import app.databinding.DonationItemBinding;
import app.databinding.JustifiedItemBinding;
import app.databinding.NoDataBinding;
import app.model.DonationHeaderModel;
import app.model.InfoModel;
import app.model.PurchaseModel;
import app.ui.listener.MoveListener;

/**
 * It works as an adapter to show all donation items details like header, purchase item and info items by
 * creating layout items and setting details to the layout members.
 */
public final class DonationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by position in every callback; each element must be a DonationHeaderModel,
     * a PurchaseModel or an InfoModel, because anything that is neither of the first two is cast
     * to InfoModel when bound.
     */
    public ArrayList<Object> mValues;
    public MoveListener callbacks;
    public Context context;
    /**
     * Position that was last animated; it starts at -1 so the first bind, even of position 0,
     * animates.
     */
    public int lastPosition;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows: the layout is inflated without attaching to the parent, because
        // RecyclerView adds the row itself, and each required child is then looked up in turn.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_donation_header, parent, false);
            // The cast requires the header layout's root to be a FrameLayout; it is passed as both
            // root arguments of the binding.
            FrameLayout rootLayout = (FrameLayout) view;
            // Id of the view being looked up, reported when it is missing
            int missingId = R.id.justifiedTextViewDonationHeaderDetail;
            JustifiedTextView description = (JustifiedTextView) view.findViewById(R.id.justifiedTextViewDonationHeaderDetail);
            if (description != null) {
                // missingId moves ahead of each lookup, so the exception below names the first
                // view that was not found.
                missingId = R.id.linearLayout;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
                if (linearLayout != null) {
                    missingId = R.id.textViewDonationHeaderTitle;
                    TextView title = (TextView) view.findViewById(R.id.textViewDonationHeaderTitle);
                    if (title != null) {
                        JustifiedItemBinding binding = new JustifiedItemBinding(rootLayout, rootLayout, description, linearLayout, title);
                        return new HeaderViewHolder(binding);
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the id into its full
            // resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else if (viewType == 1) {
            // Purchase rows follow the same lookup chain for the description, the title and the
            // click target.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_donation_item, parent, false);
            FrameLayout rootLayout = (FrameLayout) view;
            // Id of the view being looked up, reported when it is missing
            int missingId = R.id.textViewDonationDetail;
            TextView description = (TextView) view.findViewById(R.id.textViewDonationDetail);
            if (description != null) {
                missingId = R.id.textViewDonationTitle;
                TextView title = (TextView) view.findViewById(R.id.textViewDonationTitle);
                if (title != null) {
                    missingId = R.id.viewClickDonation;
                    View viewClick = view.findViewById(R.id.viewClickDonation);
                    if (viewClick != null) {
                        DonationItemBinding binding = new DonationItemBinding(rootLayout, rootLayout, description, title, viewClick);
                        return new DonationItemViewHolder(binding);
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else {
            // Every other view type, which getItemViewType gives as 2, uses the generated inflate
            // of the no-data layout.
            NoDataBinding binding = NoDataBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new InfoViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Object item = mValues.get(position);

        // The type is recomputed from the item, so each cast below matches the holder that
        // onCreateViewHolder built for the same number.
        int type = getItemViewType(position);
        if (type == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.setHeaderViewHolder(item);
        } else if (type == 1) {
            DonationItemViewHolder donationItemViewHolder = (DonationItemViewHolder) holder;
            donationItemViewHolder.setDonationItemViewHolder(item);
        } else if (type == 2) {
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            infoViewHolder.setInfoViewHolder(item);
        }

        View itemView = holder.itemView;
        // Animate an item only when a different position is bound
        if (position != lastPosition) {
            // The animation runs for 500 ms. Binding positions 4 and then 5 animates both, while
            // binding 5 again right afterwards does not.
            YoYo.with(Techniques.RubberBand).duration(500L).playOn(itemView);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = mValues.get(position);
        // The first matching class wins, and an item of any other class, including null, falls
        // through to 2.
        if (object instanceof DonationHeaderModel) { //Header Code
            return 0;
        } else if (object instanceof PurchaseModel) { // Donation Item Code
            return 1;
        }
        return 2; // Info
    }

    /**
     * Holder for the header row, built by hand in onCreateViewHolder; its item view is the
     * binding's root frame.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final JustifiedItemBinding binding;

        public HeaderViewHolder(JustifiedItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        void setHeaderViewHolder(final Object item) {
            DonationHeaderModel headerModel = (DonationHeaderModel) item;
            // The title is set before the visibility check, so a null title still reaches setText
            // and is then hidden.
            binding.title.setText(headerModel.getTitle());
            binding.description.setText(headerModel.getDescription());
            String headerTitle = headerModel.getTitle();
            // A missing or empty title is hidden
            Boolean hideTitle = true;
            // A non-null title is hidden only when it is empty; any other text leaves it visible.
            if (headerTitle != null)
                hideTitle = headerTitle.equals("");
            binding.title.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        }
    }

    public final class DonationItemViewHolder extends RecyclerView.ViewHolder {

        public final DonationItemBinding binding;

        public DonationItemViewHolder(DonationItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        void setDonationItemViewHolder(final Object item) {
            PurchaseModel purchaseModel = (PurchaseModel) item;
            binding.title.setText(purchaseModel.getTitle());
            binding.description.setText(purchaseModel.getDescription());
            // A new listener is made on every bind, so a recycled holder reports the purchase it
            // now shows rather than the one it was first bound to.
            binding.viewClick.setOnClickListener(new PurchaseClickListener(callbacks, this, purchaseModel));
        }
    }

    public final class InfoViewHolder extends RecyclerView.ViewHolder {

        public final NoDataBinding binding;

        public InfoViewHolder(NoDataBinding binding) {
            super(binding.rootFrame);
            this.binding = binding;
        }

        void setInfoViewHolder(final Object item) {
            InfoModel infoModel = (InfoModel) item;
            // getIconId must return a drawable resource id, which is resolved through the
            // adapter's context.
            Drawable drawable = context.getDrawable(infoModel.getIconId());
            binding.textNoDataTitle.setText(infoModel.getTitle());
            binding.textNoDataDetail.setText(infoModel.getDescription());
            binding.iconNoData.setImageDrawable(drawable);
            // As with purchases, a fresh listener per bind keeps a recycled holder tied to its
            // current info item.
            binding.viewClickNoData.setOnClickListener(new InfoClickListener2(callbacks, this, infoModel));
        }
    }

    /**
     * The list is stored by reference, so a caller that changes it must notify the adapter before
     * RecyclerView reads the new size.
     */
    public DonationListAdapter(Context context, MoveListener mCallBacks, ArrayList<Object> mValues) {
        this.context = context;
        this.callbacks = mCallBacks;
        this.mValues = mValues;
        this.lastPosition = -1;
    }
}
