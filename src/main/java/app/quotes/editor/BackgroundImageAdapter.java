/*
 * Supplies grid cells for background thumbnails loaded from the app's assets. The item count is
 * the number of entries listed in the assets folder. The cell at position p loads the file named
 * prefix plus p+1 with a .jpg extension, so the assets must be numbered from 1 without gaps.
 */
package app.quotes.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class BackgroundImageAdapter extends BaseAdapter{
    private Context context;
    private String folderName = "bgnds";
    private String filePrefix = "b";

    public BackgroundImageAdapter(Context c) {
        context = c;
    }

    public int getCount() {
        // Starts empty so that a failed listing gives a count of zero instead of a null array.
        String[] bgndImages = new String[0];
        try {
            bgndImages = context.getAssets().list(folderName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bgndImages.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled cell is reused as it is; only new cells get the fixed 250 by 250 pixel size,
        // crop scaling and 8 pixel padding.
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(250, 250));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(8, 8, 8, 8);
        } else {
            imageView = (ImageView) convertView;
        }

        // Example: position 0 gives bgnds/b1.jpg and position 4 gives bgnds/b5.jpg.
        String fullFilePath = folderName+"/"+filePrefix+(position+1)+".jpg";
        Drawable d = null;
        // If opening or decoding fails, d stays null and the cell's image is cleared, so a
        // recycled cell does not keep its old picture.
        try (InputStream ims = context.getAssets().open(fullFilePath)) {
            d = Drawable.createFromStream(ims, null);
        }
        catch(IOException ex) {
            ex.printStackTrace();
        }
        imageView.setImageDrawable(d);
        return imageView;
    }
}
