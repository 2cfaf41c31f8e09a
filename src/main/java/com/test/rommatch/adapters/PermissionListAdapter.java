/*
 * Binds a list of AutoPermission entries to rows inflated from item_permission_list. Each row
 * shows the entry's icon and name; with showStatus its status view is shown and given a text
 * chosen by the status code, otherwise the view is hidden. The adapter keeps the caller's list by
 * reference, so changes to it appear only after the caller notifies the adapter.
 */
package com.test.rommatch.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaria.callshow.StringDecryptor;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.List;

/**
 * Rows of the permissions to repair: icon, name and, when {@code showStatus}, how far the
 * repair of each has got (granted, fixing, failed).
 */
public class PermissionListAdapter extends RecyclerView.Adapter<PermissionListAdapter.ViewHolder> {

    private final List<AutoPermission> permissions;
    private final boolean showStatus;

    public PermissionListAdapter(List<AutoPermission> permissions, boolean showStatus) {
        this.permissions = permissions;
        this.showStatus = showStatus;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AutoPermission permission = permissions.get(position);
        // A zero icon id skips setImageResource, so the image view keeps whatever it showed
        // before.
        if (permission.getIconRes() != 0) {
            holder.icon.setImageResource(permission.getIconRes());
        }
        holder.name.setText(permission.getName());
        // Visibility is set on every bind because holders are reused; GONE also removes the status
        // view's space from the row.
        if (!showStatus) {
            holder.status.setVisibility(View.GONE);
            return;
        }
        holder.status.setVisibility(View.VISIBLE);
        // Status 1, 2 and 3 (granted, fixing and failed in AutoPermission's terms) and any other
        // value, such as 0, each have their own branch setting the status text.
        switch (permission.getStatus()) {
            case 1:
                holder.status.setText(StringDecryptor.decrypt(""));
                break;
            case 2:
                holder.status.setText(StringDecryptor.decrypt(""));
                break;
            case 3:
                holder.status.setText(StringDecryptor.decrypt(""));
                break;
            default:
                holder.status.setText(StringDecryptor.decrypt(""));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return permissions == null ? 0 : permissions.size();
    }

    /**
     * Finds the three views once per inflated row, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.permission_icon);
            name = itemView.findViewById(R.id.permission_name);
            status = itemView.findViewById(R.id.permission_status);
        }
    }
}
