/*
 * Builds a centered horizontal row holding one ImageView and one TextView, with the icon before
 * the label by default or after it when configured. Each constructor first fills iconOnRight,
 * iconResId and labelText and then calls initViews, which creates and adds both children from
 * those fields. So any new constructor must set the fields before calling initViews. The XML
 * constructor reads three unprefixed attributes, style_icon, img_icon and str_text, each given
 * either as a literal string or as a resource reference.
 */
package com.zenvivel.venus.ui.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IconTextView extends LinearLayout {

    /**
     * A value of 1 puts the icon after the label, and initViews turns any other value into 0,
     * which puts the icon first.
     */
    private int iconOnRight = 0;
    private int iconResId = 0;
    private String labelText = "";
    public ImageView iconView;
    public TextView labelView;

    public IconTextView(Context context){
        super(context);
        initViews();
    }

    public IconTextView(Context context,int iconOnRight){
        super(context);
        this.iconOnRight = iconOnRight;
        initViews();
    }

    public IconTextView(Context context, AttributeSet atts) {
        super(context, atts);
        // Attributes are read with a null namespace, so in the layout XML they must be written
        // without a namespace prefix.
        int resId = atts.getAttributeResourceValue(null,"style_icon",0);
        String x="";
        if (resId == 0) {
            //string value
            x = atts.getAttributeValue(null,"style_icon");
        }
        else {
            //resource ID
            x = getResources().getString(resId);
        }
        // Only the exact string "right" moves the icon; a missing attribute yields null and leaves
        // the icon on the left.
        if(x!=null&&"right".compareTo(x)==0){
            this.iconOnRight = 1;
        }

        resId = atts.getAttributeResourceValue(null,"img_icon",0);
        // A literal value or a missing img_icon leaves iconResId at 0, and the ImageView then
        // shows no image.
        if(resId>0) {
            this.iconResId = resId;
        }
        // If str_text is absent, labelText becomes null and the TextView shows empty text.
        resId = atts.getAttributeResourceValue(null,"str_text",0);
        if (resId == 0) {
            //string value
            labelText = atts.getAttributeValue(null,"str_text");
        }
        else {
            //resource ID
            labelText = getResources().getString(resId);
        }

        initViews();
    }

    /**
     * The cast relies on initViews having attached iconView with LinearLayout params, which every
     * constructor does before returning.
     */
    public void setIconMargins(int left,int top,int right,int bottom){
        ((LayoutParams)iconView.getLayoutParams()).setMargins(left,top,right,bottom);
    }

    private void initViews(){
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        iconView = new ImageView(getContext());
        iconView.setImageResource(iconResId);
        labelView = new TextView(getContext());
        labelView.setText(labelText);
        labelView.setGravity(Gravity.CENTER);
        // Holding the icon params in a variable keeps them on iconView, so setIconMargins later
        // edits this same object.
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if(1==iconOnRight){
            addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(iconView, iconParams);
        }else{
            iconOnRight = 0;
            addView(iconView, iconParams);
            addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
