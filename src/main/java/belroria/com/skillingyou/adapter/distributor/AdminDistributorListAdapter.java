/*
 * Shows each distributor record as a card with shop, status, TSO number, join date, coupon, TSO
 * name and a joined address. Tapping the card saves the record's mobile and TSO numbers to
 * preferences, then opens DistributorDetails with the status as an extra. The map button opens a
 * map view at the record's latitude and longitude. The list is held by reference, so a caller that
 * changes it must notify the adapter before the row count and bound rows match again.
 */
package belroria.com.skillingyou.adapter.distributor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.distributor.DistributorDetails;
import belroria.com.skillingyou.model.DistributorListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Adapter over a caller-owned list; every bind and click reads the element at the bound position
 * straight from mList.
 */
public class AdminDistributorListAdapter extends RecyclerView.Adapter<AdminDistributorListAdapter.VideoInfoHolder>  {

    /**
     * Each adapter position maps to the element at the same index. The list is stored, not copied,
     * so outside edits show up on the next bind.
     */
    private List<DistributorListModel> mList;
    private Context mActivity;
    /**
     * Passes the tapped record's numbers to the next screen through saved preferences instead of
     * intent extras.
     */
    PrefsHelper prefsHelper;

    /**
     * Looks up every row view once when the row is inflated, so binding only sets text and
     * listeners.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView tso_name;
        public TextView shop_name,tso_number,date_join,shop_address,status,coupon_number;
        CardView card_admin;
        ImageView img;
        Button view_map;

        public VideoInfoHolder(View view) {
            super(view);

            tso_name=(TextView)view.findViewById(R.id.tso_name);
            shop_name=(TextView)view.findViewById(R.id.shop_name);
            tso_number=(TextView)view.findViewById(R.id.tso_number);
            date_join=(TextView)view.findViewById(R.id.date_join);
            shop_address=(TextView)view.findViewById(R.id.shop_address);
            status=(TextView)view.findViewById(R.id.status);
            card_admin=(CardView) view.findViewById(R.id.card_admin);
            coupon_number=(TextView)view.findViewById(R.id.coupon_number);
            img=(ImageView)view.findViewById(R.id.img);
            view_map=(Button)view.findViewById(R.id.view_map);
        }
    }

    public AdminDistributorListAdapter(List<DistributorListModel> mList, Context activity) {
        this.mList = mList;
        this.mActivity = activity;
        prefsHelper = new PrefsHelper(activity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.distributorlistadmin_adapter, parent, false);
        return new VideoInfoHolder(v);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        DistributorListModel jsonObject = mList.get(position);
        holder.shop_name.setText(mList.get(position).getShopName());
        // String concatenation turns a null value into the text "null" rather than failing, so
        // these fields never throw on null.
        holder.status.setText(""+mList.get(position).getStatus());
        holder.tso_number.setText(""+mList.get(position).getTso_number());
        holder.date_join.setText(""+mList.get(position).getDate());
        holder.coupon_number.setText(""+mList.get(position).getCoupon());
        holder.tso_name.setText(""+mList.get(position).getTso_name());

        // The address is written when address1 is non-null and cleared otherwise, and address2 is added only when
        // it is non-null. A null city, state or pincode still appears as "null" in the joined
        // text.
        if(mList.get(position).getAddress1()!=null){
            // With address1 "A1", address2 null, city "C", state "S" and pincode "P", the result
            // is "A1 C S P"; with address2 "A2" it becomes "A1 A2 C S P".
            String address = null;
            if(mList.get(position).getAddress2()==null){
                address = mList.get(position).getAddress1()+" "+
                        mList.get(position).getCity()+" "+
                        mList.get(position).getState()+" "+
                        mList.get(position).getPincode();
            }else{
                address = mList.get(position).getAddress1()+" "+mList.get(position).getAddress2()+" "+
                        mList.get(position).getCity()+" "+
                        mList.get(position).getState()+" "+
                        mList.get(position).getPincode();
            }
            holder.shop_address.setText(address);
        }else{
            // Rows are recycled, so without this reset a card would keep the address of the record
            // it showed before.
            holder.shop_address.setText("");
        }
        holder.card_admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are saved before startActivity, so they are already stored when
                // DistributorDetails starts and reads them. The keys must match the ones the
                // reader uses.
                prefsHelper.savePref("Distributor_NUMBER",""+mList.get(position).getMobile());
                prefsHelper.savePref("tso_number_key",""+mList.get(position).getTso_number());

                mActivity.startActivity(new Intent(mActivity, DistributorDetails.class).putExtra("status", ""+mList.get(position).getStatus()));
            }
        });
        holder.view_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // With latitude 12.5 and longitude 77.1, this builds the query "loc:12.5,77.1", which
            // places a pin at that point.
            String strUri = "http://maps.google.com/maps?q=loc:" + mList.get(position).getLatitude()+","+mList.get(position).getLongitude();
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
                        // Limits the intent to the maps app package instead of letting the system
                        // choose a handler.
                        intent.setPackage("com.google.android.apps.maps");
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
