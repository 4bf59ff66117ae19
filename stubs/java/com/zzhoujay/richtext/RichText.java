// Stand-in for RichText (com.zzhoujay.richtext): shows HTML in a TextView with android.text.Html, loading its <img> pictures through Glide.
package com.zzhoujay.richtext;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class RichText {
    /** The picture loads started for each context, so clear(context) can stop them. */
    private static final WeakHashMap<Object, List<CustomTarget<Drawable>>> LOADS = new WeakHashMap<>();

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    /**
     * Here fromHtml returns the RichText itself. In the library it returns a config builder whose
     * into(TextView) creates the RichText, so none of that builder's options exist on this stub.
     */
    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public static void clear(Object tag) {
        List<CustomTarget<Drawable>> loads;
        synchronized (LOADS) {
            loads = LOADS.remove(tag);
        }
        if (loads == null || !(tag instanceof android.content.Context)) return;
        for (CustomTarget<Drawable> target : loads) {
            Glide.with(((android.content.Context) tag).getApplicationContext()).clear(target);
        }
    }

    @SuppressWarnings("deprecation")
    public RichText into(final TextView textView) {
        textView.setText(Html.fromHtml(html == null ? "" : html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadPicture(textView, source);
            }
        }, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /** Returns an empty holder at once and puts the picture in it, scaled to the text width, once Glide has it. */
    private static Drawable loadPicture(final TextView textView, String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        holder.addLevel(0, 0, new ColorDrawable(0));
        holder.setBounds(0, 0, 0, 0);
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable picture, @Nullable Transition<? super Drawable> transition) {
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                int pictureWidth = picture.getIntrinsicWidth(), pictureHeight = picture.getIntrinsicHeight();
                if (width <= 0 || pictureWidth <= 0) width = Math.max(pictureWidth, 0);
                int height = pictureWidth > 0 ? pictureHeight * width / pictureWidth : Math.max(pictureHeight, 0);
                picture.setBounds(0, 0, width, height);
                holder.addLevel(1, 1, picture);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        synchronized (LOADS) {
            List<CustomTarget<Drawable>> loads = LOADS.get(textView.getContext());
            if (loads == null) {
                loads = new ArrayList<>();
                LOADS.put(textView.getContext(), loads);
            }
            loads.add(target);
        }
        Glide.with(textView.getContext()).load(source).into(target);
        return holder;
    }
}
