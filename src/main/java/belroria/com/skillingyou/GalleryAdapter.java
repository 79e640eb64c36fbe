/*
 * Binds GalleryModel items to grid cells that show a name, an id and an image loaded by Picasso,
 * using a placeholder drawable when the image string is empty. Tapping a cell's image opens a
 * fresh title-less dialog that is as wide as its parent, with a transparent background, and loads
 * the same image into it. isOnline reports whether the device has an active network, and dilogopen
 * builds a non-cancelable AlertDialog from the same dialog layout.
 */
package belroria.com.skillingyou;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.pojo.GalleryModel;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    /**
     * Backing list for the adapter, held by reference, so positions and the item count follow the
     * caller's list directly.
     */
    List<GalleryModel> galleryAdapters;

    Context tContext;


    public GalleryAdapter(List<GalleryModel> galleryAdapters,Context tContext) {
        this.galleryAdapters = galleryAdapters;
        this.tContext=tContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_recyclerview, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the image click listener captures this cell's model; the listener is rebound on
        // each bind, so recycled cells open their current image.
        final GalleryModel galleryAdapter =  galleryAdapters.get(position);
        holder.name.setText(galleryAdapter.getName());
        holder.id.setText(galleryAdapter.getId());

        // An empty string selects the placeholder; a null image string would throw here, because
        // isEmpty is called on it.
        if (galleryAdapter.getImage().isEmpty()){
            // Both branches resize to 300 by 200 pixels, so every cell's bitmap has the same
            // decoded size no matter how large the source is.
            Picasso.with(tContext).load(R.drawable.imageback).resize(300,200).into(holder.topper_image1);
        }else {
            Picasso.with(tContext).load(galleryAdapter.getImage()).resize(300,200).into(holder.topper_image1);
        }

        holder.topper_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String image=galleryAdapter.getImage();
                // A new Dialog is built on every tap, so nothing is shared between taps.
                final Dialog dialog = new Dialog(tContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.gallery_dialog);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                // Copying the current attributes first keeps the window's other settings and
                // changes only the width and height; FILL_PARENT behaves the same as MATCH_PARENT.
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                dialog.show();
                // Setting a transparent background removes the default dialog frame, so only the
                // gallery_dialog layout is visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                ImageView dialogImage=(ImageView)dialog.findViewById(R.id.image_dialog);
                // Picasso rejects an empty path, so fall back to the placeholder
                if (image.isEmpty()) {
                    Picasso.with(tContext).load(R.drawable.imageback).into(dialogImage);
                } else {
                    Picasso.with(tContext).load(image).into(dialogImage);
                }
            }
        });

    }



    @Override
    public int getItemCount() {
        return galleryAdapters.size();

    }    public class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Plain view references filled once in the constructor; name1 holds a text copy only after
         * getString runs.
         */
        ImageView topper_image1;
        TextView id,name;
        String name1;

        ProgressBar progress_image;


        public ViewHolder( View itemView) {
            super(itemView);
            topper_image1 = (ImageView) itemView.findViewById(R.id.topper_image1);
            name=(TextView)itemView.findViewById(R.id.name_album);
            id=(TextView)itemView.findViewById(R.id.id);


        }
        /**
         * Copies the name view's current text into name1, so the value reflects the last bind.
         */
        private void getString() {
            name1 = name.getText().toString();


        }
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; a null
     * NetworkInfo, meaning no active network, gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) tContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Inflates gallery_dialog with a null root because the AlertDialog supplies the parent, and
     * setCancelable(false) means back presses and outside touches do not close it.
     */
    private void dilogopen() {
        AlertDialog.Builder builder = new AlertDialog.Builder(tContext);
        builder.setCancelable(false);
        View mView = LayoutInflater.from(tContext).inflate(R.layout.gallery_dialog, null);
        builder.setView(mView);
        ImageView dialogImage=(ImageView)mView.findViewById(R.id.image_dialog);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

}
