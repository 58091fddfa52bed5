/*
 * Shows the third welcome slide in the shared slide_view layout. It binds the title, summary and
 * image views, then fills them with this slide's text, image and background.
 */
package com.gmail.kamdroid3.routerAdmin19216811.welcomeFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public class WelcomeFragment_3 extends Fragment {

    private TextView title, summary;
    private ImageView imageView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View parentLayout = inflater.inflate(R.layout.slide_view, container,  false);
        bindViews(parentLayout);
        // Relies on bindViews having set the fields first.
        populateSlide(parentLayout);
        return parentLayout;
    }

    private void bindViews(View parent){
        title = parent.findViewById(R.id.slide_title);
        summary = parent.findViewById(R.id.slide_summary);
        imageView = parent.findViewById(R.id.slide_Image);
    }

    private void populateSlide(View parent){
        // Unlike the second slide, no text color is set here, so the layout's own colors apply.
        title.setText(getString(R.string.wel_3_title));
        // The format string takes the two summary parts as its arguments.
        summary.setText(getString(R.string.welcome_fragment_3_msg_combined, getString(R.string.wel_3_summary_1),
                getString(R.string.wel_3_summary_2)));
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.intro_3));
        parent.setBackgroundResource(R.drawable.welcome_bg_3);
    }
}
