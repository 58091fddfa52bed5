/*
 * Shows the second welcome slide. It inflates the shared slide_view layout, binds its title,
 * summary and image views into fields, then fills them with this slide's strings, image and
 * background, using white text.
 */
package com.gmail.kamdroid3.routerAdmin19216811.welcomeFragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public class WelcomeFragment_2 extends Fragment {

    private TextView title, summary;
    private ImageView imageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned and the fragment's host attaches it.
        View parent = inflater.inflate(R.layout.slide_view, container, false);
        // This must run before populateSlide, which uses the fields it sets.
        bindViews(parent);
        populateSlide(parent);
        return parent;
    }

    private void bindViews(View parent){
        title = parent.findViewById(R.id.slide_title);
        summary = parent.findViewById(R.id.slide_summary);
        imageView = parent.findViewById(R.id.slide_Image);
    }

    private void populateSlide(View parent){
        title.setText(getString(R.string.wel_2_title));
        title.setTextColor(Color.parseColor("#ffffff"));
        // The combined format string takes the four summary parts as its arguments.
        summary.setText(getString(R.string.welcome_fragment_2_msg_combined,
                getString(R.string.wel_2_summary_1),
                getString(R.string.wel_2_summary_2),
                getString(R.string.wel_2_summary_3),
                getString(R.string.wel_2_summary_4)));
        summary.setTextColor(Color.parseColor("#ffffff"));
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.intro_2));
        parent.setBackgroundResource(R.drawable.welcome_bg_2);
    }
}
