/*
 * Builds the FAQ pager: one page per title, each holding a RecyclerView of question-and-answer
 * rows that expand on tap. instantiateItem inflates a page, picks the question table matching the
 * page index, wraps each pair in FAQData and hands the list to a new FAQDataAdapter. The expanded
 * flags live in those FAQData objects, which are created anew on each instantiation. A page that
 * is destroyed and rebuilt therefore starts with every answer collapsed. The pager matches pages
 * to views by identity, because instantiateItem returns the view itself as the key.
 */
package com.evrovex.catapult.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.evrovex.catapult.R;

import java.util.ArrayList;
import java.util.List;

public class FAQViewPagerAdapter extends PagerAdapter {

    private final Context context;

    /**
     * The page count comes from this array. Each index needs a matching table in instantiateItem,
     * or that page shows a title with an empty list.
     */
    String[] titles = new String[] {
            "What is Catapult?",
            "Know about your data",
            "Know about Business Profile",
            "Report an issue."
    };

    /**
     * Each inner array is {heading, answer}; instantiateItem reads only indexes 0 and 1.
     */
    String[][] description1 = new String[][]{
            {"What is Catapult?", "Catapult is the business app for Students and Freelancers. It is focussed on helping you to be professional and provide all the tools to grow your freelance/part time business seamlessly."},
            {"Which tools are included in Catapult?", "We endeavour to provide all the business tools that you may need including digital business card, meeting scheduler, proposals, invoicing, receiving payments etc."},
            {"Who can use Catapult?", "Any one can use Catapult. You may be a student, freelancer, house-wife, amazon seller etc. "},
            {"What are the charges to use Catapult?", "Zero. We are in beta currently. "}
    };

    String[][] description2 = new String[][]{
            {"Will you keep my data confidential?", "Yes, we will not share your data with any 3rd party."}
    };

    String[][] description3 = new String[][]{
            {"Why do I need to add my business profile?", "Business profile is the first step to starting your freelance business. This also helps us to tailor product offerings for you. "}
    };

    String[][] description4 = new String[][]{
            {"How I do give feedback to add a tool?", "Click on WhatsApp button and share a feature request. We will try our best to see what can be done."}
    };

    public FAQViewPagerAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating with attachToRoot false and then calling addView explicitly follows the
        // PagerAdapter contract, under which instantiateItem itself adds the page to the
        // container.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.layout_slide_faq,container,false);

        TextView tvTitle = v.findViewById(R.id.title);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);

        List<FAQData> arrayList = new ArrayList<>();

        tvTitle.setText(titles[position]);

        // The checks are exclusive by position, so at most one table fills the list.
        if(position == 0){
            for(String[] s: description1){
                arrayList.add(new FAQData(s[0],s[1]));
            }
        }
        if(position == 1){
            for(String[] s : description2){
                arrayList.add(new FAQData(s[0],s[1]));
            }
        }
        if(position == 2){
            for(String[] s : description3){
                arrayList.add(new FAQData(s[0],s[1]));
            }
        }
        if(position == 3){
            for(String[] s: description4){
                arrayList.add(new FAQData(s[0],s[1]));
            }
        }

        FAQDataAdapter faqDataAdapter = new FAQDataAdapter(arrayList);

        recyclerView.setAdapter(faqDataAdapter);
        // Declares that content changes may change the RecyclerView's size, as happens when an
        // answer expands or collapses.
        recyclerView.setHasFixedSize(false);

        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Undoes the addView from instantiateItem; object is the page view returned there.
        container.removeView((ScrollView) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Correct only because instantiateItem returns the page view as its key object.
        return view == object;
    }

    //FAQ Data
    public static class FAQData{
        private final String heading;
        private final String description;
        /**
         * Starts collapsed and changes only when its row is tapped.
         */
        private boolean expanded;

        public FAQData(String heading, String description){
            this.heading = heading;
            this.description = description;
            this.expanded = false;
        }

        public String getHeading() {
            return heading;
        }

        public String getDescription() {
            return description;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }

    //FAQ Data Adapter
    public static class FAQDataAdapter extends RecyclerView.Adapter<FAQDataAdapter.ViewHolder>{

        private final List<FAQData> dataList;

        public FAQDataAdapter(List<FAQData> dataList) {
            this.dataList = dataList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_slide_faq_row,parent,false);
            return new FAQDataAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvHeading.setText(dataList.get(position).getHeading());
            holder.tvDescription.setText(dataList.get(position).getDescription());

            // Collapsed answers use GONE rather than INVISIBLE, so the row shrinks to the heading
            // alone.
            holder.tvDescription.setVisibility(dataList.get(position).isExpanded() ? View.VISIBLE : View.GONE);

            // The icon mirrors the state: xml_remove when open, xml_add when closed.
            if(dataList.get(position).isExpanded()){
                holder.imageView.setImageResource(R.drawable.xml_remove);
            }else{
                holder.imageView.setImageResource(R.drawable.xml_add);
            }

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * A non-static inner class, so the click handler can reach this adapter's dataList and
         * notifyItemChanged.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            LinearLayout linearLayout;
            TextView tvHeading,tvDescription;

            public ViewHolder(View itemview){
                super(itemview);
                imageView = itemView.findViewById(R.id.ivIcon);
                linearLayout = itemView.findViewById(R.id.linearLayout);
                tvHeading = itemView.findViewById(R.id.tvHeading);
                tvDescription = itemView.findViewById(R.id.tvDescription);

                // A tap flips the flag in the data; notifyItemChanged then rebinds the row, and
                // onBindViewHolder applies the new visibility and icon.
                linearLayout.setOnClickListener(v -> {
                    dataList.get(getAdapterPosition()).setExpanded(!dataList.get(getAdapterPosition()).isExpanded());
                    notifyItemChanged(getAdapterPosition());
                });
            }
        }
    }

}
