/*
 * Shows FAQ entries where tapping a question toggles its answer. Entries marked as titles render
 * as headings without an arrow and ignore taps. The expanded state lives on each FaqModelClass,
 * and onBindViewHolder draws from it. A tap flips that flag and rebinds the row. Arrow icons are
 * loaded through Glide using the context given to the constructor.
 */
package com.evrovex.catapult.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrovex.catapult.Model.FaqModelClass;
import com.evrovex.catapult.R;

import java.util.List;

public class FaqListAdapter extends RecyclerView.Adapter<FaqListAdapter.FaqViewHolder> {

    Context context;
    List<FaqModelClass> mFaqList;

    public FaqListAdapter(List<FaqModelClass> faqList, Context context) {
        this.mFaqList = faqList;
        this.context = context;
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder{

        private final TextView question;
        private final TextView answer;
        private final LinearLayout layout;
        private final LinearLayout layoutQuestion;
        private final LinearLayout layoutAnswer;
        private final ImageView arrow;

        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
             question = itemView.findViewById(R.id.question);
             answer = itemView.findViewById(R.id.answer);
             layout = itemView.findViewById(R.id.layout);
             layoutQuestion = itemView.findViewById(R.id.ll_question);
             layoutAnswer = itemView.findViewById(R.id.ll_answer);
             arrow = itemView.findViewById(R.id.arrow);

             // Starts unselected; onBindViewHolder then sets the selected state to match the
             // entry's expanded flag.
             layout.setSelected(false);
        }
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaqViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_single_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
        holder.question.setText(mFaqList.get(position).getQuestion());
        holder.answer.setText(mFaqList.get(position).getAnswer());

        // Selected state, answer visibility and arrow icon all follow the same flag, so they
        // always change together.
        if (mFaqList.get(position).isExpanded()) {
            holder.layout.setSelected(true);
            holder.layoutAnswer.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.xml_chevron_up).into(holder.arrow);
        } else {
            holder.layout.setSelected(false);
            holder.layoutAnswer.setVisibility(View.GONE);
            Glide.with(context).load(android.R.drawable.arrow_down_float).into(holder.arrow);
        }
        // Title rows get a rounded white background, no arrow and zero padding around the question
        // text.
        if(mFaqList.get(position).isTitle()){
            holder.layout.setBackground(context.getResources().getDrawable(R.drawable.custom_white_round_background));
            holder.arrow.setVisibility(View.GONE);
            holder.question.setPadding(0,0,0,0);
        }

        // Title rows get no click listener, so a tap cannot toggle them.
        if (!mFaqList.get(position).isTitle()) {
            holder.itemView.setOnClickListener(view -> {
                // Flips the stored flag and requests a rebind of the same row, which redraws it
                // from the new state.
                mFaqList.get(position).setExpanded(!mFaqList.get(position).isExpanded());
                notifyItemChanged(position);
            });
        }

    }

    @Override
    public int getItemCount() {
        return mFaqList.size();
    }

    // each position gets its own view type, so holders are never recycled across rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
