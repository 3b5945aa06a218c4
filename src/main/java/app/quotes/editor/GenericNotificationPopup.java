/*
 * Shows one notification popup at a time, built from a layout whose heading, subheading, message,
 * tips, link and image sections stay hidden unless the matching argument is non-empty. The popup
 * lives in a static field shared with the close and dispose listeners, which dismiss it and set it
 * back to null; while the field is non-null, further calls show nothing. When an image URL is
 * given, an AsyncTask downloads the bitmap on the thread pool. Back on the UI thread it puts the
 * bitmap into the popup if the popup still exists, or shows a toast when the download failed.
 */
package app.quotes.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvario.motivationalquotes.R;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

public class GenericNotificationPopup {
    /**
     * Static and shared by all instances; a non-null value blocks any new popup from being built.
     */
    protected static PopupWindow popupWindow = null;
    /**
     * Tag passed with each icon request; onPostExecute renders only a bitmap whose tag equals this
     * value. It is not reassigned in this class, so every request made here passes that check.
     */
    private String activeIconRequest = "4";

    public void showGenericNotification(Context context, View view, String mainHead, String subHead, String imgUrl, String mainMsg, String link, String tips){

        try{
            // This guard makes the method do nothing while an earlier popup is still referenced.
            if(popupWindow==null){
                // initialize a pop up window type
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The passed view must be a ViewGroup, or the cast throws and the catch below
                // shows the error toast.
                View layout = inflater.inflate(R.layout.popup_notification_genmsg, (ViewGroup) view);
                popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                TextView textViewMH,textViewSH,textViewTips,textViewMM,textLink,buttonClose,disposeButton;
                // The window is shown before its sections are filled in, and the later changes
                // update the content already on screen.
                popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                // Each section is revealed only for a non-null, non-empty argument, so an empty
                // string hides it just as null does.
                if(mainHead!=null && mainHead.length()>0){
                    textViewMH = layout.findViewById(R.id.notification_genmsg_mainhead);
                    textViewMH.setVisibility(View.VISIBLE);
                    textViewMH.setText(mainHead);
                }
                if(subHead!=null && subHead.length()>0){
                    textViewSH = layout.findViewById(R.id.notification_genmsg_subhead);
                    textViewSH.setVisibility(View.VISIBLE);
                    textViewSH.setText(subHead);
                }
                if(mainMsg!=null && mainMsg.length()>0) {
                    textViewMM = layout.findViewById(R.id.notification_genmsg_mainmsg);
                    textViewMM.setVisibility(View.VISIBLE);
                    textViewMM.setText(mainMsg);
                }
                if(tips!=null && tips.length()>0) {
                    textViewTips = layout.findViewById(R.id.notification_genmsg_tips);
                    textViewTips.setVisibility(View.VISIBLE);
                    textViewTips.setText(tips);
                }
                if(link!=null && link.length()>0) {
                    textLink = layout.findViewById(R.id.notification_genmsg_link);
                    textLink.setVisibility(View.VISIBLE);
                    textLink.setText(link);
                    textLink.setClickable(true);
                    // ORs the underline flag into the existing paint flags so the other flags stay
                    // set.
                    textLink.setPaintFlags(textLink.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
                    // Tapping the link opens it through an ACTION_VIEW intent.
                    textLink.setOnClickListener(new UrlOpenClickListener(this, context, link));
                }
                if(imgUrl!=null && imgUrl.length()>0){
                    layout.findViewById(R.id.notification_genmsg_img_container).setVisibility(View.VISIBLE);
                    // Proceed with fetching icon
                    GenericNotificationPopup.IconFetchTask iconFetchTask = new GenericNotificationPopup.IconFetchTask();
                    // Runs on the shared thread pool so the download does not wait behind other
                    // AsyncTasks on the default serial executor. The arguments are read back by
                    // position: URL, context, request tag.
                    iconFetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imgUrl, context, activeIconRequest);
                }

                // The close and dispose buttons both end in the same dismiss-and-clear of
                // popupWindow.
                buttonClose = layout.findViewById(R.id.button_genmsg_close);
                // attach a click listener to the popup window close button
                buttonClose.setOnClickListener(new CloseButtonClickListener(this));
                disposeButton = layout.findViewById(R.id.notification_genmsg_disposebutton);
                disposeButton.setOnClickListener(new DisposeButtonClickListener(this));
            }
        }catch(Exception e){
            e.printStackTrace();
            // Any failure during setup is printed and shown as a short toast instead of
            // propagating.
            Toast.makeText(context,"Error in Generic Notification General Not Popup : "+e.toString(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads one image off the UI thread and returns a status code: 1 for success, 2 for an
     * unknown host, 3 for any other failure.
     */
    private class IconFetchTask extends AsyncTask<Object, Void, Integer>{

        /**
         * Starts at 1 and changes only when an exception is caught.
         */
        int status =  1;
        String url = "";
        Bitmap bitmap= null;
        Context context = null;
        String packId = "0";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Object... objects) {
            try{
                // The casts rely on the argument order used in showGenericNotification; a wrong
                // type throws ClassCastException, which the catch below records as status 3.
                url = (String)objects[0];
                context = (Context)objects[1];
                packId = (String)objects[2];
                URL u = new URL(url);
                URLConnection con = u.openConnection();
                con.connect();
                InputStream inputStream = con.getInputStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                // decodeStream returns null for data it cannot decode, without throwing, so status
                // 1 can still come with a null bitmap; onPostExecute checks for that.
                bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                bufferedInputStream.close();
                inputStream.close();
            }catch(UnknownHostException e){
                try{
                    e.printStackTrace();
                    status = 2;
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }catch (Exception e) {
                try{
                    e.printStackTrace();
                    status = 3;
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(Integer status) {
            try{
                if(status == 1){
                    Bitmap bitmap = this.bitmap;
                    // Drops the result unless there is a bitmap and the request tag matches
                    // activeIconRequest.
                    if(bitmap!=null && packId.equals(activeIconRequest)){
                        // Render the bitmap in the corresponding view
                        if(GenericNotificationPopup.popupWindow!=null){
                            // Reached only while the popup is still open; if it was closed during
                            // the download, the bitmap is dropped.
                            ImageView notificationView = GenericNotificationPopup.popupWindow.getContentView().findViewById(R.id.notification_genmsg_img);
                            if(bitmap!=null){
                                notificationView.setImageBitmap(bitmap);
                            }
                            // Hides the loading indicator once the image is in place.
                            GenericNotificationPopup.popupWindow.getContentView().findViewById(R.id.notification_genmsg_img_loader).setVisibility(View.GONE);
                        }
                    }
                }else if(status == 2){
                    // The toasts use the context saved in doInBackground.
                    Toast.makeText(context,"Kindly Enable Internet Connection, in order to fetch Pack Icon..", Toast.LENGTH_LONG).show();
                }else if(status ==3){
                    Toast.makeText(context,"Error in fetching Pack Icon..", Toast.LENGTH_LONG).show();
                }
            }catch(Exception e){
                e.printStackTrace();
                Toast.makeText(context,"Error in getImageBitmapThread for Notification onPostExecute : "+e.toString(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }
}
