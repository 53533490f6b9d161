/*
 * Shows the app's own banner: an ImageView is placed in the container at once, filled later by a
 * Volley image request, and linked to a page. App.imglink is read when bannerShow runs, while
 * App.urlimageclick is read only at tap time, so a later config change alters where a banner
 * already shown leads.
 */
package notifier.bluetooth.notification.smartwatchs.Ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import notifier.bluetooth.notification.smartwatchs.App;

/**
 * The app's own CPA banner: the image at App.imglink; a tap opens App.urlimageclick.
 */
public class CPads {

    private final Context context;
    /**
     * Created on the first bannerShow and reused by later ones.
     */
    private RequestQueue requestQueue;

    public CPads(Context context) {
        this.context = context;
    }

    /**
     * Replaces what the container shows with the banner; the image appears once it has arrived.
     */
    public void bannerShow(RelativeLayout container) {
        final ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(App.urlimageclick)));
            }
        });
        // Unlike the network banners, this one clears the container first, so repeated calls leave
        // a single banner.
        container.removeAllViews();
        container.addView(imageView);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        // A max width and height of 0 keep the image at full size. With no error listener, a
        // failed request leaves the view empty.
        requestQueue.add(new ImageRequest(App.imglink, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                imageView.setImageBitmap(response);
            }
        }, 0, 0, ImageView.ScaleType.FIT_CENTER, Bitmap.Config.ARGB_8888, null));
    }
}
