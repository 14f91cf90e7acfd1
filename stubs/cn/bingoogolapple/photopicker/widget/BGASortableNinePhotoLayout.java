/*
 * Stand-in for the photo picker library cn.bingoogolapple:bga-photopicker
 * (BGASortableNinePhotoLayout), which is not served here. A plain row: one image per picked URI
 * (each with a tap-to-delete) and an "add" tile; taps go to the Delegate as in the library, and as
 * there a delete tap removes nothing itself: the row shows what setData last gave it. No dragging
 * or sorting. Only the members the app calls.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class BGASortableNinePhotoLayout extends LinearLayout {

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<Uri> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, Uri model, ArrayList<Uri> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, Uri model, ArrayList<Uri> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<Uri> models);
    }

    /**
     * Fixed at four in this stub; in the library the limit defaults to nine and can be set through
     * setMaxItemCount or a layout attribute.
     */
    private static final int MAX_ITEM_COUNT = 4;
    private Delegate delegate;
    private ArrayList<Uri> data = new ArrayList<>();

    public BGASortableNinePhotoLayout(Context context) {
        super(context);
        rebuild();
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rebuild();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<Uri> photos) {
        data = photos == null ? new ArrayList<Uri>() : new ArrayList<>(photos);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            ImageView item = new ImageView(getContext());
            item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.setBackgroundColor(Color.LTGRAY);
            item.setImageURI(data.get(i));
            // A tap anywhere on the image reports a delete, and onClickNinePhotoItem is never
            // called; the library reports a delete only from the item's delete badge and a plain
            // tap as onClickNinePhotoItem.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), new ArrayList<>(data));
                    }
                }
            });
            addView(item, new LayoutParams(size, size));
        }
        if (data.size() < MAX_ITEM_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(28);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.LTGRAY);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, data.size(), new ArrayList<>(data));
                    }
                }
            });
            addView(add, new LayoutParams(size, size));
        }
    }
}
