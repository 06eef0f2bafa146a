/*
 * Binds WeatherModel entries to item_main1 rows of a RecyclerView. The list is the caller's own
 * and is held by reference, so the rows follow its contents each time the caller notifies the
 * adapter of a change.
 */
package tai.mengzhu.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iglin.jnjag.yni.R;

import java.util.LinkedList;

import tai.mengzhu.circle.entity.WeatherModel;

/**
 * The horizontal weather list: an entry's time, icon and temperature.
 */
public class Main1Adapter extends RecyclerView.Adapter<Main1Adapter.ViewHolder> {
    /**
     * Shared with the caller, not copied; each position indexes straight into it.
     */
    private final LinkedList<WeatherModel> list;

    public Main1Adapter(LinkedList<WeatherModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WeatherModel model = list.get(position);
        holder.time.setText(model.getTime());
        holder.icon.setImageResource(model.getIcon());
        // The Celsius sign is appended to the temperature string, so "23" shows as "23℃"; a null
        // temperature would show as "null℃".
        holder.temperature.setText(model.getTemperature() + "℃");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final ImageView icon;
        final TextView temperature;

        /**
         * Looks up the three views once per holder, so binding a row makes no findViewById calls.
         */
        ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_item_time);
            icon = itemView.findViewById(R.id.iv_item_icon);
            temperature = itemView.findViewById(R.id.tv_item_temperature);
        }
    }
}
