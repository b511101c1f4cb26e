/*
 * Binds a list of ad SDK app entries to fixed-size grid cells and opens a link when a cell is
 * tapped. The name field doubles as data: the part before the first comma is the label, and the
 * part after it, when present, is the link. Glide loads each icon with the launcher icon as a
 * placeholder. A failed launch shows a toast instead of crashing.
 */
package w1;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pesonal.adsdk.AppModel;
import com.quarotia.livevideocall.randomchat.videocall.R;

import java.util.ArrayList;

/**
 * The exit screen's more-apps grid. Each cell is width by height and shows an app's icon and
 * name. A tap opens the link after the comma in getName(), else the store link of
 * getPackageName().
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.Holder> {
    private final Context context;
    private final ArrayList<AppModel> apps;
    private final int width;
    private final int height;

    public AppAdapter(Context context, ArrayList<AppModel> apps, int width, int height) {
        this.context = context;
        this.apps = apps;
        this.width = width;
        this.height = height;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.s_item_app, parent, false);
        // Replaces the layout's own size, so every cell gets the width and height the caller
        // computed.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppModel app = apps.get(position);
        // A name without a comma, such as Cards, is shown whole; Chess followed by a comma and a
        // link shows only Chess.
        holder.name.setText(app.getName().split(",")[0]);
        Glide.with(context).load(app.getIcon()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(holder.icon);
        // The listener is set on every bind and replaces the one from the holder's previous
        // position, so a recycled cell opens the app it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String[] split = app.getName().split(",");
                    // Only the second comma-separated field is used; any text after a second comma
                    // is dropped.
                    if (split.length > 1) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(split[1])));
                    } else {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(v1.AppUtils.getMarketLink(app.getPackageName()))));
                    }
                } catch (ActivityNotFoundException e) {
                    // Reached when no app on the device handles the view intent.
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
