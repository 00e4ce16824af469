package com.example.lib_common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvonix.lib_common.R;

/**
 * The placeholder shown over a list that has nothing to show. showError shows it, hideError takes it
 * away so the content under it shows. Without hasCustomContent it holds view_error (image_src, text_color,
 * hideText set its picture and text); with it, its own children from the layout file are the placeholder.
 */
public class EmptyLayout extends FrameLayout {

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyLayout);
        if (!typedArray.getBoolean(R.styleable.EmptyLayout_hasCustomContent, false)) {
            View errorView = LayoutInflater.from(context).inflate(R.layout.view_error, this, false);
            ImageView image = errorView.findViewById(R.id.im_gif);
            TextView text = errorView.findViewById(R.id.tv_content);
            int imageRes = typedArray.getResourceId(R.styleable.EmptyLayout_image_src, 0);
            if (imageRes != 0) {
                image.setImageResource(imageRes);
            }
            if (typedArray.hasValue(R.styleable.EmptyLayout_text_color)) {
                text.setTextColor(typedArray.getColor(R.styleable.EmptyLayout_text_color, 0));
            }
            if (typedArray.getBoolean(R.styleable.EmptyLayout_hideText, false)) {
                text.setVisibility(GONE);
            }
            addView(errorView);
        }
        typedArray.recycle();
    }

    public void showError() {
        setVisibility(VISIBLE);
    }

    public void hideError() {
        setVisibility(GONE);
    }
}
